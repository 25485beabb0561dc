/*
 * Wraps a caller's JSON payload in a cmd 28 frame addressed to the given recipient, with client
 * "1" and the current user's token, and stores the serialized frame in content.
 */
package com.talromex.office.socket;

import com.talromex.office.MyApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class MsgDataBean extends DefaultSendBean {
    public MsgDataBean(JSONObject jsonObject,String to){
        try {
            JSONObject jsonObject_ = new JSONObject();
            jsonObject_.put("cmd",28);
            jsonObject_.put("client","1");
            jsonObject_.put("to",to);
            jsonObject_.put("token",MyApplication.getInstance().getUserInfo().getToken()+"");
            // The payload is nested as a JSON object, not as a quoted string.
            jsonObject_.put("content",jsonObject);
            this.content = jsonObject_.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Builds the handshake frame as a JSON string in the inherited content field: cmd 54, client and
 * to both "1", the current user's token and an empty content.
 */
package com.talromex.office.socket;

import com.talromex.office.MyApplication;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 握手消息：cmd 54，携带用户token
 */

public class HandShake extends DefaultSendBean {


    public HandShake() {

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("cmd", 54);
            jsonObject.put("client", "1");
            jsonObject.put("to", "1");
            // Appending "" makes a null token become the text "null".
            jsonObject.put("token", MyApplication.getInstance().getUserInfo().getToken()+"");
            jsonObject.put("content", "");
            content = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

}

/*
 * Builds the heartbeat frame once, when the object is made: the JSON text goes into content, which
 * DefaultSendBean.parse prefixes with its length, and IPulseSendable marks it for the socket
 * library's pulse.
 */
package com.talromex.office.socket;

import com.talromex.office.MyApplication;
import com.xuhao.android.libsocket.sdk.client.bean.IPulseSendable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 心跳消息：cmd 14，服务器以 cmd 14 应答
 */
public class PulseBean extends DefaultSendBean implements IPulseSendable {

    public PulseBean() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("cmd", 14);
            jsonObject.put("client", "1");
            jsonObject.put("to", "1");
            // The token is read at construction, so the frame keeps whatever token existed then.
            jsonObject.put("token", MyApplication.getInstance().getUserInfo().getToken() + "");
            jsonObject.put("content", "");
            content = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Receives WeChat's callback intents and turns each response into one WXLoginEvent on EventBus.
 * onCreate and onNewIntent hand every intent to the IWXAPI, which calls onReq or onResp. A
 * successful sign-in response starts an HTTP request that swaps the code for a token; any other
 * response posts a failure at once. The activity finishes straight away, so the result of the
 * token request is posted after it has closed.
 */
package com.talromex.office.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.talromex.office.R;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.event.WXLoginEvent;
import com.talromex.office.utils.Okhttp;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zj.public_lib.lib.okhttp.exception.ApiException;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import okhttp3.Call;

/**
 * WeChat returns the answer to LoginActivity's sign-in request here. An authorisation code is exchanged
 * for the access token and open id, which reach LoginActivity as a WXLoginEvent; any other answer
 * reaches it as a failed WXLoginEvent with the message to show.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The third argument turns off the SDK's signature check.
        api = WXAPIFactory.createWXAPI(this, getString(R.string.wei_xin_appid), false);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent() current when the existing instance is reused for a new callback.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only an OK sign-in response carries a usable code; other response types and any error go
        // to the failure branch.
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            requestToken(((SendAuth.Resp) resp).code);
        } else {
            // A user cancel gets its own message; every other error uses the general login failure
            // text.
            failed(getString(resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? R.string.login_cancel : R.string.login_failure));
        }
        finish();
    }

    private void requestToken(String code) {
        String url = ConstantUrl.WX_ACCESS_TOKEN_URL + "?appid=" + getString(R.string.wei_xin_appid)
                + "&secret=" + getString(R.string.wei_xin_appscert) + "&code=" + code + "&grant_type=authorization_code";
        // Resolved before the request, so the callback needs no resources from an activity that
        // has already finished by the time it runs.
        final String failure = getString(R.string.login_failure);
        Okhttp.get(url, new Okhttp.CallBac() {
            @Override
            public void onResponse(String response, int id) {
                JSONObject json;
                try {
                    json = new JSONObject(response);
                } catch (Exception e) {
                    failed(failure);
                    return;
                }
                String accessToken = json.optString("access_token");
                // optString returns an empty string for a missing key, so a reply without a token
                // fails with the server's errmsg, or the general failure text if errmsg is absent.
                if (accessToken.isEmpty()) {
                    failed(json.optString("errmsg", failure));
                } else {
                    EventBus.getDefault().post(new WXLoginEvent(true, accessToken, json.optString("openid"), null));
                }
            }

            @Override
            public void onError(Call call, ApiException e, int id) {
                failed(e.getDisplayMessage());
            }
        });
    }

    private static void failed(String message) {
        EventBus.getDefault().post(new WXLoginEvent(false, null, null, message));
    }
}

/*
 * Requests presigned URLs for one video address by posting a JSON body to the server's
 * presignedurl endpoint, then reports the outcome to a callback view. The HTTP response is
 * deserialized into VedioData. A transport error, a null body or any code other than 2000 goes to
 * the failure method, and only a 2000 response reaches the success method. clean() drops the view
 * so that any callback arriving afterward is ignored.
 */
package com.talromex.office.cameraMN.player;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.restful.ServerApi;
import com.zj.public_lib.lib.okhttp.JsonGenericsSerializator;
import com.zj.public_lib.lib.okhttp.OkHttpUtils;
import com.zj.public_lib.lib.okhttp.callback.GenericsCallback;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.utils.Logutil;

import java.util.ArrayList;

import okhttp3.Call;

public class MNCVideoAuthorizationHelper {
    private static final String TAG = MNCVideoAuthorizationHelper.class.getSimpleName();

    /**
     * Becomes null after clean(); every callback checks it before use.
     */
    private CVideoAuthorizationInterface mView;

    public MNCVideoAuthorizationHelper(CVideoAuthorizationInterface view) {
        mView = view;
    }

    public void getCVideoAuthorization(String url) {
        // The single URL is sent as a one-element array under "urls".
        ArrayList<String> list = new ArrayList<>();
        list.add(url);
        JSONObject body = new JSONObject();
        body.put("app_key", "YOUR_APP_KEY");
        body.put("app_secret", "YOUR_APP_SECRET");
        body.put("access_token", ServerApi.access_token);
        body.put("urls", list);
        String stringJson = body.toJSONString();
        OkHttpUtils
                .postString()
                .mediaType(ServerApi.jsonType)
                .url(ServerApi.BASE_URL + "presignedurl")
                .content(stringJson)
                .build()
                .execute(new GenericsCallback<VedioData>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, ApiException e, int id) {
                        Logutil.e(TAG, e.getMessage());
                        if (mView != null) {
                            // Failure passes null rather than the exception message, so the view
                            // never sees the error text.
                            mView.onCVideoAuthorizationFailed(null);
                        }
                    }

                    @Override
                    public void onResponse(VedioData response, int id) {
                        Logutil.e(TAG, new Gson().toJson(response));
                        if (response == null || response.getCode() != 2000) {
                            if (mView != null) {
                                mView.onCVideoAuthorizationFailed(null);
                            }
                            return;
                        }
                        if (mView != null) {
                            mView.onCVideoAuthorizationSuc(response);
                        }
                    }
                });

    }

    /**
     * Call this when the view goes away; a request already in flight still completes, but its
     * result is dropped.
     */
    public void clean() {
        mView = null;
    }
}

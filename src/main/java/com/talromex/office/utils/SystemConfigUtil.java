/*
 * Fetches the feedback contact phone with a token-bearing GET, caches it in a static field and
 * passes it to an optional listener.
 */
package com.talromex.office.utils;

import com.talromex.office.constant.ConstantUrl;
import com.zj.public_lib.lib.okhttp.exception.ApiException;

import okhttp3.Call;

import org.json.JSONObject;

public class SystemConfigUtil {

    /**
     * Holds the last phone fetched; it stays null until a response with code 0 arrives.
     */
    public static String companyMobile;

    public interface OnListener {
        void getMobile(String mobile);
    }
    public static void getSystemCampany(final OnListener listener ) {
        Okhttp.get(true, ConstantUrl.GET_FEEBACK_PHONE_URL, null, new Okhttp.CallBac() {

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject response_json = new JSONObject(response);
                    if (response_json.optInt("code") == 0) {
                        // data holds a nested object; optString returns its JSON text, which is
                        // parsed again to read phone. Any parse error is swallowed silently.
                        companyMobile = new JSONObject(response_json.optString("data")).optString("phone");
                        if(listener != null)
                            listener.getMobile(companyMobile);
                    }
                } catch (Exception e) {

                }
            }

            // Network errors are ignored, so companyMobile and the listener are left as they were.
            @Override
            public void onError(Call call, ApiException e, int id) {

            }
        });
    }
	}

/*
 * Refreshes the logged-in user's profile by posting to the user info endpoint with the token, then
 * stores the parsed result on MyApplication.
 */
package com.talromex.office.utils;

import com.talromex.office.MyApplication;
import com.talromex.office.bean.UserBean;
import com.talromex.office.constant.ConstantUrl;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.utils.JsonUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class UserInfoUtils {

    public static void getUserInfo(){
        // The map starts empty; Okhttp.postString adds language and api_version to it before
        // sending.
        Map<String,String> params =  new HashMap<>();
        Okhttp.postString(true, ConstantUrl.GET_USERINFO_URL, params, new Okhttp.CallBac() {

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject  response_json = new JSONObject(response);
                    int status = response_json.optInt("code");
                    // Only code 0 updates the user. Code 106 never reaches this callback because
                    // Okhttp handles it first, and other codes leave the stored user unchanged.
                    if(status ==0){
                        String content = response_json.optString("data");
                       // data is mapped straight onto UserBean by JsonUtil, and a failure there is
                       // only printed.
                       UserBean userBean = JsonUtil.json2pojo(content,UserBean.class);

                        MyApplication.getInstance().setUserInfo(userBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Request failures are ignored, so the previous user info is kept.
            @Override
            public void onError(Call call, ApiException e, int id) {

            }
        });
    }
  }

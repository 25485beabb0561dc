/*
 * Entry screen that decides where the user goes next. initView requests storage, contacts, camera,
 * audio and coarse-location permissions under code 10 when any is missing. initData fires two
 * background requests: one reports the current language, the other fetches area codes into
 * MyApplication. It then routes the user: a logged-out user goes to login, and a logged-in user
 * who has already passed through start() goes straight to the main screen. In every other case the
 * screen stays until the start view is tapped.
 */
package com.talromex.office.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import com.talromex.office.MainActivity;
import com.talromex.office.MyApplication;
import com.talromex.office.R;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.utils.Okhttp;
import com.talromex.office.utils.UserInfoUtils;
import com.zj.public_lib.base.BaseActivity;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.permission.AfterPermissionGranted;
import com.zj.public_lib.permission.PermissionUtils;
import com.zj.public_lib.utils.Logutil;
import com.zj.public_lib.utils.StatusBarUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class WelcomeActivity extends BaseActivity {

    public static String inviteUrl = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void initView() {
        // hasPermissions checks the whole array, and requestPermissions is given the whole array,
        // so one missing permission prompts again for the full list.
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_CONTACTS, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,Manifest.permission.ACCESS_COARSE_LOCATION};
        if (!PermissionUtils.hasPermissions(this, perms)) {
            // Code 10 matches the @AfterPermissionGranted(10) on permissionCMD, which ties the
            // grant result to that method.
            PermissionUtils.requestPermissions(this, getResources().getString(R.string.app_nend_permissions), 10, perms);
        } else {
            permissionCMD();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        setLange();

        // These two requests run before routing, and their callbacks may arrive after finish().
        // The callbacks only write to the application object or log, so none of them touches this
        // activity's views.
        requestNum();
        if (!MyApplication.getInstance().isLogin()) {
            LoginActivity.startActivity(this);
            finish();
        } else {
            // 用户信息
            UserInfoUtils.getUserInfo();
            // The start flag is set only in start() on the logged-in path. Once it is set, later
            // launches by a logged-in user bypass the welcome screen, and while it is false the
            // screen stays visible.
            if(MyApplication.getInstance().isStartFirst()){
                MainActivity.startActivity(this);
                finish();
            }
        }
    }

    /**
     * Empty body, so a grant has no follow-up action. initView also calls this directly when every
     * permission is already held.
     */
    @AfterPermissionGranted(10)
    public void permissionCMD() {
    }


    /**
     * Only a response with code 0 updates the stored area code, and the raw "data" string is saved
     * as-is. Any other code or a network error keeps the previous value, and malformed JSON is
     * only printed.
     */
    private void requestNum() {
        Okhttp.get(false, ConstantUrl.GET_AREA_CODE, null, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int code) {

            }

            @Override
            public void onResponse(String response, int code) {
                try {
                    JSONObject json_res = new JSONObject(response);
                    int stats = json_res.optInt("code");
                    if (stats == 0) {
                        String areaStr = json_res.optString("data");
                        MyApplication.getInstance().setAreaCode(areaStr);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Both branches call finish(), so the welcome screen leaves the back stack. Only the logged-in
     * branch records the start flag.
     */
    @OnClick(R.id.tv_start)
    public void start() {
        if (MyApplication.getInstance().isLogin()) {
            MainActivity.startActivity(this);
            MyApplication.getInstance().setStartFirst(true);
        } else {
            LoginActivity.startActivity(this);
        }
        finish();
    }


    /**
     * Sends MyApplication's current language to the server. Both outcomes are only logged: there
     * is no retry, and routing does not wait for the reply.
     */
    private void setLange() {
        Map<String, String> parem = new HashMap<>();
        parem.put("language", MyApplication.getInstance().getCurrentLanguage());
        Okhttp.postString(false, ConstantUrl.SET_CONFIG_LANGUAGE, parem, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
                Logutil.e("devlog   设置语言 error==" + e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                Logutil.e("devlog   设置语言 succeed==" + response);
            }
        });
    }


    /**
     * No intent flags are set, so a caller holding a non-Activity context must supply
     * FLAG_ACTIVITY_NEW_TASK some other way.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, WelcomeActivity.class));
    }

}

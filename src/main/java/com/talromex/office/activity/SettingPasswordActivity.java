/*
 * Sets a new password. A click on the completion button validates the two entries and posts the
 * password to the set-new-password endpoint. Validation shows a toast and sends nothing when the
 * entry is empty, is shorter than six characters, or differs from the second entry. On a reply
 * with code 0, it shows a success toast and, one second later, opens LoginActivity and closes this
 * screen; otherwise it shows the server's msg.
 */
package com.talromex.office.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.InjectView;
import butterknife.OnClick;

import com.talromex.office.R;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.utils.HandlerUtil;
import com.talromex.office.utils.Okhttp;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.edit.AnimatedEditText;
import com.zj.public_lib.lib.okhttp.exception.ApiException;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * Describe：设置新密码
 */
public class SettingPasswordActivity extends BaseSwipeActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_password;
    }

    @InjectView(R.id.et_password)
    AnimatedEditText et_password;

    @InjectView(R.id.et_again_passwrd)
    AnimatedEditText et_again_passwrd;

    @Override
    protected void initView() {
        initTopBarForLeft(getString(R.string.setting_new_password));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @OnClick(R.id.tv_comple)
    public void tv_comple() {
        handlerNext();
    }


    private void handlerNext() {
        // Both entries are trimmed, so outer spaces neither count toward the length nor cause a
        // mismatch: "  abc123 " becomes "abc123", six characters, which passes.
        String password = et_password.getText().toString().trim();
        String again_passwrd = et_again_passwrd.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            showToast(getResources().getString(R.string.password_unable_empty));
            return;
        }
        if (password.length() < 6) {
            showToast(getResources().getString(R.string.password_unable_under_eight));
            return;
        }
        // Equality is checked after the length rule, so a short password reports the length toast
        // even when the two entries also differ.
        if (!password.equals(again_passwrd)) {
            showToast(getResources().getString(R.string.twice_password_error));
            return;
        }
        // The confirmed entry is sent; at this point it equals password.
        registerRequest(again_passwrd);
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, SettingPasswordActivity.class);
        context.startActivity(intent);
    }


    public void registerRequest(String passwrd) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("pwd", passwrd);
        showProgressBar(true);
        // The first argument is false here, while the nickname request passes true.
        Okhttp.postString(false, ConstantUrl.SETTING_NEW_PASSWORD, paramMap, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int errorCode) {
                showToast(e.getDisplayMessage());
                hideProgressBar();
            }

            @Override
            public void onResponse(String result, int errorCode) {
                hideProgressBar();
                try {
                    JSONObject result_json = new JSONObject(result);
                    // A missing or non-numeric code reads as 0 and is treated as success.
                    int status = result_json.optInt("code");
                    if (status == 0) {
                        showToast(getResources().getString(R.string.find_password_succeed));
                        currentFinish();
                    } else {
                        showToast(result_json.optString("msg"));
                    }
                } catch (Exception e) {
                    // A body that is not JSON is logged and reported to the user; the progress bar
                    // was already hidden above.
                    e.printStackTrace();
                    showToast(getResources().getString(R.string.data_error));
                }
            }
        });
    }

    private void currentFinish() {
        // The success toast shows first; 1000 ms later LoginActivity opens and this activity
        // finishes.
        HandlerUtil.getInstance(this).postDelayed(new Runnable() {
            @Override
            public void run() {

                LoginActivity.startActivity(SettingPasswordActivity.this);
                finish();
            }
        }, 1000);
    }
}

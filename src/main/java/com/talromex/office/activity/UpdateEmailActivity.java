/*
 * Lets the user change the account email. initData shows the current address passed in the "email"
 * extra. code() asks the server to send a verification code for the new address and starts a
 * 60-second countdown on tv_code. tv_update_email() checks both inputs before requestUpdateMobile
 * posts the old email, the new email and the code. On success the cached UserBean in MyApplication
 * gets the new email, an UpdateUserInfoEvent is posted on EventBus and the activity finishes;
 * onDestroy cancels any running countdown.
 */
package com.talromex.office.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.talromex.office.MyApplication;
import com.talromex.office.R;
import com.talromex.office.bean.UserBean;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.event.UpdateUserInfoEvent;
import com.talromex.office.utils.Okhttp;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.lib.okhttp.exception.ApiException;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改邮箱
 */

public class UpdateEmailActivity extends BaseSwipeActivity {

    @InjectView(R.id.et_email)
    TextView et_email;
    @InjectView(R.id.et_new_email)
    EditText et_new_email;
    @InjectView(R.id.et_code)
    EditText et_code;
    @InjectView(R.id.tv_code)
    TextView tv_code;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_email;
    }

    @Override
    protected void initView() {
        initTopBarForLeft(getResources().getString(R.string.update_email));
    }

    /**
     * Set from the "email" extra and sent unchanged as old_email in the update request; stays null
     * if the extra is missing.
     */
    private String old_email;

    /**
     * A new instance is created on each successful code request; the field keeps only the latest
     * one, and onDestroy cancels that one.
     */
    private TimeCount timeCount;

    @Override
    protected void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            old_email = intent.getStringExtra("email");
        }
        // TextUtils.isEmpty covers both null and "", so the field stays blank when the extra is
        // absent.
        if (!TextUtils.isEmpty(old_email)){
            et_email.setText(old_email);
        }
    }

    @OnClick(R.id.tv_update_email)
    public void tv_update_email() {
        // The new email is checked first, then the code, and the request is sent only when both
        // are present. Both are trimmed, so whitespace-only input counts as empty.
        String email = et_new_email.getText().toString().trim();
        if (TextUtils.isEmpty(email)) {
            showToast(getResources().getString(R.string.new_mobile_unable_empty));
        } else {
            String code = et_code.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                showToast(getResources().getString(R.string.verification_code_unable_empty));
            } else {
                requestUpdateMobile(email, code);
            }
        }
    }

    private void requestUpdateMobile(final String email, String code) {
        showProgressBar(true);
        Map<String, String> param = new HashMap<>();
        param.put("old_email", old_email);
        param.put("email", email);
        param.put("v_code", code);
        Okhttp.postString(true, ConstantUrl.UPDATE_EMAIL_URL, param, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
                showProgressBar(false);
                showToast(e.getDisplayMessage());
            }

            @Override
            public void onResponse(String response, int code) {
                showProgressBar(false);
                try {
                    JSONObject json_response = new JSONObject(response);
                    // optInt returns 0 when "code" is missing, so a JSON body without that key is
                    // handled as success.
                    if (json_response.optInt("code") == 0) {
                        showToast(getResources().getString(R.string.update_succeed));
                        // The shared user info is updated in place and stored back before
                        // subscribers are notified, so they read the new email.
                        UserBean userInfo = MyApplication.getInstance().getUserInfo();
                        userInfo.setEmail(email);
                        MyApplication.getInstance().setUserInfo(userInfo);
                        EventBus.getDefault().post(new UpdateUserInfoEvent());
                        finish();
                    } else if (json_response.optInt("code") != 0) {
                        showToast(json_response.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast(getResources().getString(R.string.data_error));
                }
            }
        });
    }

    @OnClick(R.id.tv_code)
    public void code() {
        String email = et_new_email.getText().toString().trim();
        if (TextUtils.isEmpty(email)) {
            showToast(getResources().getString(R.string.new_mobile_unable_empty));
            return;
        }
        // The button is disabled before the request so further taps send nothing. Every failure
        // path below re-enables it, and on success the countdown keeps it disabled until onFinish.
        tv_code.setClickable(false);
        Map<String, String> param = new HashMap<>();
        param.put("email", email);
        param.put("type", "replace_emaill");
        Okhttp.postString(false, ConstantUrl.VERIFICATION_CODE_URL, param, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
                tv_code.setClickable(true);
                showToast(e.getDisplayMessage());
            }

            @Override
            public void onResponse(String response, int code) {
                // Any "Invalid address: " text is removed before parsing, so a body that carries
                // it in front of the JSON can still be read.
                response = response.replace("Invalid address: ", "");
                try {
                    JSONObject json_response = new JSONObject(response);
                    if (json_response.optInt("code") == 0) {
                        showToast(getResources().getString(R.string.receive_code));
                        // 60000 ms in total with a tick every 60 ms. The label is redrawn many
                        // times a second, but its whole-second value changes once a second; for
                        // example, 59940 ms left shows 59.
                        timeCount = new TimeCount(60000, 60);// 参数1：总时间，参数2：倒数的间隔时间。
                        timeCount.start(); // 调用CountDownTimer对象的start()方法开始倒计时，也不涉及到线程处理
                    } else if (json_response.optInt("code") != 0) {
                        tv_code.setClickable(true);
                        showToast(json_response.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    tv_code.setClickable(true);
                    showToast(getResources().getString(R.string.data_error));
                }

            }
        });
    }

    /**
     * The email passed here reaches initData through the "email" extra. The screen is started
     * without a request code, so it returns no result.
     */
    public static void startActivity(Activity context, String email) {
        Intent intent = new Intent(context, UpdateEmailActivity.class).putExtra("email", email);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // timeCount is still null if no code was ever sent successfully. Cancelling stops ticks
        // that would otherwise keep writing to tv_code after the activity is destroyed.
        if (timeCount != null) {
            timeCount.cancel();
        }
        super.onDestroy();
    }

    /**
     * Countdown shown on tv_code. Each tick keeps the button disabled and shows the remaining
     * whole seconds; at the end the label returns to the get-code text and the button becomes
     * clickable again.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            tv_code.setText(getResources().getString(R.string.get_verification_code));
            tv_code.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            tv_code.setClickable(false);
            // Integer division truncates, so 1500 ms left shows 1.
            tv_code.setText(millisUntilFinished / 1000 + getResources().getString(R.string.second));
        }
    }

}

/*
 * Binds a new email address to the signed-in user in two steps. code() posts the email and a type
 * to the verification-code URL. On a reply with code 0 it starts a TimeCount that keeps tv_code
 * disabled and shows the remaining seconds. tv_dinding_email() checks that both fields are filled
 * and posts the email and v_code. On success it writes the email into the cached UserBean, posts
 * UpdateUserInfoEvent and finishes. onDestroy cancels any running countdown.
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
 * 绑定新的邮箱页面
 */
public class BindingEmailActivity extends BaseSwipeActivity  {

    /**
     * These fields are left package-private so the generated injector can assign them, and they
     * are null until injection runs.
     */
    @InjectView(R.id.et_email)
    EditText et_email;

    @InjectView(R.id.et_code)
    EditText et_code;

    @InjectView(R.id.tv_code)
    TextView tv_code;

    /**
     * This stays null until a code request succeeds and is kept so onDestroy can cancel it.
     */
    private TimeCount countTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_binding_email;
    }

    @Override
    protected void initView() {
        initTopBarForLeft(getResources().getString(R.string.title_binding_email));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }



    /**
     * The email is checked before the code, so when both are blank only the email toast is shown.
     * Any empty field ends the method without a network call.
     */
    @OnClick(R.id.tv_dinding_email)
   public  void tv_dinding_email(){
        String email=et_email.getText().toString().trim();
        if (TextUtils.isEmpty(email)){
            showToast(getResources().getString(R.string.email_unable_empty));
            return;
        }
        String code=et_code.getText().toString().trim();
        if (TextUtils.isEmpty(code)){
            showToast(getResources().getString(R.string.verification_code_unable_empty));
            return;
        }
        requestUpdateMobile(email,code);

    }

    /**
     * Despite its name, this method posts the email and verification code. The progress bar is
     * hidden in both callbacks, so a failed call never leaves it showing.
     */
    private void requestUpdateMobile(final String email,String code){
        showProgressBar(true);
        Map<String,String> param=new HashMap<>();
        param.put("email",email);
        param.put("v_code",code);
        Okhttp.postString(true, ConstantUrl.BINDING_EMAIL_URL, param, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
                showProgressBar(false);
                showToast(e.getDisplayMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                showProgressBar(false);
                try {
                    JSONObject json_response=new JSONObject(response);
                    // optInt returns 0 when "code" is missing, so a reply without that key counts
                    // as success. Any other value shows the server's "msg".
                    if (json_response.optInt("code")==0){
                        showToast(getResources().getString(R.string.binding_succeed));
                        // The captured email is written into the cached user before the event is
                        // posted, so the stored bean already holds the new address when the event
                        // goes out.
                        UserBean userBean=MyApplication.getInstance().getUserInfo();
                        userBean.setEmail(email);
                        MyApplication.getInstance().setUserInfo(userBean);
                        EventBus.getDefault().post(new UpdateUserInfoEvent());
                        finish();

                    }else if (json_response.optInt("code")!=0){
                        showToast(json_response.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Only the email is validated here, and unlike the binding request, no progress bar is shown.
     */
    @OnClick(R.id.tv_code)
    public void code(){
        String  mobile=et_email.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)){
            showToast(getResources().getString(R.string.email_unable_empty));
            return;
        }
        Map<String,String>  param=new HashMap<String,String>();
        param.put("email", mobile);
        param.put("type", "bind_emaill");
        Okhttp.postString(false, ConstantUrl.VERIFICATION_CODE_URL, param, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
                showToast(e.getDisplayMessage());
            }

            @Override
            public void onResponse(String response, int id) {
               // The "Invalid address: " prefix is removed first, so a body that starts with that
               // text before its JSON can still be parsed.
               String s= response.replace("Invalid address: ","");
                try {
                    JSONObject json_response=new JSONObject(s);
                    if (json_response.optInt("code")==0){
                        showToast(getResources().getString(R.string.receive_code));
                        // The countdown runs for 60000 ms in total, with ticks requested every 60
                        // ms.
                        countTimer = new TimeCount(60000, 60);
                        countTimer.start();
                    }else if (json_response.optInt("code")!=0){
                        showToast(json_response.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }


    /**
     * 验证码定时器
     */
    /*定义一个倒计时的内部类*/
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
        public void onTick(long millisUntilFinished){//计时过程显示
            // Each tick disables tv_code, and only onFinish makes it clickable again, which blocks
            // new code requests during the countdown.
            tv_code.setClickable(false);
            // Integer division shows whole seconds, so 59940 ms remaining displays as 59.
            tv_code.setText(millisUntilFinished / 1000 + getResources().getString(R.string.second));
        }
    }

    @Override
    protected void onDestroy() {
        // countTimer is null if no code was ever sent. Cancelling stops ticks from updating
        // tv_code after the activity is gone.
        if (countTimer != null) {
            countTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * The caller's activity is used as the Intent context, and no extras are passed.
     */
    public static void startActivity(Activity context){
        Intent intent=new Intent(context,BindingEmailActivity.class);
        context.startActivity(intent);
    }
}

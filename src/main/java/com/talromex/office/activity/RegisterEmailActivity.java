/*
 * Registers an account by email and password, then sends the user to the login screen with the
 * same credentials passed along. A tap on register runs the local checks in register, and only
 * input that passes them reaches registerRequest, which posts to the register endpoint. On code 0,
 * handlerRegist shows a success toast and, after one second, posts RegisterEvent, opens
 * LoginActivity and finishes; any other code shows the server's msg. The go-to-login button skips
 * the request and hands over whatever is typed.
 */
package com.talromex.office.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ToggleButton;

import butterknife.InjectView;
import butterknife.OnClick;

import com.talromex.office.R;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.event.RegisterEvent;
import com.talromex.office.utils.HandlerUtil;
import com.talromex.office.utils.Okhttp;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.utils.PublicUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class RegisterEmailActivity extends BaseSwipeActivity{

    private boolean isMobileLogin = true;

    @InjectView(R.id.et_email_accout)
    EditText et_email_accout;
    @InjectView(R.id.et_email_password)
    EditText et_email_password;
    @InjectView(R.id.togglePwd)
    ToggleButton togglePwd;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_regist_email;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        isMobileLogin = true;

        togglePwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked shows the password as plain text; unchecked masks it again.
                if (isChecked) {
                    et_email_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    et_email_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
    }

    @OnClick(R.id.tv_register)
    public void  tv_register(){
        register();
    }

    @OnClick(R.id.tv_go_login)
    public void  tv_go_login(){
        // Both values are trimmed, so surrounding spaces never reach the login screen.
        String email = et_email_accout.getText().toString().trim();
        String password = et_email_password.getText().toString().trim();
        LoginActivity.startActivity(this,email,password);
        finish();
    }

    /**
     * 注册
     */
    public void register() {
        String email = et_email_accout.getText().toString().trim();
        String password = et_email_password.getText().toString().trim();

        // Checks run in order and only the first failure is shown: empty email, bad format, empty
        // password, then length. For example, a valid email with password " 12345 " trims to 5
        // characters, fails the under-6 check and sends nothing.
        if (TextUtils.isEmpty(email)) {
            showToast(getResources().getString(R.string.email_unable_empty));
        }  else if (!PublicUtil.isEmail(email)) {
            showToast(getResources().getString(R.string.email_format_error));
        } else if (TextUtils.isEmpty(password)) {
            showToast(getResources().getString(R.string.password_unable_empty));
        }else if (password.length() < 6){
            showToast(getResources().getString(R.string.password_unable_under_eight));
        } else {
            registerRequest(email,password);
        }

    }


    public static void startActivity(Context mContext) {
        // FLAG_ACTIVITY_NEW_TASK lets a non-activity context start this screen, and the screen is
        // kept out of the recents list.
        Intent intent = new Intent(mContext, RegisterEmailActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        mContext.startActivity(intent);
    }

    public void registerRequest(final String account,final String password){
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("email", account);
        paramMap.put("password",password);
        showProgressBar(true);
        Okhttp.postString(false, ConstantUrl.register_URL, paramMap, new Okhttp.CallBac(){
            @Override
            public void onError(Call call, ApiException e, int id) {
                showToast(e.getDisplayMessage());
                hideProgressBar();
            }
            @Override
            public void onResponse(String response, int id) {
                hideProgressBar();
                try {
                    JSONObject result_json = new JSONObject(response);
                    // optInt reads a missing code as 0, so a JSON body without code is treated as
                    // success.
                    int status = result_json.optInt("code");
                    if (status == 0) {
                        handlerRegist(account,password);
                    } else {
                        showToast(result_json.optString("msg"));
                    }
                } catch (Exception e) {
                    // A body that is not valid JSON ends here and shows the generic data-error
                    // toast.
                    e.printStackTrace();
                    showToast(getResources().getString(R.string.data_error));
                }
            }
        });
    }

    private void handlerRegist( final String email, final String password) {
        showToast(getResources().getString(R.string.register_succeed));
        // The event, the login launch and finish all wait 1000 ms after the success toast. The
        // login screen receives the email and password that were just registered.
        HandlerUtil.getInstance(this).postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new RegisterEvent());
                LoginActivity.startActivity(RegisterEmailActivity.this,email,password);
                finish();
            }
        }, 1000);
    }
}

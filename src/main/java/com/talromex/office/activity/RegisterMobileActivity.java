/*
 * Handles mobile-number registration. The user picks a country code from a drop-down list,
 * requests a verification code of type "reg", then submits the number, password and code. The code
 * request and the registration request both send country_code, which only a pick in the area-code
 * popup changes. A successful code request starts a 60-second TimeCount that keeps tv_code
 * unclickable and shows the seconds left, and onDestroy cancels it. After a successful
 * registration, the screen opens LoginActivity one second later with the entered credentials and
 * finishes.
 */
package com.talromex.office.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.InjectView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talromex.office.MyApplication;
import com.talromex.office.R;
import com.talromex.office.adapter.LoginAreaCodeAdapter;
import com.talromex.office.bean.AreaBean;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.event.RegisterEvent;
import com.talromex.office.utils.HandlerUtil;
import com.talromex.office.utils.Okhttp;
import com.talromex.office.view.popup.CommonPopupWindow;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.edit.AnimatedEditText;
import com.zj.public_lib.lib.okhttp.exception.ApiException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements CommonPopupWindow.ViewInterface so the area-code popup calls back into getChildView
 * to fill its list.
 */
@SuppressWarnings("deprecation")
public class RegisterMobileActivity extends BaseSwipeActivity implements
        CommonPopupWindow.ViewInterface {

    @InjectView(R.id.et_mobile)
    AnimatedEditText et_mobile;
    @InjectView(R.id.et_mobile_password)
    EditText et_mobile_password;
    @InjectView(R.id.et_code)
    EditText et_code;
    @InjectView(R.id.tv_select_area_code)
    TextView tv_select_area_code;
    @InjectView(R.id.tv_code)
    TextView tv_code;

    /**
     * Copy of the application's area list. select_area_code refills it each time the popup opens,
     * and getChildView hands it to the popup's adapter.
     */
    private List<AreaBean> datas = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_regist_mobile;
    }

    @Override
    protected void initView() {}

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Checked shows the password as plain text and unchecked masks it again. Only toggle
        // changes update the field.
        togglePwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    et_mobile_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    et_mobile_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
    }

    @InjectView(R.id.togglePwd)
    ToggleButton togglePwd;

    @OnClick(R.id.tv_register)
    public void tv_register() {
        register();
    }

    @OnClick(R.id.tv_go_login)
    public void tv_go_login() {
        // The typed number and password are passed on even when empty. This screen finishes so it
        // is not left under the login screen.
        String mobile = et_mobile.getText().toString().trim();
        String password = et_mobile_password.getText().toString().trim();
        LoginActivity.startActivity(this,mobile,password);
        finish();
    }

    @OnClick(R.id.tv_go_email_register)
    public void tv_go_email_register() {
        RegisterEmailActivity.startActivity(this);
    }

    /**
     * Rebuilt on every select_area_code. The item click handler dismisses whichever popup was
     * built last.
     */
    private CommonPopupWindow popupWindow;

    @Subscribe
    public void onEventMainThread(RegisterEvent event) {
        // Any RegisterEvent closes this screen, whatever the event carries.
        finish();
    }

    @OnClick(R.id.tv_select_area_code)
    public void select_area_code() {
        ArrayList<AreaBean> areaBeans = MyApplication.getInstance().getAreaBeans();
        // A null or empty application list shows a data error, and no popup opens.
        if (areaBeans == null || areaBeans.size() == 0) {
            showToast(getResources().getString(R.string.data_error));
            return;
        }
        // The list is cleared and refilled rather than reassigned, so datas stays the same object
        // that getChildView gives the adapter.
        datas.clear();
        datas.addAll(areaBeans);
        // A new popup is built on each tap. Passing this as the view listener lets the popup call
        // getChildView with the inflated popup_login_down layout.
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.popup_login_down)
                .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.AnimDown)
                .setViewOnclickListener(this)
                .setOutsideTouchable(true)
                .create();
        popupWindow.showAsDropDown(tv_select_area_code);
    }

    @OnClick(R.id.tv_code)
    public void code() {
        String mobile = et_mobile.getText().toString().trim();
        // Only the number is checked here. The request uses whatever country_code is current, "86"
        // unless an area was picked.
        if (TextUtils.isEmpty(mobile)) {
            showToast(getResources().getString(R.string.mobille_unable_empty));
            return;
        }
        Map<String, String> param = new HashMap<>();
        param.put("mobile", mobile);
        param.put("country_code", country_code);
        param.put("type", "reg");
        // The progress bar is shown before the request, and both callbacks hide it.
        showProgressBar(true);
        Okhttp.postString(false, ConstantUrl.VERIFICATION_CODE_URL, param, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
                showToast(e.getDisplayMessage());
                showProgressBar(false);
            }

            @Override
            public void onResponse(String response, int id) {
                showProgressBar(false);
                try {
                    JSONObject json_response = new JSONObject(response);
                    // Code 0 means the code was sent; any other code shows the server's "msg".
                    // Unparsable JSON shows a data error, and the progress bar is already hidden
                    // by then.
                    if (json_response.optInt("code") == 0) {
                        showToast(getResources().getString(R.string.receive_code));
                        // The countdown lasts 60000 ms with ticks every 60 ms. While it runs,
                        // onTick keeps tv_code unclickable, so another code cannot be requested
                        // until onFinish.
                        time = new TimeCount(60000, 60);
                        time.start();
                    } else {
                        showToast(json_response.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast(getResources().getString(R.string.data_error));
                }
            }
        });
    }


    /**
     * Checks number, password, password length and code in that order. It stops with a toast at
     * the first failure and sends the request only when all four pass. The password is trimmed
     * before the length check, so " abcde " counts as 5 characters and is rejected, while 6
     * characters pass.
     */
    public void register() {
        String account = et_mobile.getText().toString().trim();
        String password = et_mobile_password.getText().toString().trim();
        String v_code = et_code.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            showToast(getResources().getString(R.string.mobille_unable_empty));
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showToast(getResources().getString(R.string.password_unable_empty));
            return;
        }
        if (password.length() < 6) {
            showToast(getResources().getString(R.string.password_unable_under_eight));
            return;
        }
        if (TextUtils.isEmpty(v_code)) {
            showToast(getResources().getString(R.string.verification_code_unable_empty));
            return;
        }
        registerRequest(account, password, v_code);
    }

    @Override
    public void getChildView(View view, int layoutResId) {
        switch (layoutResId) {
            case R.layout.popup_login_down:
                RecyclerView recycle_view = view.findViewById(R.id.recyclerview);
                recycle_view.setLayoutManager(new LinearLayoutManager(this));
                LoginAreaCodeAdapter mAdapter = new LoginAreaCodeAdapter(R.layout.popup_login_item);
                DividerItemDecoration divider = new DividerItemDecoration(this,DividerItemDecoration.VERTICAL);
                divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.custom_divider));
                recycle_view.addItemDecoration(divider);
                recycle_view.setAdapter(mAdapter);
                // The adapter shows datas itself, which select_area_code filled just before it
                // built the popup.
                mAdapter.setNewData(datas);
                mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Picking an entry shows "name(code)" in tv_select_area_code. For example,
                        // an entry with code 44 stores "44" as country_code and then closes the
                        // popup.
                        AreaBean areaBean = (AreaBean) adapter.getData().get(position);
                        tv_select_area_code.setText(areaBean.getName() + "(" + areaBean.getCode() + ")");
                        country_code = "" + areaBean.getCode();
                        popupWindow.dismiss();
                    }
                });
                break;
        }
    }
    /**
     * Default country code sent with both requests until the user picks another area.
     */
    private String country_code = "86";
    /**
     * Resend countdown. It stays null until the first successful code request, so onDestroy checks
     * it before cancelling.
     */
    private TimeCount time;

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks from writing to tv_code after the activity is destroyed.
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
    }

    public static void startActivity(Context context) {
        // NEW_TASK allows starting from a non-activity context. EXCLUDE_FROM_RECENTS keeps the new
        // task out of the recents list.
        context.startActivity(new Intent(context, RegisterMobileActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS));
    }

    /**
     * Inner class so its callbacks can reach tv_code and the resources of the enclosing activity.
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // At the end the label returns to its prompt text and tv_code becomes clickable again.
            tv_code.setText(getResources().getString(R.string.get_verification_code));
            tv_code.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction. For example, 42500 ms left shows 42 followed by
            // the second string.
            tv_code.setClickable(false);
            tv_code.setText(millisUntilFinished / 1000
                    + getResources().getString(R.string.second));
        }
    }
    /**
     * Posts mobile, password, v_code and country_code, and hides the progress bar first in both
     * callbacks. Reply code 0 counts as success. Any other code shows the server's msg, and a
     * reply that cannot be parsed shows a data error.
     */
    public void registerRequest(final String account, final String password, String v_code) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("mobile",account);
        paramMap.put("password",password);
        paramMap.put("v_code",v_code);
        paramMap.put("country_code",country_code);
        showProgressBar(true);
        Okhttp.postString(false, ConstantUrl.register_URL, paramMap, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
                showToast(e.getDisplayMessage());
                hideProgressBar();
            }

            @Override
            public void onResponse(String response, int id) {
                hideProgressBar();
                try {
                    JSONObject result_json=new JSONObject(response);
                    int status = result_json.optInt("code");
                    if (status == 0) {
                        handlerRegist(account, password);
                    } else {
                        showToast(result_json.optString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast(getResources().getString(R.string.data_error));
                }
            }
        });
    }

    /**
     * Shows the success message, then after 1000 ms opens the login screen filled with the same
     * number and password and finishes this one.
     */
    private void handlerRegist(final String account, final String password) {
        showToast(getResources().getString(R.string.register_succeed));
        HandlerUtil.getInstance(this).postDelayed(new Runnable() {
            @Override
            public void run() {
                LoginActivity.startActivity(RegisterMobileActivity.this, account, password);
                finish();
            }
        }, 1000);
    }
}

/*
 * Binds a third-party login, given by the openid and type extras, to a mobile number. The user can
 * pick an area code from a popup list and request a verification code, which keeps the code button
 * disabled through a countdown, and then submit. Submitting runs login, loginRequest, getUserInfo
 * and handlerLogin in that order. The bind call returns a token that is stored with
 * Okhttp.setTokenId before the user info is fetched. The user is then saved in MyApplication, a
 * LoginEvent is posted, and WelcomeActivity opens after 500 ms.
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talromex.office.MyApplication;
import com.talromex.office.R;
import com.talromex.office.adapter.LoginAreaCodeAdapter;
import com.talromex.office.bean.AreaBean;
import com.talromex.office.bean.UserBean;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.event.LoginEvent;
import com.talromex.office.utils.HandlerUtil;
import com.talromex.office.utils.Okhttp;
import com.talromex.office.view.popup.CommonPopupWindow;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.edit.AnimatedEditText;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.utils.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 绑定页面
 */

public class BoundActivity extends BaseSwipeActivity implements CommonPopupWindow.ViewInterface {
    @InjectView(R.id.et_mobile)
    AnimatedEditText et_phone;
    @InjectView(R.id.et_code)
    AnimatedEditText et_code;
    @InjectView(R.id.tv_code)
    TextView tv_code;
    @InjectView(R.id.tv_select_area_code)
    TextView tv_select_area_code;

    /**
     * A new popup is built on each select_area_code call; the item click handler in getChildView
     * dismisses it.
     */
    private CommonPopupWindow popupWindow;
    /**
     * A new timer is made on each successful code request, and onDestroy cancels it.
     */
    private TimeCount timeCount;
    /**
     * Filled from the application's area list just before the popup is built; getChildView gives
     * this list to the popup's adapter.
     */
    private List<AreaBean> datas = new ArrayList<>();
    /**
     * Sent only with the verification-code request, and replaced when the user picks an area in
     * the popup.
     */
    private String country_code = "86"; // 国家区号

    private String openid;
    /**
     * Both openid and type are sent with the bind request; type also decides which code type the
     * code request asks for.
     */
    private String type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bound;
    }

    @Override
    protected void initView() {
        initTopBarForLeft(getString(R.string.title_bound));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        openid = getIntent().getStringExtra("openid");
        type = getIntent().getStringExtra("type");
    }

    /**
     * 点击登录
     */
    @OnClick(R.id.tv_login)
    public void sginIn() {
        login();
    }

    @OnClick(R.id.tv_select_area_code)
    public void select_area_code() {
        // A null or empty area list shows a data error toast and opens no popup.
        ArrayList<AreaBean> areaBeens = MyApplication.getInstance().getAreaBeans();
        if (areaBeens == null || areaBeens.size() == 0) {
            showToast(getResources().getString(R.string.data_error));
        } else {
            datas.clear();
            datas.addAll(areaBeens);
            // Passing this as the view listener makes CommonPopupWindow call getChildView with the
            // inflated popup, which is where the list is filled.
            popupWindow = new CommonPopupWindow.Builder(this)
                    .setView(R.layout.popup_login_down)
                    .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setAnimationStyle(R.style.AnimDown)
                    .setViewOnclickListener(this)
                    .setOutsideTouchable(true)
                    .create();
            popupWindow.showAsDropDown(tv_select_area_code);
        }
    }

    @Override
    public void getChildView(View view, int layoutResId) {
        switch (layoutResId) {
            case R.layout.popup_login_down:
                RecyclerView recycle_view = (RecyclerView) view.findViewById(R.id.recyclerview);
                recycle_view.setLayoutManager(new LinearLayoutManager(this));
                LoginAreaCodeAdapter mAdapter = new LoginAreaCodeAdapter(R.layout.popup_login_item);
                DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
                divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.custom_divider));
                recycle_view.addItemDecoration(divider);
                recycle_view.setAdapter(mAdapter);
                mAdapter.setNewData(datas);
                mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        AreaBean areaBean = (AreaBean) adapter.getData().get(position);
                        // For an area whose code is 44, the label becomes the area name followed
                        // by "(44)", and country_code becomes "44".
                        tv_select_area_code.setText(areaBean.getName() + "(" + areaBean.getCode() + ")");
                        country_code = areaBean.getCode() + "";
                        popupWindow.dismiss();
                    }
                });
                break;
        }
    }

    /**
     * 获取验证码
     */
    @OnClick(R.id.tv_code)
    public void code() {
        String mobile = et_phone.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            showToast(getResources().getString(R.string.mobille_unable_empty));
        } else {
            // The button is disabled before the request to block repeat taps. The error,
            // non-zero-code and parse-failure paths enable it again, and on success the countdown
            // keeps it disabled.
            tv_code.setClickable(false);
            Map<String, String> param = new HashMap<>();
            param.put("mobile", mobile);
            param.put("country_code", country_code);
            // Type "2" asks for bind_qq and "3" for bind_wx; any other type sends no type field.
            if ("2".equals(type)) {//qq login
                param.put("type", "bind_qq");
            } else if ("3".equals(type)) {//wx login
                param.put("type", "bind_wx");
            }
            Okhttp.postString(false, ConstantUrl.VERIFICATION_CODE_URL, param, new Okhttp.CallBac() {
                @Override
                public void onError(Call call, ApiException error, int id) {
                    tv_code.setClickable(true);
                    showToast(error.getDisplayMessage());
                }

                @Override
                public void onResponse(String data, int id) {
                    try {
                        JSONObject json_response = new JSONObject(data);
                        if (json_response.optInt("code") == 0) {
                            showToast(getResources().getString(R.string.receive_code));
                            // The timer runs for 60000 ms and ticks every 60 ms, and each tick
                            // shows the whole seconds left.
                            timeCount = new TimeCount(60000, 60);
                            timeCount.start();
                        } else {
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
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the pending onTick and onFinish calls, so they do not touch tv_code
        // after the activity is destroyed.
        if (timeCount != null) {
            timeCount.cancel();
        }
        super.onDestroy();
    }

    /**
     * 验证码60秒倒计时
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
            // Integer division drops the fraction: 59940 ms left gives 59, followed by the
            // localized seconds string.
            tv_code.setText(millisUntilFinished / 1000 + getResources().getString(R.string.second));
        }
    }

    /**
     * 登录请求
     */
    public void login() {
        // The phone is checked first and then the code; only when both are non-empty after
        // trimming does loginRequest run.
        String account = et_phone.getText().toString().trim();
        String v_code = et_code.getText().toString().trim();

        if (TextUtils.isEmpty(account)) {
            showToast(getResources().getString(R.string.mobille_unable_empty));
        } else if (TextUtils.isEmpty(v_code)) {
            showToast(getResources().getString(R.string.verification_code_unable_empty));
        } else {
            loginRequest(account, v_code);
        }
    }

    /**
     * The extra keys must match those read in initData.
     */
    public static void startActivity(Context context, String openid, String type) {
        context.startActivity(new Intent(context, BoundActivity.class)
                .putExtra("openid", openid)
                .putExtra("type", type));
    }

    /**
     * 登录请求
     * @param account
     * @param v_code
     */
    public void loginRequest(String account, String v_code) {
        // The request sends the mobile, v_code, openid and type; country_code is not part of it.
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("mobile", account);
        paramMap.put("v_code", v_code);
        paramMap.put("openid", openid);
        paramMap.put("type", type);
        // The progress bar shown here is hidden in both callbacks, and getUserInfo hides it again.
        showProgressBar(true);
        Okhttp.postString(false, ConstantUrl.BOUND_LOGIN_URL, paramMap, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException error, int id) {
                showToast(error.getDisplayMessage());
                hideProgressBar();
            }
            @Override
            public void onResponse(String data, int id) {
                hideProgressBar();
                try {
                    JSONObject result_json = new JSONObject(data);
                    int status = result_json.optInt("code");
                    if (status == 0) {
                        // If the response has no data object, optJSONObject returns null; the
                        // exception that follows is caught below and only printed.
                        String token = result_json.optJSONObject("data").optString("token");
                        // The token is stored in Okhttp before getUserInfo starts its request.
                        Okhttp.setTokenId(token);
                        getUserInfo();
                    } else {
                        // 登录错误
                        showToast(result_json.optString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取用户信息
     */
    public void getUserInfo() {
        // No parameters are sent; on error the progress bar is hidden and no toast is shown.
        Okhttp.get(true, ConstantUrl.GET_USERINFO_URL, null, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException error, int id) {
                hideProgressBar();
            }

            @Override
            public void onResponse(String data, int id) {
                hideProgressBar();
                try {
                    JSONObject response_json = new JSONObject(data);
                    int status = response_json.optInt("code");
                    if (status == 0) {
                        String content = response_json.optString("data");
                        // 解析json并且存储到对象中
                        UserBean userBean = JsonUtil.json2pojo(content, UserBean.class);
                        // The user is stored before handlerLogin posts LoginEvent, so subscribers
                        // to the event can already read it from MyApplication.
                        MyApplication.getInstance().setUserInfo(userBean);
                        handlerLogin();
                    } else {
                        showToast(response_json.optString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 登录成功
     */
    private void handlerLogin() {
        showToast(getResources().getString(R.string.banding_login_succeed));
        // Posted on EventBus's default bus for any registered LoginEvent subscribers.
        EventBus.getDefault().post(new LoginEvent());
        currentFinish();
    }

    private void currentFinish() {
        // After a 500 ms delay it opens WelcomeActivity and then finishes this screen.
        HandlerUtil.getInstance(this).postDelayed(new Runnable() {
            @Override
            public void run() {
                WelcomeActivity.startActivity(BoundActivity.this);
                finish();
            }
        }, 500);
    }
}

/*
 * Runs the forgot-password flow in two modes, mobile and email, with one layout visible at a time
 * and isMobileLogin tracking which one. Each send button checks its input and posts a code request
 * of type rpwd to VERIFICATION_CODE_URL. On a code 0 reply it starts a 60 second TimeCount that
 * locks that button. The next button checks the current mode's inputs and posts the account and
 * code to CHECK_V_CODE through registerRequest, which opens SettingPasswordActivity on success.
 * Mobile requests carry country_code: select_area_code copies the app's area list into datas,
 * getChildView turns it into a list, and a tap on an item changes the code.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talromex.office.MyApplication;
import com.talromex.office.R;
import com.talromex.office.adapter.LoginAreaCodeAdapter;
import com.talromex.office.bean.AreaBean;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.utils.Okhttp;
import com.talromex.office.view.popup.CommonPopupWindow;
import com.zj.public_lib.base.BaseActivity;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.utils.PublicUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 忘记密码
 */

public class ForgetActivity extends BaseActivity implements CommonPopupWindow.ViewInterface {

    @InjectView(R.id.et_mobile)
    EditText et_mobile;//手机号
    @InjectView(R.id.et_mobile_code)
    EditText et_mobile_code;//手机验证码
    @InjectView(R.id.tv_send_mobile_code)
    TextView tv_send_mobile_code;//发送验证码

    @InjectView(R.id.et_email_accout)
    EditText et_email_accout;//邮箱账号
    @InjectView(R.id.et_email_code)
    EditText et_email_code;//邮箱验证码
    @InjectView(R.id.tv_send_email_code)
    TextView tv_send_email_code;//邮箱发送验证码

    @InjectView(R.id.tv_select_area_code)
    TextView tv_select_area_code;//选择国家代码

    /**
     * Holds the area-code list for the popup. It is cleared and refilled on each popup open and
     * handed to the popup's adapter in getChildView.
     */
    private List<AreaBean> datas = new ArrayList<>();
    /**
     * The popup currently shown, kept so that an item click in getChildView can dismiss it. It is
     * replaced on each open.
     */
    private CommonPopupWindow popupWindow;
    /**
     * Country code sent with every mobile request. It stays 86 until the user picks an area, and
     * then holds the chosen code as text.
     */
    private String country_code = "86";
    @InjectView(R.id.ll_mobile_forget)
    LinearLayout ll_mobile_forget;//手机找回布局
    @InjectView(R.id.ll_email_forget)
    LinearLayout ll_email_forget;//邮箱找回布局
    @InjectView(R.id.tv_pass_way)
    TextView tv_pass_way;//找回方式

    /**
     * Selects which inputs handlerNext checks and which request fields registerRequest sends.
     * tv_pass_way keeps it in step with the visible layout.
     */
    private boolean isMobileLogin = true;//当前是否为手机方式
    /**
     * Countdown timers for the two send buttons. Each is replaced by a new instance on every
     * successful send and cancelled in onDestroy.
     */
    private TimeCount mobileTime;
    private TimeCount emailTime;

    @Override
    protected void onDestroy() {
        // Cancelling stops further onTick and onFinish calls, which would otherwise write to the
        // buttons after the screen is gone.
        if (mobileTime != null) {
            mobileTime.cancel();
        }
        if (emailTime != null) {
            emailTime.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget;
    }

    @Override
    protected void initView() {
        // Starts in mobile mode: the mobile title and layout are shown, the email layout is
        // hidden, and the switch offers email. tv_pass_way flips all of these together.
        initTopBarForLeft(getString(R.string.title_mobile_forget));
        tv_pass_way.setText(getResources().getString(R.string.go_email_forget));
        ll_mobile_forget.setVisibility(View.VISIBLE);
        ll_email_forget.setVisibility(View.GONE);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Matches the mobile layout made visible in initView.
        isMobileLogin = true;
    }


    @OnClick({R.id.tv_next})
    public void tv_next() {
        // Delegates to handlerNext, which checks the inputs of the current mode before calling
        // registerRequest.
        handlerNext();
    }

    /**
     * 校验输入后提交验证码
     */
    private void handlerNext() {
        // The checks run in order, and the first failure shows a toast and sends nothing. Only the
        // email path also checks the address format.
        if (isMobileLogin) {

            String account = et_mobile.getText().toString().trim();
            String v_code = et_mobile_code.getText().toString().trim();
            if (TextUtils.isEmpty(account)) {
                showToast(getResources().getString(R.string.mobille_unable_empty));
            } else if (TextUtils.isEmpty(v_code)) {
                showToast(getResources().getString(R.string.verification_code_unable_empty));
            } else {
                // The third argument picks the mobile request fields, which include country_code.
                registerRequest(account, v_code, true);
            }
        } else {
            String email = et_email_accout.getText().toString().trim();
            String v_code = et_email_code.getText().toString().trim();
            if (TextUtils.isEmpty(email)) {
                showToast(getResources().getString(R.string.email_unable_empty));
            } else if (!PublicUtil.isEmail(email)) {
                showToast(getResources().getString(R.string.email_format_error));
            } else if (TextUtils.isEmpty(v_code)) {
                showToast(getResources().getString(R.string.verification_code_unable_empty));
            } else {
                registerRequest(email, v_code, false);
            }
        }

    }

    @OnClick(R.id.tv_select_area_code)
    public void select_area_code() {
        // A null or empty list shows a data error toast and opens no popup.
        ArrayList<AreaBean> areaBeans = MyApplication.getInstance().getAreaBeans();
        if (areaBeans == null || areaBeans.size() == 0) {
            showToast(getResources().getString(R.string.data_error));
        } else {
            // Clearing before addAll keeps repeated opens from stacking duplicate entries.
            datas.clear();
            datas.addAll(areaBeans);
            // The builder inflates popup_login_down and calls back getChildView on this activity,
            // which fills the list. Touches outside the popup close it.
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


    @OnClick({R.id.tv_pass_way})
    public void tv_pass_way() {

        // isShown is true only while the mobile layout and its ancestors are visible, so each tap
        // swaps to the other mode. It also updates the title, the switch text and isMobileLogin.
        // Text typed in either layout is kept.
        if (ll_mobile_forget.isShown()) {
            ll_mobile_forget.setVisibility(View.GONE);
            ll_email_forget.setVisibility(View.VISIBLE);
            initTopBarForLeft(getString(R.string.title_email_forget));
            tv_pass_way.setText(getResources().getString(R.string.go_mobile_forget));
            isMobileLogin = false;
        } else {
            isMobileLogin = true;
            ll_mobile_forget.setVisibility(View.VISIBLE);
            ll_email_forget.setVisibility(View.GONE);
            initTopBarForLeft(getString(R.string.title_mobile_forget));
            tv_pass_way.setText(getResources().getString(R.string.go_email_forget));

        }
    }

    @OnClick(R.id.tv_send_mobile_code)
    public void tv_send_mobile_code() {
        String mobile = et_mobile.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            showToast(getResources().getString(R.string.mobille_unable_empty));
            return;
        } else {
            // Asks the server to send a code of type rpwd to the number, together with the current
            // country_code.
            Map<String, String> param = new HashMap<>();
            param.put("mobile", mobile);
            param.put("country_code", country_code);
            param.put("type", "rpwd");
            // The progress bar is hidden in both callbacks, on an error and on any response.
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
                        // Only code 0 counts as sent. Any other code shows the server's msg text,
                        // and a body that is not JSON shows a data error.
                        if ((json_response.optInt("code") == 0)) {
                            showToast(getResources().getString(R.string.receive_code));
                            // Counts down 60000 ms in 60 ms steps. The third argument is read from
                            // isMobileLogin at this moment and decides which button the timer
                            // drives.
                            mobileTime = new TimeCount(60 * 1000, 60, isMobileLogin);
                            mobileTime.start();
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
    }

    @OnClick(R.id.tv_send_email_code)
    public void tv_send_email_code() {
        String email = et_email_accout.getText().toString().trim();
        if (TextUtils.isEmpty(email)) {
            showToast(getResources().getString(R.string.email_unable_empty));
        } else if (!PublicUtil.isEmail(email)) {
            showToast(getResources().getString(R.string.email_format_error));
        } else {
            // Same request as the mobile one, but with email in place of mobile and no
            // country_code.
            Map<String, String> param = new HashMap<>();
            param.put("email", email);
            param.put("type", "rpwd");
            showProgressBar(true);
            Okhttp.postString(false, ConstantUrl.VERIFICATION_CODE_URL, param, new Okhttp.CallBac() {
                @Override
                public void onError(Call call, ApiException e, int id) {
                    showToast(e.getDisplayMessage());
                    showProgressBar(false);
                }

                @Override
                public void onResponse(String response, int id) {
                    // Removes every occurrence of the text "Invalid address: " from the body
                    // before it is parsed as JSON.
                    response = response.replace("Invalid address: ", "");
                    showProgressBar(false);
                    try {
                        JSONObject json_response = new JSONObject(response);
                        if ((json_response.optInt("code") == 0)) {
                            showToast(getResources().getString(R.string.receive_code));
                            // Passes the current isMobileLogin as well. The timer drives the email
                            // button only when that value is false at this moment.
                            emailTime = new TimeCount(60 * 1000, 60, isMobileLogin);
                            emailTime.start();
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
    }

    @Override
    public void getChildView(View view, int layoutResId) {
        // Called by CommonPopupWindow with the inflated popup view. Only popup_login_down is
        // handled; any other layout id does nothing.
        switch (layoutResId) {
            case R.layout.popup_login_down://区号选择
                RecyclerView recycle_view = (RecyclerView) view.findViewById(R.id.recyclerview);
                recycle_view.setLayoutManager(new LinearLayoutManager(this));
                LoginAreaCodeAdapter mAdapter = new LoginAreaCodeAdapter(R.layout.popup_login_item);
                DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
                divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.custom_divider));
                recycle_view.addItemDecoration(divider);
                recycle_view.setAdapter(mAdapter);
                // The adapter shows datas as select_area_code filled it just before the popup was
                // built.
                mAdapter.setNewData(datas);
                mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        AreaBean areaBean = (AreaBean) adapter.getData().get(position);
                        // Example: an entry with name N and code 44 shows N(44) and sets
                        // country_code to the string 44, which later mobile requests use.
                        tv_select_area_code.setText(areaBean.getName() + "(" + areaBean.getCode() + ")");
                        country_code = areaBean.getCode() + "";
                        popupWindow.dismiss();
                    }
                });
                break;
        }
    }

    /**
     * Countdown that disables one send button and shows the whole seconds left. When done, it
     * restores the button's label and makes it clickable again.
     */
    class TimeCount extends CountDownTimer {
        /**
         * Fixed at construction. It shadows the activity field, so later mode switches do not
         * change which button this timer drives.
         */
        private boolean isMobileLogin;

        public TimeCount(long millisInFuture, long countDownInterval, boolean isMobileLogin) {
            super(millisInFuture, countDownInterval);
            this.isMobileLogin = isMobileLogin;
        }

        @Override
        public void onFinish() {
            if (isMobileLogin) {
                tv_send_mobile_code.setText(getResources().getString(R.string.get_verification_code));
                // Makes clickable again the button that onTick disabled.
                tv_send_mobile_code.setClickable(true);
            } else {
                tv_send_email_code.setText(getResources().getString(R.string.get_verification_code));
                tv_send_email_code.setClickable(true);
            }

        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (isMobileLogin) {
                tv_send_mobile_code.setClickable(false);
                // Integer division truncates: 59940 ms left shows 59 followed by the seconds unit
                // string.
                tv_send_mobile_code.setText(millisUntilFinished / 1000 + getResources().getString(R.string.second));
            } else {
                tv_send_email_code.setClickable(false);
                tv_send_email_code.setText(millisUntilFinished / 1000 + getResources().getString(R.string.second));
            }

        }
    }

    /**
     * 启动当前界面
     *
     * @param context 上下文
     */
    public static void startActivity(Context context) {
        // NEW_TASK lets a non-activity context start the screen, and EXCLUDE_FROM_RECENTS keeps
        // its task out of the recent apps list.
        context.startActivity(new Intent(context, ForgetActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS));
    }


    /**
     * 校验验证码
     */
    public void registerRequest(String account, String v_code, boolean isMobile) {
        // Sends the typed code with the same identity used to request it: the mobile number plus
        // country_code, or the email alone.
        Map<String, String> paramMap = new HashMap<>();

        if (isMobile) {
            paramMap.put("mobile", account);
            paramMap.put("country_code", country_code);
        } else {
            paramMap.put("email", account);
        }
        paramMap.put("v_code", v_code);
        showProgressBar(true);
        Okhttp.postString(false, ConstantUrl.CHECK_V_CODE, paramMap, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int code) {
                showToast(e.getDisplayMessage());
                hideProgressBar();
            }

            @Override
            public void onResponse(String response, int code) {
                hideProgressBar();
                try {
                    JSONObject result_json = new JSONObject(response);
                    // On code 0 the code is accepted and SettingPasswordActivity opens. Other
                    // codes show msg, and any parse failure shows a data error.
                    if (result_json.optInt("code") == 0) {
                        SettingPasswordActivity.startActivity(ForgetActivity.this);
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


}

/*
 * Lets the user change the bound mobile number. The old number arrives in the "safeNumber" extra.
 * Tapping the area-code label opens a drop-down of AreaBean entries taken from MyApplication, and
 * picking one replaces country_code, which starts as "86". code() asks the server for a
 * verification code for the new number and runs a 60-second countdown on tv_code. updateNumber()
 * checks the input, then requestUpdateMobile sends the old number, new number, code and
 * country_code. On success the cached UserBean is updated, an UpdateUserInfoEvent is posted,
 * result code 21 is set and the activity finishes.
 */
package com.talromex.office.activity;

import android.app.Activity;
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
import com.talromex.office.event.UpdateUserInfoEvent;
import com.talromex.office.utils.Okhttp;
import com.talromex.office.view.popup.CommonPopupWindow;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.lib.okhttp.exception.ApiException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改手机
 */

public class UpdateMoblieActivity extends BaseSwipeActivity implements CommonPopupWindow.ViewInterface {

    /**
     * Shows the old number read from the intent; as a TextView it is only displayed here.
     */
    @InjectView(R.id.et_mobile)
    TextView et_mobile;
    @InjectView(R.id.et_new_mobile)
    EditText et_new_mobile;
    @InjectView(R.id.et_code)
    EditText et_code;
    @InjectView(R.id.tv_select_area_code)
    TextView tv_select_area_code;
    @InjectView(R.id.tv_code)
    TextView tv_code;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_mobile;
    }

    @Override
    protected void initView() {
        initTopBarForLeft(getResources().getString(R.string.update_mobile));
    }

    /**
     * 用户原手机号
     */
    private String safeNumber;

    /**
     * safeNumber is sent as old_mobile and stays null if the extra is missing.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            safeNumber = intent.getStringExtra("safeNumber");
        }
        if (!TextUtils.isEmpty(safeNumber)) {
            et_mobile.setText(safeNumber);
        }
    }

    /**
     * Backing list for the drop-down. It is refilled from MyApplication each time the popup opens,
     * and getChildView gives this same list instance to the adapter.
     */
    private List<AreaBean> datasAre = new ArrayList<>();
    /**
     * Holds the most recently built popup; the item click handler closes it through this field.
     */
    private CommonPopupWindow popupWindow;
    private TimeCount timeCount;
    /**
     * Area code sent with the update until the user picks another entry. The verification-code
     * request does not include it.
     */
    private String country_code = "86";

    @OnClick(R.id.tv_select_area_code)
    public void tv_select_area_code() {
        ArrayList<AreaBean> areaBeans = MyApplication.getInstance().getAreaBeans();
        // When the area list is null or empty, a data error is shown and no popup opens.
        if (areaBeans == null || areaBeans.size() == 0) {
            showToast(getResources().getString(R.string.data_error));
            return;
        }
        // The list is cleared before the copy so repeated openings do not duplicate entries.
        datasAre.clear();
        datasAre.addAll(areaBeans);
        // Each tap builds a new popup that reports its popup_login_down view to this activity
        // through getChildView, has outside touch enabled and is anchored below the label.
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.popup_login_down)
                .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.AnimDown)
                .setViewOnclickListener(this)
                .setOutsideTouchable(true)
                .create();
        // 弹出的位置
        popupWindow.showAsDropDown(tv_select_area_code);
    }

    @OnClick(R.id.tv_update_number)
    public void updateNumber() {
        // Same order as the email screen: the new number is checked first, then the code; both are
        // trimmed, so blank input is rejected.
        String mobile = et_new_mobile.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            showToast(getResources().getString(R.string.new_mobile_unable_empty));
        } else {
            String code = et_code.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                showToast(getResources().getString(R.string.verification_code_unable_empty));
            } else {
                requestUpdateMobile(mobile, code);
            }
        }
    }

    private void requestUpdateMobile(final String mobile, String code) {
        showProgressBar(true);
        Map<String, String> param = new HashMap<>();
        param.put("old_mobile", safeNumber);
        param.put("mobile", mobile);
        param.put("v_code", code);
        // Either the last picked area code or the default "86".
        param.put("country_code", country_code);
        Okhttp.postString(true, ConstantUrl.UPDATE_MOBILE_URL, param, new Okhttp.CallBac() {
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
                    // optInt yields 0 when "code" is absent, so such a body counts as success.
                    if (json_response.optInt("code") == 0) {
                        showToast(getResources().getString(R.string.update_succeed));
                        UserBean userInfo = MyApplication.getInstance().getUserInfo();
                        userInfo.setMobile(mobile);
                        MyApplication.getInstance().setUserInfo(userInfo);
                        EventBus.getDefault().post(new UpdateUserInfoEvent());
                        // Result code 21 is the same value as the request code used in
                        // startActivity, so the caller can recognise a successful change in
                        // onActivityResult.
                        setResult(21);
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

    @Override
    public void getChildView(View view, int layoutResId) {
        switch (layoutResId) {
            case R.layout.popup_login_down:
                RecyclerView recycle_view = (RecyclerView) view.findViewById(R.id.recyclerview);
                recycle_view.setLayoutManager(new LinearLayoutManager(this));
                final LoginAreaCodeAdapter mAdapter = new LoginAreaCodeAdapter(R.layout.popup_login_item);
                DividerItemDecoration divider = new DividerItemDecoration(this,
                        DividerItemDecoration.VERTICAL);
                divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.custom_divider));
                recycle_view.addItemDecoration(divider);
                recycle_view.setAdapter(mAdapter);
                mAdapter.setNewData(datasAre);
                mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        AreaBean areaBean = (AreaBean) adapter.getData().get(position);
                        tv_select_area_code.setText(areaBean.getName() + "(" + areaBean.getCode() + ")");
                        // Concatenating with "" turns the code into a String whatever its type.
                        country_code = "" + areaBean.getCode();
                        popupWindow.dismiss();
                    }
                });
                break;
        }
    }

    @OnClick(R.id.tv_code)
    public void code() {
        String mobile = et_new_mobile.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            showToast(getResources().getString(R.string.new_mobile_unable_empty));
            return;
        }
        // The button is disabled until the request ends; each failure path re-enables it, and on
        // success the countdown keeps it off until onFinish.
        tv_code.setClickable(false);
        Map<String, String> param = new HashMap<>();
        param.put("mobile", mobile);
        param.put("scene", "1");
        param.put("type", "replace_phone");
        Okhttp.postString(false, ConstantUrl.VERIFICATION_CODE_URL, param, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
                tv_code.setClickable(true);
                showToast(e.getDisplayMessage());
            }

            @Override
            public void onResponse(String response, int code) {
                try {
                    JSONObject json_response = new JSONObject(response);
                    if (json_response.optInt("code") == 0) {
                        showToast(getResources().getString(R.string.receive_code));
                        // 60000 ms in total with a tick every 60 ms; the label changes its
                        // whole-second value once a second, so 30500 ms left shows 30.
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

    @Override
    protected void onDestroy() {
        // timeCount is null if no code was sent successfully. Cancelling keeps ticks from writing
        // to tv_code after destruction.
        if (timeCount != null) {
            timeCount.cancel();
        }
        super.onDestroy();
    }

    /**
     * Started for a result with request code 21, matching the 21 result code set on success.
     */
    public static void startActivity(Activity context, String safeNumber) {
        Intent intent = new Intent(context, UpdateMoblieActivity.class).putExtra("safeNumber", safeNumber);
        context.startActivityForResult(intent, 21);
    }

    /**
     * Countdown on tv_code. Ticks keep the button disabled and show the remaining whole seconds
     * (integer division); at the end the label is restored and the button is clickable again.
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
            tv_code.setText(millisUntilFinished / 1000 + getResources().getString(R.string.second));
        }
    }

}

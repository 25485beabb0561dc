/*
 * Lets a signed-in user bind a phone number. The user picks a country code from a drop-down popup
 * filled from the application's cached area list. The user then requests an SMS code for the
 * entered number and submits the number, the code and the country code. The code button is locked
 * by a 60-second TimeCount after each successful request, and the timer is cancelled when a new
 * one starts and when the activity is destroyed. On a successful bind, the application's cached
 * user gets the new mobile, an UpdateUserInfoEvent is posted and the screen closes.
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

public class BindingMoblieActivity extends BaseSwipeActivity implements CommonPopupWindow.ViewInterface {
    @InjectView(R.id.et_mobile)
    EditText et_mobile;
    @InjectView(R.id.et_code)
    EditText et_code;
    @InjectView(R.id.tv_select_area_code)
    TextView tv_select_area_code;
    @InjectView(R.id.tv_code)
    TextView tv_code;
    /**
     * Copy of the application's area list backing the popup adapter. It is cleared and refilled
     * each time the popup opens.
     */
    private List<AreaBean> datasAre = new ArrayList<>();
    private CommonPopupWindow popupWindow;
    /**
     * Sent as country_code on bind. It keeps this default until the user picks an area in the
     * popup.
     */
    private String country_code = "86";
    /**
     * Only one countdown exists at a time. It is replaced after each successful code request and
     * cancelled in onDestroy.
     */
    private TimeCount timeCount;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_binding_mobile;
    }

    @Override
    protected void initView() {
        initTopBarForLeft(getResources().getString(R.string.title_binding_mobile));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @OnClick(R.id.tv_select_area_code)
    public void tv_select_area_code() {
        ArrayList<AreaBean> areaBeans = MyApplication.getInstance().getAreaBeans();
        if(areaBeans == null || areaBeans.size() == 0){
            showToast(getResources().getString(R.string.data_error));
            return;
        }
        datasAre.clear();
        datasAre.addAll(areaBeans);
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.popup_login_down)
                .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.AnimDown)
                .setViewOnclickListener(this)
                .setOutsideTouchable(true)
                .create();
        popupWindow.showAsDropDown(tv_select_area_code);
    }

    @OnClick(R.id.tv_binding_moblie)
    public void tv_binding_moblie() {
        final String mobile = et_mobile.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            showToast(getResources().getString(R.string.mobille_unable_empty));
        } else {
            String code = et_code.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                showToast(getResources().getString(R.string.verification_code_unable_empty));
            } else {
                requestUpdateMobile(mobile,code);
            }
        }
    }

    /**
     * The progress bar is hidden before the response is parsed. A malformed body therefore leaves
     * the screen idle with no toast.
     */
    private void requestUpdateMobile(final String mobile, String code) {
        showProgressBar(true);
        Map<String ,String> param = new HashMap<>();
        param.put("mobile",mobile);
        param.put("v_code",code);
        param.put("country_code",country_code);
        Okhttp.postString(true, ConstantUrl.BINDING_MOBILE_URL, param, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
                showProgressBar(false);
                showToast(e.getDisplayMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                showProgressBar(false);
                try {
                    JSONObject json_response = new JSONObject(response);
                    // Any code other than 0 shows the server's msg, and the screen stays open so
                    // the user can retry.
                    if(json_response.optInt("code") == 0){
                        showToast(getResources().getString(R.string.binding_succeed));
                        // The cached user is changed and stored back before the event is posted.
                        // Listeners reading MyApplication on that event therefore see the new
                        // mobile.
                        UserBean userInfo = MyApplication.getInstance().getUserInfo();
                        userInfo.setMobile(mobile);
                        MyApplication.getInstance().setUserInfo(userInfo);
                        EventBus.getDefault().post(new UpdateUserInfoEvent());
                        finish();
                    }else if (json_response.optInt("code") != 0) {
                        showToast(json_response.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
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
                LoginAreaCodeAdapter mAdapter = new LoginAreaCodeAdapter(R.layout.popup_login_item);
                DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
                divider.setDrawable(ContextCompat.getDrawable(this,R.drawable.custom_divider));
                recycle_view.addItemDecoration(divider);
                recycle_view.setAdapter(mAdapter);
                mAdapter.setNewData(datasAre);
                mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        AreaBean areaBean = (AreaBean) adapter.getData().get(position);
                        // For example, an area with code 44 shows its name followed by "(44)", and
                        // country_code becomes "44".
                        tv_select_area_code.setText(areaBean.getName() + "(" + areaBean.getCode() + ")");
                        country_code = areaBean.getCode()+"";
                        // popupWindow is the popup most recently built in tv_select_area_code,
                        // which is the one this list belongs to.
                        popupWindow.dismiss();
                    }
                });
                break;
        }
    }

    @OnClick(R.id.tv_code)
    public void code() {
        String mobile = et_mobile.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            showToast(getResources().getString(R.string.new_mobile_unable_empty));
        } else {
            Map<String, String> param = new HashMap<>();
            param.put("mobile", mobile);
            param.put("type", "bind_phone");
            Okhttp.postString(false, ConstantUrl.VERIFICATION_CODE_URL, param, new Okhttp.CallBac() {
                @Override
                public void onError(Call call, ApiException e, int id) {
                    showToast(e.getDisplayMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    try {
                        JSONObject json_response = new JSONObject(response);
                        if (json_response.optInt("code") == 0) {
                            showToast(getResources().getString(R.string.receive_code));
                            // The old timer is cancelled first so that two timers never both write
                            // tv_code.
                            if (timeCount != null) {
                                timeCount.cancel();
                            }
                            // The timer runs for 60,000 ms and ticks every 60 ms. Each tick shows
                            // whole seconds, so the text changes about once a second.
                            timeCount = new TimeCount(60 * 1000, 60l);
                            timeCount.start();
                        } else if (json_response.optInt("code") != 0) {
                            showToast(json_response.optString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });

        }
    }
    /**
     * The activity is started with no extras, because everything it needs comes from input or
     * MyApplication.
     */
    public static void startActivity (Activity context){
        Intent intent = new Intent(context, BindingMoblieActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish from touching tv_code after the activity is gone.
        if (timeCount != null) {
            timeCount.cancel();
        }
        super.onDestroy();
    }

    /**
     * An inner class, so it can reach tv_code and the activity's resources.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {
            tv_code.setText(getResources().getString(R.string.get_verification_code));
            tv_code.setClickable(true);//重新获得点击
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tv_code.setClickable(false);//防止重复点击
            // Integer division drops the fraction. For example, 45,300 ms left shows 45 followed
            // by the seconds label.
            tv_code.setText(millisUntilFinished / 1000 +  getResources().getString(R.string.second));
        }
    }
}

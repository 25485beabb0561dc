/*
 * Invites a person to a home by mobile number, with an optional remark, department and position,
 * plus a manager flag for the creator. Department and position come back from picker screens
 * through onActivityResult. The phone number can come from a contacts screen gated on the contacts
 * permission, and the country code from a drop-down popup filled from the app-wide area list.
 * These results are kept in fields (country_code, class_id, position_id) that inviteRequest reads
 * when the invite button is pressed.
 */
package com.talromex.office.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import com.talromex.office.view.SlideButton;
import com.talromex.office.view.popup.CommonPopupWindow;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.permission.AfterPermissionGranted;
import com.zj.public_lib.permission.PermissionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeInviteActivity extends BaseSwipeActivity implements CommonPopupWindow.ViewInterface {

    @InjectView(R.id.ll_manage)
    LinearLayout ll_manage;
    @InjectView(R.id.et_mobile)
    EditText et_mobile;
    @InjectView(R.id.et_remark)
    EditText et_remark;
    @InjectView(R.id.tv_postion)
    TextView tv_postion;
    @InjectView(R.id.tv_department)
    TextView tv_department;
    @InjectView(R.id.btn_switch)
    SlideButton btn_switch;
    @InjectView(R.id.tv_select_area_code)
    TextView tv_select_area_code;
    private String homeName;
    private String home_id;
    /**
     * Decides both whether the manager section is shown and whether is_manage is sent; it defaults
     * to false when the extra is missing.
     */
    private boolean is_creater;
    /**
     * Working copy of the app's area list, refilled each time the popup opens and handed to the
     * popup's adapter.
     */
    private List <AreaBean> datas = new ArrayList <>();
    private CommonPopupWindow popupWindow;
    /**
     * Sent as country_code, and keeps this default until an item is picked in the area popup.
     */
    private String country_code = "86";
    /**
     * Department id returned by the department picker; the position picker is refused until it is
     * set.
     */
    private String class_id;
    /**
     * Position id, cleared whenever a different department is chosen, since positions are picked
     * per department.
     */
    private String position_id;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_invite_member;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        homeName = getIntent().getStringExtra("homeName");
        home_id = getIntent().getStringExtra("home_id");
        is_creater = getIntent().getBooleanExtra("is_creater", false);
        initTopBarForLeft("新增公司成员");
        if (is_creater) {
            ll_manage.setVisibility(View.VISIBLE);
        } else {
            ll_manage.setVisibility(View.GONE);
        }
    }


    @OnClick(R.id.iv_telephone)
    public void iv_telephone() {
        String[] perms = {Manifest.permission.READ_CONTACTS};
        // With the permission already held, the contacts screen opens at once; otherwise the
        // request uses code 12, matching the code in startContactsActivity's annotation.
        if (PermissionUtils.hasPermissions(this, perms)) {
            startContactsActivity();
        } else {
            PermissionUtils.requestPermissions(this, getResources().getString(R.string.need_phone_canstant_auto), 12, perms);
        }
    }

    @OnClick(R.id.tv_invite)
    public void tv_invite() {
        // Only the mobile number is required; the remark may be empty and is then left out of the
        // request.
        String mobile = et_mobile.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            showToast("账号不能为空");
        } else {
            String remark = et_remark.getText().toString().trim();
            inviteRequest(mobile, country_code, remark);
        }
    }

    @OnClick(R.id.rl_postion)
    public void rl_postion() {
        // Position choices depend on the department, so the position screen is given class_id and
        // is blocked until a department exists.
        if (TextUtils.isEmpty(class_id)) {
            showToast("请先选择部门");
        } else {
            SelectPositonActivity.startActivity(this, home_id, class_id);
        }
    }

    @OnClick(R.id.rl_department)
    public void rl_department() {
        String trim = tv_department.getText().toString().trim();
        SelectDepartmentActivity.startActivity(this, home_id, trim);
    }

    @OnClick(R.id.tv_select_area_code)
    public void tv_select_area_code() {
        ArrayList <AreaBean> areaBeans = MyApplication.getInstance().getAreaBeans();
        // Without a loaded area list, no popup is built and only an error toast shows.
        if (areaBeans == null || areaBeans.size() == 0) {
            showToast(getResources().getString(R.string.data_error));
            return;
        }
        datas.clear();
        datas.addAll(areaBeans);
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.popup_login_down)
                .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.AnimDown)
                .setViewOnclickListener(this)
                .setOutsideTouchable(true)
                .create();
        // Its list is filled in getChildView, the ViewInterface callback this activity registered
        // on the builder.
        popupWindow.showAsDropDown(tv_select_area_code);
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
                        // Picking an item shows it as name(code), e.g. name N with code C becomes
                        // N(C). It also stores the code as the country code and closes the popup.
                        AreaBean areaBean = (AreaBean) adapter.getData().get(position);
                        tv_select_area_code.setText(areaBean.getName() + "(" + areaBean.getCode() + ")");
                        country_code = areaBean.getCode() + "";
                        popupWindow.dismiss();
                    }
                });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are used, and each request code's branch reads its own extras
        // from data.
        if (resultCode == RESULT_OK) {
            if (requestCode == 23) {
                // Fills the mobile field with the returned phone number and moves the cursor to
                // its end.
                String phone = data.getStringExtra("phone");
                et_mobile.setText(phone);
                et_mobile.setSelection(et_mobile.getText().length());
            }
            if (requestCode == 48) {
                String name = data.getStringExtra("name");
                position_id = data.getStringExtra("id");
                if (!TextUtils.isEmpty(name)) {
                    tv_postion.setText(name);
                }
            }
            if (requestCode == 46) {
                String name = data.getStringExtra("name");
                String id = data.getStringExtra("id");
                // A changed department id invalidates the chosen position, so it is cleared before
                // the new id is stored; picking the same department again keeps it.
                if (!TextUtils.equals(id, class_id)) {
                    position_id = null;
                    tv_postion.setText("");
                }
                class_id = id;
                // An empty name keeps the previous label, although the id has already been
                // updated.
                if (!TextUtils.isEmpty(name)) {
                    tv_department.setText(name);
                }
            }
        }
    }

    /**
     * Marked for permission request code 12, the one iv_telephone uses; iv_telephone also calls it
     * directly when the permission is already held.
     */
    @AfterPermissionGranted(12)
    public void startContactsActivity() {
        AddContactsActivity.startActivity(this, home_id);
    }

    /**
     * The remark is sent as identity only when non-empty. class_id and position_id go in as held,
     * which is null if never picked. is_manage, as 1 or 0 from the switch, is added only for the
     * creator.
     */
    private void inviteRequest(String phone, String country_code, String identity) {
        Map <String, String> params = new HashMap <>();
        params.put("home_id", home_id);
        params.put("country_code", country_code);
        params.put("mobile", phone);
        params.put("class_id", class_id);
        params.put("position_id", position_id);
        if (!TextUtils.isEmpty(identity)) {
            params.put("identity", identity);
        }
        if (is_creater) {
            params.put("is_manage", btn_switch.ismIsOpen() ? "1" : "0");
        }
        // The progress bar is shown here and hidden on both the error and the response paths.
        showProgressBar(true);
        Okhttp.postString(true, ConstantUrl.INVITE_MEMBER_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int code) {
                showToast(e.getDisplayMessage());
                showProgressBar(false);
            }

            @Override
            public void onResponse(String response, int code) {
                showProgressBar(false);
                try {
                    JSONObject response_json = new JSONObject(response);
                    // Code 0 means success: a toast shows and the mobile field is cleared for the
                    // next invite, while remark, department and position stay set. Any other code
                    // shows the server's msg.
                    if (response_json.optInt("code") == 0) {
                        showToast(getResources().getString(R.string.invite_succeed));
                        et_mobile.setText("");
                    } else if (response_json.optInt("code") != 0) {
                        showToast(response_json.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void startActivity(Activity context, String home_id, String homeName, boolean is_creater) {
        // Launched for a result with request code 12, carrying the creator flag, home id and name
        // that initData reads.
        context.startActivityForResult(new Intent(context, HomeInviteActivity.class)
                .putExtra("is_creater", is_creater)
                .putExtra("home_id", home_id)
                .putExtra("homeName", homeName), 12);
    }
}

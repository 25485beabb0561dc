/*
 * Shows one member of a home for editing and sends the changes to the server. initView reads the
 * member and role details from the launch Intent and shows the name. It uses the two role values
 * to decide whether the remove and permission controls appear, then calls requestMember to load
 * the member's devices and department. The top bar's finish button collects the shown name and the
 * product ids of authorised devices and passes them to updateMember, while remotemember posts a
 * delete. The name and department pickers report back through onActivityResult. A successful
 * update or removal posts a MemberEditEvent and closes the screen.
 */
package com.talromex.office.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.addapp.pickers.util.LogUtils;

import com.talromex.office.R;
import com.talromex.office.adapter.MemberEditJsAdapter;
import com.talromex.office.bean.MemberEditBean;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.event.MemberEditEvent;
import com.talromex.office.utils.Okhttp;
import com.talromex.office.view.SlideButton;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.utils.JsonUtil;
import com.zj.public_lib.utils.Logutil;
import com.zj.public_lib.view.HeaderLayout;
import com.zj.public_lib.view.ScrollListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class MemberEditActivity extends BaseSwipeActivity {
    @InjectView(R.id.listview)
    ScrollListView listview;
    @InjectView(R.id.tv_name)
    TextView tv_name;
    @InjectView(R.id.tv_postion)
    TextView tv_postion;
    @InjectView(R.id.ll_member_view)
    LinearLayout ll_member_view;
    @InjectView(R.id.ll_remove_view)
    LinearLayout ll_remove_view;
    @InjectView(R.id.v_auto_view)
    View v_auto_view;
    /**
     * The adapter is built over this same list. requestMember appends rows to it and then notifies
     * the adapter, and the finish button reads each row's auth flag back from it.
     */
    private ArrayList<MemberEditBean.DeviceBean> datas = new ArrayList<>();
    private MemberEditJsAdapter adapter;
    private String memberID;
    private String home_id;
    private String Leaguer_name;
    private String remark;
    private String headUrl;
    private String create_name;
    /**
     * Set only by picker result 46. It stays null until then, and updateMember sends class_id only
     * when it is non-empty.
     */
    private String class_id;
    /**
     * initView compares user_role with role. The remove and permission controls appear only when
     * role is lower than user_role, and user_role 2 starts the switch open. Both values default to
     * 3 when the Intent lacks them.
     */
    private int user_role;
    private boolean is_creater;
    private int role;
    @InjectView(R.id.ll_manage_auth)
    RelativeLayout ll_manage_auth;

    @InjectView(R.id.btn_switch)
    SlideButton btn_switch;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_edit;
    }

    @Override
    protected void initView() {
        initTopBarForRightText(getResources().getString(R.string.title_member_edit), getResources().getString(R.string.finish), new HeaderLayout.onRightImageButtonClickListener() {
            @Override
            public void onClick() {
                /**
                 * 修改成员信息
                 */
                String remark = tv_name.getText().toString().trim();
                String product_id = "";
                // Example: three devices with product ids 5, 7 and 9, where only 5 and 9 are
                // authorised, build "5,9,", and the trim below leaves "5,9".
                for (MemberEditBean.DeviceBean facilityInfo : datas) {
                    Logutil.e("dev====" + facilityInfo.isAuth());
                    if (facilityInfo.isAuth()) {
                        product_id += facilityInfo.getProduct_id() + ",";
                    }
                }
                // The trim runs only on a non-empty string. With no authorised devices product_id
                // stays "", and updateMember then leaves product_id out of the request.
                if (!TextUtils.isEmpty(product_id)) {
                    product_id = product_id.substring(0, product_id.length() - 1);
                }
                Logutil.e("dev =product_id= " + product_id);
                Logutil.e("dev == " + remark);
                updateMember(remark, product_id);
            }
        });
        memberID = getIntent().getStringExtra("memberID");
        home_id = getIntent().getStringExtra("home_id");
        Leaguer_name = getIntent().getStringExtra("Leaguer_name");
        remark = getIntent().getStringExtra("remark");
        headUrl = getIntent().getStringExtra("headUrl");
        create_name = getIntent().getStringExtra("create_name");
        user_role = getIntent().getIntExtra("user_role", 3);
        is_creater = getIntent().getBooleanExtra("is_creater", false);
        role = getIntent().getIntExtra("role", 3);

        Logutil.e("dev ==user_role== " + user_role);
        Logutil.e("dev ==role== " + role);
        Logutil.e("dev ==is_creater== " + is_creater);

        // A non-empty remark is preferred over Leaguer_name. The literal text "null" counts as no
        // remark, and rl_name applies the same test.
        if (!TextUtils.isEmpty(remark) && !"null".equals(remark)) {
            tv_name.setText(remark);
        } else {
            tv_name.setText(Leaguer_name);
        }
        adapter = new MemberEditJsAdapter(MemberEditActivity.this, datas);
        listview.setAdapter(adapter);
        // Example: role 1 with user_role 3 shows the remove section. Equal values hide it, which
        // includes both at their default of 3.
        if(role < user_role) {
            ll_remove_view.setVisibility(View.VISIBLE);
        } else {
            ll_remove_view.setVisibility(View.GONE);
        }
        //权限管理
        if (role < user_role) {
            v_auto_view.setVisibility(View.VISIBLE);
            ll_manage_auth.setVisibility(View.VISIBLE);
        } else {
            v_auto_view.setVisibility(View.GONE);
            ll_manage_auth.setVisibility(View.GONE);
        }

        // The switch mirrors user_role: 2 opens it and any other value closes it. updateMember
        // maps the switch back to "2" or "3".
        if (user_role == 2) {
            btn_switch.setOpen(true);
        } else {
            btn_switch.setOpen(false);
        }
        // Runs after the adapter is attached, so the response can append to datas and notify that
        // adapter.
        requestMember();
    }

    @Override
    protected void initData(Bundle bundle) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, which also means data is only read when a
        // result was actually returned.
        if (resultCode == RESULT_OK) {
            // The new name comes back under member_name. Only the label changes, and the finish
            // button later reads it from tv_name.
            if (requestCode == 12) {//修改昵称
                String name = data.getStringExtra("member_name");
                if (!TextUtils.isEmpty(name)) {
                    tv_name.setText(name);
                } else {
                    Logutil.e("dev =====返回数据错误了");
                }
            }
            // Result 48 only changes the label and leaves class_id as it was, so this choice alone
            // does not change what updateMember sends.
            if (requestCode == 48) {//部门
                String name = data.getStringExtra("name");
                if (!TextUtils.isEmpty(name)) {
                    tv_postion.setText(name);
                }
            }
            // Result 46 stores the id even when the name is empty, and updateMember sends it as
            // class_id.
            if (requestCode == 46) {//部门
                String name = data.getStringExtra("name");
                class_id = data.getStringExtra("id");
                if (!TextUtils.isEmpty(name)) {
                    tv_postion.setText(name);
                }
            }
        }

    }

    /**
     * 只做修改名字
     */
    @OnClick(R.id.rl_name)
    public void rl_name() {
        // The editor opens with the same name initView first showed: remark when present and not
        // "null", otherwise Leaguer_name.
        if (!TextUtils.isEmpty(remark) && !"null".equals(remark)) {
            HomeMemeyNameActivity.startActivity(MemberEditActivity.this, remark);
        } else {
            HomeMemeyNameActivity.startActivity(MemberEditActivity.this, Leaguer_name);
        }
    }

    /**
     * //所在部门
     */
    @OnClick(R.id.rl_postion)
    public void rl_postion() {
        SelectDepartmentActivity.startActivity(MemberEditActivity.this, home_id, "");
    }


    /**
     * Posts home_id and leaguer_id and keeps the progress bar up until either callback runs. Both
     * callbacks hide it first.
     */
    private void requestMember() {
        Map<String, String> paras = new HashMap<String, String>();
        paras.put("home_id", home_id);
        paras.put("leaguer_id", memberID);
        showProgressBar(true);
        Okhttp.postString(true, ConstantUrl.GET_MEMEBER_EDIT_URL, paras, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int code) {
                showProgressBar(false);
                showToast(e.getDisplayMessage());
            }

            @Override
            public void onResponse(String response, int code) {
                showProgressBar(false);
                try {
                    JSONObject json_response = new JSONObject(response);
                    String data = json_response.optString("data");
                    LogUtils.error(data);
                    // The reply is applied only when code is 0 and data is non-empty. Code 0 with
                    // empty data changes nothing, and any other code shows the server's msg.
                    if (json_response.optInt("code") == 0 && !TextUtils.isEmpty(data)) {
                        MemberEditBean memberEditBean = JsonUtil.json2pojo(data, MemberEditBean.class);
                        List<MemberEditBean.DeviceBean> devices = memberEditBean.getDevice();
                        // Rows are appended, not replaced, so any rows already in datas stay in
                        // the list.
                        datas.addAll(devices);
                        // The device section is hidden when the list is empty, and the adapter is
                        // notified only when there are rows to show.
                        if (datas.size() != 0) {
                            adapter.notifyDataSetChanged();
                            ll_member_view.setVisibility(View.VISIBLE);
                        } else {
                            ll_member_view.setVisibility(View.GONE);
                        }
                        tv_postion.setText(memberEditBean.getClass_name());
                    } else if (json_response.optInt("code") != 0) {
                        showToast(json_response.optString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * home_id, leaguer_id and remark are always sent. class_id, role and product_id are added only
     * when they have a value.
     */
    private void updateMember(String remark, String product_id) {
        Map<String, String> paras = new HashMap<String, String>();
        paras.put("home_id", home_id);
        paras.put("leaguer_id", memberID);
        paras.put("remark", remark);
        if (!TextUtils.isEmpty(class_id)) {
            paras.put("class_id", class_id);
        }
        // isShown is true only while the view and all its ancestors are visible. Example: with the
        // permission row shown, an open switch sends role "2" and a closed one sends "3".
        if (ll_manage_auth.isShown()) {
            paras.put("role", btn_switch.ismIsOpen()?"2":"3");
        }

        if (!TextUtils.isEmpty(product_id)) {
            paras.put("product_id", product_id);
        }
        showProgressBar(true);
        Okhttp.postString(true, ConstantUrl.UPDATE_MEMEBER_EDIT_URL, paras, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int code) {
                showProgressBar(false);
                showToast(e.getDisplayMessage());
            }

            @Override
            public void onResponse(String response, int code) {
                showProgressBar(false);
                try {
                    JSONObject json_response = new JSONObject(response);
                    // On code 0 the screen shows a toast, posts MemberEditEvent and finishes. Any
                    // other code leaves the screen open with the server's msg.
                    if (json_response.optInt("code") == 0) {
                        showToast(getResources().getString(R.string.update_succeed));
                        // The event is posted before finish so that subscribers elsewhere learn of
                        // the change and can reload.
                        EventBus.getDefault().post(new MemberEditEvent());
                        MemberEditActivity.this.finish();
                    } else if (json_response.optInt("code") != 0) {
                        showToast(json_response.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 移除成员
     */
    @OnClick(R.id.tv_remote_member)
    public void remotemember() {
        Map<String, String> paras = new HashMap<String, String>();
        paras.put("home_id", home_id);
        paras.put("leaguer_id", memberID);
        showProgressBar(true);
        Okhttp.postString(true, ConstantUrl.DELETE_MEMEBER_EDIT_URL, paras, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int code) {
                showProgressBar(false);
                showToast(e.getDisplayMessage());
            }

            @Override
            public void onResponse(String response, int code) {
                showProgressBar(false);
                try {
                    JSONObject json_response = new JSONObject(response);
                    if (json_response.optInt("code") == 0) {
                        showToast(getResources().getString(R.string.remove_succeed));
                        EventBus.getDefault().post(new MemberEditEvent());
                        MemberEditActivity.this.finish();
                    } else if (json_response.optInt("code") != 0) {
                        showToast(json_response.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * The extra keys set here must match the ones initView reads. Both role values are passed as
     * ints, and the defaults of 3 there apply only when a key is missing.
     */
    public static void startActivity(Context from, String memberID, String home_id, String Leaguer_name, String remark, String headUrl, String create_name, int user_role, int role, boolean is_creater) {
        from.startActivity(new Intent(from, MemberEditActivity.class).putExtra("memberID", memberID).putExtra("Leaguer_name", Leaguer_name).putExtra("remark", remark).putExtra("headUrl", headUrl).putExtra("home_id", home_id).putExtra("create_name", create_name).putExtra("user_role", user_role).putExtra("role", role).putExtra("is_creater", is_creater));
    }
}

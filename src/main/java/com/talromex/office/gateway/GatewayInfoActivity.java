/*
 * Loads a gateway's details from the remote service with the credentials passed in the Intent,
 * shows them, and opens GatewayBindingAddressActivity only for a gateway reported online. initView
 * reads the extras, shows a progress dialog and calls getGatewayInfo. A code-0 response is parsed
 * into gataway, copied into gatewayinfo and rendered by setGatewayInfo, and the dismiss listener
 * and binding() both test these two objects and the online flag.
 */
package com.talromex.office.gateway;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.eltezo.zllctl.GatewayInfo;
import com.talromex.office.R;
import com.talromex.office.bean.Gataway;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.utils.Okhttp;
import com.talromex.office.view.LoginDialog;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.utils.JsonUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class GatewayInfoActivity extends BaseSwipeActivity {

    /**
     * GatewayInfoActivity$$ViewInjector assigns these fields directly, so they must stay
     * non-private, and all ten ids must exist in the layout.
     */
    @InjectView(R.id.tv_gateway_username)
    TextView tv_gateway_username;
    @InjectView(R.id.tv_gateway_snid)
    TextView tv_gateway_snid;
    @InjectView(R.id.tv_binding_num)
    TextView tv_binding_num;
    @InjectView(R.id.tv_passwd)
    TextView tv_passwd;
    @InjectView(R.id.tv_scene_sum)
    TextView tv_scene_sum;
    @InjectView(R.id.tv_task_sum)
    TextView tv_task_sum;
    @InjectView(R.id.tv_timer_sum)
    TextView tv_timer_sum;
    @InjectView(R.id.tv_gourp_sum)
    TextView tv_gourp_sum;
    @InjectView(R.id.tv_error)
    TextView tv_error;
    @InjectView(R.id.tv_getaway_version)
    TextView tv_getaway_version;

    private String home_id;
    private String uname;
    private String passwd;
    private String home_name;
    /**
     * Built only from a parsed code-0 response; it stays null if the request failed, returned
     * another code or had unparsable data.
     */
    private GatewayInfo gatewayinfo;
    private LoginDialog loginDialog;
    /**
     * Kept because its online flag decides whether binding is allowed; the copy into gatewayinfo
     * does not include online.
     */
    private Gataway gataway;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gateway_devices_list;
    }

    @Override
    protected void initView() {
        initTopBarForLeft(getResources().getString(R.string.gateway_info));
        home_id = getIntent().getStringExtra("home_id");
        uname = getIntent().getStringExtra("uname");
        passwd = getIntent().getStringExtra("passwd");
        home_name = getIntent().getStringExtra("home_name");
        loginDialog = new LoginDialog(this, getResources().getString(R.string.runing_init));
        loginDialog.show();
        loginDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // This condition must stay in step with the one in binding().
                if (gatewayinfo == null || gataway == null || gataway.getOnline() == 0) {
                    tv_error.setVisibility(View.VISIBLE);
                }
            }
        });
        getGatewayInfo();
    }


    /**
     * Hides tv_error before posting, so a repeat call starts with the error hidden; loginDialog
     * must already be set, as initView does, because both callbacks call dismiss on it.
     */
    public void getGatewayInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("seller", "Feibi");
        params.put("act", "getgatewayinfo");
        params.put("bindid", uname);
        params.put("bindstr", passwd);
        tv_error.setVisibility(View.GONE);
        Okhttp.postString(true, ConstantUrl.FEIBI_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
                loginDialog.dismiss();
            }

            @Override
            public void onResponse(String response, int id) {
                // The dialog closes before parsing, so it also closes when the body is malformed;
                // only JSONException is caught.
                loginDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // optInt gives 0 for a missing code, so a body without one is treated as
                    // success and its data parsed.
                    if (jsonObject.optInt("code") == 0) {
                        gataway = JsonUtil.json2pojo(jsonObject.optString("data"), Gataway.class);
                        if (gataway != null) {
                            gatewayinfo = new GatewayInfo();
                            gatewayinfo.setUname(uname);
                            gatewayinfo.setPasswd(passwd);
                            gatewayinfo.setSnid(gataway.getSnid());
                            gatewayinfo.setVer(gataway.getVersion());
                            gatewayinfo.setTaskSum(gataway.getTasknum());
                            gatewayinfo.setSceneSum(gataway.getScenenum());
                            gatewayinfo.setDevSum(gataway.getDevnum());
                            // In this screen the group count is taken from areanum.
                            gatewayinfo.setGroupSum(gataway.getAreanum());
                            gatewayinfo.setTimerSum(gataway.getTimernum());
                            setGatewayInfo();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void setGatewayInfo() {
        if (gatewayinfo != null) {
            tv_gateway_snid.setText(gatewayinfo.getSnid());
            tv_gateway_username.setText(gatewayinfo.getUname());
            // Adds a leading "v", so version 1.2 shows as "v1.2"; each count gets the 个 suffix, so
            // 5 devices show as "5个".
            tv_getaway_version.setText("v" + gatewayinfo.getVer());
            tv_passwd.setText(gatewayinfo.getPasswd());
            tv_gourp_sum.setText(gatewayinfo.getGroupSum() + "个");
            tv_binding_num.setText(gatewayinfo.getDevSum() + "个");
            tv_task_sum.setText(gatewayinfo.getTaskSum() + "个");
            tv_timer_sum.setText(gatewayinfo.getTimerSum() + "个");
            tv_scene_sum.setText(gatewayinfo.getSceneSum() + "个");
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }


    @OnClick(R.id.tv_binding)
    public void binding() {
        // An online value of 0 counts as offline; any other value, with both objects set, allows
        // binding.
        if (gatewayinfo == null || gataway == null || gataway.getOnline() == 0) {
            showToast(getResources().getString(R.string.gateway_offline_unable_banding_gateay));
        } else {
            // Passes "1" where GatewayInfo2Activity passes "2", then finishes so this screen
            // leaves the back stack.
            GatewayBindingAddressActivity.startActivity(this, home_id, home_name, gatewayinfo, "1");
            finish();
        }
    }

    /**
     * Writes the extras under the keys initView reads; note the argument order home_id, home_name,
     * uname, passwd.
     */
    public static void startActivity(Context context, String home_id, String home_name, String uname, String passwd) {
        context.startActivity(new Intent(context, GatewayInfoActivity.class)
                .putExtra("home_id", home_id)
                .putExtra("uname", uname)
                .putExtra("passwd", passwd)
                .putExtra("home_name", home_name));
    }
}

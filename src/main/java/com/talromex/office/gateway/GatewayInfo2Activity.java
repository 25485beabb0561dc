/*
 * Shows a gateway's details fetched from a remote service and, if the fetch worked, lets the user
 * move on to binding that gateway to an address. initView reads home_id, uname, passwd and
 * home_name from the launching Intent, shows a progress dialog and posts the lookup. The response
 * callback fills the text views, builds a GatewayInfo and sets isSucceed. When the dialog is
 * dismissed, tv_error appears unless isSucceed is true, and binding() uses the same flag to choose
 * between a toast and GatewayBindingAddressActivity; callers open this screen through
 * startActivity, which writes the extras initView expects.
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
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.utils.Okhttp;
import com.talromex.office.view.LoginDialog;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.utils.JsonUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class GatewayInfo2Activity extends BaseSwipeActivity {

    /**
     * The injector class in this package assigns these fields directly, so they must not become
     * private, and each id must exist in the layout or injection throws.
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
    private LoginDialog loginDialog;
    /**
     * Written only by the request callbacks and read by the dismiss listener and binding(); it
     * becomes true only after a code-0 response whose data parsed into a non-null GateInfo.
     */
    private boolean isSucceed = false;
    /**
     * Stays null until a successful response; it is created in the same branch that sets isSucceed
     * to true and is never reset, so binding() sees it non-null whenever the flag is true.
     */
    private GatewayInfo gatewayInfo;

    @Override
    protected int getLayoutId() {
        // Uses the same layout as GatewayInfoActivity, and both inject the same set of ids.
        return R.layout.activity_gateway_devices_list;
    }

    @Override
    protected void initView() {
        initTopBarForLeft(getResources().getString(R.string.gateway_info));
        home_id = getIntent().getStringExtra("home_id");
        uname = getIntent().getStringExtra("uname");
        passwd = getIntent().getStringExtra("passwd");
        home_name = getIntent().getStringExtra("home_name");
        // The dialog is shown before the request is posted, and onError and the finally block of
        // onResponse both dismiss it, so its dismissal marks the end of the request on each path.
        loginDialog = new LoginDialog(this, getResources().getString(R.string.runing_init));
        loginDialog.show();
        loginDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // After onError, a non-zero code or a parse failure the flag is still false here,
                // so the error text becomes visible.
                if (!isSucceed) {
                    tv_error.setVisibility(View.VISIBLE);
                }
            }
        });
        remoteDevice();
    }

    private void remoteDevice() {
        // uname and passwd are sent as bindid and bindstr; if the Intent lacked them, the map
        // holds null values for those keys.
        Map<String, String> params = new HashMap<>();
        params.put("seller", "Feibi");
        params.put("act", "getgatewayinfo");
        params.put("bindid", uname);
        params.put("bindstr", passwd);
        Okhttp.postString(true, ConstantUrl.FEIBI_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
                if (loginDialog != null) {
                    loginDialog.dismiss();
                }
                isSucceed = false;
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // optInt returns 0 when code is missing, so a response without a code field
                    // also takes this success branch.
                    if (jsonObject.optInt("code") == 0) {
                        // data is read as a JSON string and mapped to GateInfo; a null result
                        // leaves the views untouched and isSucceed false.
                        GateInfo boxInfo = JsonUtil.json2pojo(jsonObject.optString("data"), GateInfo.class);
                        if (boxInfo != null) {
                            // Appending "" turns ints and nulls into text: a bindid of 1024 shows
                            // as "1024", and a missing snid shows as "null".
                            tv_gateway_username.setText(boxInfo.getBindid() + "");
                            tv_passwd.setText(passwd + "");
                            tv_gateway_snid.setText(boxInfo.getSnid() + "");
                            tv_binding_num.setText(boxInfo.getDevnum() + "");
                            tv_scene_sum.setText(boxInfo.getScenenum() + "");
                            tv_task_sum.setText(boxInfo.getTasknum() + "");
                            tv_timer_sum.setText(boxInfo.getTimernum() + "");
                            tv_getaway_version.setText(boxInfo.getVersion() + "");
                            // The group count is fixed at "0", both on screen and in the
                            // GatewayInfo handed on.
                            tv_gourp_sum.setText("0");
                            gatewayInfo = new GatewayInfo();
                            gatewayInfo.setDevSum(boxInfo.getDevnum() + "");
                            gatewayInfo.setGroupSum("0");
                            // The password comes from the Intent extra, since GateInfo has no such
                            // field.
                            gatewayInfo.setPasswd(passwd);
                            gatewayInfo.setSceneSum(boxInfo.getScenenum() + "");
                            gatewayInfo.setSnid(boxInfo.getSnid() + "");
                            gatewayInfo.setTaskSum(boxInfo.getTasknum() + "");
                            gatewayInfo.setTimerSum(boxInfo.getTimernum() + "");
                            gatewayInfo.setVer(boxInfo.getVersion() + "");
                            gatewayInfo.setUname(boxInfo.getBindid() + "");
                            isSucceed = true;
                        } else {
                            isSucceed = false;
                        }
                    } else if (jsonObject.optInt("code") != 0) {
                        isSucceed = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    isSucceed = false;
                } finally {
                    // The dismiss runs after isSucceed has its final value for this response, so
                    // the dismiss listener judges the right outcome.
                    if (loginDialog != null) {
                        loginDialog.dismiss();
                    }
                }
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }


    @OnClick(R.id.tv_binding)
    public void binding() {
        // A true flag guarantees gatewayInfo was built, so the else branch never passes null.
        if (!isSucceed) {
            showToast(getResources().getString(R.string.gateway_offline_unable_banding_gateay));
        } else {
            // Passes "2" where GatewayInfoActivity passes "1", then finishes so this screen leaves
            // the back stack.
            GatewayBindingAddressActivity.startActivity(this, home_id, home_name, gatewayInfo, "2");
            finish();
        }
    }

    /**
     * The parameter order is home_id, home_name, uname, passwd; the extra keys must match those
     * read in initView.
     */
    public static void startActivity(Context context, String home_id, String home_name, String uname, String passwd) {
        context.startActivity(new Intent(context, GatewayInfo2Activity.class)
                .putExtra("home_id", home_id)
                .putExtra("uname", uname)
                .putExtra("passwd", passwd)
                .putExtra("home_name", home_name));
    }

    /**
     * Holds the response's data object after JsonUtil.json2pojo; bindid and online are ints, while
     * version, snid and the counts are strings, which is why every value is appended to "" before
     * display.
     */
    public static class GateInfo {


        /**
         * id
         */
        private int bindid;
        /**
         * name
         */
        private String bindname;
        /**
         * 软件版本
         */
        private String version;
        /**
         * 物理id
         */
        private String snid;
        /**
         * 设备数量
         */
        private String devnum;
        /**
         * 区域数量
         */
        private String areanum;
        /**
         * 	场景数量
         */
        private String scenenum;
        /**
         * 任务数量
         */
        private String tasknum;
        /**
         * 定时任务数量
         */
        private String timernum;
        /**
         * 是否在线
         */
        private int online;

        public int getBindid() {
            return bindid;
        }

        public void setBindid(int bindid) {
            this.bindid = bindid;
        }

        public String getBindname() {
            return bindname;
        }

        public void setBindname(String bindname) {
            this.bindname = bindname;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getSnid() {
            return snid;
        }

        public void setSnid(String snid) {
            this.snid = snid;
        }

        public String getDevnum() {
            return devnum;
        }

        public void setDevnum(String devnum) {
            this.devnum = devnum;
        }

        public String getAreanum() {
            return areanum;
        }

        public void setAreanum(String areanum) {
            this.areanum = areanum;
        }

        public String getScenenum() {
            return scenenum;
        }

        public void setScenenum(String scenenum) {
            this.scenenum = scenenum;
        }

        public String getTasknum() {
            return tasknum;
        }

        public void setTasknum(String tasknum) {
            this.tasknum = tasknum;
        }

        public String getTimernum() {
            return timernum;
        }

        public void setTimernum(String timernum) {
            this.timernum = timernum;
        }

        public int getOnline() {
            return online;
        }

        public void setOnline(int online) {
            this.online = online;
        }


    }
}

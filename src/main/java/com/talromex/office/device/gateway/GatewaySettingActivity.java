/*
 * Shows and edits the settings of one gateway. It reads a home id and a GatewayBean from the
 * intent, parses the bean's stored gateway_info JSON into a GatewayInfo and fills the views from
 * it. It then asks the gateway service for fresh info and the backend for the bound-device count.
 * Fresh info goes through setGatewayInfo, which refreshes the views, starts the version check and
 * writes the new GatewayInfo back to the backend. The version check sets isGatewayUpdate and the
 * download URL that rl_update needs, and upgrade progress arrives later as EventBus events that
 * drive the dialog created when the upgrade request succeeds.
 */
package com.talromex.office.device.gateway;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.demo.gateway.event.UPGradeGatewayEvent;
import com.eltezo.zllctl.GatewayInfo;
import com.talromex.office.MyApplication;
import com.talromex.office.R;
import com.talromex.office.bean.Gataway;
import com.talromex.office.bean.GatewayBean;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.event.ChangeGatewayEvent;
import com.talromex.office.utils.DialogUtil;
import com.talromex.office.utils.Okhttp;
import com.talromex.office.view.ContentDialog;
import com.talromex.office.view.GatewayUpdateDialog;
import com.talromex.office.view.LoginDialog;
import com.kyleduo.switchbutton.SwitchButton;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.utils.JsonUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网关设置
 */

public class GatewaySettingActivity extends BaseSwipeActivity {

    /**
     * Passed on to the address editor and used as the key when a removed gateway is dropped from
     * the application's cache.
     */
    private String home_id;
    /**
     * Comes from the intent; its account and password are sent as bindid and bindstr for push and
     * upgrade calls, and its gateway_id for backend calls.
     */
    private GatewayBean gatewayBean;
    /**
     * Parsed from gatewayBean's gateway_info JSON; getGatewayInfo overwrites its fields, and
     * setGatewayInfo serializes it back to the backend.
     */
    private GatewayInfo gatewayInfo;
    /**
     * Created only in the upgrade success callback; the progress handler writes into it.
     */
    private GatewayUpdateDialog gatewayUpdateDialog;
    private Timer timer;
    @InjectView(R.id.tv_gateway_username)
    TextView tv_gateway_username;//用户名
    @InjectView(R.id.tv_getaway_version)
    TextView tv_getaway_version;//当前版本
    @InjectView(R.id.tv_gateway_snid)
    TextView tv_gateway_snid;//SNID
    @InjectView(R.id.tv_address)
    TextView tv_address;//地址
    @InjectView(R.id.tv_passwd)
    TextView tv_passwd;//密码
    @InjectView(R.id.tv_scene_sum)
    TextView tv_scene_sum;//情景
    @InjectView(R.id.tv_task_sum)
    TextView tv_task_sum;//任务
    @InjectView(R.id.tv_timer_sum)
    TextView tv_timer_sum;//定时
    @InjectView(R.id.tv_gourp_sum)
    TextView tv_gourp_sum;//分组
    @InjectView(R.id.tv_error)
    TextView tv_error;
    @InjectView(R.id.tv_binding_num)
    TextView tv_binding_num;//绑定个数
    @InjectView(R.id.tv_getaway_update)
    TextView tv_getaway_update;//网关更新

    /**
     * Covers the first sync; when it closes while isSucceed is still false, tv_error is shown.
     */
    private LoginDialog loginDialog;
    private int time = 6;
    /**
     * getGatewayInfo sets this before its finally block dismisses loginDialog, so the dismiss
     * listener sees the result of the request.
     */
    private boolean isSucceed = false;
    private Gataway gataway;
    /**
     * Runs progress updates and the delayed dialog hide on the main thread; onDestroy clears it.
     */
    private Handler handler = new Handler();
    @InjectView(R.id.tb_setting)
    SwitchButton tb_setting;//网关推送状态
    private String getaway_update_url;//网关更新URL
    private boolean isGatewayUpdate = false;//网关是否更新

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gateway_setting;
    }

    @Override
    protected void initView() {
        initTopBarForLeft(getResources().getString(R.string.title_gateway_info));
        if (getIntent() != null) {
            home_id = getIntent().getStringExtra("home_id");
            gatewayBean = getIntent().getParcelableExtra("gatewayBean");
        }
        // With no bean the screen cannot work, so it closes, and the else branch keeps the code
        // below from running.
        if (gatewayBean == null) {
            showToast(getString(R.string.parame_error_again_open));
            finish();
        } else {
            gatewayInfo = JsonUtil.json2pojo(gatewayBean.getGateway_info(), GatewayInfo.class);
            // A null result from parsing is treated like a missing bean.
            if (gatewayInfo == null) {
                showToast(getString(R.string.parame_error_again_open));
                finish();
            } else {
                tv_gateway_snid.setText(gatewayInfo.getSnid());
                tv_gateway_username.setText(gatewayInfo.getUname());
                tv_getaway_version.setText(gatewayInfo.getVer());
                tv_passwd.setText(gatewayInfo.getPasswd());
                tv_address.setText(gatewayBean.getTag_name());
                tv_gourp_sum.setText(gatewayInfo.getGroupSum() + "个");
                tv_binding_num.setText(gatewayInfo.getDevSum() + "个");
                tv_task_sum.setText(gatewayInfo.getTaskSum() + "个");
                tv_timer_sum.setText(gatewayInfo.getTimerSum() + "个");
                tv_scene_sum.setText(gatewayInfo.getSceneSum() + "个");
                //推送判断
                if (gatewayBean.getStatus() == 1) {
                    tb_setting.setChecked(true);
                } else {
                    tb_setting.setChecked(false);
                }
                // A click listener is used instead of a checked-change listener, so the setChecked
                // calls made while handling a request do not start another request.
                tb_setting.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        updateGatewayStatues(tb_setting.isChecked());
                    }
                });
                // The dialog is shown before both requests start and is only dismissed by
                // getGatewayInfo's callbacks.
                loginDialog = new LoginDialog(this, getResources().getString(R.string.runing_syn_data));
                loginDialog.show();
                loginDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (!isSucceed) tv_error.setVisibility(View.VISIBLE);
                    }
                });
                // The two requests run in parallel; tv_binding_num is later set only by
                // getGatewayMun, and the other views only by getGatewayInfo.
                getGatewayInfo();
                getGatewayMun();
            }
        }
    }

    /**
     * 修改推送
     *
     * @param b
     */
    private void updateGatewayStatues(final boolean b) {
        // Turning push off needs confirmation: the switch is forced back on, and only the positive
        // button sends the off request; cancelling leaves it on.
        if (!b) {
            tb_setting.setChecked(true);
            ContentDialog contentDialog = new ContentDialog();
            contentDialog.createAlertDialog(this, "提示", "关闭通知，网关下所有设备将无法上传数据，您确定要关闭吗？");
            contentDialog.setDialogInterface(new ContentDialog.DialogInterface() {
                @Override
                public void setOnPositiveButtonListener() {
                    updatePushStatus(false);
                }

                @Override
                public void setOnNegativeButtonListener() {
                }
            });
            contentDialog.show();
        } else {
            updatePushStatus(b);
        }
    }

    /**
     * Sends setpush with options 1 or 0. On a network error or a nonzero code the switch is set to
     * !b, and on code 0 to b. For example, confirming off with a reply of code 0 leaves it
     * unchecked, while a reply of code 3 rechecks it and shows msg.
     */
    private void updatePushStatus(final boolean b) {
        Map<String, String> params = new HashMap<>();
        params.put("seller", "Feibi");
        params.put("act", "setpush");
        params.put("bindid", gatewayBean.getAccount());
        params.put("bindstr", gatewayBean.getPassword());
        if (b) {
            params.put("options", "1");
        } else {
            params.put("options", "0");
        }
        Okhttp.postString(true, ConstantUrl.FEIBI_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int code) {
                tb_setting.setChecked(!b);
                showToast(e.getDisplayMessage());
            }

            @Override
            public void onResponse(String response, int code) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optInt("code") == 0) {
                        tb_setting.setChecked(b);
                        // Other screens listening for ChangeGatewayEvent can reload the gateway
                        // list after the push state changes.
                        EventBus.getDefault().post(new ChangeGatewayEvent());
                    } else if (jsonObject.optInt("code") != 0) {
                        tb_setting.setChecked(!b);
                        showToast(jsonObject.optString("msg"));
                    }
                } catch (JSONException E) {
                    E.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取绑定个数
     */
    private void getGatewayMun() {
        // The reply's data field is the plain integer count; on an error or a nonzero code, the
        // count parsed in initView stays on screen.
        Map<String, String> params = new HashMap<>();
        params.put("gateway_id", gatewayBean.getGateway_id() + "");
        Okhttp.postString(true, ConstantUrl.GET_HOME_OR_GATEWAY_DEVICE_MUN_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int code) {
            }

            @Override
            public void onResponse(String response, int code) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optInt("code") == 0) {
                        tv_binding_num.setText(jsonObject.optInt("data") + "个");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        });
    }

    @OnClick(R.id.rl_address)
    public void rl_address() {
        // Opens the address editor with the gateway id, the current address and the home id.
        if (gatewayBean != null) {
            GatewayAlterAddressActivity.startActivity(this, gatewayBean.getGateway_id() + "", gatewayBean.getTag_name(), home_id);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with request code 45 is handled; the new address is also stored in the
        // bean, so a later open of the editor starts from it.
        if (resultCode == RESULT_OK && requestCode == 45) {//修改地址返回过来的
            gatewayBean.setTag_name(data.getStringExtra("address"));
            tv_address.setText(data.getStringExtra("address"));
        }
    }

    private void checkGatewayVersion() {
        Map<String, String> params = new HashMap<>();
        params.put("version", gatewayInfo.getVer() + "");
        // The request type is mapped from gateway_type: 1 sends "1", 2 sends "5", and any other
        // type sends no type parameter.
        if (gatewayBean.getGateway_type() == 1) {
            params.put("type", "1");
        } else if (gatewayBean.getGateway_type() == 2) {
            params.put("type", "5");
        }
        Okhttp.postString(true, ConstantUrl.GATEWAY_VERSION_UPDATE_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int code) {

            }

            @Override
            public void onResponse(String response, int code) {

                try {
                    JSONObject json_respone = new JSONObject(response);
                    if (json_respone.optInt("code") == 0) {
                        // getJSONObject throws if data is missing, which lands in the catch and
                        // leaves the update label unchanged.
                        JSONObject data_json = json_respone.getJSONObject("data");
                        String edition_explain = data_json.optString("remarks");//msg
                        // The URL is kept even when status is 0, but rl_update only uses it after
                        // isGatewayUpdate has been set.
                        getaway_update_url = data_json.optString("edition_url");//downloadURL
                        // 1 更新0不更新
                        int status = data_json.optInt("status");
                        int force = data_json.optInt("forces");

                        // 有新版本
                        if (status == 1) {
                            // Nothing sets this back to false, so once a new version has been
                            // reported, rl_update keeps offering the upgrade.
                            isGatewayUpdate = true;
                            tv_getaway_update.setTextColor(getResources().getColor(R.color.red));
                            tv_getaway_update.setText("有新版本");
                        } else {
                            tv_getaway_update.setTextColor(getResources().getColor(R.color.text_middle_black));
                            tv_getaway_update.setText("没有新的版本");
                        }

                    } else {// 无新版本
                        tv_getaway_update.setTextColor(getResources().getColor(R.color.text_middle_black));
                        tv_getaway_update.setText("没有新的版本");
                    }
                    // 异常
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * 网关升级进度：0~100 下载百分比，207 固件升级中，208 升级成功，255 升级失败
     */
    @Subscribe
    public void onEventMainThread(final UPGradeGatewayEvent event) {
        // Events for other gateways are ignored; the match is on the account, the same value sent
        // as bindid when the upgrade started.
        String bindid = event.getBindid();
        if (gatewayBean.getAccount().equals(bindid)) {
            // Posting to the handler moves the dialog updates onto the main thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    String type = event.getUpgradeType();
                    int upgradedata = event.getUpgradeFeedback();
                    if (upgradedata >= 0 && upgradedata <= 100) {
                        gatewayUpdateDialog.setUpdateText("正在下载中...");
                        gatewayUpdateDialog.setProgressBar(upgradedata);
                        gatewayUpdateDialog.setProgress(upgradedata);
                    } else if (upgradedata == 207) {
                        gatewayUpdateDialog.setUpdateText("固件升级中...");
                        // For code 207 this gives 207 - 100 = 107, which is clamped to 100, so the
                        // bar shows full while the firmware installs.
                        int progress = upgradedata - 100;
                        if (progress >= 100) {
                            progress = 100;
                        }
                        gatewayUpdateDialog.setProgressBar(progress);
                        gatewayUpdateDialog.setProgress(progress);
                    } else if (upgradedata == 208) {
                        // The dialog stays open for 2000 ms after success; onDestroy removes this
                        // callback if the screen closes first.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showToast("升级成功,请稍等...");
                                gatewayUpdateDialog.hind();
                            }
                        }, 2000);
                    } else if (upgradedata == 255) {
                        // On failure only a toast is shown, and the progress dialog stays open.
                        showToast("升级失败,请再试试...");
                    }
                }
            });
        }
    }

    /**
     * All setup is done in initView, so nothing is loaded here.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    public void getGatewayInfo() {

        // Uses gatewayInfo's user name and password as bindid and bindstr, not the bean's account
        // and password.
        Map<String, String> params = new HashMap<>();
        params.put("seller", "Feibi");
        params.put("act", "getgatewayinfo");
        params.put("bindid", gatewayInfo.getUname());
        params.put("bindstr", gatewayInfo.getPasswd());
        // The error view is hidden before each attempt and shown again only by the dismiss
        // listener when the request fails.
        tv_error.setVisibility(View.GONE);
        Okhttp.postString(true, ConstantUrl.FEIBI_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int code) {
                // Clearing the flag before dismissing makes the dismiss listener show tv_error.
                isSucceed = false;
                loginDialog.dismiss();

            }

            @Override
            public void onResponse(String response, int code) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optInt("code") == 0) {
                        gataway = JsonUtil.json2pojo(jsonObject.optString("data"), Gataway.class);
                        // The flag is set on code 0 even if data does not parse; a nonzero code
                        // leaves it false from its initial value, so tv_error appears.
                        isSucceed = true;
                        if (gataway != null) {
                            gatewayInfo.setUname(gatewayInfo.getUname());
                            gatewayInfo.setPasswd(gatewayInfo.getPasswd());
                            gatewayInfo.setSnid(gataway.getSnid());
                            gatewayInfo.setVer(gataway.getVersion());
                            gatewayInfo.setTaskSum(gataway.getTasknum());
                            gatewayInfo.setSceneSum(gataway.getScenenum());
                            gatewayInfo.setDevSum(gataway.getDevnum());
                            gatewayInfo.setGroupSum(gataway.getAreanum());
                            gatewayInfo.setTimerSum(gataway.getTimernum());
                            setGatewayInfo();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    isSucceed = false;
                } finally {
                    // Dismissing in finally closes the dialog on every response path, including a
                    // body that is not JSON.
                    if (loginDialog != null)
                        loginDialog.dismiss();
                }
            }
        });


    }

    /**
     * Runs only after gatewayInfo holds the fresh values, so the version check and the backend
     * copy use the current version.
     */
    public void setGatewayInfo() {

        if (gatewayInfo != null) {
            tv_gateway_snid.setText(gatewayInfo.getSnid());
            tv_gateway_username.setText(gatewayInfo.getUname());
            // Unlike initView, the version is shown with a "v" prefix.
            tv_getaway_version.setText("v" + gatewayInfo.getVer());
            tv_passwd.setText(gatewayInfo.getPasswd());
            tv_gourp_sum.setText(gatewayInfo.getGroupSum() + "个");
            tv_task_sum.setText(gatewayInfo.getTaskSum() + "个");
            tv_timer_sum.setText(gatewayInfo.getTimerSum() + "个");
            tv_scene_sum.setText(gatewayInfo.getSceneSum() + "个");
        }
        checkGatewayVersion();
        Map<String, String> params = new HashMap<>();
        params.put("gateway_id", gatewayBean.getGateway_id() + "");
        params.put("gateway_info", JsonUtil.obj2json(gatewayInfo));
        // Saves the refreshed info under the gateway id; both outcomes are ignored, so the screen
        // does not depend on this save.
        Okhttp.postString(true, ConstantUrl.SET_GATEWAY_INFO_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int code) {

            }

            @Override
            public void onResponse(String response, int code) {
            }
        });
    }

    /**
     * 网关升级
     */
    @OnClick(R.id.rl_update)
    public void rl_update() {
        // The flag comes from checkGatewayVersion, so before its reply arrives this always reports
        // no new version.
        if (!isGatewayUpdate) {
            showToast("没有新的版本");
        } else {
            DialogUtil.showPublicDialogs(this, "升级网关之后,网关下的子设备有可能离线,如果有离线请删除重新绑定,给您带来不便,祝您生活愉快!", new DialogUtil.DialogBack() {
                @Override
                public void clickOK() {
                    // Starts the upgrade with the stored download URL; the progress dialog is
                    // created only when this call reports success, and later progress comes
                    // through onEventMainThread.
                    GatewayManage.getInstance().upgradeGatewayGD(getaway_update_url, gatewayBean.getAccount(), gatewayBean.getPassword(), new GatewayManage.OnSucceedListener() {
                        @Override
                        public void succeed(int state) {
                            gatewayUpdateDialog = new GatewayUpdateDialog();
                            gatewayUpdateDialog.createAlertDialog(GatewaySettingActivity.this);
                            gatewayUpdateDialog.show();
                        }

                        @Override
                        public void failur(int state) {
                            showToast("升级失败,请检查网络!");
                        }
                    });
                }

                @Override
                public void clickNO() {

                }
            });

        }

    }

    @OnClick(R.id.tv_remote)
    public void remote() {
        remoteDevice();
    }

    /**
     * Removes the gateway on the backend; the progress bar is hidden in both callbacks.
     */
    private void remoteDevice() {
        Map<String, String> params = new HashMap<>();
        params.put("gateway_id", gatewayBean.getGateway_id() + "");
        showProgressBar(true);
        Okhttp.postString(true, ConstantUrl.DELETE_GATEWAY_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int code) {
                showProgressBar(false);
            }

            @Override
            public void onResponse(String response, int code) {
                showProgressBar(false);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optInt("code") == 0) {
                        showToast(getResources().getString(R.string.remove_succeed));
                        // On success the gateway is also dropped from the application's cache,
                        // other screens are told through ChangeGatewayEvent, and the screen
                        // closes.
                        MyApplication.getInstance().deleteGateay(home_id, gatewayInfo.getUname());
                        EventBus.getDefault().post(new ChangeGatewayEvent());
                        finish();
                    } else if (jsonObject.optInt("code") != 0) {
                        showToast(jsonObject.optString("msg"));
                    }
                } catch (JSONException E) {
                    E.printStackTrace();
                }
            }
        });
    }

    /**
     * The extra keys must match the ones initView reads, or the screen closes with a parameter
     * error.
     */
    public static void startActivity(Context context, String home_id, GatewayBean gatewayBean) {
        context.startActivity(new Intent(context, GatewaySettingActivity.class)
                .putExtra("home_id", home_id)
                .putExtra("gatewayBean", gatewayBean));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // timer is only cancelled here if it was set.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (handler != null) {
            // Removing all callbacks drops the delayed dialog hide, so it cannot run after the
            // activity is gone.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}

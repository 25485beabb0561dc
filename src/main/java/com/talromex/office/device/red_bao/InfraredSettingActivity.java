/*
 * Shows one device's details and lets the user change its address or name, clear its learned keys,
 * or delete it. initView reads the device bean and home id from the launching intent, parses the
 * bean's config JSON into gateway details, fills the views and asks the gateway for the protocol
 * version. Gateway replies handled by onEventMainThread can replace infraredversion and mark a key
 * clear as finished. The clear flow shares isClear and loginDialog with that handler. Deletion
 * first calls the server, then removes the device from the gateway.
 */
package com.talromex.office.device.red_bao;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.demo.gateway.event.ArriveReportgatedoorCallBackEvent;
import com.eltezo.zllctl.InfraredDeviceInfo;
import com.talromex.office.R;
import com.talromex.office.activity.DeviceAlterAddressActivity;
import com.talromex.office.activity.DeviceAlterNameActivity;
import com.talromex.office.bean.DeviceBaseBean;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.constant.DevType;
import com.talromex.office.device.gateway.GatewayManage;
import com.talromex.office.event.AddDeviceEevent;
import com.talromex.office.utils.DialogUtil;
import com.talromex.office.utils.Okhttp;
import com.talromex.office.view.LoginDialog;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.utils.ImageLoader;
import com.zj.public_lib.utils.JsonUtil;
import com.zj.public_lib.utils.Logutil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 红外宝设备详情页面
 */
public class InfraredSettingActivity extends BaseSwipeActivity {
    //设备信息
    @InjectView(R.id.iv_device_pic)
    ImageView iv_device_pic;
    //设备名称
    @InjectView(R.id.tv_device_name)
    TextView tv_device_name;
    //设备地址
    @InjectView(R.id.tv_device_address)
    TextView tv_device_address;
    //红外宝地址
    @InjectView(R.id.tv_address)
    TextView tv_address;
    //红外宝名称
    @InjectView(R.id.tv_name)
    TextView tv_name;
    //SNID
    @InjectView(R.id.tv_snid)
    TextView tv_snid;

    /**
     * initView finishes the activity when home_id or deviceBean is missing, so the click handlers
     * use them without further checks.
     */
    private String home_id;
    private DeviceBaseBean.DevicesBean deviceBean;
    /**
     * Parsed from deviceBean's config JSON. It supplies the snid shown on screen and the gateway
     * account, password and uuid used by the gateway calls.
     */
    private InfraredDeviceInfo deviceHelpInfo;
    private LoginDialog loginDialog;//等待数据收取Dialog
    /**
     * onDestroy removes this handler's pending callbacks and then sets the field to null.
     */
    private Handler handler = new Handler();
    /**
     * Starts from a fixed default. getInfraredversion's callback or a version reply event can
     * overwrite it, and the clear command sends whatever value it holds when the user confirms.
     */
    private String infraredversion = "e20701040000";//协议版本
    /**
     * Set to true only by the event handler when a matching clear reply arrives, and reset when a
     * new clear starts. The dismiss listener reads it to tell success from timeout.
     */
    boolean isClear = false;//是否清除成功

    @Override
    protected int getLayoutId() {
        return R.layout.activity_infrared_setting;
    }

    @Override
    public void initView() {
        deviceBean = getIntent().getParcelableExtra("deviceBean");
        home_id = getIntent().getStringExtra("home_id");
        if (deviceBean == null || TextUtils.isEmpty(home_id)) {
            showToast(getResources().getString(R.string.parame_error_again_open));
            finish();
            return;
        }
        String temp = deviceBean.getDeviceConfig();
        // A config that yields null here is treated like a missing extra: the activity shows a
        // toast and finishes before touching any view.
        deviceHelpInfo = JsonUtil.json2pojo(temp, InfraredDeviceInfo.class);
        if (deviceHelpInfo == null) {
            showToast(getResources().getString(R.string.parame_error_again_open));
            finish();
            return;
        }
        ImageLoader.display(this, deviceBean.getImg(), iv_device_pic);
        tv_device_address.setText(deviceBean.getTag());
        // Both address views show the same tag, and onActivityResult updates both together.
        tv_address.setText(deviceBean.getTag());

        tv_device_name.setText(deviceBean.getType_name());
        tv_name.setText(deviceBean.getName());

        tv_snid.setText(deviceHelpInfo.getSnid());
        //获取协议版本号
        getInfraredversion();

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTopBarForLeft("红外宝设备详情");
    }

    @OnClick(R.id.rl_address)
    public void rl_address() {
        // The edited values are applied in onActivityResult, which updates both the views and
        // deviceBean.
        DeviceAlterAddressActivity.startActivity(this, deviceBean, home_id);
    }

    @OnClick(R.id.rl_name)
    public void rl_name() {
        DeviceAlterNameActivity.startActivity(this, deviceBean, home_id);
    }

    @OnClick(R.id.tv_clear_code)
    public void tv_clear_code() {
        DialogUtil.showPublicDialogs(this, "清空全部学习键之后将需要重新学习,您确定清空吗?", new DialogUtil.DialogBack() {
            @Override
            public void clickOK() {
                // Resetting before each attempt keeps a success from an earlier clear from hiding
                // a timeout in this one.
                isClear = false;
                loginDialog = new LoginDialog(InfraredSettingActivity.this, "正在清空,请稍等...",3);
                // The reply handler sets isClear before it dismisses the dialog. So any dismissal
                // while isClear is still false is reported as a timeout.
                loginDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (!isClear) {
                            showToast("清空数据超时,请重新清空!");
                        }
                    }
                });
                loginDialog.show();
                // The command's own callbacks do nothing. Success is detected only when
                // onEventMainThread receives the matching gateway reply.
                GatewayManage.getInstance().sendCleanALLkeyValue(deviceHelpInfo, infraredversion, new GatewayManage.OnSucceedListener() {
                    @Override
                    public void succeed(int result) {}
                    @Override
                    public void failur(int state) {}
                });
            }
            @Override
            public void clickNO() {}
        });
    }

    @OnClick(R.id.tv_remote)
    public void remoteDelete() {
        // The product id is sent together with a fixed device type id, so the server knows which
        // kind of device to delete.
        Map<String, String> params = new HashMap<String, String>();
        params.put("product_id", deviceBean.getProduct_id() + "");
        params.put("home_id", home_id);
        params.put("type_id", DevType.FB_REB_BAO_TYPE + "");
        showProgressBar(true);
        // Gateway removal, the AddDeviceEevent post and finish happen only after the server
        // answers with code 0. An error response or a network failure only shows a message.
        Okhttp.postString(true, ConstantUrl.DELETE_DEVICE_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call request, ApiException e, int id) {
                showToast(e.getDisplayMessage());
                showProgressBar(false);
            }

            @Override
            public void onResponse(String response, int id) {
                showProgressBar(false);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // optInt returns 0 when "code" is absent, so a response without a code also
                    // takes this branch.
                    if (jsonObject.optInt("code") == 0) {
                        showToast(getResources().getString(R.string.remote_succeed));
                        GatewayManage.getInstance().deleteDevice(deviceHelpInfo.getGateway_uname(), deviceHelpInfo.getGateway_passwd(), deviceHelpInfo.getUuid());
                        EventBus.getDefault().post(new AddDeviceEevent());
                        InfraredSettingActivity.this.finish();
                    } else if (jsonObject.optInt("code") != 0) {
                        showToast(jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    // A response that is not valid JSON is only logged. The progress bar was
                    // already hidden above, so the screen stays usable.
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * 获取协议版本
     * */
    private void getInfraredversion(){
        Logutil.e("dev ======网关账号==="+deviceHelpInfo.getGateway_uname());
        // If this request fails, infraredversion keeps its current value.
        GatewayManage.getInstance().getInfraredversion(deviceHelpInfo, new GatewayManage.OnSucceedStringListener() {
            @Override
            public void succeed(String data) {
                infraredversion = data;
            }

            @Override
            public void failur(int state) {

            }
        });
    }

//======================================================================================================================================所有回调
    /**接收回调*/
    @Subscribe
    public void onEventMainThread(final ArriveReportgatedoorCallBackEvent event) {
        // The body runs through the activity's handler, which is also where the toast and the
        // dialog are used.
        handler.post(new Runnable() {
            @Override
            public void run() {
                String data  = event.getData();
                Logutil.e("dev=红外======data="+data);
                if(!TextUtils.isEmpty(data)){
                    // When a reply starts with this prefix, its characters 8 to 19 are taken as
                    // the version. That is 12 characters, the same length as the default.
                    if(data.substring(0,8).equals("0a555506")){
                        infraredversion = data.substring(8, 20);
                        Logutil.e("红外协议版本号=========="+"infraredversion="+infraredversion);
                    }
                    // A clear reply needs this prefix and also "8600" in characters 20 to 23.
                    // Other replies are ignored.
                    if(data.substring(0,8).equals("0c555508")){
                        if(data.substring(20,24).equals("8600")){
                            Logutil.e("dev ================删除返回数据");
                            // isClear is set before the dismiss below so the dismiss listener
                            // reads it as a success.
                            isClear = true;
                            showToast("清空成功");
                            // loginDialog is null if no clear has been started in this activity.
                            if(loginDialog!=null){
                                loginDialog.dismiss();
                            }
                        }
                    }
                }
            }
        });
    }
//==================================================================================================================================================创建方法
    public static void startActivity(Context context, DeviceBaseBean.DevicesBean deviceBean, String home_id) {
        // The extra keys "deviceBean" and "home_id" must match the keys that initView reads.
        context.startActivity(new Intent(context, InfraredSettingActivity.class).putExtra("deviceBean", deviceBean).putExtra("home_id", home_id));
    }

//==================================================================================================================================================回掉方法
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are applied. Request code 45 reads an "address" extra and 46
        // reads a "name" extra.
        if (resultCode == RESULT_OK) {
            if (requestCode == 45) {
                String tag = data.getStringExtra("address");
                if (!TextUtils.isEmpty(tag)) {
                    tv_address.setText(tag);
                    tv_device_address.setText(tag);
                    // deviceBean is updated as well, so later edit screens and the delete call
                    // start from the new value.
                    deviceBean.setTag(tag);
                } else {
                    Logutil.e("dev =====返回数据错误了");
                }
            }
            if (requestCode == 46) {
                String name = data.getStringExtra("name");
                if (!TextUtils.isEmpty(name)) {
                    tv_name.setText(name);
                    deviceBean.setName(name);
                } else {
                    Logutil.e("dev =====返回数据错误了");
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(handler!=null){
            // Removing the queued callbacks stops any pending reply handling from touching views
            // after destruction.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}

/*
 * Shows details for one presence sensor passed in by Intent, and lets the user open its records,
 * change its name or location, toggle push notifications and delete it. initView reads the device
 * bean and home id, parses the bean's config JSON into deviceHelpInfo, fills the labels and loads
 * the push switch. initData starts three independent requests: online status from the gateway, the
 * latest type 6 record for the ele display, and the latest type 3 record for presence and fault
 * state. Presence and fault state arrive by two paths that decode the same way, the record request
 * and FBSenseReceiveEvent pushes, each reading characters 0 and 2 of a digit string. The handler
 * carries event updates and the delayed finish after a delete, and onDestroy clears it.
 */
package com.talromex.office.device.fb_human_sense;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.eltezo.zllctl.DeviceHelpInfo;
import com.talromex.office.R;
import com.talromex.office.activity.DeviceAlterAddressActivity;
import com.talromex.office.activity.DeviceAlterNameActivity;
import com.talromex.office.bean.DeviceBaseBean;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.device.DeleteSenseRMLinkage;
import com.talromex.office.device.ElectricityRecordActivity;
import com.talromex.office.device.gateway.GatewayManage;
import com.talromex.office.event.AddDeviceEevent;
import com.talromex.office.socket.event.FBSenseReceiveEvent;
import com.talromex.office.utils.ChangeTool;
import com.talromex.office.utils.DialogUtil;
import com.talromex.office.utils.HandlerEleUtils;
import com.talromex.office.utils.Okhttp;
import com.kyleduo.switchbutton.SwitchButton;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.utils.ImageLoader;
import com.zj.public_lib.utils.JsonUtil;
import com.zj.public_lib.utils.Logutil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class FbHumanSenseSettingActivity extends BaseSwipeActivity {
    @InjectView(R.id.iv_device_pic)
   ImageView iv_device_pic;
    @InjectView(R.id.tv_device_name)
   TextView tv_device_name;
    @InjectView(R.id.tv_device_address)
   TextView tv_device_address;
    @InjectView(R.id.iv_ele)
   ImageView iv_ele;
    @InjectView(R.id.tv_ele_value)
   TextView tv_ele_value;
    @InjectView(R.id.tv_address)
   TextView tv_address;
    @InjectView(R.id.tv_online)
   TextView tv_online;
    @InjectView(R.id.tv_human_status)
   TextView tv_human_status;
    @InjectView(R.id.tv_break)
   TextView tv_break;
    @InjectView(R.id.tv_name)
   TextView tv_name;
    @InjectView(R.id.tv_snid)
   TextView tv_snid;
    @InjectView(R.id.tb_setting)
   SwitchButton tb_setting;

    /**
     * Device passed in under the "deviceBean" extra. Its product id keys the push-setting and
     * delete requests, and name and location edits from onActivityResult are written back into it.
     */
    private DeviceBaseBean.DevicesBean deviceBean;
    /**
     * Comes from the "home_id" extra; initView closes the screen when it is empty.
     */
    private String home_id;
    /**
     * Parsed from deviceBean's config JSON. It supplies the gateway credentials, uuid and
     * deviceuid used by every gateway and record call, and by the deviceuid match on pushed
     * events.
     */
    private DeviceHelpInfo deviceHelpInfo;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_human_sense_setting;
    }

    @Override
    public void initView() {
        deviceBean= getIntent().getParcelableExtra("deviceBean");
        home_id =  getIntent().getStringExtra("home_id");
        // Both extras are required. A missing one shows a toast and finishes, and the return keeps
        // later lines from reading a null bean.
        if (deviceBean==null||TextUtils.isEmpty(home_id)){
            showToast(getResources().getString(R.string.parame_error_again_open));
            finish();
            return;
        }

        String deviceConfig = deviceBean.getDeviceConfig();
        // A null result from json2pojo closes the screen the same way, because every later request
        // reads credentials from deviceHelpInfo.
        deviceHelpInfo = JsonUtil.json2pojo(deviceConfig, DeviceHelpInfo.class);
        if (deviceHelpInfo==null){
            showToast(getResources().getString(R.string.parame_error_again_open));
            finish();
            return;
        }

        ImageLoader.display(this,deviceBean.getImg(),iv_device_pic);
        // The tag fills both the header and the detail row; onActivityResult updates both when the
        // location changes.
        tv_device_address.setText(deviceBean.getTag());
        tv_device_name.setText(deviceBean.getType_name());
        tv_address.setText(deviceBean.getTag());
        tv_name.setText(deviceBean.getName());
        tv_snid.setText(deviceHelpInfo.getSnid());


        // Loads the switch's current state from the server before the user can change it.
        getPushSetting();
        // A click listener rather than a checked-change listener, so the setChecked calls in
        // getPushSetting and updatePushSetting do not send another update.
        tb_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean check = tb_setting.isChecked();
                updatePushSetting(check);
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTopBarForLeft("人体传感器设备详情");
        getDeviceline();
        getEle();
        getDeviceRecord();
    }

    /**
     * Created with the activity on the main thread, so posted Runnables run there; onDestroy
     * cancels its pending work and sets it to null.
     */
    private Handler handler=new Handler();
    @Subscribe
    public void onEventMainThread(FBSenseReceiveEvent event) {
        // The label update is posted onto the handler's main-thread looper instead of running on
        // the thread that delivered the event.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Only SENSOR_MSG events whose deviceuid matches this device change the labels;
                // all others are ignored.
                if (event.getMsgType() == FBSenseReceiveEvent.SENSOR_MSG) {
                    if (deviceHelpInfo.getDeviceuid() == event.getDeviceuid()) {

                        String value = event.getValue();
                        Logutil.e("dev========value====="+value);
                        // After conversion the string must have at least three characters, since
                        // substring(2,3) reads index 2. Example: "100" gives human 1 and yichang
                        // 0, so the status shows "有人" (someone present) and tv_break shows normal
                        // in main_color.
                        value = ChangeTool.binaryToDecimal(value);
                        Logutil.e("dev========value====="+value);
                        int human= Integer.parseInt( value.substring(0,1));
                        int yichang=Integer.parseInt( value.substring(2,3));

                        // Only 1 means someone present. Any other digit shows "无人" (nobody).
                        if (human==1){
                            tv_human_status.setText("有人");
                        }else {
                            tv_human_status.setText("无人");
                        }

                        // A 1 at index 2 marks the device abnormal in red. Anything else shows
                        // normal in the main color.
                        if (yichang==1){
                            tv_break.setTextColor(getResources().getColor(R.color.red));
                            tv_break.setText(getResources().getString(R.string.abnormal));
                        }else {
                            tv_break.setTextColor(getResources().getColor(R.color.main_color));
                            tv_break.setText(getResources().getString(R.string.normal));
                        }

                    }
                }
            }
        });

    }
    /**
     * With no deviceHelpInfo, the label shows offline and no gateway query is made. Otherwise the
     * gateway is asked for the device's status using its credentials and uuid.
     */
    public void getDeviceline(){
        if (deviceHelpInfo==null){
            Logutil.e("dev ===123====="+"deviceConfig=11111111111111");
            tv_online.setTextColor(getResources().getColor(R.color.red));
            tv_online.setText(getResources().getString(R.string.device_off_line));
        }else {
            Logutil.e("dev ===123====="+"deviceConfig=222222222222222");
            Logutil.e("dev===="+"Deviceuid="+deviceHelpInfo.getDeviceuid());
            GatewayManage.getDeviceOnlineStatus(deviceHelpInfo.getGateway_uname(), deviceHelpInfo.getGateway_passwd(), deviceHelpInfo.getUuid(), new GatewayManage.OnSucceedListener() {
                @Override
                public void succeed(int i) {
                    // The gateway reports 0 for offline; any other value is shown as online.
                    if (i==0){
                        tv_online.setTextColor(getResources().getColor(R.color.red));
                        tv_online.setText(getResources().getString(R.string.device_off_line));
                    }else {
                        tv_online.setTextColor(getResources().getColor(R.color.main_color));
                        tv_online.setText(getResources().getString(R.string.device_on_line));
                    }
                }

                @Override
                public void failur(int i) {
                     // A failed query is shown as offline, the same as a 0 status.
                     tv_online.setTextColor(getResources().getColor(R.color.red));
                    tv_online.setText(getResources().getString(R.string.device_off_line));
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Request 45 returns an "address" extra and 46 a "name" extra. Both are written back
            // into deviceBean, so screens opened later with deviceBean see them. The address also
            // updates both labels.
            if (requestCode == 45) {
                String address = data.getStringExtra("address");
                // An empty or missing extra only logs, which leaves the labels and deviceBean
                // unchanged.
                if (!TextUtils.isEmpty(address)) {
                    tv_address.setText(address);
                    tv_device_address.setText(address);
                    deviceBean.setTag(address);
                } else {
                    Logutil.e("dev ====="+"返回数据错误了");
                }
            }
            if (requestCode == 46) {
                String name = data.getStringExtra("name");
                if (!TextUtils.isEmpty(name)) {
                    tv_name.setText(name);
                    deviceBean.setName(name);
                } else {
                    Logutil.e("dev ====="+"返回数据错误了");
                }
            }
        }
    }

    @OnClick(R.id.rl_ele_record)
    public void  rl_ele_record(){
        // When the bean is null, a toast replaces navigation. Otherwise the record screen receives
        // the home id, device id, account and password taken from the bean.
        if (deviceBean==null){
            showToast(getResources().getString(R.string.parame_error));

        }else {
            ElectricityRecordActivity.startActivity(this,home_id,deviceBean.getDeviceID(),deviceBean.getAccount(),deviceBean.getPassword());
        }
    }

    @OnClick(R.id.rl_light_record)
    public void  rl_light_record(){
        // Passes the whole bean and the home id; this handler, and the two below, have no null
        // check of their own.
        FBHumanSenseRecordActivity.startActivity(this,home_id,deviceBean);
    }
    @OnClick(R.id.rl_address)
    public void  rl_address(){
       DeviceAlterAddressActivity.startActivity(this,deviceBean,home_id);
    }
    @OnClick(R.id.rl_name)
    public void  rl_name(){
        DeviceAlterNameActivity.startActivity(this,deviceBean,home_id);
    }

    @OnClick(R.id.tv_remote)
    public void  remoteDelete(){
        // Shows a confirmation dialog first. Only clickOK sends the delete request, and clickNO
        // does nothing.
        DialogUtil.showAndTitlePublicDialogs(this, getString(R.string.hint), getResources().getString(R.string.you_complete_delete_device_delete_scene), new DialogUtil.DialogBack() {
            @Override
            public void clickOK() {
                Map map=new HashMap();
                map.put("product_id",""+deviceBean.getProduct_id());
                map.put("home_id",home_id);
                // The progress bar stays up until either callback hides it.
                showProgressBar(true);
                Okhttp.postString(true, ConstantUrl.DELETE_DEVICE_URL, map, new Okhttp.CallBac() {
                    @Override
                    public void onError(Call call, ApiException e, int id) {
                        showToast(e.getDisplayMessage());
                        showProgressBar(false);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        showProgressBar(false);
                        try {
                            JSONObject jsonObject=new JSONObject(response);
                            // A server code of 0 means deleted. The device is then removed from
                            // the gateway, AddDeviceEevent is posted for event-bus subscribers,
                            // and scenes linked to this home and deviceuid are deleted, in that
                            // order.
                            if (jsonObject.optInt("code")==0){
                                showToast(getResources().getString(R.string.remote_succeed));
                                GatewayManage.getInstance().deleteDevice(deviceHelpInfo.getGateway_uname(), deviceHelpInfo.getGateway_passwd(), deviceHelpInfo.getUuid());
                                EventBus.getDefault().post(new AddDeviceEevent());
                                //删除关联的场景
                                DeleteSenseRMLinkage.startDelete(home_id,deviceHelpInfo.getDeviceuid());
                                // finish waits 500 ms after the success toast. If onDestroy has
                                // already cleared the handler, nothing is scheduled.
                                if (handler != null) handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        finish();
                                    }
                                },500);

                            }else if (jsonObject.optInt("code")!=0){
                                // Any non-zero code shows the server's msg and keeps the screen
                                // open.
                                showToast(jsonObject.optString("msg"));
                            }
                        } catch (JSONException e) {
                            // An unparseable reply is only printed; the progress bar was already
                            // hidden above.
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void clickNO() {

            }
        });
    }

    /**
     * Asks for only the single latest type 3 record for this device, then decodes it the same way
     * as pushed sensor events.
     */
    public void getDeviceRecord() {
        Map map = new HashMap();
        map.put("seller", "Feibi");
        map.put("userNo", deviceHelpInfo.getGateway_uname());
        map.put("userPass", deviceHelpInfo.getGateway_passwd());
        map.put("uid", deviceHelpInfo.getDeviceuid() + "");
        map.put("limit", "1");
        map.put("type", "3");
        showProgressBar(true);
        Okhttp.postString(true, ConstantUrl.FEIBI_DEVICE_RECORD_URL, map, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
                showProgressBar(false);
            }

            @Override
            public void onResponse(String response, int id) {
                showProgressBar(false);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optInt("code") == 0) {
                        ArrayList<RecordBean> recordBeens = JsonUtil.json2beans(jsonObject.optString("data"), RecordBean.class);
                        // A missing or empty list leaves the status labels as the layout set them.
                        if (recordBeens==null||recordBeens.size()==0){
                            return;
                        }
                        RecordBean  recordBean=recordBeens.get(0);
                        Logutil.e("dev====va1234  566========"+recordBean.getValue());
                        // Value must parse as an int, and intToBinry's result needs at least three
                        // characters. Example: a result of "101" shows someone present and
                        // abnormal.
                        String value = ChangeTool.intToBinry(Integer.parseInt(recordBean.getValue()));
                        Logutil.e("dev====va1234========"+value);
                        int human= Integer.parseInt( value.substring(0,1));
                        int yichang=Integer.parseInt( value.substring(2,3));

                        if (human==1){
                            tv_human_status.setText("有人");
                        }else {
                            tv_human_status.setText("无人");
                        }

                        if (yichang==1){
                            tv_break.setTextColor(getResources().getColor(R.color.red));
                            tv_break.setText(getResources().getString(R.string.abnormal));
                        }else {
                            tv_break.setTextColor(getResources().getColor(R.color.main_color));
                            tv_break.setText(getResources().getString(R.string.normal));
                        }
                    }   else if (jsonObject.optInt("code") != 0) {
                        showToast(jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * One record row returned by json2beans. Both callers read only the first row and parse Value
     * as an int.
     */
    public class RecordBean{

        private long Time;
        private String Value;

        public long getTime() {
            return Time;
        }

        public void setTime(long time) {
            Time = time;
        }

        public String getValue() {
            return Value;
        }

        public void setValue(String value) {
            Value = value;
        }
    }

    /**
     * Fetches the latest type 6 record without a progress bar. Errors, non-zero codes and empty
     * lists all leave the ele views unchanged.
     */
    public void getEle() {
        if (deviceHelpInfo != null) {
            Map map = new HashMap();
            map.put("seller", "Feibi");
            map.put("userNo", deviceHelpInfo.getGateway_uname() );
            map.put("userPass", deviceHelpInfo.getGateway_passwd() );
            map.put("uid", deviceHelpInfo.getDeviceuid()  + "");
            map.put("limit", "1");
            map.put("type", "6");
            Okhttp.postString(true, ConstantUrl.FEIBI_DEVICE_RECORD_URL, map, new Okhttp.CallBac() {
                @Override
                public void onError(Call call, ApiException e, int id) {
                }

                @Override
                public void onResponse(String response, int id) {

                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.optInt("code") == 0) {
                             ArrayList<RecordBean> recordBeens = JsonUtil.json2beans(jsonObject.optString("data"), RecordBean.class);
                            if (recordBeens==null||recordBeens.size()==0){
                                return;
                            }
                            RecordBean  recordBean=recordBeens.get(0);
                            // The record value is halved with integer division before display. For
                            // example, 151 becomes 75.
                            HandlerEleUtils.handlerEle(tv_ele_value, iv_ele, Integer.parseInt(recordBean.getValue())/2);

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            });
        }
    }


    /**
     * The extra keys "deviceBean" and "home_id" must match what initView reads, or the screen
     * closes at once.
     */
    public static void startActivity(Context context,DeviceBaseBean.DevicesBean deviceBean,String home_id){
        context.startActivity(new Intent(context,FbHumanSenseSettingActivity.class).putExtra("deviceBean",deviceBean).putExtra("home_id",home_id));
    }


    /**
     * The switch is set only from a successful server reply. An error or a non-zero code returns
     * it to the state before the click.
     */
    private void updatePushSetting(final boolean checked) {
        // Without both objects the request is skipped, so the switch keeps the state the user
        // clicked it to.
        if (deviceHelpInfo==null||deviceBean==null){
            return;
        }
        Map map=new HashMap();
        map.put("product_id",""+deviceBean.getProduct_id());
        // The server receives "1" for on and "0" for off, keyed by product id.
        map.put("status",checked?"1":"0");
        Okhttp.postString(true, ConstantUrl.SET_PUSH_SETTING_URL, map, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
                tb_setting.setChecked(!checked);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject=new JSONObject(response);
                    if (jsonObject.optInt("code")==0){
                        tb_setting.setChecked(checked);
                    }else {
                        tb_setting.setChecked(!checked);
                    }
                } catch (JSONException e) {
                    // An unparseable reply leaves the switch in the state the user clicked it to.
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * Sets the switch from the server. A data value of 1 turns it on; any other value, including a
     * missing one (optInt returns 0), turns it off. Errors and non-zero codes leave the layout's
     * default state.
     */
    public void getPushSetting(){
        if (deviceBean==null){
            return;
        }
        Map map=new HashMap();
        map.put("product_id",""+deviceBean.getProduct_id());
        Okhttp.postString(true, ConstantUrl.GET_PUSH_SETTING_URL, map, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject=new JSONObject(response);
                    if (jsonObject.optInt("code")==0){
                         int status=jsonObject.optInt("data");
                        if (status==1){
                            tb_setting.setChecked(true);
                        }else {
                            tb_setting.setChecked(false);
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler!=null){
            // Drops every pending Runnable, including the delayed finish and queued event updates.
            // Setting the handler to null makes the null check in remoteDelete skip scheduling
            // later.
            handler.removeCallbacksAndMessages(null);
            handler=null;
        }

    }
}

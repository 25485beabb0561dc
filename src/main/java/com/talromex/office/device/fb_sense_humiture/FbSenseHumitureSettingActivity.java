/*
 * Shows one sensor device's details, live temperature and humidity, and a notification switch, and
 * lets the user rename, re-tag or delete it. initView reads the device bean and home id from the
 * intent, parses the device config, fills the static labels and loads the switch state. initData
 * then fetches the latest record of types 1 and 2 for the readings, plus one more record whose
 * value is passed to HandlerEleUtils. When a fetch fails, cached readings are shown instead.
 * FBSenseReceiveEvent messages overwrite the readings live. deviceBean, deviceHelpInfo and home_id
 * are set once in initView and read by every request, and handler serves both event updates and
 * the delayed finish after delete.
 */
package com.talromex.office.device.fb_sense_humiture;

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
import com.talromex.office.MyApplication;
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
import com.talromex.office.utils.HandlerEleUtils;
import com.talromex.office.utils.Okhttp;
import com.kyleduo.switchbutton.SwitchButton;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.utils.ImageLoader;
import com.zj.public_lib.utils.JsonUtil;
import com.zj.public_lib.utils.Logutil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class FbSenseHumitureSettingActivity extends BaseSwipeActivity {
    @InjectView(R.id.iv_device_pic)
    ImageView iv_device_pic;
    @InjectView(R.id.tv_device_name)
    TextView tv_device_name;
    @InjectView(R.id.iv_ele)
    ImageView iv_ele;
    @InjectView(R.id.tv_ele_value)
    TextView tv_ele_value;
    @InjectView(R.id.tv_device_address)
    TextView tv_device_address;
    @InjectView(R.id.tv_address)
    TextView tv_address;
    @InjectView(R.id.tv_wendu)
    TextView tv_wendu;
    @InjectView(R.id.tv_shidu)
    TextView tv_shidu;
    @InjectView(R.id.tv_status)
    TextView tv_status;
    @InjectView(R.id.tv_name)
    TextView tv_name;
    @InjectView(R.id.tv_snid)
    TextView tv_snid;
    @InjectView(R.id.tb_setting)
    SwitchButton tb_setting;
    /**
     * Comes from the "deviceBean" intent extra. Rename and re-tag results are written back into
     * it, but nothing here returns it to the caller.
     */
    private DeviceBaseBean.DevicesBean deviceBean;
    /**
     * Parsed from deviceBean's config JSON. It supplies the serial shown in tv_snid and the
     * gateway credentials and ids used by getEle and remoteDelete.
     */
    private DeviceHelpInfo deviceHelpInfo;
    private String home_id;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_sense_humiture_setting;
    }



    @Override
    public void initView() {
        // The extra keys must match those written by startActivity. A missing bean or an empty
        // home id closes the screen before any view is filled.
        deviceBean = getIntent().getParcelableExtra("deviceBean");
        home_id = getIntent().getStringExtra("home_id");
        if(deviceBean==null ||TextUtils.isEmpty(home_id)){
            showToast(getResources().getString(R.string.parame_error_again_open));
            finish();
            return;
        }
        String deviceConfig = deviceBean.getDeviceConfig();
        // A config that does not parse into DeviceHelpInfo also closes the screen, because getEle
        // and remoteDelete depend on its fields.
        deviceHelpInfo = JsonUtil.json2pojo(deviceConfig, DeviceHelpInfo.class);
        if (deviceHelpInfo == null) {
            showToast(getResources().getString(R.string.parame_error_again_open));
            finish();
            return;
        }
        ImageLoader.display(this, deviceBean.getImg(), iv_device_pic);
        // The tag is shown in two views, tv_device_address and tv_address. Both are later
        // updated from onActivityResult.
        tv_device_address.setText(deviceBean.getTag());
        tv_device_name.setText(deviceBean.getType_name());
        tv_address.setText(deviceBean.getTag());
        tv_name.setText(deviceBean.getName());
        tv_snid.setText(deviceHelpInfo.getSnid());
        // Loads the switch's saved state. The listener below is a click listener, so setChecked
        // calls made by the request callbacks do not send the state back again.
        getPushSetting();
        tb_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the switch's state as read at click time. updatePushSetting sets it again
                // only after the server confirms.
                updatePushSetting(tb_setting.isChecked());
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTopBarForLeft("温湿度传感器详情");
        // Two separate record requests, type 1 for temperature and type 2 for humidity. Each one
        // updates only its own view on success.
        getDeviceRecord(1);
        getDeviceRecord(2);
        getDeviceline();
        getEle();
    }

    /**
     * Fallback display from shared preferences, keyed by device id plus "T" or "H". A device with
     * id "abc" reads "abcT" and "abcH", and shows "30℃" and "30%" when neither key is stored. Both
     * views are always filled, whichever request led here.
     */
    private void initTempCon() {
        String t = MyApplication.sp.getString(deviceBean.getDeviceID() + "T", "30");
        String h = MyApplication.sp.getString(deviceBean.getDeviceID() + "H", "30");
        tv_wendu.setText(t + "℃");
        tv_shidu.setText(h + "%");
    }


    /**
     * Created during field initialisation, so posted runnables run on the looper of the thread
     * that constructed the activity. onDestroy sets it to null.
     */
    private Handler handler=new Handler();
    @Subscribe
    public void onEventMainThread(final FBSenseReceiveEvent event) {
        // The UI update is posted through handler rather than done inline. Because the runnable
        // dereferences handler-era state, it relies on the activity still holding its views when
        // the runnable runs.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The event's uid is turned into a string before comparison, so a uid of 1234
                // matches only a device id of exactly "1234". Events for other devices are
                // ignored.
                if (deviceBean.getDeviceID().equals(event.getDeviceuid()+"")) {
                    // The two type checks are independent, and an event of any other type changes
                    // nothing. A live value also switches the text colour to main_color, which the
                    // fetched and cached values do not set.
                    if (event.getMsgType() == FBSenseReceiveEvent.TEMPERATURE) {
                        tv_wendu.setTextColor(getResources().getColor(R.color.main_color));
                        tv_wendu.setText(ChangeTool.HesToIntFormatTwo(event.getValue()) + "℃");
                        Logutil.e("morgan=-======sss=1===" + (event.getValue()));
                        Logutil.e("morgan=-======sss=1===" + (ChangeTool.HesToIntFormatTwo(event.getValue()) + "℃"));
                    }
                    if (event.getMsgType() == FBSenseReceiveEvent.HUMIDITY) {
                        tv_shidu.setTextColor(getResources().getColor(R.color.main_color));
                        Logutil.e("morgan=-======sss=2===" + (event.getValue()));
                        Logutil.e("morgan=-======sss=2===" + (ChangeTool.HesToIntFormatTwo(event.getValue()) + "%"));
                        tv_shidu.setText(ChangeTool.HesToIntFormatTwo(event.getValue()) + "%");
                    }
                }
            }
        });


    }

    public void getDeviceline() {
        boolean isOnline = false;
        // Any non-zero online value counts as online; only 0 shows the offline text in red.
        if (deviceBean.getOnline() == 0) {
            isOnline = false;
        } else {
            isOnline = true;
        }
        if (isOnline) {
            tv_status.setTextColor(getResources().getColor(R.color.main_color));
            tv_status.setText(getResources().getString(R.string.device_on_line));

        } else {
            tv_status.setTextColor(getResources().getColor(R.color.red));
            tv_status.setText(getResources().getString(R.string.device_off_line));

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 45 carries an "address" extra and 46 a "name" extra. Both are written back into
        // deviceBean. An empty value is logged and the view is left unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == 45) {
                String address = data.getStringExtra("address");
                if (!TextUtils.isEmpty(address)) {
                    tv_address.setText(address);
                    tv_device_address.setText(address);
                    deviceBean.setTag(address);
                } else {
                    Logutil.e("morgan =====返回数据错误了");
                }
            }
            if (requestCode == 46) {
                String name = data.getStringExtra("name");
                if (!TextUtils.isEmpty(name)) {
                    tv_name.setText(name);
                    deviceBean.setName(name);
                } else {
                    Logutil.e("morgan =====返回数据错误了");
                }
            }
        }
    }

    @OnClick(R.id.rl_ele_record)
    public void rl_ele_record() {
        // This is the only click handler that checks deviceBean. It passes the bean's account and
        // password along with its device id.
        if (deviceBean == null) {
            showToast(getResources().getString(R.string.parame_error));
            return;
        }
        ElectricityRecordActivity.startActivity(this,home_id,deviceBean.getDeviceID(),deviceBean.getAccount(),deviceBean.getPassword());
    }

    @OnClick(R.id.rl_humiture_record)
    public void rl_humiture_record() {
        FBHumitureSenseRecordActivity.startActivity(this,home_id, deviceBean);
    }

    @OnClick(R.id.rl_address)
    public void rl_address() {
        DeviceAlterAddressActivity.startActivity(this,deviceBean,home_id);
    }

    @OnClick(R.id.rl_name)
    public void rl_name() {
        DeviceAlterNameActivity.startActivity(this,deviceBean,home_id);
    }

    @OnClick(R.id.tv_remote)
    public void remoteDelete() {
        // The delete request identifies the device by product id and home id. The progress bar is
        // hidden on both error and response.
        Map<String, String> parms = new HashMap<>();
        parms.put("product_id", deviceBean.getProduct_id() + "");
        parms.put("home_id", home_id);
        showProgressBar(true);
        Okhttp.postString(true, ConstantUrl.DELETE_DEVICE_URL, parms, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
                showToast(e.getDisplayMessage());
                showProgressBar(false);
            }

            @Override
            public void onResponse(String response, int id) {
                showProgressBar(false);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response);
                    // Success is code 0. The device list is told to refresh through
                    // AddDeviceEevent, the device is removed from its gateway using the config's
                    // gateway credentials and uuid, and its linkages are removed. The screen then
                    // closes after 500 ms.
                    if (jsonObject.optInt("code") == 0) {
                        showToast(getResources().getString(R.string.remote_succeed));
                        EventBus.getDefault().post(new AddDeviceEevent());
                        GatewayManage.getInstance().deleteDevice(deviceHelpInfo.getGateway_uname(), deviceHelpInfo.getGateway_passwd(), deviceHelpInfo.getUuid());
                        DeleteSenseRMLinkage.startDelete(home_id, deviceHelpInfo.getDeviceuid());
                        // If onDestroy has already cleared handler, the delayed finish is skipped.
                        if (handler != null) handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 500);
                    } else if (jsonObject.optInt("code") != 0) {
                        // On a failure code the server's "msg" text is shown and the screen stays
                        // open. A response that is not JSON is only logged.
                        showToast(jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                }
            }
        });
    }
    public void getEle(){
        // Unlike getDeviceRecord, this query uses the gateway credentials and device uid from
        // deviceHelpInfo, asks for type "6" with limit 1, and ignores errors.
        if(deviceHelpInfo!=null){
            Map<String, String> req = new HashMap<>();
            req.put("seller","Feibi");
            req.put("userNo",deviceHelpInfo.getGateway_uname());
            req.put("userPass",deviceHelpInfo.getGateway_passwd());
            req.put("uid",deviceHelpInfo.getDeviceuid()+"");
            req.put("limit", 1+"");
            req.put("type","6");
            Okhttp.postString(true, ConstantUrl.FEIBI_DEVICE_RECORD_URL, req, new Okhttp.CallBac() {
                @Override
                public void onError(Call call, ApiException e, int id) {

                }

                @Override
                public void onResponse(String response, int id) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.optInt("code") == 0) {
                            ArrayList<RecordBean> recordBeans = JsonUtil.json2beans(jsonObject.optString("data"), RecordBean.class);
                            if(recordBeans!=null && recordBeans.size()!=0){
                                RecordBean recordBean = recordBeans.get(0);
                                // The first record's value is parsed as an integer and halved with
                                // integer division before display. "181" becomes 90. A non-integer
                                // value such as "90.5" makes parseInt throw here.
                                HandlerEleUtils.handlerEle(tv_ele_value,iv_ele,Integer.parseInt(recordBean.getValue())/2);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Status is sent as "1" or "0". The switch is set only on code 0; on error it is restored to
     * its previous state, and on any other code it is left as is.
     */
    private void updatePushSetting(final boolean isChecked) {
        if(deviceHelpInfo==null ||deviceBean==null) return;
        Map<String, String> parms = new HashMap<>();
        parms.put("product_id",deviceBean.getProduct_id()+"");
        parms.put("status", isChecked?"1":"0");
        Okhttp.postString(true, ConstantUrl.SET_PUSH_SETTING_URL, parms, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
                showToast(e.getDisplayMessage());
                tb_setting.setChecked(!isChecked);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optInt("code") == 0) {
                        tb_setting.setChecked(isChecked);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    public void getPushSetting() {
        // A server "data" of 1 checks the switch and any other value unchecks it. On error or a
        // non-zero code the switch keeps whatever state it had.
        if(deviceBean==null) return;
        Map<String, String> parms = new HashMap<>();
        parms.put("product_id",deviceBean.getProduct_id()+"");
        Okhttp.postString(true, ConstantUrl.GET_PUSH_SETTING_URL, parms, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optInt("code") == 0) {
                        int data = jsonObject.optInt("data");
                        if(data==1){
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
    /**
     * tag selects both the record type sent to the server and, in hanlderRecord, which view the
     * result fills. Every failure path (null bean, network error, non-zero code, bad JSON) falls
     * back to initTempCon.
     */
    public void getDeviceRecord(final int tag) {
        if(deviceBean==null){
            initTempCon();
            return;
        }
        Map<String, String> req = new HashMap<>();
        req.put("seller","Feibi");
        // Credentials and uid come from deviceBean here, not from deviceHelpInfo as in getEle.
        req.put("userNo",deviceBean.getAccount());
        req.put("userPass",deviceBean.getPassword());
        req.put("uid",deviceBean.getDeviceID());
        req.put("limit", 1+"");
        req.put("type",tag+"");
        Okhttp.postString(true, ConstantUrl.FEIBI_DEVICE_RECORD_URL, req, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
                initTempCon();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optInt("code") == 0) {
                        ArrayList<RecordBean> recordBeans = JsonUtil.json2beans(jsonObject.optString("data"), RecordBean.class);
                        hanlderRecord(tag+"",recordBeans);
                    }else {
                        initTempCon();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    initTempCon();
                }
            }
        });
    }

    /**
     * Only the first record is used. Its value is read in hundredths and shown with two decimals:
     * "2534" under type "1" gives "25.34℃", and "4500" under type "2" gives "45.00%". An empty
     * list or a null first entry shows the cached values instead.
     */
    public void hanlderRecord(String type, ArrayList<RecordBean> recordBeans) {
        if(recordBeans==null || recordBeans.size()==0) {
            initTempCon();
            return;
        }
        RecordBean recordBean = recordBeans.get(0);
        if(recordBean==null){
            initTempCon();
        }else {
            // Types other than "1" and "2" match no case, so nothing is displayed for them.
            switch (type) {
                case "1":
                    float h = (float)Float.parseFloat(recordBean.getValue())/100;
                    DecimalFormat hf = new DecimalFormat("0.00");
                    tv_wendu.setText(hf.format(h)+"℃");
                    break;
                case "2":
                    float s = (float)Float.parseFloat(recordBean.getValue())/100;
                    DecimalFormat sf = new DecimalFormat("0.00");
                    tv_shidu.setText(sf.format(s)+"%");
                    break;
            }
        }
    }
    /**
     * One record from the device record endpoint. It is a non-static inner class, so each instance
     * holds a reference to the activity.
     */
    public class RecordBean {
        private long Time;
        private String Value;

        public long getTime() {
            return Time;
        }

        public void setTime(long time) {
            Time = time;
        }

        /**
         * The value is kept as text. Callers parse it with Float.parseFloat for readings and
         * Integer.parseInt in getEle, so its format must suit whichever caller reads it.
         */
        public String getValue() {
            return Value;
        }

        public void setValue(String value) {
            Value = value;
        }
    }

    /**
     * Writes the two extras that initView requires, under the same "deviceBean" and "home_id"
     * keys.
     */
    public static void startActivity(Context context, DeviceBaseBean.DevicesBean deviceBean, String home_id){
        context.startActivity(new Intent(context,FbSenseHumitureSettingActivity.class).putExtra("deviceBean",deviceBean).putExtra("home_id",home_id));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing all callbacks drops pending event updates and the delayed finish posted by
        // remoteDelete. Setting handler to null is what makes remoteDelete's null check skip
        // scheduling after destroy.
        if(handler!=null){
            handler.removeCallbacksAndMessages(null);
            handler=null;
        }

    }
}

/*
 * Runs a timed pairing session against a gateway. On start it asks the gateway service to enter
 * add-device mode, then polls it once a second for its device list. It filters the reported
 * devices to the kind being paired, groups their endpoints by IEEE address into list rows, and
 * marks rows already bound to the home. The bound set comes from a home device query at start and
 * from RefreshYESBindingEvent, and AddDeviceEevent closes the screen. After 61 ticks the arc is
 * full, polling stops and a retry button appears, which restarts the session from an empty list.
 */
package com.talromex.office.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.eltezo.zllctl.DeviceHelpInfo;
import com.talromex.office.R;
import com.talromex.office.adapter.ScanDevice1Adapter;
import com.talromex.office.bean.DeviceBaseBean;
import com.talromex.office.bean.DeviceTyepBean;
import com.talromex.office.bean.GatewayDevice;
import com.talromex.office.bean.ScanResultDevice;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.event.AddDeviceEevent;
import com.talromex.office.event.RefreshYESBindingEvent;
import com.talromex.office.utils.MyLinManager;
import com.talromex.office.utils.Okhttp;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.utils.JsonUtil;
import com.zj.public_lib.view.ColorArcProgressBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class BindingDeviceActivity extends BaseSwipeActivity {

    @InjectView(R.id.progressBar)
    ColorArcProgressBar progressBar;

    @InjectView(R.id.tv_reste)
    TextView tv_reste;

    @InjectView(R.id.tv_runing_text)
    TextView tv_runing_text;
    
    /**
     * Number of ticks that fill the arc. It is a float so progress / time divides in floating
     * point: 30 / 60f * 100 = 50, where int division would give 0 until the last tick.
     */
    private float time = 60;
    /**
     * Ticks since the current scan began; reset by setStatScan.
     */
    private int progress = 0;
    private String home_id;
    private String gateway_uname;
    private String gateway_passwd;
    /**
     * Recreated by each setStatScan and cancelled by stopScan and onDestroy through timerClose.
     */
    private Timer timer;
    private String gateway_id;
    private String type_id;
    private String type_name;
    private String home_name;
    private String img;
    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;
    private ScanDevice1Adapter adapter;
    /**
     * Rows shown by the adapter, one per IEEE address found in the current scan; emptied together
     * with uids and ieees at each restart.
     */
    private ArrayList<ScanResultDevice> needdeviceInfos=new ArrayList<>();
    /**
     * Device uids already handled in this scan, so handlerGatewayDevice skips a device that later
     * polls report again.
     */
    private ArrayList<String> uids=new ArrayList<>();
    /**
     * IEEE addresses that already have a row in needdeviceInfos; HandlerBanding relies on the two
     * staying in step to find the existing row. It may hold repeats, which contains ignores.
     */
    private ArrayList<String> ieees=new ArrayList<>();
    /**
     * Device uids bound to the home, filled by requestDevices and RefreshYESBindingEvent. It is
     * not cleared on restart, so binding state survives a retry.
     */
    private ArrayList<String> bingUIDs = new ArrayList<>();
    /**
     * Main-looper handler that the timer thread posts ticks to; set to null in onDestroy so a late
     * tick posts nothing.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Device type id being paired. 123456 accepts every type, and 1026 is further filtered by
     * zoneType1 and zoneType2.
     */
    private int origin;
    private int zoneType2;
    private int zoneType1;
    
    @Override
    protected int getLayoutId() {
        return R.layout.activity_binding_device;
    }

    @Override
    protected void initView() {
        initTopBarForLeft( "网关入网模式已开启");
        home_id = getIntent().getStringExtra("home_id");
        gateway_uname = getIntent().getStringExtra("gateway_uname");
        gateway_passwd = getIntent().getStringExtra("gateway_passwd");
        type_name = getIntent().getStringExtra("type_name");
        type_id = getIntent().getStringExtra("type_id");
        home_name = getIntent().getStringExtra("home_name");
        img = getIntent().getStringExtra("img");
        gateway_id = getIntent().getStringExtra("gateway_id");
        origin = getIntent().getIntExtra("origin",0);
        // Both zone types default to 0 when absent, as with the shorter startActivity overload,
        // which sends none.
        zoneType2 = getIntent().getIntExtra("zoneType2",0);
        zoneType1 = getIntent().getIntExtra("zoneType1",0);
        // Without a home there is nothing to bind to, so the screen closes.
        if(TextUtils.isEmpty(home_id))
            finish();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        recyclerview.setLayoutManager(new MyLinManager(this));
        adapter = new ScanDevice1Adapter();
        adapter.openLoadAnimation();
        recyclerview.setAdapter(adapter);
        // needdeviceInfos is given to the adapter here, and the code below changes that same list
        // in place and calls notifyDataSetChanged instead of passing new data.
        adapter.setNewData(needdeviceInfos);
        adapter.setOnClickhListener(new ScanDevice1Adapter.OnClickhListener() {
            @Override
            public void onClick(ScanResultDevice data, List<DeviceHelpInfo> deviceHelpInfos) {
                // Each clicked device goes on with its own name, picture and type_id: the preset
                // ones, or with no preset type_name the ones found for its kind.
                     BindingRBAddressActivity.startActivity(BindingDeviceActivity.this,deviceHelpInfos,home_id,home_name,data.getType_id(),data.getName(),gateway_id,data.getPic());
            }
        });
        //获取已经绑定过的设备
        requestDevices();
        // The bound-device request and the first scan start together, so a device found before the
        // request answers is marked unbound.
        setStatScan();
    }

    /**
     * Closes the pairing screen when a device add is announced over the event bus.
     */
    @Subscribe
    public void onEventMainThread(AddDeviceEevent event) {
        finish();
    }

    /**
     * Marks the device whose numeric uid matches the event as bound and remembers the uid for
     * later scans. The uid string is parsed, so "0012" matches 12.
     */
    @Subscribe
    public void onEventMainThread(RefreshYESBindingEvent event) {
        for (ScanResultDevice bean : needdeviceInfos) {
            List<GatewayDevice> devices = bean.getDevices();
            for (GatewayDevice bean1 : devices) {
                if(Integer.parseInt(bean1.getDeviceuid()) == event.getInfo().getDeviceuid()){
                    bingUIDs.add(event.getInfo().getDeviceuid()+"");
                    bean1.setIsBind(1);
                    adapter.notifyDataSetChanged();
                    // The break ends only the search inside one row; the remaining rows are still
                    // checked.
                    break;
                }
            }
        }
    }

    /**
     * Loads every device of the home (tag all) and adds each non-empty device id to bingUIDs,
     * skipping the text "null".
     */
    private void requestDevices(){
        Map<String,String> params=new HashMap<>();
        params.put("home_id",home_id);
        params.put("tag","all");
        Okhttp.postString(true,ConstantUrl.GET_DEVICE_OPS_URL,params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException exception, int id) {
                showBoundDevicesError();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject response_json = new JSONObject(response);
                    // getString throws when data is missing. That lands in the catch and shows the
                    // error toast, as a non-zero code does.
                    String data_json = response_json.getString("data");
                    int dealResultCode = response_json.optInt("code");
                    if (dealResultCode == 0) {
                        // An empty array or empty text means the home has no devices yet and is
                        // not an error.
                        if (!"[]".equals(data_json) && !TextUtils.isEmpty(data_json) ) {
                            ArrayList<DeviceBaseBean.DevicesBean> deviceBeens = JsonUtil.json2beans(data_json, DeviceBaseBean.DevicesBean.class);
                            if(deviceBeens!=null){
                                for (DeviceBaseBean.DevicesBean deviceBeen : deviceBeens) {
                                    if(!TextUtils.isEmpty(deviceBeen.getDeviceID()) && !"null".equals(deviceBeen.getDeviceID()))
                                        bingUIDs.add(deviceBeen.getDeviceID());
                                }
                            }

                        }
                    } else {
                        showBoundDevicesError();
                    }
                } catch (Exception e) {
                    showBoundDevicesError();
                }
            }
        });
    }
    
    
    /**
     * Filters one poll's device list and passes each new matching device to HandlerBanding; null
     * or empty input does nothing.
     */
    public void handlerGatewayDevice(ArrayList<GatewayDevice> gatewayDevices) {
        if(gatewayDevices==null || gatewayDevices.size()==0){
            return;
        }
        // Device ids are numeric strings. A value that does not parse throws out of this loop and
        // is caught and printed in getDevices.
        for (GatewayDevice gatewayDevice : gatewayDevices) {
            //判断是否是正在配对的类型
            if (Integer.parseInt(gatewayDevice.getDeviceid()) == origin && !uids.contains(gatewayDevice.getDeviceuid())) {
                //1026类型多传感器，区分类型
                if (Integer.parseInt(gatewayDevice.getDeviceid()) == 1026) {
                    // zonetype may arrive negative, so its absolute value is compared: "-32768"
                    // gives 32768 (0x8000) and matches a zoneType of 0x8000.
                    if (Math.abs(Integer.parseInt(gatewayDevice.getZonetype()))==zoneType1 || Math.abs(Integer.parseInt(gatewayDevice.getZonetype())) == zoneType2){
                        HandlerBanding(gatewayDevice);
                    }
                }else {
                    HandlerBanding(gatewayDevice);
                }
            } else if (origin==123456 && !uids.contains(gatewayDevice.getDeviceuid())) {
                // With origin 123456, every device type is taken with no zone check, as long as
                // its uid is new in this scan.
                HandlerBanding(gatewayDevice);
            }
        }
    }

    //发现设备啊必须加个处理，否则没法玩啊。
    public void HandlerBanding(GatewayDevice gatewayDevice) {
        
        // A device counts as bound when its uid is in bingUIDs at discovery time; later binds
        // arrive through RefreshYESBindingEvent.
        if(bingUIDs.contains(gatewayDevice.getDeviceuid()))
            gatewayDevice.setIsBind(1);
        else
            gatewayDevice.setIsBind(0);
        
        // Byte casts keep only the low 8 bits. profileid is cast to short only, so 0x0104 (260)
        // stays 260.
        DeviceHelpInfo deviceHelpInfo = new DeviceHelpInfo(gateway_uname,gateway_passwd,gatewayDevice.getName(),
                Integer.parseInt(gatewayDevice.getDeviceuid()),(byte)Integer.parseInt(gatewayDevice.getEndpoint())
                ,(short) Integer.parseInt(gatewayDevice.getProfileid()),(short)Integer.parseInt(gatewayDevice.getDeviceid())
        
                , gatewayDevice.getSnid(), gatewayDevice.getName(),(byte) Integer.parseInt(gatewayDevice.getOnoff())
                ,(byte) Integer.parseInt(gatewayDevice.getOnline()),gatewayDevice.getIEEE(),(short) Math.abs(Integer.parseInt(gatewayDevice.getZonetype())),(byte) Integer.parseInt(gatewayDevice.getBattery()),"00000000",gatewayDevice.getUuid()) ;

        // Endpoints sharing an IEEE address form one row: a known address adds to its row, and a
        // new one creates a row.
        ScanResultDevice device = null;
        // ieees mirrors the rows of needdeviceInfos, so when it holds the address the loop below
        // finds that row.
        if(ieees.contains(gatewayDevice.getIEEE())){
            //是老设备
            for (ScanResultDevice needdeviceInfo : needdeviceInfos) {
                if (needdeviceInfo.getIEEE().equals(gatewayDevice.getIEEE())) {
                    device = needdeviceInfo;
                    break;
                }
            }
            // Without a preset type_name the row takes its name, picture and type_id from the
            // device type map; with one, it uses the values the screen was launched with.
            if (TextUtils.isEmpty(type_name)) {
                setDeviceTypeNameAndPic(device,Integer.parseInt(gatewayDevice.getDeviceid()),Math.abs(Integer.parseInt(gatewayDevice.getZonetype())));
            } else {
                device.setName(type_name);
                device.setPic(img);
                device.setType_id(type_id);
            }
                // The row's ids follow the last endpoint added. The lists below keep every
                // endpoint and its DeviceHelpInfo, which the click handler passes on.
                device.setIEEE(gatewayDevice.getIEEE());
                device.setDeviceid(gatewayDevice.getDeviceid());
                device.setUuid(gatewayDevice.getUuid());
                device.setDeviceuid(gatewayDevice.getDeviceuid());
                device.getDevices().add(gatewayDevice);
                device.getDeviceHelpInfos().add(deviceHelpInfo);
        
            // Recording the uid stops the next poll from adding the same endpoint again.
            uids.add(gatewayDevice.getDeviceuid());
            ieees.add(gatewayDevice.getIEEE());
            adapter.notifyDataSetChanged();
        }else{
            //是新设备
            device = new ScanResultDevice();
            if (TextUtils.isEmpty(type_name)) {
                setDeviceTypeNameAndPic(device,Integer.parseInt(gatewayDevice.getDeviceid()),Math.abs(Integer.parseInt(gatewayDevice.getZonetype())));
            } else {
                device.setName(type_name);
                device.setPic(img);
                device.setType_id(type_id);
            }
                device.setIEEE(gatewayDevice.getIEEE());
                device.setDeviceid(gatewayDevice.getDeviceid());
                device.setUuid(gatewayDevice.getUuid());
                device.setDeviceuid(gatewayDevice.getDeviceuid());
                device.getDevices().add(gatewayDevice);
                device.getDeviceHelpInfos().add(deviceHelpInfo);
            uids.add(gatewayDevice.getDeviceuid());
            ieees.add(gatewayDevice.getIEEE());
            // Rows are added in this branch alone, so the list has one row per IEEE address.
            needdeviceInfos.add(device);
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Cancelling stops further ticks; timer is null only before the first scan.
     */
    private void timerClose() {
        if (timer != null)
            timer.cancel();
    }

    private void showBoundDevicesError() {
        showToast(getResources().getString(R.string.netword_error_agair_trial));
    }


    /**
     * Retry button handler. The button is shown after stopScan, and a tap starts a fresh scan.
     */
    @OnClick(R.id.tv_reste)
    public void tv_reste() {
        setStatScan();
    }


    /***
     * 启动扫描，并显示动画
     */
    private void setStatScan() {
        // Clears the previous scan's rows and uid sets so a retry finds every device again. It
        // then resets the arc and text, asks the gateway to open pairing, and starts a one-second
        // timer.
        initTopBarForLeft( "网关入网模式已开启");
        uids.clear();
        ieees.clear();
        needdeviceInfos.clear();
        adapter.notifyDataSetChanged();
        progressBar.setCurrentValues(0);
        tv_reste.setVisibility(View.GONE);
        tv_runing_text.setText("等待设备自动入网...");
        addDevices();
        time = 60;
        progress = 0;
        // The timer runs on its own thread, so each tick is posted to the main handler before it
        // touches views or lists.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Handler h = handler;
                // handler is null after onDestroy, and the tick then does nothing.
                if (h == null)
                    return;
                h.post(new Runnable() {
                    @Override
                    public void run() {
                        progress++;
                        // Tick 30 gives 50 and tick 60 gives 100. Tick 61 gives 101, which ends
                        // the scan, so polling lasts 61 ticks.
                        int pro = (int) (progress / time * 100);
                        if (pro <= 100) {
                            progressBar.setCurrentValues(pro);
                        } else {
                            progressBar.setCurrentValues(100);
                            stopScan(getResources().getString(R.string.search_result_empty_please_click_again_trial));
                        }
                        // Polls on every tick, the ending tick included.
                        getDevices();
                        
                    }
                });

            }
        }, 1000, 1000);
        
    }

    /**
     * Asks the gateway service for its device list using the gateway's bind credentials; on code 0
     * the parsed list goes to handlerGatewayDevice. Failed polls are ignored, since the next tick
     * polls again.
     */
    private void getDevices(){
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("seller", "Feibi");
        paramMap.put("act", "getdev");
        paramMap.put("ver", "2");
        paramMap.put("bindid",gateway_uname);
        paramMap.put("bindstr",gateway_passwd);
        Okhttp.postString(true, ConstantUrl.FEIBI_URL, paramMap, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException exception, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject result_json = new JSONObject(response);
                    int status = result_json.optInt("code");
                    String data_json = result_json.optString("data");
                    if (status == 0){
                        ArrayList<GatewayDevice> gatewayDevices = JsonUtil.json2beans(data_json, GatewayDevice.class);
                        handlerGatewayDevice(gatewayDevices);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sends the same credentials with act adddevs to open the gateway's pairing mode; neither the
     * response nor errors are read.
     */
    private void addDevices(){
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("seller", "Feibi");
        paramMap.put("act", "adddevs");
        paramMap.put("ver", "2");
        paramMap.put("bindid",gateway_uname);
        paramMap.put("bindstr",gateway_passwd);
        Okhttp.postString(true, ConstantUrl.FEIBI_URL, paramMap, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException exception, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
            }
        });
    }

    /**
     * Shows the retry button and the closed title, fills the arc and cancels the timer.
     * runOnUiThread runs at once when called from the main thread, as it is from the tick.
     */
    private void stopScan(final String overScan) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tv_reste.setVisibility(View.VISIBLE);
                tv_runing_text.setText("点击重试,开启入网模式...");
                progressBar.setCurrentValues(100);
                initTopBarForLeft( "网关入网模式已关闭");
                timerClose();
            }
        });
    }




    /**
     * Opens pairing without zone types; zoneType1 and zoneType2 are not sent and read as 0.
     */
    public static void startActivity(Context context, String home_id, String gateway_uname, String gateway_passwd, String gateway_id, String type_id, String type_name, String home_name, String img, int origin){
        context.startActivity(new Intent(context, BindingDeviceActivity.class).putExtra("home_id",home_id).
                putExtra("gateway_uname",gateway_uname).
                putExtra("type_id",type_id).putExtra("gateway_id",gateway_id).putExtra("home_name",home_name).
                putExtra("img",img).putExtra("origin",origin).putExtra("type_name",type_name)
                .putExtra("gateway_passwd",gateway_passwd));
    }

    /**
     * Same launch, plus the two zone types that 1026 devices must match.
     */
    public static void startActivity(Context context, String home_id, String gateway_uname, String gateway_passwd, String gateway_id, String type_id, String type_name, String home_name, String img, int origin,int zoneType1,int zoneType2){
        context.startActivity(new Intent(context, BindingDeviceActivity.class).putExtra("home_id",home_id).
                putExtra("gateway_uname",gateway_uname).
                putExtra("type_id",type_id).putExtra("gateway_id",gateway_id).putExtra("home_name",home_name).
                putExtra("img",img).putExtra("origin",origin).putExtra("type_name",type_name)
                .putExtra("zoneType1",zoneType1).putExtra("zoneType2",zoneType2)
                .putExtra("gateway_passwd",gateway_passwd));
    }
    
    
    
    @Override
    protected void onDestroy() {
        // The timer, pending posts and handler are all released before super, so no tick reaches
        // views after destroy.
        timerClose();
        if(handler!=null){
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
    }

    /**
     * Maps a gateway device id, plus the zone type for 0x0402, to an app type_id. It then copies
     * name, picture and id from the first AllDevicesActivity.allDeviceDatas entry with that id.
     * For example, deviceid 0x0402 with zoneType 43 gives 31.
     */
    public void setDeviceTypeNameAndPic(ScanResultDevice device,int deviceid,int zoneType){
        
        // This local shadows the type_id field and stays 0 for unlisted ids; the row then keeps
        // its values unless the type list has an entry with id 0.
        int type_id = 0;
        switch (deviceid) {
            case 2:   //智能插座
                type_id = 5;
                break;
            case 4:  //灯控制
                type_id = 23;
                break;
            case 9:   //IPCAM
                type_id = 4;
                break;
            case 10:   //windowcurtain
                type_id = 10;
                break;
            case 0x0101:  //二路开关
                type_id = 24;
                break;
            case 0x0106: //一路开关
                type_id = 12;
                break;
            case 0x0163:  //门锁
                type_id = 8;
                break;
            case 0x0202: //窗帘
                type_id = 26;
                break;
            case 0x0210: //2插座
                type_id = 36;
                break;
            case 0x0301: //灯光
                type_id = 37;
                break;
            case 0x0302: //温湿度猫
                type_id = 14;
                break;
            case 0x0309:  //暖气阀门
                type_id = 29;
                break;
            // 0x0402 equals 1026, the multi-sensor id that handlerGatewayDevice also filters by
            // zone type.
            case 0x0402:  //多功能设备
                switch (zoneType) {
                    //多功能设备,去煤气
                    case 42:  
                        type_id = 22;
                        break;     
                    case 0xff:  
                    case 21:   
                        type_id = 30;
                        break;
                    case 0x7fff:
                    case 0x8001:
                        type_id = 16;
                        break;
                    //多功能设备,pm2.5
                    case 43:   
                        type_id = 31;
                        break;
                    case 40:
                    case 0x8000:
                        type_id = 17;
                        break;
                    //安防设备amts400（中文编码格式）
                    case 0x0d:  
                        type_id = 32;
                        break;     
                    case 44:  
                        type_id = 38;
                        break;   
                    default:
                        break;
                }
                break;
        }
     
        // Without a matching entry the device keeps whatever name and picture it already had.
        for (DeviceTyepBean allDeviceData : AllDevicesActivity.allDeviceDatas) {
                if(allDeviceData.getType_id()==type_id){
                    device.setName(allDeviceData.getType_name());
                    device.setPic(allDeviceData.getImg());
                    device.setType_id(type_id+"");
                    break;
                }
        }
    }
}

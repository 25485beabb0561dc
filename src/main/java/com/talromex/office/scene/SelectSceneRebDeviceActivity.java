/*
 * Shows a two-column grid of infrared devices under one infrared hub, so the user can pick one as
 * a scene action. It takes the home id, gateway id and scene device from the Intent. initData
 * first asks the server for the hub devices of this home and gateway. notice then finds the hub
 * whose device id equals the scene device's uid and asks the server for the devices under that
 * hub's product id, which fill the grid. A tap copies the hub account and password into the scene
 * device and opens the attribute screen for that device type. The screen closes once an
 * OPSADDDeviceAttreEvent arrives.
 */
package com.talromex.office.scene;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eltezo.zllctl.InfraredDeviceInfo;
import com.talromex.office.R;
import com.talromex.office.adapter.HomeDeviceNormalAdapter;
import com.talromex.office.autoSence.SceneDeviceBean;
import com.talromex.office.autoSence.event.OPSADDDeviceAttreEvent;
import com.talromex.office.bean.DeviceBaseBean;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.constant.DevType;
import com.talromex.office.device.DeviceOnlineManage;
import com.talromex.office.utils.MyDecoration;
import com.talromex.office.utils.MyGridLayoutManager;
import com.talromex.office.utils.Okhttp;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.utils.JsonUtil;
import com.zj.public_lib.utils.PublicUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * 红外宝设置
 */
public class SelectSceneRebDeviceActivity extends BaseSwipeActivity{
    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Built in initData over the devices list; requestRebDevices later swaps in each new list with
     * setNewData.
     */
    private HomeDeviceNormalAdapter adapterDevice;
    /**
     * Devices shown in the grid. It starts empty and is replaced by a new list on each successful
     * requestRebDevices.
     */
    private ArrayList<DeviceBaseBean.DevicesBean> devices=new ArrayList<>();
    private String home_id, gateway_id;
    /**
     * Passed in through the Intent and changed in place by the item click before it is handed to
     * the next screen.
     */
    private SceneDeviceBean sceneDevice;//当前选中设备
    /**
     * Hub devices from requestDevices; notice searches them for the one matching the scene device.
     */
    private ArrayList<DeviceBaseBean.DevicesBean> deviceRequest=new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ops_select_scene_device;
    }

    /**
     * The Intent keys "home_ID", "gateway_id" and "sceneDeviceBeen" must match the ones written by
     * startActivity below.
     */
    @Override
    protected void initView() {
        initTopBarForLeft("选择设备");
        if(getIntent()!=null) {
            home_id = getIntent().getStringExtra("home_ID");
            gateway_id = getIntent().getStringExtra("gateway_id");
            sceneDevice = getIntent().getParcelableExtra("sceneDeviceBeen");
        }
    }
    /**
     * Any OPSADDDeviceAttreEvent closes this picker, so the user returns past it once an attribute
     * screen has saved the scene device.
     */
    @Subscribe
    public void onEventMainThread(OPSADDDeviceAttreEvent attreEvent) {
        //场景设备添加成功
        finish();
    }

    /**
     * The adapter and its listener are set up before requestDevices, because both response
     * callbacks write to adapterDevice.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        adapterDevice=new HomeDeviceNormalAdapter(devices,home_id);
        MyGridLayoutManager gridLayoutManager=new MyGridLayoutManager(this,2);
        gridLayoutManager.setScrollEnabled(true);
        recyclerview.setLayoutManager(gridLayoutManager);
        recyclerview.addItemDecoration(new MyDecoration(PublicUtil.dip2px(this,10), PublicUtil.dip2px(this,3)));
        adapterDevice.openLoadAnimation();
        recyclerview.setAdapter(adapterDevice);
        adapterDevice.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<DeviceBaseBean.DevicesBean> data = adapter.getData();
                DeviceBaseBean.DevicesBean deviceBean = data.get(position);
                String deviceConfig = deviceBean.getDeviceConfig();
                // Type 8 is set on the scene device whatever device is tapped. The tapped device's
                // password and account become the scene device's gateway credentials.
                sceneDevice.setType_id(8);//只关心类型啊
                sceneDevice.setGateway_passwd(deviceBean.getPassword());
                sceneDevice.setGateway_uname(deviceBean.getAccount());
                // Air conditioners go to their own attribute screen. TV, DVD, projector, SBT and
                // custom types share UpdateRecDeviceAttreActivity. Any other type only shows a
                // toast.
                if(deviceBean.getType_id()==DevType.FB_REB_BAO_AIR_TYPE) {
                    AirSelectAtterActivity.startActivity(SelectSceneRebDeviceActivity.this, sceneDevice);
                }else if(deviceBean.getType_id()==DevType.FB_REB_BAO_TV_TYPE||deviceBean.getType_id()==DevType.FB_REB_BAO_DVD_TYPE||deviceBean.getType_id()==DevType.FB_REB_BAO_PROJECTOR_TYPE||deviceBean.getType_id()==DevType.FB_REB_BAO_SBT_TYPE||deviceBean.getType_id()==DevType.FB_REB_BAO_CUSTOM_TYPE){
                    // The stored device config is parsed as an InfraredDeviceInfo. A failed parse
                    // returns null and stops the flow with a toast, so no screen opens for a
                    // device whose config can't be read.
                    InfraredDeviceInfo infraredDeviceInfo = JsonUtil.json2pojo(deviceConfig, InfraredDeviceInfo.class);
                    if(infraredDeviceInfo==null){
                        showToast(getResources().getString(R.string.device_abnomal_not_add_scene_device));
                        return;
                    }
                    // The study flag from the parsed config and the tapped type id are passed on
                    // with the scene device.
                    UpdateRecDeviceAttreActivity.startActivity(SelectSceneRebDeviceActivity.this, sceneDevice,infraredDeviceInfo  ,infraredDeviceInfo.getInfraresDevice().isStudy(),deviceBean.getType_id());
                }else{
                    showToast(getResources().getString(R.string.only_select_may_cmd_device));
                }
            }
        });
        recyclerview.setFocusable(false);
        // Shows the empty list at first, until requestRebDevices fills it.
        adapterDevice.setNewData(devices);
        requestDevices();
    }

    /**
     * Asks for the hub-type devices of this home and gateway. The progress bar stays up after a
     * good response, because notice may start a second request that hides it.
     */
    private void requestDevices() {
        Map<String,String> params=new HashMap<>();
        params.put("home_id",home_id);
        params.put("gateway_id",gateway_id);
        // The type id is sent as a string, made by concatenating it with "".
        params.put("type_id",DevType.FB_REB_BAO_TYPE+"");
        showProgressBar(true);
        Okhttp.postString(true, ConstantUrl.GET_DEVICE_OPS_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
                showProgressBar(false);
                showToast(e.getDisplayMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject response_json = new JSONObject(response);
                    String data = response_json.optString("data");
                    // A non-zero code, an empty or missing data string or "[]" ends here, and only
                    // a non-zero code shows the server message.
                    if (response_json.optInt("code") != 0||"[]".equals(data)||TextUtils.isEmpty(data)) {
                        if(response_json.optInt("code")!=0)showToast(response_json.optString("msg"));
                        showProgressBar(false);
                        return;
                    }
                    // Only a non-zero code with a non-empty data string that isn't "[]" replaces
                    // deviceRequest. Otherwise the list from before is kept, and it is empty at
                    // start.
                    deviceRequest = JsonUtil.json2beans(data, DeviceBaseBean.DevicesBean.class);

                } catch (Exception e) {
                    showProgressBar(false);
                    e.printStackTrace();
                    showToast(getResources().getString(R.string.data_error));
                }finally {
                    // notice runs after every response, including the early return and a parse
                    // failure, so the progress bar is always settled. It does not run from
                    // onError, which hides the bar itself.
                    notice();
                }
            }
        });

    }
    /**
     * Fetches the devices under one hub. The product id is sent as "infrared" with the home id, to
     * the same URL as requestDevices.
     */
    private void requestRebDevices(String infrared){
        Map<String,String> params=new HashMap<>();
        params.put("home_id",home_id);
        params.put("infrared", infrared);
        Okhttp.postString(true, ConstantUrl.GET_DEVICE_OPS_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
                showToast(e.getDisplayMessage());
                showProgressBar(false);
            }

            @Override
            public void onResponse(String response, int id) {
                // The bar is hidden before parsing, so it goes away even when the data is
                // rejected.
                showProgressBar(false);
                try {
                    JSONObject response_json = new JSONObject(response);
                    String data = response_json.optString("data");
                    if (response_json.optInt("code") != 0||"[]".equals(data)||TextUtils.isEmpty(data)) {
                        if(response_json.optInt("code")!=0)showToast(response_json.optString("msg"));
                        return;
                    }
                    // Replaces the devices field with a new list. The adapter sees it only through
                    // setNewData in finally.
                    devices = JsonUtil.json2beans(data, DeviceBaseBean.DevicesBean.class);

                } catch (Exception e) {
                    e.printStackTrace();
                    showToast(getResources().getString(R.string.data_error));
                }finally {
                    // Runs on every response, so the grid is reset and its online status refreshed
                    // even when no new list was parsed.
                    adapterDevice.setNewData(devices);
                    DeviceOnlineManage.refreshDeviceOnline(devices,adapterDevice);
                }
            }
        });
    }

    /**
     * Compares each hub's DeviceID with the scene device's uid turned into a string. For example,
     * a uid of 42 matches a hub whose DeviceID is "42".
     */
    private void notice() {
        boolean matched=false;
        if(deviceRequest!=null&&deviceRequest.size()>0){
            for (DeviceBaseBean.DevicesBean deviceBean : deviceRequest) {
                // The loop does not stop at the first match, so each matching hub retitles the
                // screen and sends its own requestRebDevices.
                if(deviceBean.getDeviceID().equals(""+sceneDevice.getSceneInfo().getDeviceuid())){
                    //查询红外宝下符合条件设备
                    initTopBarForLeft("选择"+sceneDevice.getTag()+"的红外宝设备");
                    matched=true;
                    requestRebDevices(deviceBean.getProduct_id()+"");
                }

            }

        }
        // With no match no second request starts, so the bar is hidden here instead.
        if(!matched)showProgressBar(false);

    }



    /**
     * Writes the three extras that initView reads back under the same keys.
     */
    public static void startActivity(Context context, String home_ID,String gateway_id, SceneDeviceBean deviceBean) {
        context.startActivity(new Intent(context, SelectSceneRebDeviceActivity.class)
                    .putExtra("gateway_id", gateway_id)
                    .putExtra("sceneDeviceBeen",deviceBean).putExtra("home_ID",home_ID));

    }
}

/*
 * Lets the user build a manual scene by picking an icon and a name, adding devices chosen in other
 * screens, and saving. Devices arrive through the OPSADDDeviceAttreEvent subscriber, which either
 * replaces an entry with the same device uid or appends the bean and resolves gateway credentials
 * from the home's gateway list. Saving takes two steps: addRequestSense posts the scene to the
 * gateway service, and addScene registers it with the app's own server only after a
 * FbSceneResultCallBack reports a scene with the typed name. The isFirst flag is reset on each
 * save attempt so that the second request is sent at most once per attempt.
 */
package com.talromex.office.scene;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.demo.gateway.bean.InfraredDeviceKey;
import com.eltezo.zllctl.InfraredDeviceInfo;
import com.talromex.office.MyApplication;
import com.talromex.office.R;
import com.talromex.office.scene.details.SceneDeviceDetailsAdapter;
import com.talromex.office.autoSence.SceneDeviceBean;
import com.talromex.office.autoSence.event.ADDSceneSucceedEvent;
import com.talromex.office.autoSence.event.OPSADDDeviceAttreEvent;
import com.talromex.office.bean.DeviceBaseBean;
import com.talromex.office.bean.FbSceneResult;
import com.talromex.office.bean.GatewayBean;
import com.talromex.office.bean.SceneIconBean;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.constant.DevType;
import com.talromex.office.event.FbSceneResultCallBack;
import com.talromex.office.utils.DialogUtil;
import com.talromex.office.utils.MyLinManager;
import com.talromex.office.utils.Okhttp;
import com.talromex.office.view.LoginDialog;
import com.talromex.office.view.SlideButton;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.utils.ImageLoader;
import com.zj.public_lib.utils.JsonUtil;
import com.zj.public_lib.view.HeaderLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CreateSceneActivity extends BaseSwipeActivity{
   /**
    * These fields are package-private so the view injector in the same package can assign them.
    */
   @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;
    @InjectView(R.id.et_scene_name)
    EditText et_scene_name;
    @InjectView(R.id.iv_icon)
    ImageView iv_icon;
    @InjectView(R.id.btn_switch)
    SlideButton btn_switch;

    /**
     * sceneDevices is the list passed to the adapter in initData. sceneInfos is rebuilt from it
     * just before each save and is what gets serialized into both requests.
     */
    private ArrayList<SceneDeviceBean> sceneDevices=new ArrayList<>();

    private ArrayList<SceneDeviceBean.SceneInfo> sceneInfos=new ArrayList<>();

    private SceneDeviceDetailsAdapter adapterDevice;

    /**
     * gateway_id, gateway_password and gateway_name start as null. The device-added handler sets
     * them from the gateway that matches each newly appended device, and every later request uses
     * whatever values they hold.
     */
    private String home_id;
    private String gateway_id;
    private SceneIconBean sceneIconBean;
    private LoginDialog loginDialog;

    /**
     * onDestroy sets this to null, which is why the delayed post in addScene checks it first.
     */
    private Handler  handler=new Handler();

    private ArrayList<GatewayBean> gatewayInfos;
    private String gateway_password;
    private String gateway_name;
    /**
     * Maps learned infrared key values to key names. requestALLDevices fills it and then hands it
     * to the adapter.
     */
    private Map<Integer,String > customCode=new HashMap<>();
    /**
     * Becomes true once addScene has been called for the current save attempt.
     */
    boolean isFirst=false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_manual_scene;
    }

    @Override
    protected void initView() {
        //新建手动场景
        initTopBarForRightText("新建手动场景", "完成", new HeaderLayout.onRightImageButtonClickListener() {
            @Override
            public void onClick() {
                String scane_name = et_scene_name.getText().toString().trim();
                if (sceneIconBean==null){
                    showToast("请选择一个场景图标");
                    return;
                }
                if (TextUtils.isEmpty(scane_name)){
                    showToast(getString(R.string.scene_name_unable_empty));
                    return;
                }
                if (sceneDevices.size()==0){
                    showToast("请选择触发设备");
                    return;
                }
                // sceneInfos is cleared and rebuilt from sceneDevices so that it follows the
                // current list order and includes any edits made since the last attempt.
                sceneInfos.clear();
                for (int i = 0; i <sceneDevices.size() ; i++) {
                    SceneDeviceBean sceneDeviceBean = sceneDevices.get(i);
                    sceneInfos.add(sceneDeviceBean.getSceneInfo());
                }
                // A JSONException thrown while building the request is only printed to the log.
                try {
                    addRequestSense(scane_name);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // home_id is used by every request. If it is missing, the user is told, but the screen
        // stays open.
        home_id = getIntent().getStringExtra("home_ID");
        if (TextUtils.isEmpty(home_id)){
            showToast(getResources().getString(R.string.parame_error_again_open));
        }

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        adapterDevice = new SceneDeviceDetailsAdapter();
        MyLinManager linManager = new MyLinManager(this);
        linManager.setScrollEnabled(false);
        recyclerview.setLayoutManager(linManager);
        adapterDevice.openLoadAnimation();
        recyclerview.setAdapter(adapterDevice);
        // A long press asks for confirmation before removing the device at that position.
        // Returning true consumes the long press.
        adapterDevice.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
                DialogUtil.showPublicDialogs(CreateSceneActivity.this, getResources().getString(R.string.you_complete_delete_yet_select_scene_device), new DialogUtil.DialogBack() {
                    @Override
                    public void clickOK() {
                        sceneInfos.remove(sceneDevices.get(position));
                        sceneDevices.remove(position);
                        adapterDevice.notifyDataSetChanged();
                    }

                    @Override
                    public void clickNO() {

                    }
                });
                return true;
            }
        });
        // A click opens the editor that fits the device. deviceid 355 opens
        // SelectSceneRebDeviceActivity, which also receives the home and gateway ids.
        // FB_THEM_CONTROLLER_TYPE opens SelectWuKongDeviceAttreActivity, and every other device
        // opens SelectDeviceAttreActivity.
        adapterDevice.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
               SceneDeviceBean sceneDeviceBean=sceneDevices.get(position);
                int deviceid = sceneDeviceBean.getSceneInfo().getDeviceid();
                if (deviceid == 355) {
                    SelectSceneRebDeviceActivity.startActivity(CreateSceneActivity.this, home_id, gateway_id, sceneDeviceBean);
                } else if(sceneDeviceBean.getType_id()==DevType.FB_THEM_CONTROLLER_TYPE) {
                    SelectWuKongDeviceAttreActivity.startActivity(CreateSceneActivity.this, sceneDeviceBean);

                }else {
                    SelectDeviceAttreActivity.startActivity(CreateSceneActivity.this, sceneDeviceBean);
                }

            }
        });
        adapterDevice.setNewData(sceneDevices);
        // gatewayInfos is read once here. The device-added handler loops over it, so it must be
        // non-null by the time a device arrives.
        gatewayInfos = MyApplication.getInstance().getGatewayInfos(home_id);

    }
    /**
     * Receives the scene results reported after the gateway save and matches them by exact name
     * against the current trimmed text of the name field. Example: after saving "Evening", a
     * result list holding "Morning" and "Evening" calls addScene once with the Evening id. Any
     * later callback is ignored because isFirst is already true.
     */
    @Subscribe
    public  void  onEventMainThread(FbSceneResultCallBack event){
        String scane_name = et_scene_name.getText().toString().trim();
        ArrayList<FbSceneResult> fbSceneResults = event.getFbSceneResults();
        if (fbSceneResults!=null&&fbSceneResults.size()>0){
            for (FbSceneResult fbSceneResult : fbSceneResults) {
                // The name is read when the event arrives, so editing the field after pressing
                // save stops the match.
                if (fbSceneResult.getSceneName().equals(scane_name)&&!isFirst){
                    isFirst=true;
                    addScene(fbSceneResult.getSceneName(),fbSceneResult.getSceneID()+"");

                    return;
                }
            }
        }
    }

    /**
     * Handles a device that was picked or edited in a selection screen.
     */
    @Subscribe
    public  void  onEventMainThread(OPSADDDeviceAttreEvent event){
        SceneDeviceBean sceneDeviceBean=event.getSceneDeviceBean();
        // Devices are identified by deviceuid. If an entry with the same uid exists, it is
        // replaced in place and the method returns, so editing a device never resolves its gateway
        // again.
        for (int i=0;i<sceneDevices.size();i++) {
            SceneDeviceBean deviceBean = sceneDevices.get(i);
            if (sceneDeviceBean.getSceneInfo().getDeviceuid() == deviceBean.getSceneInfo().getDeviceuid()) {
                sceneDevices.set(i,sceneDeviceBean);
                adapterDevice.notifyDataSetChanged();
                return;
            }
        }
          // For a new device, the gateway whose account equals the device's gateway_uname supplies
          // the id, password and name. If nothing matches, the fields keep their earlier values.
          for (GatewayBean gatewayInfo : gatewayInfos) {
            if (sceneDeviceBean.getGateway_uname().equals(gatewayInfo.getAccount())){
                gateway_id=""+gatewayInfo.getGateway_id();
                gateway_password=gatewayInfo.getPassword();
                gateway_name=gatewayInfo.getAccount();
                break;
            }
        }
        // The gateway's device list is fetched again for each new device, which adds to
        // customCode.
        if (!TextUtils.isEmpty(gateway_id)){
            requestALLDevices();
        }
        // The resolved credentials are written back onto the bean before it is appended.
        sceneDeviceBean.setGateway_passwd(gateway_password);
        sceneDeviceBean.setGateway_uname(gateway_name);
        sceneDevices.add(sceneDeviceBean);
        // The redraw is posted to the handler, so it runs on a later pass of the looper the
        // activity was created on rather than inside this call.
        handler.post(new Runnable() {
            @Override
            public void run() {
                adapterDevice.notifyDataSetChanged();
            }
        });
    }

    /**
     * Refreshes the list every time the screen comes back to the front.
     */
    @Override
    public void onResume() {
        if (adapterDevice!=null){
            adapterDevice.notifyDataSetChanged();

        }
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode==RESULT_OK&& requestCode==13){
            sceneIconBean = data.getParcelableExtra("sceneIconBean");
            if (sceneIconBean!=null){
                et_scene_name.setText(sceneIconBean.getName());
                et_scene_name.setSelection(et_scene_name.getText().toString().length());
                ImageLoader.display(this,sceneIconBean.getImg(),iv_icon);
            }
        }
    }
    /**
     * 远程发送服务器保存信息
     */
    private void addRequestSense(String scane_name) throws JSONException {
        // The dialog stays up across both save steps. It is dismissed on failure here, or by the
        // callbacks in addScene.
        loginDialog = new LoginDialog(this, getResources().getString(R.string.runing_create), 15);
        loginDialog.show();
        // Clearing isFirst lets a scene result for this attempt trigger addScene once.
        isFirst=false;
        JSONArray json_arr =new JSONArray();
        JSONObject  json_str=new JSONObject();
        json_str.put("sceneName",scane_name);
        // sceneInfos is serialized and then parsed back into a JSONArray, so it nests as an array
        // inside the scene object instead of as a quoted string.
        JSONArray json_arr2=new JSONArray(JsonUtil.obj2json(sceneInfos));
        json_str.put("sceneMembers",json_arr2);
        Map<String, String> params = new HashMap<>();
        params.put("seller", "Feibi");
        params.put("act","setScenes");
        params.put("ver", "2");
        params.put("bindid",gateway_name);
        params.put("bindstr",gateway_password);
        params.put("ver","2");
        // scenes becomes a one-element array, for example
        // [{"sceneName":"Evening","sceneMembers":[...]}].
        json_arr.put(json_str);
        params.put("scenes",json_arr.toString());
        // A zero code here only ends this step. The dialog is left showing, and success continues
        // in the FbSceneResultCallBack handler.
        Okhttp.postString(true, ConstantUrl.FEIBI_URL, params,new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
                if (loginDialog!=null){
                    loginDialog.dismiss();
                }
                showToast(getResources().getString(R.string.create_scene_failure_please_again));

            }


            @Override
            public void onResponse(String response, int code) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code1 = jsonObject.optInt("code");
                    if (code1!=0){
                        if (loginDialog!=null){
                            loginDialog.dismiss();
                        }
                        showToast(getResources().getString(R.string.create_scene_failure_please_again));

                    }

                } catch (Exception e) {
                    if (loginDialog!=null){
                        loginDialog.dismiss();
                    }
                    showToast(getResources().getString(R.string.create_scene_failure_please_again));
                    e.printStackTrace();
                }

            }
        });
    }
    /**

     * 添加场景
     * @param scene_name
     */
    private void addScene(String scene_name,String scenceID) {
        // This second save step registers the scene on the app server using the id the gateway
        // assigned. sceneIconBean is non-null here because the save button already checked it.
        Map<String, String> params = new HashMap<>();
        params.put("seller","Feibi");
        params.put("scene_name",scene_name);
        params.put("scene_id",scenceID);
        params.put("gateway_id",gateway_id);
        params.put("home_id",home_id);
        // device_num is the size of sceneDevices at this moment, as a string.
        params.put("device_num",""+sceneDevices.size());
        params.put("scene_icon",""+sceneIconBean.getId());
        params.put("sceneMembers",JsonUtil.obj2json(sceneInfos));
        // is_index is "1" when the slide button is on and "0" when it is off.
        params.put("is_index",btn_switch.ismIsOpen()?"1":"0");
        Okhttp.postString(true, ConstantUrl.OWN_ADD_SCENE_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
                if (loginDialog!=null){
                    loginDialog.dismiss();
                }
                showToast(getResources().getString(R.string.create_scene_failure_please_again));
            }

            @Override
            public void onResponse(String response, int code) {
                // The dialog is dismissed on any response, whether it reports success or not.
                if (loginDialog!=null){
                    loginDialog.dismiss();
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code1 = jsonObject.optInt("code");
                    if (code1==0){
                        showToast(getResources().getString(R.string.create_succeed));
                        // On success, ADDSceneSucceedEvent is posted and the screen closes after
                        // 500 ms. The null check guards against a handler that onDestroy has
                        // already cleared.
                        if (handler != null) handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                EventBus.getDefault().post(new ADDSceneSucceedEvent());
                                finish();
                            }
                        },500);
                    }else {
                        showToast(getResources().getString(R.string.create_scene_failure_please_again));
                    }
                } catch (Exception e) {
                    showToast(getResources().getString(R.string.create_scene_failure_please_again));
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * 网关上的设备
     */
    private void requestALLDevices() {

        Map<String,String>params=new HashMap<>();
        params.put("home_id",home_id);
        params.put("gateway_id",gateway_id);
        params.put("type_id","100,9,19,20,21");
        // Errors are ignored, and customCode keeps its current contents.
        Okhttp.postString(true, ConstantUrl.GET_DEVICE_OPS_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
            }

            @Override
            public void onResponse(String response, int code) {
                try {
                    JSONObject  response_json=new JSONObject(response);
                    String  data=response_json.getString("data");
                    int  code1=response_json.optInt("code");
                    // Parsing continues only for code 0 with data that is neither empty nor "[]".
                    // If data is missing, getString throws and control falls into the catch.
                    if (code1==0&&!"[]".equals(data)&&!TextUtils.isEmpty(data)){

                        ArrayList<DeviceBaseBean.DevicesBean> deviceBeen = JsonUtil.json2beans(data, DeviceBaseBean.DevicesBean.class);
                        if (deviceBeen==null||deviceBeen.size()<=0)return;
                        for(DeviceBaseBean.DevicesBean device:deviceBeen){
                            // Only the five FB_REB_BAO types are inspected. Their deviceConfig is
                            // parsed into InfraredDeviceInfo, and for a learned (isStudy) device
                            // each key is stored by key value, so a later key with the same value
                            // overwrites the earlier name.
                            if (device.getType_id()==DevType.FB_REB_BAO_TV_TYPE||device.getType_id()==DevType.FB_REB_BAO_DVD_TYPE||device.getType_id()==DevType.FB_REB_BAO_PROJECTOR_TYPE||device.getType_id()==DevType.FB_REB_BAO_SBT_TYPE||device.getType_id()==DevType.FB_REB_BAO_CUSTOM_TYPE){
                                String deviceConfig = device.getDeviceConfig();
                                InfraredDeviceInfo info = JsonUtil.json2pojo(deviceConfig, InfraredDeviceInfo.class);
                                if (info==null)continue;
                                if ( info.getInfraresDevice().isStudy()){
                                    List<InfraredDeviceKey> airDeviceKeys = info.getInfraresDevice().getAirDeviceKeys();
                                    for (InfraredDeviceKey airDeviceKey : airDeviceKeys) {
                                        customCode.put(airDeviceKey.getKeyValue(),airDeviceKey.getKeyName());
                                   }
                                }
                            }
                        }
                        // The whole map is passed each time. Because customCode is never cleared,
                        // this includes keys from earlier calls.
                        adapterDevice.setCustomCode(customCode);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Passes the current sceneDevices and gateway_id to the selection screen. gateway_id is still
     * null until the first device has been added.
     */
    @OnClick(R.id.iv_select_device)
    public void iv_select_device() {
        //选择设备
        SelectSceneDeviceActivity.startActivity(CreateSceneActivity.this, home_id, gateway_id, sceneDevices);
    }
    @OnClick(R.id.iv_icon)
    public void iv_icon() {
        //选择图标
        SceneIconActivity.startActivity(this);
    }

    /**
     * The home_ID extra set here is the value that initView reads.
     */
    public static  void  startActivity(Context context,String home_ID){
        context.startActivity(new Intent(context,CreateSceneActivity.class)
                .putExtra("home_ID",home_ID));
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler!=null){
            handler.removeCallbacksAndMessages(null);
            handler=null;
        }
    }


}

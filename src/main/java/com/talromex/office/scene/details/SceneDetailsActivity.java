/*
 * Shows the devices that belong to one scene and lets the user edit or delete that scene. Scene
 * and gateway identity come from intent extras; the first load fetches the home's devices, then
 * getSceneInfo asks a second endpoint for the scene's members and joins each member to a loaded
 * device by id, building sceneDevices for the adapter. Later refreshes on resume are gated on
 * devices being non-empty, so the device request must succeed before any resume refresh runs.
 * Deletion calls one endpoint, then on success sends a second request, posts two EventBus events
 * and finishes after a second. One loading dialog field is shared by these requests, and their
 * callbacks dismiss it.
 */
package com.talromex.office.scene.details;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.demo.gateway.bean.InfraredDeviceKey;
import com.eltezo.zllctl.InfraredDeviceInfo;
import com.talromex.office.R;
import com.talromex.office.autoSence.SceneDeviceBean;
import com.talromex.office.autoSence.event.AddTaskEvent;
import com.talromex.office.bean.DeviceBaseBean;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.constant.DevType;
import com.talromex.office.event.RemoveSceneEvent;
import com.talromex.office.event.SceneUPdateNameEvent;
import com.talromex.office.scene.ADDSceneMemberEvent;
import com.talromex.office.scene.EditSceneActivity;
import com.talromex.office.utils.DialogUtil;
import com.talromex.office.utils.Okhttp;
import com.talromex.office.view.LoginDialog;
import com.talromex.office.view.MyRecyclerViewDivider;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.utils.JsonUtil;
import com.zj.public_lib.utils.Logutil;
import com.zj.public_lib.utils.PublicUtil;
import com.zj.public_lib.view.HeaderLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SceneDetailsActivity extends BaseSwipeActivity {

    @InjectView(R.id.recyclerview)
    RecyclerView recyclerView;
    @InjectView(R.id.et_name)
    TextView et_name;
    @InjectView(R.id.tv_wuxiao_sence_desc)
    TextView tv_wuxiao_sence_desc;

    /**
     * All devices returned by requestDevices. They are only appended to, by addAll, and a
     * non-empty list is what lets onResume refresh the scene.
     */
    private ArrayList<DeviceBaseBean.DevicesBean> devices = new ArrayList<>();
    /**
     * Rebuilt on each scene response. The same list instance goes to the adapter and to
     * EditSceneActivity.
     */
    private ArrayList<SceneDeviceBean> sceneDevices = new ArrayList<>();
    private int scene_id;
    private String scene_name;
    private String home_id;
    private String gateway_uname;
    private String gateway_password;
    private String gateway_id;
    private String id;
    private LoginDialog loginDialog;
    /**
     * Maps an infrared key value to its key name, gathered from the configs of infrared-type
     * devices. It is rebuilt on each scene response and handed to the adapter.
     */
    private Map<Integer, String> customCode = new HashMap<>();
    private SceneDeviceDetailsAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ops_scene_details;
    }

    @Override
    protected void initView() {
        // The listener reads the fields when it is clicked, not when it is created, so it sees the
        // extras read just below and any later name change.
        initTopBarForRightText("手动场景详情", getResources().getString(R.string.edit), new HeaderLayout.onRightImageButtonClickListener() {
            @Override
            public void onClick() {
                EditSceneActivity.startActivity(SceneDetailsActivity.this, home_id, gateway_uname, gateway_password, gateway_id, scene_id+"", scene_name, sceneDevices);
            }
        });
        // Defaults to 0 when the extra is absent; startActivity stores it as an int, which this
        // read requires.
        scene_id = getIntent().getIntExtra("scene_id", 0);
        scene_name = getIntent().getStringExtra("scene_name");
        home_id = getIntent().getStringExtra("home_id");
        gateway_uname = getIntent().getStringExtra("gateway_uname");
        gateway_password = getIntent().getStringExtra("gateway_password");
        gateway_id = getIntent().getStringExtra("gateway_id");
        id = getIntent().getStringExtra("id");

        // Only the initial name; SceneUPdateNameEvent replaces it later.
        et_name.setText(scene_name);
        Logutil.e("tester===========scene_id============"+scene_id);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initRecyclerview();
    }

    private void initRecyclerview() {
        adapter = new SceneDeviceDetailsAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The divider is 1 dp, converted to pixels for this screen.
        recyclerView.addItemDecoration(new MyRecyclerViewDivider(this, LinearLayoutManager.VERTICAL, PublicUtil.dip2px(this, 1), getResources().getColor(R.color.divide_line_color)));
        adapter.openLoadAnimation();
        recyclerView.setAdapter(adapter);
        // The dialog is shown before requestDevices, so it covers both requests of the first load.
        // Whichever callback ends that chain dismisses it.
        loginDialog = new LoginDialog(this, getResources().getString(R.string.runing_loading), 8);
        loginDialog.show();
        // Any row opens the editor with the whole list; the tapped position is not used.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                EditSceneActivity.startActivity(SceneDetailsActivity.this, home_id, gateway_uname, gateway_password, gateway_id, scene_id+"", scene_name, sceneDevices);
            }
        });
        requestDevices();
    }


    /**
     * Scene members can only be matched once devices are loaded. On a resume after the first load,
     * for example when returning from EditSceneActivity, the members are fetched again, with no
     * loading dialog.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (devices != null && devices.size() > 0) {
            try {
                getSceneInfo();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick(R.id.et_name)
    public void et_name() {
        EditSceneActivity.startActivity(this, home_id, gateway_uname, gateway_password, gateway_id, scene_id+"", scene_name, sceneDevices);
    }

    @OnClick(R.id.tv_remote)
    public void tv_remote() {
       // Only the OK button proceeds. The new LoginDialog replaces the field, so the delete
       // callbacks dismiss this dialog rather than the first-load one.
       DialogUtil.showAndTitlePublicDialogs(SceneDetailsActivity.this, getResources().getString(R.string.hint), getResources().getString(R.string.delete_sence_desc), new DialogUtil.DialogBack() {
           @Override
           public void clickOK() {
               loginDialog  = new LoginDialog(SceneDetailsActivity.this,getResources().getString(R.string.runing_delete));
               loginDialog.show();
               requestDeleteScene(scene_id+"");
           }

           @Override
           public void clickNO() {

           }
       });
    }

    /**
     * Unlike onResume, this refresh is not gated on devices. With an empty devices list, no member
     * finds a device, sceneDevices ends empty and the finally block shows the failure toast and
     * hint.
     */
    @Subscribe
    public void onEventMainThread(ADDSceneMemberEvent event){
        try {
            getSceneInfo();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Subscribe
    public void onEventMainThread(SceneUPdateNameEvent event){
        // Later getSceneInfo and deleteScene calls send this new name as sceneName.
        scene_name = event.getNew_name();
        et_name.setText(scene_name);
    }

    /**
     * First step of deletion. A response code of 0 counts as success and starts the follow-up
     * steps.
     */
    private void requestDeleteScene(final String scene_id) {

        Map<String, String> params = new HashMap<>();
        params.put("scene_id",scene_id);
        params.put("gateway_id",gateway_id);

        Okhttp.postString(true, ConstantUrl.DELETE_SCENE_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
                showToast(getString(R.string.remote_failure));
                if (loginDialog != null){
                    loginDialog.dismiss();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                if (loginDialog != null){
                    loginDialog.dismiss();
                }
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.optInt("code") == 0){
                        showToast(getResources().getString(R.string.delete_succeed));
                        // A JSONException thrown while building this second request lands in the
                        // catch below. That shows the failure toast even though the first deletion
                        // already succeeded.
                        deleteScene(scene_id);
                        EventBus.getDefault().post(new AddTaskEvent());
                        EventBus.getDefault().post(new RemoveSceneEvent());
                        // finish is posted through the view's handler to run 1000 ms later, after
                        // the success toast has been shown.
                        et_name.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        },1000);
                    }else {
                        showToast(getResources().getString(R.string.delete_failure_please_again));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast(getResources().getString(R.string.delete_failure_please_again));
                }
            }
        });
    }

    /**
     * Asks the gateway-side endpoint to remove the scene's members, using the same bindid and
     * bindstr credentials as getSceneInfo. Both callbacks are empty, so its result is never
     * checked.
     */
    private void deleteScene(final String scene_id) throws JSONException {

        Map<String, String> params = new HashMap<>();
        params.put("seller","Feibi");
        params.put("act","deleteScenemembers");
        params.put("ver","2");
        params.put("bindid", gateway_uname);
        params.put("bindstr", gateway_password);

        // The scenes parameter is JSON array text holding one object, e.g.
        // [{"sceneName":"Office","sceneID":"5"}]. Here sceneID is the string parameter, whereas
        // getSceneInfo sends the int field, giving "sceneID":5.
        JSONArray json_arra = new JSONArray();
        JSONObject json_obj = new JSONObject();
        json_obj.put("sceneName", scene_name); //场景名
        json_obj.put("sceneID", scene_id); //场景id
        json_arra.put(json_obj);

        params.put("scenes", json_arra.toString());

        Okhttp.postString(true, ConstantUrl.FEIBI_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {

            }
        });
    }

    /**
     * Loads the devices for home_id and gateway_id. On success it chains into getSceneInfo; every
     * failure path dismisses the dialog, shows a toast and reveals the hint view.
     */
    private void requestDevices() {

        Map<String, String> params = new HashMap<>();
        params.put("home_id",home_id);
        params.put("gateway_id",gateway_id);

        Okhttp.postString(true, ConstantUrl.GET_DEVICE_OPS_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
                showToast(getResources().getString(R.string.init_failure_please_again));
                if (loginDialog != null){
                    loginDialog.dismiss();
                }
                tv_wuxiao_sence_desc.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject response_json = new JSONObject(response);
                    String data = response_json.optString("data");
                    // A missing "data" key, a literal "[]" or an empty string counts as no devices.
                    if (response_json.optInt("code") == 0 && !("[]".equals(data)) && !TextUtils.isEmpty(data)) {
                        ArrayList<DeviceBaseBean.DevicesBean> deviceBeen = JsonUtil.json2beans(data, DeviceBaseBean.DevicesBean.class);
                        // Appends rather than replaces, so a repeated successful call would add
                        // the same devices again.
                        devices.addAll(deviceBeen);
                        if (devices.size() > 0) {
                            getSceneInfo();
                        } else {  //未获取到设备
                            if (loginDialog != null) {
                                loginDialog.dismiss();
                            }
                            showToast(getResources().getString(R.string.init_failure_please_again));
                            tv_wuxiao_sence_desc.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // A non-zero code first shows the server's msg, then the generic failure
                        // toast. A zero code with empty data shows only the generic toast.
                        if (response_json.optInt("code") != 0){
                            showToast(response_json.optString("msg"));
                        }
                        showToast(getResources().getString(R.string.init_failure_please_again));
                        if (loginDialog != null) {
                            loginDialog.dismiss();
                        }
                        tv_wuxiao_sence_desc.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    // Parse and conversion failures end the same way as a network error.
                    e.printStackTrace();
                    showToast(getResources().getString(R.string.init_failure_please_again));
                    if (loginDialog != null) {
                        loginDialog.dismiss();
                    }
                    tv_wuxiao_sence_desc.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Fetches the members of this one scene and rebuilds customCode and sceneDevices from them.
     * The callback's finally block always dismisses the dialog and reports an empty result.
     */
    private void getSceneInfo() throws JSONException {

        Map<String, String> params = new HashMap<>();
        params.put("seller","Feibi");
        params.put("act","getscenemembersbydetail");
        params.put("ver","2");
        params.put("bindid", gateway_uname);
        params.put("bindstr", gateway_password);
        params.put("option", "1");

        JSONArray jsonArray = new JSONArray();
        JSONObject json_obj = new JSONObject();
        json_obj.put("sceneName",scene_name);
        json_obj.put("sceneID",scene_id);
        jsonArray.put(json_obj);

        params.put("scenes",jsonArray.toString());

        Okhttp.postString(true, ConstantUrl.FEIBI_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
                showToast(getResources().getString(R.string.init_failure_please_again));
                if (loginDialog != null){
                    loginDialog.dismiss();
                }
                tv_wuxiao_sence_desc.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject response_json = new JSONObject(response);
                    String data = response_json.optString("data");
                    // A missing data key gives an empty string, which is not valid array text, so
                    // it throws here and only the finally block runs.
                    JSONArray data_arr = new JSONArray(data);
                    if (response_json.optInt("code") == 0 && data_arr.length() > 0) {
                        // Only the first element is read, since the request names a single scene.
                        JSONObject data_obj = (JSONObject) data_arr.get(0);
                        String sceneMembers = data_obj.optString("sceneMembers");
                        ArrayList<SceneDeviceBean.SceneInfo> senceDetailses = JsonUtil.json2beans(sceneMembers, SceneDeviceBean.SceneInfo.class);

                        customCode.clear();
                        for (DeviceBaseBean.DevicesBean device : devices) {
                            // Only the five infrared device types below add to customCode.
                            if (device.getType_id() == DevType.FB_REB_BAO_TV_TYPE || device.getType_id() == DevType.FB_REB_BAO_DVD_TYPE || device.getType_id() == DevType.FB_REB_BAO_PROJECTOR_TYPE || device.getType_id() == DevType.FB_REB_BAO_SBT_TYPE || device.getType_id() == DevType.FB_REB_BAO_CUSTOM_TYPE) {
                                String deviceConfig = device.getDeviceConfig();
                                InfraredDeviceInfo info = JsonUtil.json2pojo(deviceConfig, InfraredDeviceInfo.class);
                                if (info != null) {
                                    List<InfraredDeviceKey> airDeviceKeys = info.getInfraresDevice().getAirDeviceKeys();
                                    for (InfraredDeviceKey airDeviceKey : airDeviceKeys) {
                                        // A key value seen on several devices keeps the last name
                                        // written. For example, if TV and DVD configs both define
                                        // value 1, the name from whichever device comes later in
                                        // devices wins.
                                        customCode.put(airDeviceKey.getKeyValue(), airDeviceKey.getKeyName());
                                    }
                                }
                            }
                        }
                        // Join step: each member takes the first device whose id string equals its
                        // deviceuid as text, e.g. deviceuid 123 matches id "123". Members with no
                        // matching device are dropped, and break stops at the first match.
                        sceneDevices.clear();
                        for (SceneDeviceBean.SceneInfo detailse : senceDetailses) {
                            for (DeviceBaseBean.DevicesBean device : devices) {
                                if (device.getDeviceID().equals(detailse.getDeviceuid() + "")) {
                                    SceneDeviceBean sceneDeviceBean = new SceneDeviceBean();
                                    sceneDeviceBean.setGateway_uname(device.getAccount());
                                    sceneDeviceBean.setGateway_passwd(device.getPassword());
                                    sceneDeviceBean.setTag(device.getTag());
                                    sceneDeviceBean.setName(device.getName());
                                    sceneDeviceBean.setImg(device.getImg());
                                    sceneDeviceBean.setType_id(device.getType_id());
                                    sceneDeviceBean.setType_name(device.getType_name());
                                    sceneDeviceBean.setSceneInfo(detailse);
                                    sceneDevices.add(sceneDeviceBean);
                                    break;
                                }
                            }
                        }

                        if (loginDialog != null) {
                            loginDialog.dismiss();
                        }
                        // The map is set before the data so rows are bound with the current key
                        // names.
                        adapter.setCustomCode(customCode);
                        adapter.setNewData(sceneDevices);
                    } else if (response_json.optInt("code") == 0) {
                        sceneDevices.clear();
                        adapter.setNewData(sceneDevices);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (loginDialog != null) {
                        loginDialog.dismiss();
                    }
                    // Runs after every response outcome, including a non-zero code that left an
                    // earlier list in place. In that case a non-empty list suppresses the toast.
                    if (sceneDevices.size() == 0) {
                        showToast(getResources().getString(R.string.init_failure_please_again));
                        tv_wuxiao_sence_desc.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * The parameter order differs from the extra order. Callers pass id second and scene_id as an
     * int fourth, and the int type is what getIntExtra in initView expects.
     */
    public static void startActivity(Context from,String home_id,String id,int scene_id,String scene_name,String gateway_id,String gateway_uname,
                                     String gateway_password){
        from.startActivity(new Intent(from, SceneDetailsActivity.class)
                .putExtra("home_id",home_id)
                .putExtra("gateway_uname", gateway_uname)
                .putExtra("id", id)
                .putExtra("gateway_id",gateway_id)
                .putExtra("gateway_password",gateway_password)
                .putExtra("scene_name",scene_name)
                .putExtra("scene_id",scene_id));
    }
}

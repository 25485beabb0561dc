/*
 * Edits an existing scene on a gateway. Ids, gateway credentials, the scene name and its member
 * list arrive as Intent extras, written by startActivity and read back in initView. The members
 * are shown in a RecyclerView. The user can open other screens to add or change members, which
 * come back through an OPSADDDeviceAttreEvent. The user can also delete a member, rename the
 * scene, or save the whole list. Every remote call goes through Okhttp.postString and treats a
 * JSON "code" of 0 as success. sceneDevices is the state shared by the adapter, the event handler,
 * delete and save.
 */
package com.talromex.office.scene;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.demo.gateway.bean.InfraredDeviceKey;
import com.eltezo.zllctl.InfraredDeviceInfo;
import com.talromex.office.R;
import com.talromex.office.autoSence.SceneDeviceBean;
import com.talromex.office.autoSence.event.OPSADDDeviceAttreEvent;
import com.talromex.office.bean.DeviceBaseBean;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.constant.DevType;
import com.talromex.office.event.SceneUPdateNameEvent;
import com.talromex.office.scene.details.SceneDeviceDetailsAdapter;
import com.talromex.office.utils.DialogUtil;
import com.talromex.office.utils.Okhttp;
import com.talromex.office.view.LoginDialog;
import com.talromex.office.view.MyRecyclerViewDivider;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.utils.JsonUtil;
import com.zj.public_lib.utils.PublicUtil;
import com.zj.public_lib.view.HeaderLayout;
import com.zj.public_lib.view.InputDialog;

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

/**
 * 编辑场景
 */

public class EditSceneActivity extends BaseSwipeActivity {
    /**
     * Shows sceneDevices and resolves infrared key codes to names through the map that
     * requestDevices fills.
     */
    private SceneDeviceDetailsAdapter adapterDevice;
    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;
    @InjectView(R.id.tv_name)
    TextView tv_name;

    /**
     * The six fields below are filled from the Intent in initView. gateway_name and
     * gateway_password are sent as bindid and bindstr in each request to the FEIBI_URL endpoint.
     */
    private String home_id;
    private String gateway_name;
    private String gateway_id;
    private String gateway_password;
    private String scene_id;
    private String scene_name;

    /**
     * This list is replaced by the Intent extra in initView. It is handed to the adapter through
     * setNewData, and each later change to it is followed by notifyDataSetChanged.
     */
    private ArrayList<SceneDeviceBean> sceneDevices = new ArrayList<>();
    /**
     * Rebuilt from sceneDevices just before a save, then serialized as that request's
     * sceneMembers.
     */
    private ArrayList<SceneDeviceBean.SceneInfo> sceneInfos = new ArrayList<>();
    /**
     * Maps an infrared key value to its key name. If two devices share a key value, the later
     * device's name overwrites the earlier one.
     */
    private Map<Integer, String> customCode = new HashMap<>();
    /**
     * Delays the post-and-finish steps after a successful save or rename. onDestroy nulls it, so
     * the null checks in the callbacks then skip the delay.
     */
    private Handler handler = new Handler();
    /**
     * Created only by addRequestSense. Every callback null-checks it, because a rename can finish
     * before any save has ever created it.
     */
    private LoginDialog loginDialog;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_scene;
    }

    @Override
    protected void initView() {

        // The save button refuses an empty member list. Otherwise it rebuilds sceneInfos in list
        // order and sends it. A JSONException can only come from building the request body, and it
        // is printed without a toast.
        initTopBarForRightText("场景编辑", getResources().getString(R.string.save), new HeaderLayout.onRightImageButtonClickListener() {
            @Override
            public void onClick() {
                //保存
                if (sceneDevices.size() == 0) {
                    showToast(getString(R.string.please_select_scene_menber));
                } else {
                    sceneInfos.clear();
                    for (int i = 0; i < sceneDevices.size(); i++) {
                        SceneDeviceBean s = sceneDevices.get(i);
                        sceneInfos.add(s.getSceneInfo());
                    }
                    try {
                        addRequestSense(scene_name);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // The extra keys read here must match the keys that startActivity writes. Note that
        // "home_ID" and "gateway_uname" differ from the field names.
        if (getIntent() != null) {
            home_id = getIntent().getStringExtra("home_ID");
            gateway_name = getIntent().getStringExtra("gateway_uname");
            gateway_id = getIntent().getStringExtra("gateway_id");
            gateway_password = getIntent().getStringExtra("gateway_password");
            scene_id = getIntent().getStringExtra("scene_id");
            scene_name = getIntent().getStringExtra("scene_name");
            // This replaces the initial empty list. getParcelableArrayListExtra returns null when
            // the extra is absent.
            sceneDevices = getIntent().getParcelableArrayListExtra("sceneDevices");
        }
        // Shows the name passed in. et_name later reads this text back as the default for the
        // rename dialog.
        tv_name.setText(scene_name);
    }


    @Override
    protected void initData(Bundle savedInstanceState) {

        adapterDevice = new SceneDeviceDetailsAdapter();
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.addItemDecoration(new MyRecyclerViewDivider(this, LinearLayoutManager.VERTICAL, PublicUtil.dip2px(this, 1), getResources().getColor(R.color.divide_line_color)));
        adapterDevice.openLoadAnimation();
        recyclerview.setAdapter(adapterDevice);

        // The position is captured when the long press happens. The member at that index is looked
        // up only after the user confirms, and it is removed from the list only after the server
        // accepts the delete.
        adapterDevice.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
                DialogUtil.showPublicDialogs(EditSceneActivity.this, "您确定要删除该场景成员吗!", new DialogUtil.DialogBack() {
                    @Override
                    public void clickOK() {
                        SceneDeviceBean s = sceneDevices.get(position);
                        try {
                            delete_member(s);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void clickNO() {

                    }
                });
                return true;
            }
        });

        // A member whose SceneInfo device id is 355 opens SelectSceneRebDeviceActivity with the
        // home and gateway ids. Every other member opens SelectDeviceAttreActivity with just the
        // bean.
        adapterDevice.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SceneDeviceBean s = sceneDevices.get(position);
                if (s.getSceneInfo().getDeviceid() == 355) {
                    SelectSceneRebDeviceActivity.startActivity(EditSceneActivity.this, home_id, gateway_id, s);

                } else {
                    SelectDeviceAttreActivity.startActivity(EditSceneActivity.this, s);
                }
            }
        });
        // This layout is shown whenever the adapter has no members.
        View commonView = LayoutInflater.from(EditSceneActivity.this).inflate(R.layout.layout_scene_member, null);
        adapterDevice.setEmptyView(commonView);
        // requestDevices hands sceneDevices to the adapter in both of its callbacks, so the list
        // appears only after that reply or failure.
        requestDevices();
    }


    /**
     * Matches the incoming bean to an existing member by deviceuid. For example, if the list holds
     * uids 7 and 8, an event with uid 7 replaces slot 0 and the size stays 2. An event with uid 9
     * is stamped with the gateway credentials and appended as the third member.
     */
    @Subscribe
    public void onEventMainThread(OPSADDDeviceAttreEvent event) {
        SceneDeviceBean s = event.getSceneDeviceBean();

        for (int i = 0; i < sceneDevices.size(); i++) {
            SceneDeviceBean member = sceneDevices.get(i);
            if (s.getSceneInfo().getDeviceuid() == member.getSceneInfo().getDeviceuid()) {
                sceneDevices.set(i, s);
                adapterDevice.notifyDataSetChanged();
                return;
            }
        }
        s.setGateway_passwd(gateway_password);
        s.setGateway_uname(gateway_name);
        sceneDevices.add(s);
        adapterDevice.notifyDataSetChanged();
    }

    /**
     * 修改名字
     */
    @OnClick(R.id.tv_name)
    public void et_name() {
        // The current text, trimmed, is passed to the dialog to pre-fill the input.
        final String str = tv_name.getText().toString().trim();
        InputDialog dialog = new InputDialog();
        final AlertDialog alertDialog = dialog.createAlertDialog(this, getResources().getString(R.string.home_alter_name), str);
        alertDialog.show();
        dialog.setDialogInterface(new InputDialog.DialogInterface() {
            @Override
            public void setOnPositiveButtonListener(final String name) {
                // The name is sent to two endpoints. The first one's success posts the rename
                // event and closes the screen after 500 ms. The second is sent without waiting for
                // the first and shows a toast if it fails.
                if (name.length() < 1) {
                    showToast("名字长度不能为0");

                } else {
                    try {
                        requestRenameScene(name);
                        requestUpdateName(name);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The dialog closes right after both requests are sent, without waiting for
                    // either reply.
                    alertDialog.dismiss();
                }
            }

            @Override
            public void setOnNegativeButtonListener() {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * 选择场景（成员）
     */
    @OnClick(R.id.ll_scene_device)
    public void ll_scene_device() {
        // Choosing members needs a gateway. Without gateway_id only a toast is shown. Otherwise
        // the current member list is passed to SelectSceneDeviceActivity.
        if (TextUtils.isEmpty(gateway_id)) {
            showToast(getResources().getString(R.string.please_choose_gateway));
        } else {
            SelectSceneDeviceActivity.startActivity(this, home_id, gateway_id, sceneDevices);
        }
    }


    /**
     * 保存场景
     */
    private void addRequestSense(String scane_name) throws JSONException {

        loginDialog = new LoginDialog(this, getResources().getString(R.string.runing_create), 15);
        loginDialog.show();

        // Builds scenes as a one-element array holding sceneName and sceneMembers. sceneInfos is
        // turned into a JSON string by JsonUtil and parsed back into a JSONArray, so it nests as
        // an array rather than as a quoted string.
        JSONArray json_arr = new JSONArray();
        JSONObject json_str = new JSONObject();
        json_str.put("sceneName", scane_name);
        JSONArray json_arr2 = new JSONArray(JsonUtil.obj2json(sceneInfos));
        json_str.put("sceneMembers", json_arr2);

        // The act value selects the operation on the shared endpoint. The save sends the
        // credentials of the gateway this screen was opened for.
        Map<String, String> par = new HashMap<>();
        par.put("seller", "Feibi");
        par.put("act", "setScenes");
        par.put("ver", "2");
        par.put("bindid", gateway_name);
        par.put("bindstr", gateway_password);
        par.put("ver", "2");

        json_arr.put(json_str);

        par.put("scenes", json_arr.toString());

        Okhttp.postString(true, ConstantUrl.FEIBI_URL, par, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
                if (loginDialog != null) {
                    loginDialog.dismiss();
                }
                showToast(getResources().getString(R.string.create_scene_failure_please_again));
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject json_obj_str = new JSONObject(response);
                    int code = json_obj_str.optInt("code");
                    // optInt returns 0 when "code" is missing or not a number. So such a reply
                    // takes this success branch.
                    if (0 == code) {
                        showToast("修改成功");
                        if (loginDialog != null) {
                            loginDialog.dismiss();
                        }
                        // After 500 ms an ADDSceneMemberEvent is posted and the screen closes. If
                        // onDestroy has already nulled the handler, neither happens.
                        if (handler != null) handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                EventBus.getDefault().post(new ADDSceneMemberEvent());
                                finish();
                            }
                        }, 500);

                    } else {
                        if (loginDialog != null) {
                            loginDialog.dismiss();
                        }
                        showToast(getResources().getString(R.string.create_scene_failure_please_again));
                    }
                } catch (Exception e) {
                    if (loginDialog != null) {
                        loginDialog.dismiss();
                    }
                    showToast(getResources().getString(R.string.create_scene_failure_please_again));
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 修改名字
     */
    private void requestRenameScene(final String new_name) {
        // This endpoint takes flat form fields rather than a scenes array. Concatenating with ""
        // turns a null scene_id into the text "null".
        Map<String, String> para = new HashMap<>();
        para.put("scene_id", scene_id + "");
        para.put("scene_name", new_name);
        Okhttp.postString(true, ConstantUrl.ALTER_SCENE_NAME_URL, para, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
                if (loginDialog != null) {
                    loginDialog.dismiss();
                }
                showToast(getString(R.string.update_failure_again_see));
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject json_obj_str = new JSONObject(response);
                    int code = json_obj_str.optInt("code");
                    if (0 == code) {
                        showToast(getResources().getString(R.string.update_succeed));
                        // Once the rename succeeds, the new name is posted in a
                        // SceneUPdateNameEvent and the screen closes after 500 ms. tv_name itself
                        // is never updated.
                        if (handler != null) handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                EventBus.getDefault().post(new SceneUPdateNameEvent(new_name));
                                finish();
                            }
                        }, 500);
                    } else {
                        if (loginDialog != null) {
                            loginDialog.dismiss();
                        }
                        showToast(getString(R.string.update_failure_again_see));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (loginDialog != null) {
                        loginDialog.dismiss();
                    }
                    showToast(getString(R.string.update_failure_again_see));
                }
            }
        });
    }

    /**
     * 云端
     */
    private void requestUpdateName(final String new_name) throws JSONException {
        JSONArray json_arr = new JSONArray();

        // The scenes array holds one object that pairs sceneID with the new sceneName, in the same
        // shape that delete_member uses.
        JSONObject json_obj = new JSONObject();
        json_obj.put("sceneID", scene_id);
        json_obj.put("sceneName", new_name);
        json_arr.put(json_obj);

        Map<String, String> para = new HashMap<>();
        para.put("seller", "Feibi");
        para.put("act", "resetSceneName");
        para.put("ver", "2");
        para.put("bindid", gateway_name);
        para.put("bindstr", gateway_password);
        para.put("scenes", json_arr.toString());

        // A failure here, or a non-zero code, shows a toast to the user.
        Okhttp.postString(true, ConstantUrl.FEIBI_URL, para, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
                showToast(getString(R.string.update_failure_again_see));
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    if (0 != new JSONObject(response).optInt("code")) {
                        showToast(getString(R.string.update_failure_again_see));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast(getString(R.string.update_failure_again_see));
                }
            }
        });
    }


    /**
     * 删除单个成员
     */
    private void delete_member(final SceneDeviceBean s) throws JSONException {

        // The body is scenes = [{sceneID, sceneName, sceneMembers: [{uuid}]}]. Only the member's
        // uuid, converted to a string, identifies the member to remove.
        JSONArray json_arr = new JSONArray();

        JSONArray array_member = new JSONArray();
        JSONObject json_member = new JSONObject();
        json_member.put("uuid", s.getSceneInfo().getUuid() + "");
        array_member.put(json_member);

        JSONObject json_obj = new JSONObject();
        json_obj.put("sceneID", scene_id);
        json_obj.put("sceneName", scene_name);

        json_obj.put("sceneMembers", array_member);
        json_arr.put(json_obj);

        Map<String, String> para = new HashMap<>();
        para.put("seller", "Feibi");
        para.put("act", "deleteScenemembers");
        para.put("ver", "2");
        para.put("bindid", gateway_name);
        para.put("bindstr", gateway_password);
        para.put("scenes", json_arr.toString());

        // The progress bar is hidden first in both callbacks, so it never stays on after a reply
        // or failure.
        showProgressBar(true);
        Okhttp.postString(true, ConstantUrl.FEIBI_URL, para, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
                showProgressBar(false);
                showToast("删除成员失败");

            }

            @Override
            public void onResponse(String response, int id) {
                showProgressBar(false);
                try {
                    JSONObject json_obj_str = new JSONObject(response);
                    int code = json_obj_str.optInt("code");
                    if (0 == code) {
                        showToast(getResources().getString(R.string.update_succeed));
                        // Local state changes only after the server returns code 0. sceneInfos is
                        // empty unless a save has already rebuilt it, and removing a missing
                        // element just returns false.
                        sceneInfos.remove(s.getSceneInfo());
                        sceneDevices.remove(s);
                        adapterDevice.notifyDataSetChanged();
                    } else {
                        showToast("删除成员失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("删除成员失败");
                }

            }
        });
    }


    /**
     * 请求设备列表
     */
    private void requestDevices() {
        // type_id is sent as one comma-separated string of type ids. home_id and gateway_id come
        // from initView.
        Map<String, String> par = new HashMap<>();
        par.put("home_id", home_id);
        par.put("gateway_id", gateway_id);
        par.put("type_id", "100,9,19,20,21");

        Okhttp.postString(true, ConstantUrl.GET_DEVICE_OPS_URL, par, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
                // On a network failure the member list is still shown, without any key names.
                adapterDevice.setNewData(sceneDevices);
                showToast(e.getDisplayMessage());
            }

            @Override
            public void onResponse(String response, int id) {

                try {
                    final JSONObject json_str = new JSONObject(response);
                    // getString throws when "data" is absent. The catch then only prints, and
                    // finally still shows the list.
                    String data = json_str.getString("data");
                    int code = json_str.optInt("code");
                    if (0 == code) {
                        // An empty or "[]" data value skips parsing, and customCode stays as it
                        // was.
                        if (!"[]".equals(data)) {
                            if (!TextUtils.isEmpty(data)) {
                                ArrayList<DeviceBaseBean.DevicesBean> deviceBeen = JsonUtil.json2beans(data, DeviceBaseBean.DevicesBean.class);
                                if (deviceBeen != null && deviceBeen.size() > 0) {
                                    for (DeviceBaseBean.DevicesBean d : deviceBeen) {
                                        // Only devices of the five infrared types listed here
                                        // carry a deviceConfig that is parsed for keys.
                                        if (d.getType_id() == DevType.FB_REB_BAO_TV_TYPE || d.getType_id() == DevType.FB_REB_BAO_DVD_TYPE || d.getType_id() == DevType.FB_REB_BAO_PROJECTOR_TYPE || d.getType_id() == DevType.FB_REB_BAO_SBT_TYPE ||d.getType_id() == DevType.FB_REB_BAO_CUSTOM_TYPE) {
                                            String deviceConfig = d.getDeviceConfig();
                                            InfraredDeviceInfo infraredDeviceInfo = JsonUtil.json2pojo(deviceConfig, InfraredDeviceInfo.class);
                                            if (infraredDeviceInfo != null) {
                                                List<InfraredDeviceKey> list = infraredDeviceInfo.getInfraresDevice().getAirDeviceKeys();
                                                // Every key of the parsed infrared device is merged
                                                // into customCode, keyed by its value.
                                                for (InfraredDeviceKey infraredDeviceKey : list) {
                                                    customCode.put(infraredDeviceKey.getKeyValue(), infraredDeviceKey.getKeyName());
                                                }
                                            }
                                        }
                                    }
                                    // The map goes to the adapter only when at least one device
                                    // was parsed, even if none of them was an infrared type.
                                    adapterDevice.setCustomCode(customCode);
                                }
                            }
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The list is handed to the adapter after any outcome, including a non-zero
                    // code or a parse error.
                    adapterDevice.setNewData(sceneDevices);
                }
            }
        });
    }

    /**
     * Writes the extras under the keys that initView reads. The member list must be an ArrayList
     * of Parcelable beans to travel in the Intent.
     */
    public static void startActivity(Context context, String home_ID, String gateway_name, String gateway_password, String gateway_id, String scene_id, String scene_name, ArrayList<SceneDeviceBean> sceneDevices) {
        context.startActivity(new Intent(context, EditSceneActivity.class)
                .putExtra("gateway_uname", gateway_name)
                .putExtra("gateway_password", gateway_password)
                .putExtra("gateway_id", gateway_id)
                .putExtra("scene_id", scene_id)
                .putExtra("scene_name", scene_name)
                .putExtra("sceneDevices", sceneDevices)
                .putExtra("home_ID", home_ID)
        );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Removing every pending runnable stops a delayed event post and finish from running
            // on a destroyed activity. Nulling the handler makes later callbacks skip scheduling.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}

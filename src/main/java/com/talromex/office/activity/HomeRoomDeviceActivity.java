/*
 * Edits one room: it shows the room's name, type and image, loads the room's devices into a
 * drag-sortable list, lets the user delete devices, and saves changes. initData reads the home id
 * and a RoomBean from the intent, fills the views and calls requestDevices, which fills datas for
 * the adapter. A delete tap goes through deleteDevice, which picks a delete path by device type.
 * Each path ends in a DELETE_DEVICE_URL post that, on code 0, posts AddDeviceEevent and removes
 * the device from datas. tv_comple saves the order first and then the room fields, and it closes
 * the screen only after both succeed.
 */
package com.talromex.office.activity;

import RENVERA.MNEtsTtunelProcessor;
import RENVERA.MNJni;
import RENVERA.inface.IMNEtsTunnelFace;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.eltezo.zllctl.DeviceHelpInfo;
import com.eltezo.zllctl.InfraredDeviceInfo;
import com.talromex.office.R;
import com.talromex.office.adapter.HomeRoomDeviceAdapter;
import com.talromex.office.bean.DeviceBaseBean;
import com.talromex.office.bean.NormalAdreessBean;
import com.talromex.office.bean.RoomBean;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.constant.DevType;
import com.talromex.office.device.DeleteCameraRMLinkage;
import com.talromex.office.device.DeleteSenseRMLinkage;
import com.talromex.office.device.gateway.GatewayManage;
import com.talromex.office.event.AddDeviceEevent;
import com.talromex.office.event.TagUpdateEevent;
import com.talromex.office.utils.Okhttp;
import com.restful.presenter.DelDeviceHelper;
import com.restful.presenter.vinterface.StringView;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZOpenSDK;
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
import org.json.JSONException;
import org.json.JSONObject;

/*
  房间设备
 */

public class HomeRoomDeviceActivity extends BaseSwipeActivity implements IMNEtsTunnelFace {

    /**
     * These fields are package-private so that HomeRoomDeviceActivity$$ViewInjector can assign
     * them in inject and null them in reset.
     */
    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;
    @InjectView(R.id.tv_name)
    TextView tv_name;
    @InjectView(R.id.tv_num)
    TextView tv_num;
    @InjectView(R.id.tv_title)
    TextView tv_title;
    @InjectView(R.id.tv_type)
    TextView tv_type;
    @InjectView(R.id.iv_img)
    ImageView iv_img;

    /**
     * datas is the list handed to the adapter. Any change to it is followed by
     * notifyDataSetChanged, and tv_comple reads the saved order from it.
     */
    private ArrayList<DeviceBaseBean.DevicesBean> datas = new ArrayList<>();
    private HomeRoomDeviceAdapter adapter;
    private RoomBean roomBean;
    /**
     * tag_id is the room id as a string, and type is 1, 2 or 3. updateName sends tag_name, type
     * and img, and onActivityResult can replace each of them.
     */
    private String home_id, tag_id, tag_name, device_num, img;
    private int type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_room_device;
    }

    @Override
    protected void initView() {
        // Registers this activity as a tunnel listener. onDestroy unregisters it, and OnEtsTunnel
        // ignores every message.
        MNEtsTtunelProcessor.getInstance().register(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        home_id = getIntent().getStringExtra("home_id");
        // Expects the roomBean extra that startActivity sets, because getId() is called on it on
        // the next line.
        roomBean = (RoomBean) getIntent().getSerializableExtra("roomBean");
        tag_id = roomBean.getId() + "";
        tag_name = roomBean.getName();
        device_num = roomBean.getDevice_num() + "";
        type = roomBean.getType();
        img = roomBean.getImg();
        // Maps type to its label. Any value other than 1, 2 or 3 leaves tv_type with the text from
        // the layout; onActivityResult uses the same mapping.
        if (type == 1) {
            tv_type.setText("普通房间");
        } else if (type == 2) {
            tv_type.setText("会议室");
        } else if (type == 3) {
            tv_type.setText("出入口");
        }
        ImageLoader.display(this, img, iv_img);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HomeRoomDeviceAdapter(datas);
        adapter.openLoadAnimation();
        recyclerview.setAdapter(adapter);
        // The adapter reports a list position, which indexes datas directly. datas must therefore
        // hold the same items, in the same order, as the rows on screen.
        adapter.setOnDeleteListener(new HomeRoomDeviceAdapter.OnDeleteListener() {
            @Override
            public void delete(int position) {
                DeviceBaseBean.DevicesBean devicesBean = datas.get(position);
                deleteDevice(devicesBean);
            }
        });
        tv_title.setText("房间编辑");
        // Items are dragged only by their iv_sort view. tv_comple reads the order of datas, not
        // the order in which the server sent the devices.
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(adapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(recyclerview);
        adapter.enableDragItem(itemTouchHelper, R.id.iv_sort, true);
        tv_name.setText(tag_name);
        // The count comes from the RoomBean passed in, not from datas.size(), so it does not
        // change after a delete.
        tv_num.setText(device_num + "设备");
        requestDevices();
    }

    /**
     * Chooses a delete path from the device's type_id: infrared remotes, server-only records,
     * gateway devices, EZ cameras, or tunnel cameras. A type_id matching no case is ignored
     * without any message.
     */
    private void deleteDevice(DeviceBaseBean.DevicesBean devicesBean) {
        int type_id = devicesBean.getType_id();
        switch (type_id) {
            case DevType.FB_REB_BAO_TYPE:
                reRodDevice(devicesBean);
                break;
            case DevType.FB_REB_BAO_TV_TYPE:
            case DevType.BG_MUSIC_TYPE:
            case DevType.FB_REB_BAO_CUSTOM_TYPE:
            case DevType.FEIRUI_FACE_DOOR_TYPE:
            case DevType.FEIRUI_FACE_TEMP_TYPE:
            case DevType.FB_REB_BAO_AIR_TYPE:
            case DevType.FB_REB_BAO_SBT_TYPE:
            case DevType.FB_REB_BAO_PROJECTOR_TYPE:
            case DevType.FB_REB_BAO_DVD_TYPE:
                reCommonDevice(devicesBean);
                break;
            case DevType.FB_SOCKET_TYPE:
            case DevType.FB_SWITCH_TYPE:
            case DevType.FB_LOCK_TYPE:
            case DevType.FB_LIGHT_SENSE_TYPE:
            case DevType.FB_HUMITURE_SENSE_TYPE:
            case DevType.FB_CURTAIN_TYPE:
            case DevType.FB_CARBON_SENSE_TYPE:
            case DevType.FB_SMOKE_SENSE_TYPE:

            case DevType.FB_WATER_SENSE_TYPE:
            case DevType.FB_SENSE_SWITCH_TYPE:
            case DevType.FB_DIMMING_SWITCH_TYPE:

            case DevType.FB_CURTAIN_SWITCH_TYPE:
            case 27:
            case DevType.FB_PM25_TYPE:
            case DevType.FB_DOOR_SENSE_TYPE:
            case DevType.FB_LEL_SENSE_TYPE:
            case DevType.FB_HUMAN_SENSE_TYPE:
            case DevType.FB_FANCY_LANTERN_TYPE:
            case DevType.FB_THEM_CONTROLLER_TYPE:
            case DevType.FB_THEM_UPGENCY_TYPE:
                remoteFBDevice(devicesBean);
                break;
            case DevType.JYKJ_WIFI_LOCK_TYPE:
                reCommonDevice(devicesBean);
                break;
            case DevType.EZ_CAMERA_TYPE://萤石摄像头
                reEZCamera(devicesBean);
                break;
            case DevType.MN_CAMERA_4G_TYPE://芯芒摄像头
            case DevType.MN_N2_CAMERA_HD_TYPE:
            case DevType.MN_CLOUD_CAMERA_TYPE:
                remoteNMCamera(devicesBean);
                break;

        }
    }

    /**
     * Closes the screen without saving. A changed name, type, image or order is sent only by
     * tv_comple.
     */
    @OnClick(R.id.tv_cancel)
    public void tv_cancel() {
        finish();
    }

    @OnClick(R.id.ll_name)
    public void ll_name() {
        HomeRoomNameActivity.startActivity(this, tag_id, tag_name);
    }

    @OnClick(R.id.ll_type)
    public void ll_type() {
        SelectRoomTypeActivity.startActivity(this, home_id);
    }

    @OnClick(R.id.ll_img)
    public void ll_img() {
        SelectRoomImgActivity.startActivity(this, home_id);
    }

    @OnClick(R.id.tv_comple)
    public void tv_comple() {
        // Builds "productId:index" pairs in list order. For product ids 7 then 9 the loop yields
        // "7:0,9:1,", and the trim below leaves "7:0,9:1".
        String sort = "";
        for (int i = 0; i < datas.size(); i++) {
            DeviceBaseBean.DevicesBean devicesBean = datas.get(i);
            sort += devicesBean.getProduct_id() + ":" + i + ",";
        }
        if (!TextUtils.isEmpty(sort)) {
            sort = sort.substring(0, sort.length() - 1);
        }
        // The sort request runs first; updateName starts only after it succeeds and closes the
        // screen on success. With no devices there is nothing to sort, so only the name is saved.
        if (TextUtils.isEmpty(sort)) {
            updateName();
        } else {
            updateSort(sort);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled. Code 12 brings a new name, 25 a new type (1 when the
        // extra is absent), and 27 an image path and id. A new name is shown only when it is
        // non-empty.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 12) {
                tag_name = data.getStringExtra("name");
                if (!TextUtils.isEmpty(tag_name)) {
                    tv_name.setText(tag_name);
                }
            }
            if (requestCode == 25) {
                type = data.getIntExtra("type", 1);
                if (type == 1) {
                    tv_type.setText("普通房间");
                } else if (type == 2) {
                    tv_type.setText("会议室");
                } else if (type == 3) {
                    tv_type.setText("出入口");
                }
            }

            if (requestCode == 27) {
                // img keeps the path exactly as it was returned. BASE_URL is added only for
                // display, and updateName sends img without it.
                img = data.getStringExtra("name");
                String img_id = data.getStringExtra("id");
                ImageLoader.display(this, ConstantUrl.BASE_URL + img, iv_img);
            }
        }
    }

    //修改名字
    private void updateName() {
        // Posts the room id, type and name. img is added only when it is non-empty.
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("id", tag_id);
        paramMap.put("type", type + "");
        paramMap.put("name", tag_name);
        if (!TextUtils.isEmpty(img)) {
            paramMap.put("img", img);
        }
        showProgressBar(true);
        Okhttp.postString(true, ConstantUrl.UPDATE_NORMAL_DEVICE, paramMap, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
                showToast(e.getDisplayMessage());
                hideProgressBar();
            }

            @Override
            public void onResponse(String response, int id) {
                hideProgressBar();
                try {
                    JSONObject result_json = new JSONObject(response);
                    int status = result_json.optInt("code");
                    // On code 0 this posts TagUpdateEevent with the new name and id, then closes
                    // the screen. Any other code shows the server's msg and leaves the screen open
                    // so the user can retry.
                    if (status == 0) {
                        showToast("修改成功");
                        NormalAdreessBean tagsBean = new NormalAdreessBean();
                        tagsBean.setName(tag_name);
                        tagsBean.setId(tag_id);
                        EventBus.getDefault().post(new TagUpdateEevent(tagsBean));
                        finish();
                    } else {
                        showToast(result_json.optString("msg"));
                    }
                } catch (Exception e) {
                    // Reached only when the response is not valid JSON. The progress bar was
                    // already hidden above, and nothing else changes.
                    hideProgressBar();
                    e.printStackTrace();
                }
            }
        });
    }

    //修改排序
    private void updateSort(String sort) {
        // Sends the order string from tv_comple for the whole home. It shows no progress bar of
        // its own; only when the server returns code 0 does it call updateName, which shows one.
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("home_id", home_id);
        paramMap.put("sort_list", sort + "");
        Okhttp.postString(true, ConstantUrl.ROOM_DEVICE_SORT_URL, paramMap, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
                showToast(e.getDisplayMessage());
                hideProgressBar();
            }

            @Override
            public void onResponse(String response, int id) {
                hideProgressBar();
                try {
                    JSONObject result_json = new JSONObject(response);
                    int status = result_json.optInt("code");
                    if (status == 0) {
                        // Chains the name update after a successful sort. A failed sort shows msg
                        // and stops, so the room fields are not saved either.
                        updateName();
                    } else {
                        showToast(result_json.optString("msg"));
                    }
                } catch (Exception e) {
                    hideProgressBar();
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Loads the room's devices, filtered by home_id and the room's id as "tag", and shows a
     * progress bar until the reply arrives.
     */
    private void requestDevices() {
        Map<String, String> params = new HashMap<>();
        params.put("home_id", home_id);
        params.put("tag", tag_id);
        showProgressBar(true);
        Okhttp.postString(true, ConstantUrl.GET_DEVICE_OPS_URL, params,
                new Okhttp.CallBac() {
                    @Override
                    public void onError(Call call, ApiException e, int id) {
                        showToast(e.getDisplayMessage());
                        showProgressBar(false);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        showProgressBar(false);
                        try {
                            JSONObject response_json = new JSONObject(response);
                            // A missing "data" reads as "", so an error without it still shows its
                            // msg.
                            String data_json = response_json.optString("data");
                            // datas is replaced only on code 0 with a non-empty array. An empty
                            // "[]" or missing data leaves datas as it was.
                            if (response_json.optInt("code") == 0 && !"[]".equals(data_json) && !TextUtils.isEmpty(data_json)) {
                                ArrayList<DeviceBaseBean.DevicesBean> deviceBeens = JsonUtil.json2beans(data_json, DeviceBaseBean.DevicesBean.class);
                                datas.clear();
                                datas.addAll(deviceBeens);
                            } else {
                                if (response_json.optInt("code") != 0)
                                    showToast(response_json.optString("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // Runs even if parsing throws, so the list always redraws from
                            // whatever datas now holds.
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }


    //红外遥控删除
    public void reRodDevice(final DeviceBaseBean.DevicesBean devicesBean) {
        Map<String, String> params = new HashMap<>();
        params.put("product_id", devicesBean.getProduct_id() + "");
        params.put("home_id", home_id);
        params.put("type_id", "8");
        showProgressBar(true);
        Okhttp.postString(true, ConstantUrl.DELETE_DEVICE_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
                showToast(e.getDisplayMessage());
                showProgressBar(false);
            }

            @Override
            public void onResponse(String response, int id) {
                showProgressBar(false);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optInt("code") == 0) {
                        showToast(HomeRoomDeviceActivity.this.getResources().getString(R.string.remote_succeed));
                        String deviceConfig = devicesBean.getDeviceConfig();
                        // After the server confirms the delete, the device's stored config is
                        // parsed as InfraredDeviceInfo. Its gateway credentials and uuid are used
                        // to remove it from the gateway, a step skipped when the parse gives null.
                        InfraredDeviceInfo deviceHelpInfo = JsonUtil.json2pojo(deviceConfig, InfraredDeviceInfo.class);
                        if (null != deviceHelpInfo) {
                            GatewayManage.getInstance().deleteDevice(deviceHelpInfo.getGateway_uname(), deviceHelpInfo.getGateway_passwd(), deviceHelpInfo.getUuid());
                        }
                        EventBus.getDefault().post(new AddDeviceEevent());
                        // Removes the device by object equality, not by position, so the position
                        // the user tapped is not needed here.
                        datas.remove(devicesBean);
                        adapter.notifyDataSetChanged();
                    } else {
                        if (jsonObject.optInt("code") != 0)
                            showToast(jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //通用删除
    private void reCommonDevice(final DeviceBaseBean.DevicesBean devicesBean) {
        Map<String, String> params = new HashMap<>();
        params.put("product_id", devicesBean.getProduct_id() + "");
        params.put("home_id", home_id);
        showProgressBar(true);
        Okhttp.postString(true, ConstantUrl.DELETE_DEVICE_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
                showProgressBar(false);
                showToast(e.getDisplayMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                showProgressBar(false);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optInt("code") == 0) {
                        showToast(HomeRoomDeviceActivity.this.getResources().getString(R.string.remote_succeed));
                        EventBus.getDefault().post(new AddDeviceEevent());
                        datas.remove(devicesBean);
                        adapter.notifyDataSetChanged();
                    } else {
                        if (jsonObject.optInt("code") != 0)
                            showToast(jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //网关设备删除
    public void remoteFBDevice(final DeviceBaseBean.DevicesBean devicesBean) {
        Map<String, String> params = new HashMap<>();
        params.put("product_id", devicesBean.getProduct_id() + "");
        params.put("home_id", home_id);
        showProgressBar(true);
        Okhttp.postString(true, ConstantUrl.DELETE_DEVICE_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
                showToast(e.getDisplayMessage());
                showProgressBar(false);
            }

            @Override
            public void onResponse(String response, int id) {
                showProgressBar(false);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optInt("code") == 0) {
                        showToast(HomeRoomDeviceActivity.this.getResources().getString(R.string.remote_succeed));
                        final String deviceConfig = devicesBean.getDeviceConfig();
                        // Parses the config as DeviceHelpInfo. When that yields an object, the
                        // device is removed from the gateway by uuid and its linkages are removed
                        // by deviceuid.
                        DeviceHelpInfo deviceHelpInfo = JsonUtil.json2pojo(deviceConfig, DeviceHelpInfo.class);
                        if (null != deviceHelpInfo) {
                            GatewayManage.getInstance().deleteDevice(deviceHelpInfo.getGateway_uname(), deviceHelpInfo.getGateway_passwd(),deviceHelpInfo.getUuid());
                            DeleteSenseRMLinkage.startDelete(home_id, deviceHelpInfo.getDeviceuid());
                        }
                        EventBus.getDefault().post(new AddDeviceEevent());
                        datas.remove(devicesBean);
                        adapter.notifyDataSetChanged();
                    } else {
                        if (jsonObject.optInt("code") != 0)
                            showToast(jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    //芯芒摄像头设备删除
    public void remoteNMCamera(final DeviceBaseBean.DevicesBean devicesBean) {
        // Builds a request object with id, method and params.names, serializes it with fastjson,
        // and sends it to the camera through MNJni keyed by the device ID. No reply is read here,
        // because OnEtsTunnel does nothing.
        com.alibaba.fastjson.JSONObject requestJson = new com.alibaba.fastjson.JSONObject();
        requestJson.put("id", 520);
        requestJson.put("method", "configManager.restore");
        JSONArray namesArray = new JSONArray();
        com.alibaba.fastjson.JSONObject paramsJson = new com.alibaba.fastjson.JSONObject();
        namesArray.add("WLan");
        paramsJson.put("names", namesArray);
        requestJson.put("params", paramsJson);

        Logutil.e("dev=================json3====" + requestJson);
        MNJni.RequestWithMsgTunnel(devicesBean.getDeviceID(), requestJson.toString());
        showProgressBar(true);
        // The server record is deleted only inside onSucc, after DelDeviceHelper reports success.
        // If its result is not valid JSON, a failure toast is shown and the server delete is
        // skipped.
        DelDeviceHelper delDeviceHelper = new DelDeviceHelper(new StringView() {
            @Override
            public void onSucc(String result) {
                Logutil.e("dev=============result=============" + result);
                try {
                    JSONObject jsonObject = null;
                    jsonObject = new JSONObject(result);
                    int code = jsonObject.optInt("code");
                    String msg = jsonObject.optString("msg");


                    Map<String, String> params = new HashMap<>();
                    params.put("product_id", devicesBean.getProduct_id() + "");
                    params.put("home_id", home_id);
                    Okhttp.postString(true, ConstantUrl.DELETE_DEVICE_URL, params, new Okhttp.CallBac() {
                        @Override
                        public void onError(Call call, ApiException e, int id) {
                            // A network failure in the server delete hides the progress bar
                            // without a message, and the item stays in the list.
                            showProgressBar(false);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            showProgressBar(false);
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                if (jsonObject.optInt("code") == 0) {
                                    showToast(HomeRoomDeviceActivity.this.getResources().getString(R.string.remote_succeed));
                                    EventBus.getDefault().post(new AddDeviceEevent());
                                    // After the server confirms, camera linkages for this home and
                                    // device ID are removed, then the item is dropped from the
                                    // list.
                                    DeleteCameraRMLinkage.startDelete(home_id, devicesBean.getDeviceID());
                                    datas.remove(devicesBean);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    if (jsonObject.optInt("code") != 0)
                                        showToast(jsonObject.optString("msg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast(HomeRoomDeviceActivity.this.getResources().getString(R.string.remote_failure_please_again));
                }
            }

            @Override
            public void onError(String msg) {
                showProgressBar(false);
                showToast(HomeRoomDeviceActivity.this.getResources().getString(R.string.remote_failure_please_again));
            }
        });
        // Starts the helper's delete request. The callback above runs when it finishes.
        delDeviceHelper.delDevice(devicesBean.getDeviceID());
    }

    //萤石网络的摄像头
    private void reEZCamera(final DeviceBaseBean.DevicesBean devicesBean) {
        // The EZOpenSDK delete runs on a new thread. Its outcome decides whether reCommonDevice,
        // which removes the server record, is called from that thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Logutil.e("dev =======================error==" + devicesBean.getDeviceID());
                    // The device ID is trimmed before it is passed to the SDK.
                    boolean isdelete = EZOpenSDK.getInstance().deleteDevice(devicesBean.getDeviceID().toString().trim());
                    // A false return shows a toast and keeps the server record and the list item.
                    if (isdelete) {
                        reCommonDevice(devicesBean);
                    } else {
                        showToast("删除删除! 请检查网络!");

                    }
                } catch (BaseException e) {
                    //这里删除只抛出了错误，然后继续删除
                    showToast("删除删除! 请检查网络!");
                    Logutil.e("dev =======================error==" + e.getMessage());
                    Logutil.e("dev =======================error==" + e.getErrorCode());
                    Logutil.e("dev =======================error==" + e.getErrorInfo());
                    Logutil.e("dev =======================error==" + e.getRetryCount());

                    // Even when the SDK throws BaseException, the server record is still deleted
                    // after the error details are logged.
                    reCommonDevice(devicesBean);
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Required by IMNEtsTunnelFace. Tunnel data for this screen is dropped.
     */
    @Override
    public void OnEtsTunnel(String uuid, String data, int length) {

    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy(), matching the register call in initView.
        MNEtsTtunelProcessor.getInstance().unregister(this);
        super.onDestroy();
    }

    /**
     * Supplies the roomBean and home_id extras that initData reads. Callers must pass a non-null
     * roomBean.
     */
    public static void startActivity(Context context, String home_id, RoomBean roomBean) {
        context.startActivity(new Intent(context, HomeRoomDeviceActivity.class).putExtra("roomBean", roomBean).putExtra("home_id", home_id));
    }

}

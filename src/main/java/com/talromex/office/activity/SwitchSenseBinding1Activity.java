/*
 * Screen where the user names an install address for a list of scene-switch devices and binds
 * every device to it. It loads the home's saved addresses into a grid from the server. The user
 * can tap one to fill the text field or long-press to enter delete mode. On confirm, conple reuses
 * a known address id or first creates the address, then requestBinding sends one add-device
 * request per device. The shared counters doneCount and anyFailed decide when the success toast,
 * event and delayed close fire.
 */
package com.talromex.office.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.eltezo.zllctl.DeviceHelpInfo;
import com.talromex.office.R;
import com.talromex.office.adapter.SystemItemAdapter;
import com.talromex.office.bean.NormalAdreessBean;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.event.AddDeviceEevent;
import com.talromex.office.utils.ChangeTool;
import com.talromex.office.utils.Okhttp;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.utils.ImageLoader;
import com.zj.public_lib.utils.JsonUtil;
import com.zj.public_lib.view.HeaderLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class SwitchSenseBinding1Activity extends BaseSwipeActivity {
    private String home_id;
    private String home_name;
    /**
     * Saved addresses shown by the grid adapter; conple also searches it by name, and deleteName
     * removes from it.
     */
    private ArrayList<NormalAdreessBean> datas = new ArrayList<>();
    private SystemItemAdapter adapter;
    /**
     * Devices from the launching Intent; each entry gets its own add-device request and their
     * count is the binding total.
     */
    private ArrayList<DeviceHelpInfo> info;
    private String type_name;
    private String img;
    private String gateway_id;
    private String deviceType;
    @InjectView(R.id.gridview)
    GridView gridview;
    @InjectView(R.id.et_address)
    EditText et_address;
    @InjectView(R.id.iv_img)
    ImageView iv_img;
    @InjectView(R.id.tv_type_name)
    TextView tv_type_name;
    @InjectView(R.id.tv_num)
    TextView tv_num;
    private Handler handler = new Handler();
    /**
     * Name and id of an address created earlier on this screen, so a retry with the same text
     * binds to it instead of creating it a second time.
     */
    private String createdAddressName;
    private String createdAddressId;
    /**
     * Reset by requestBinding; each device callback bumps doneCount, and any error sets anyFailed,
     * so success is reported only when doneCount reaches info.size() with no failure.
     */
    private int doneCount;
    private boolean anyFailed;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_switch_device_1;
    }

    @Override
    protected void initView() {
        // The top-bar back arrow first leaves delete mode if the adapter shows it, and only
        // otherwise closes the screen.
        initTopBarForLeft(getResources().getString(R.string.select_divece_address), new HeaderLayout.onLeftImageButtonClickListener() {
            @Override
            public void onClick() {
                if (adapter != null && adapter.isDelete()) {
                    adapter.setOnShowDeleteView(false);
                    adapter.notifyDataSetChanged();
                } else {
                    finish();
                }
            }
        });
        if (getIntent() != null) {
            home_id = getIntent().getStringExtra("home_id");
            info = getIntent().getParcelableArrayListExtra("info");
            home_name = getIntent().getStringExtra("home_name");
            type_name = getIntent().getStringExtra("type_name");
            img = getIntent().getStringExtra("img");
            gateway_id = getIntent().getStringExtra("gateway_id");
            deviceType = getIntent().getStringExtra("deviceType");
        }
        // Without a home id or device list nothing can be bound, so the screen closes before any
        // view is filled.
        if (TextUtils.isEmpty(home_id)||info==null) {
            finish();
            return;
        }
        tv_type_name.setText(type_name);
        ImageLoader.display(this, img, iv_img);
        // The switch-count label is set only when the first device's id is 4; with three devices
        // it reads the ChangeTool.numberToChinese(3) text followed by "路场景开关".
        if (info.get(0).getDeviceid() == 4) {
            tv_num.setText(ChangeTool.numberToChinese(info.size()) + "路场景开关");
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        adapter = new SystemItemAdapter(SwitchSenseBinding1Activity.this, datas);
        gridview.setAdapter(adapter);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Tapping a saved address copies its name into the field and moves the cursor to
                // the end.
                et_address.setText(datas.get(position).getName());
                if (!TextUtils.isEmpty(et_address.getText()))
                    if (et_address.getText().length() > 0) {
                        et_address.setSelection(et_address.getText().length());
                    }
            }
        });
        gridview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Long press turns on delete mode for the whole grid; returning true consumes the
                // press so no item click follows.
                adapter.setOnShowDeleteView(true);
                adapter.notifyDataSetChanged();
                return true;
            }
        });
        adapter.setOnDeleteListener(new SystemItemAdapter.OnDeleteListener() {
            @Override
            public void onDelete(NormalAdreessBean bean) {
                deleteName(bean);
            }
        });
        // The saved-address list is requested once the adapter is attached, so its response can
        // refresh the grid.
        getNormalAddreess();
    }

    @Subscribe
    public void onEventMainThread(AddDeviceEevent event) {
        finish();
    }

    @OnClick(R.id.tv_comple)
    public void conple() {
        String address = et_address.getText().toString().trim();
        if (!TextUtils.isEmpty(address)) {
            boolean isNeed=true;
            String str="";
            // The first saved address whose name equals the trimmed text wins, and its id is used.
            for (NormalAdreessBean bean:datas){
                if (address.equals(bean.getName())){
                    isNeed=false;
                    str=bean.getId();
                    break;
                }
            }
            if (isNeed && address.equals(createdAddressName)) {
                isNeed = false;
                str = createdAddressId;
            }
            if (!isNeed){
                requestBinding(str);
            }else {
                addAddreess(address);
            }
        } else {
            showToast(getResources().getString(R.string.install_address_unable_empty));
        }
    }

    /**
     * Counters are cleared before the loop so a repeated confirm starts a fresh tally. All
     * requests are sent at once, and each gets its index so the first can show the progress bar
     * and the last can hide it.
     */
    private void requestBinding(String addreeid) {
        doneCount = 0;
        anyFailed = false;
        for (int i = 0; i < info.size(); i++) {
            addDevice(info.get(i), i, addreeid);
        }
    }

    /**
     * 添加安装地址
     *
     * @param name
     */
    public void addAddreess(final String name) {
        // Creates the address under home_id. On code 0, the response's data string is taken as the
        // new address id, remembered, and used to start binding. Any other code shows the failure
        // toast, and nothing is bound.
        Map<String, String> params = new HashMap<>();
        params.put("home_id", home_id);
        params.put("name", name);
        showProgressBar(true);
        Okhttp.postString(true, ConstantUrl.ADD_NORMAL_DEVICE_ADREESS, params, new Okhttp.CallBac() {

            @Override
            public void onError(Call call, ApiException e, int id) {
                showToast(getResources().getString(R.string.add_device_failure_please_again_trial));
                showProgressBar(false);
            }

            @Override
            public void onResponse(String response, int id) {
                showProgressBar(false);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optInt("code") == 0) {
                        String newAdress = jsonObject.optString("data");
                        createdAddressName = name;
                        createdAddressId = newAdress;
                        requestBinding(newAdress);
                    } else {
                        if (jsonObject.optInt("code") != 0) {
                            showToast(getResources().getString(R.string.add_device_failure_please_again_trial));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取常用安装地址列表
     */
    public void getNormalAddreess() {
        // Fetches the home's saved addresses. On code 0, the data array is parsed into
        // NormalAdreessBean objects and appended to datas. Other codes show the server's msg.
        Map<String, String> params = new HashMap<>();
        params.put("home_id", home_id);
        showProgressBar(true);
        Okhttp.postString(true, ConstantUrl.GET_NORMAL_DEVICE_ADREESS, params, new Okhttp.CallBac() {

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
                        // This local info is the response payload and shadows the device-list
                        // field of the same name.
                        String info = jsonObject.optString("data");
                        ArrayList<NormalAdreessBean> normalAdreessBeen = JsonUtil.json2beans(info, NormalAdreessBean.class);
                        datas.addAll(normalAdreessBeen);
                        adapter.notifyDataSetChanged();
                    } else {
                        if (jsonObject.optInt("code") != 0) {
                            showToast(jsonObject.optString("msg"));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 添加设备请求
     *
     * @param deviceHelpInfo
     * @param index
     */
    public void addDevice(final DeviceHelpInfo deviceHelpInfo, final int index, String addreeid) {
        // Each request carries the shared home, gateway, type and address tag plus this device's
        // uid, IEEE and name. deviceConfig is the whole DeviceHelpInfo serialized to JSON.
        Map<String, String> params = new HashMap<>();
        params.put("type_id", deviceType);
        params.put("device_id", deviceHelpInfo.getDeviceuid() + "");
        params.put("home_id", home_id);
        params.put("gateway_id", gateway_id);
        params.put("ieee", deviceHelpInfo.getIEEE());
        params.put("tag", addreeid);
        params.put("name", deviceHelpInfo.getName());
        params.put("deviceConfig", JsonUtil.obj2json(deviceHelpInfo));
        // Only the first request of a batch turns the progress bar on.
        if (index == 0) {
            showProgressBar(true);
        }
        Okhttp.postString(true, ConstantUrl.ADD_DEVICE, params, new Okhttp.CallBac() {

            @Override
            public void onError(Call call, ApiException e, int id) {
                // A transport error marks the batch failed, so no success toast or close follows
                // even if the other devices succeed.
                anyFailed = true;
                doneCount++;
                showToast(e.getDisplayMessage());
                if (info.size() - 1 == index) {
                    showProgressBar(false);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                doneCount++;
                // The progress bar is hidden when the request with the last index answers,
                // whatever the others have returned.
                if (info.size() - 1 == index) {
                    showProgressBar(false);
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optInt("code") == 0) {
                        // The success toast, event and delayed close happen only once every
                        // device's request has returned and all succeeded.
                        if (doneCount == info.size() && !anyFailed) {
                            showToast(getResources().getString(R.string.binding_succeed));
                            // The @Subscribe handler here closes this screen when an
                            // AddDeviceEevent is delivered to it.
                            EventBus.getDefault().post(new AddDeviceEevent());
                            // The null check matters because onDestroy clears handler, and a
                            // response can arrive after the screen is gone.
                            if (handler != null) handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    finish();
                                }
                            }, 1000);
                        }
                    } else {
                        if (jsonObject.optInt("code") != 0) {
                            // A non-zero server code counts as a failure for the whole batch, and
                            // its msg is shown.
                            anyFailed = true;
                            showToast(jsonObject.optString("msg"));
                        }
                    }
                } catch (JSONException e) {
                    // An unparsable response also blocks the success path.
                    anyFailed = true;
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 界面跳转
     *
     * @param context
     * @param deviceInfo
     * @param deviceType 设备类型
     * @param home_id    房间id
     */
    public static void startActivity(Context context, ArrayList<DeviceHelpInfo> deviceInfo, String home_id, String home_name, String deviceType, String type_name, String gateway_id, String img) {
        // The extra keys match those read in initView; info must be a Parcelable list for
        // getParcelableArrayListExtra to return it.
        context.startActivity(new Intent(context, SwitchSenseBinding1Activity.class).putExtra("info", deviceInfo).
                putExtra("deviceType", deviceType).
                putExtra("gateway_id", gateway_id).
                putExtra("type_name", type_name).
                putExtra("img", img).
                putExtra("home_name", home_name).
                putExtra("home_id", home_id));
    }

    /**
     * 删除安装地址
     *
     * @param bean
     */
    private void deleteName(final NormalAdreessBean bean) {
        // Deletes a saved address by id on the server. On code 0, the first entry in datas with
        // the same id is removed and the grid refreshed. Delete mode stays on, so further items
        // can be removed.
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("id", bean.getId() + "");
        showProgressBar(true);
        Okhttp.postString(true, ConstantUrl.DELETE_NORMAL_DEVICE, paramMap, new Okhttp.CallBac() {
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
                    if (result_json.optInt("code") == 0) {
                        for (int i = 0; i < datas.size(); i++) {
                            NormalAdreessBean bean1 = datas.get(i);
                            if (bean1.getId().equals(bean.getId())) {
                                datas.remove(bean1);
                                adapter.notifyDataSetChanged();
                                break;
                            }
                        }
                    } else {
                        showToast(result_json.optString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Mirrors the top-bar arrow: the first back press only leaves delete mode.
        if (adapter != null && adapter.isDelete()) {
            adapter.setOnShowDeleteView(false);
            adapter.notifyDataSetChanged();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Drops the pending delayed finish and nulls handler, so later device callbacks skip
        // postDelayed.
        if (handler!=null){
            handler.removeCallbacksAndMessages(null);
            handler=null;
        }
        super.onDestroy();
    }
}

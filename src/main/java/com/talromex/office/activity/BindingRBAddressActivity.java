/*
 * Lets the user pick or type an install address for a batch of devices, then registers each device
 * under that address on the server. initView reads the extras that startActivity puts in the
 * launch intent, and finishes when home_id or the device list is missing. initData loads the saved
 * addresses into the grid and sets up picking a name, long-press delete mode and deletion. conple
 * turns the typed text into an address id, creating the address through addAddreess when needed,
 * and addDevice then posts one request per device. boundInfos, addnum and createdAddress keep
 * progress across repeated taps, so a retry sends only the devices not yet accepted.
 */
package com.talromex.office.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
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
import com.talromex.office.event.RefreshYESBindingEvent;
import com.talromex.office.utils.DialogUtil;
import com.talromex.office.utils.Okhttp;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.utils.ImageLoader;
import com.zj.public_lib.utils.JsonUtil;
import com.zj.public_lib.view.HeaderLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 绑定设备分配地址
 */
public class BindingRBAddressActivity extends BaseSwipeActivity{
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

    /**
     * The adapter shares the datas list, so every change to datas has to be followed by
     * notifyDataSetChanged before the grid shows it.
     */
    private SystemItemAdapter adapter;
    /**
     * Addresses saved on the server; conple matches typed text against their names, and deleteName
     * removes entries from this list.
     */
    private ArrayList<NormalAdreessBean> datas = new ArrayList<>();

    /**
     * These come from the launch extras; type_id, gateway_id and type_name are sent with every
     * device request, and home_id with every address request.
     */
    private String home_id, home_name, gateway_id, img, type_id, type_name;
    /**
     * The devices to bind; its size is the count that addnum must reach before the success dialog
     * opens.
     */
    private ArrayList<DeviceHelpInfo> infos;

    private Handler handler = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_binding_address;
    }

    @Override
    protected void initView() {
        // When delete mode is showing, the header's back button only leaves delete mode and a
        // later press closes the screen, the same as onBackPressed.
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
            infos = getIntent().getParcelableArrayListExtra("info");
            home_name = getIntent().getStringExtra("home_name");
            gateway_id = getIntent().getStringExtra("gateway_id");
            type_id = getIntent().getStringExtra("type_id");
            img =  getIntent().getStringExtra("img");
            type_name = getIntent().getStringExtra("type_name");
        }
        // Without a home or device list there is nothing to bind, so the screen closes, and the
        // return skips filling the header views.
        if (TextUtils.isEmpty(home_id) || infos == null) {
            finish();
            return;
        }
        tv_type_name.setText(type_name);
        ImageLoader.display(this, img, iv_img);
        tv_num.setText("");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        adapter = new SystemItemAdapter(this, datas);
        gridview.setAdapter(adapter);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a saved address copies its exact name into the field, so conple finds it
                // in datas and reuses its id instead of creating a new address.
                et_address.setText(datas.get(position).getName());
                if (!TextUtils.isEmpty(et_address.getText()) && et_address.getText().length() > 0) {
                    // The cursor is moved to the end of the inserted name so further typing
                    // appends to it.
                    et_address.setSelection(et_address.getText().length());
                }
            }
        });
        //地址页长按监听
        gridview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
                                           int arg2, long arg3) {
                // A long press on any item switches the whole adapter into delete mode; returning
                // true consumes the press so the item click does not also fill the field.
                adapter.setOnShowDeleteView(true);
                adapter.notifyDataSetChanged();
                return true;
            }
        });
        adapter.setOnDeleteListener(new SystemItemAdapter.OnDeleteListener() {
            @Override
            public void onDelete(NormalAdreessBean  string) {
                // The adapter reports which address the user chose to delete, and the server
                // request and list removal happen in deleteName.
                deleteName(string);
            }
        });
        getNormalAddreess();
    }

    @OnClick(R.id.tv_comple)
    public void conple() {
        // The text is trimmed before matching, so " Hall " matches a stored "Hall".
        String address = et_address.getText().toString().trim();
        if (TextUtils.isEmpty(address)) {
            showToast(getResources().getString(R.string.install_address_unable_empty));
            return;
        }
        // An exact, case-sensitive match of the trimmed text against a stored name reuses that
        // address's id as the tag, as does a name already created on this screen. Any other text
        // is created as a new address first.
        String tag = "";
        boolean isNeed = true;
        for (NormalAdreessBean data : datas) {
            if (address.equals(data.getName())) {
                tag = data.getId();
                isNeed = false;
                break;
            }
        }
        // For example, the first tap creates "Hall" and one device fails; on the next tap "Hall"
        // is not yet in datas but is in createdAddress, so its id is reused and no second "Hall"
        // is created.
        if (isNeed && createdAddress.containsKey(address)) {
            tag = createdAddress.get(address);
            isNeed = false;
        }
        showProgressBar(true);
        // With a new name, devices are only added after the server returns the new address id.
        // With an existing name, one ADD_DEVICE request goes out at once per device not yet bound.
        if (isNeed) {
            addAddreess(address, 1);
        } else { //直接添加设备
            for (DeviceHelpInfo deviceHelpInfo : infos) {
                if (!boundInfos.contains(deviceHelpInfo)) {
                    addDevice(deviceHelpInfo, tag,0);
                }
            }
        }
    }

    /**
     * 新增地址
     * @param address   地址
     * @param status    1第一次新增地址   其他不是新增地址
     */
    public void addAddreess(final String address, final int status) {
        Map<String, String> params = new HashMap<>();
        params.put("home_id", home_id);
        params.put("name", address);
        Okhttp.postString(true, ConstantUrl.ADD_NORMAL_DEVICE_ADREESS, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
                showToast(getResources().getString(R.string.add_device_failure_please_again_trial));
                showProgressBar(false);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // On code 0 the data field holds the id of the new address, which becomes the
                    // tag for each device.
                    if (jsonObject.optInt("code") == 0) {
                        String newAdress = jsonObject.optString("data");
                        // The name is stored before any device is sent, so a retry after a failed
                        // device reuses this id.
                        createdAddress.put(address, newAdress);
                        //往新地址里添加设备
                        for (DeviceHelpInfo deviceHelpInfo : infos) {
                            if (!boundInfos.contains(deviceHelpInfo)) {
                                addDevice(deviceHelpInfo, newAdress,status);
                            }
                        }
                    } else if (jsonObject.optInt("code") != 0) {
                        showToast(getResources().getString(R.string.add_device_failure_please_again_trial));
                        showProgressBar(false);
                    }
                } catch (JSONException e) {
                    // A reply that is not valid JSON only hides the progress bar; the user sees no
                    // message.
                    showProgressBar(false);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 添加设备
     */
    public void addDevice(final DeviceHelpInfo info,String tag,final int status) {
        Map<String, String> map = new HashMap<>();
        map.put("type_id", type_id);
        // Concatenating with "" turns the device uid into the string the parameter map needs.
        map.put("device_id", info.getDeviceuid()+"");
        map.put("home_id", home_id);
        map.put("gateway_id", gateway_id);
        map.put("ieee",info.getIEEE());
        map.put("name", type_name);
        map.put("tag", tag);
        // deviceConfig carries the whole device object serialised to JSON by JsonUtil.
        map.put("deviceConfig", JsonUtil.obj2json(info));
        Okhttp.postString(true, ConstantUrl.ADD_DEVICE, map, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
                showToast(e.getDisplayMessage());
                showProgressBar(false);
            }

            @Override
            public void onResponse(String response, int id) {
                // The progress bar is hidden on each reply, whether or not other device requests
                // are still pending.
                showProgressBar(false);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optInt("code") == 0) {
                        // The contains check makes a device that is accepted twice count only once
                        // toward addnum.
                        if (!boundInfos.contains(info)) {
                            boundInfos.add(info);
                            addnum++;
                        }
                        // For example, with three devices where two succeed on the first tap,
                        // addnum is 2 and no dialog opens; the next tap sends only the third, and
                        // its success brings addnum to 3, which equals infos.size().
                        if (addnum == infos.size()) {
                            showToast(getResources().getString(R.string.binding_succeed));
                            // clickOK posts a RefreshYESBindingEvent carrying the device whose
                            // reply completed the count, clickNO posts an AddDeviceEevent, and
                            // both then close the screen.
                            DialogUtil.showPublicDialogs(BindingRBAddressActivity.this, "设备绑定成功", "返回首页", "继续绑定", new DialogUtil.DialogBack() {
                                @Override
                                public void clickOK() {
                                    EventBus.getDefault().post(new RefreshYESBindingEvent(info));
                                    finish();
                                }

                                @Override
                                public void clickNO() {
                                    EventBus.getDefault().post(new AddDeviceEevent());
                                    finish();
                                }
                            });
                        }
                    } else if (jsonObject.optInt("code") != 0) {
                        // The device is not added to boundInfos here, so the next tap on the
                        // tv_comple view sends it again.
                        showToast(jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Counts the distinct devices whose ADD_DEVICE request succeeded, across every call made by
     * this activity. Failed replies are not counted, so the success dialog appears only once each
     * device in infos has succeeded.
     */
    private int addnum = 0;

    /**
     * Devices the server has accepted; membership is tested with contains, so it depends on how
     * DeviceHelpInfo defines equals.
     */
    private ArrayList<DeviceHelpInfo> boundInfos = new ArrayList<>();

    /**
     * Maps each name created on this screen to the id the server returned for it.
     */
    private Map<String, String> createdAddress = new HashMap<>();


    /**
     * 获取普通设备地址
     */
    public void getNormalAddreess() {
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
                        String data = jsonObject.optString("data");
                        ArrayList<NormalAdreessBean> normalAdreessBeen  = JsonUtil.json2beans(data,NormalAdreessBean.class);
                        // The results are appended to datas rather than replacing it; in this
                        // class the method is called only from initData.
                        datas.addAll(normalAdreessBeen);
                        adapter.notifyDataSetChanged();
                    } else if (jsonObject.optInt("code") != 0) {
                        showToast(jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 删除地址名字
     */
    private void deleteName(final NormalAdreessBean  bean) {
        Map<String, String> paramMap = new HashMap<>();
        // The id is concatenated with "" to get the string value the parameter map needs.
        paramMap.put("id", bean.getId()+ "");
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
                        // The match is by id, and the loop breaks right after removing it, so the
                        // list is not walked further once it has changed.
                        for (int i = 0; i < datas.size(); i++) {
                            NormalAdreessBean bean1 = datas.get(i);
                            if (bean1.getId().equals(bean.getId())) {
                                // If the server confirms the delete but no entry with that id is
                                // in datas, the list is left as it is.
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

    public static void startActivity(Context context, List<DeviceHelpInfo> deviceInfo,
                                     String home_id,String home_name,String type_id, String type_name, String gateway_id,String img) {
        // The cast needs deviceInfo to be an ArrayList whose elements are Parcelable; any other
        // List type throws ClassCastException here.
        context.startActivity(new Intent(context, BindingRBAddressActivity.class)
                .putParcelableArrayListExtra("info", (ArrayList<? extends Parcelable>) deviceInfo)
                .putExtra("type_id", type_id)
                .putExtra("type_name", type_name)
                .putExtra("gateway_id", gateway_id)
                .putExtra("home_name", home_name)
                .putExtra("img", img)
                .putExtra("home_id",home_id));
    }

    @Override
    public void onBackPressed() {
        // A back press while items show delete controls leaves delete mode instead of closing,
        // matching the header button.
        if (adapter != null && adapter.isDelete()) {
            adapter.setOnShowDeleteView(false);
            adapter.notifyDataSetChanged();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
       if(handler != null){
           // Passing null removes every pending callback and message on the handler before the
           // activity is destroyed.
           handler.removeCallbacksAndMessages(null);
           handler = null;
       }
        super.onDestroy();
    }
}

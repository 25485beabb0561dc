/*
 * Lets the user choose an install address for a camera and then registers the device in a home.
 * initView reads the home and device extras and closes the screen when home_id or deviceID is
 * missing. initData loads the home's saved addresses into a grid, where a tap copies a name into
 * the text field and a long press turns on delete mode. conple either reuses a known address id or
 * creates the address on the server first. The device is then added through the SDK object from
 * MyApplication on a worker thread and reported to the server. Success posts AddDeviceEevent and
 * closes the screen one second later.
 */
package com.talromex.office.cameraEZ;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.talromex.office.MyApplication;
import com.talromex.office.R;
import com.talromex.office.adapter.SystemItemAdapter;
import com.talromex.office.bean.NormalAdreessBean;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.event.AddDeviceEevent;
import com.talromex.office.utils.Okhttp;
import com.videogo.exception.BaseException;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.utils.JsonUtil;
import com.zj.public_lib.view.HeaderLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择设备安装地址
 */
public class CameraEUAddressActivity extends BaseSwipeActivity {

    /**
     * Saved addresses in server order; grid positions index into this list, and conple matches
     * typed names against it.
     */
    private ArrayList<NormalAdreessBean> datas = new ArrayList<>();
    /**
     * Maps each address name this screen created to its new server id, so a retry with the same
     * name reuses the id instead of creating the address again.
     */
    private Map<String, String> createdAddress = new HashMap<>();
    @InjectView(R.id.gridview)
    GridView gridview;
    @InjectView(R.id.et_address)
    EditText et_address;
    private SystemItemAdapter adapter;
    /**
     * Runs the delayed finish after a successful add; onDestroy sets it to null.
     */
    private Handler handler = new Handler();

    private String home_id;
    private String deviceID;
    private String password;
    private String home_name;
    /**
     * Sent inside deviceConfig as EZdevice_type.
     */
    private String mDeviceType;
    /**
     * Sent as type_id, and only when it is not empty.
     */
    private String deviceType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ez_camera_device_address;
    }

    @Override
    protected void initView() {
        initTopBarForLeft(getResources().getString(R.string.select_divece_address),
                new HeaderLayout.onLeftImageButtonClickListener() {
                    @Override
                    public void onClick() {
                        // While delete mode is on, the left button only leaves delete mode; a
                        // second press closes the screen.
                        if (adapter != null && adapter.isDelete()) {
                            adapter.setOnShowDeleteView(false);
                            adapter.notifyDataSetChanged();
                        } else {
                            finish();
                        }
                    }
                });
        // Every extra may be null when the caller did not put it; startActivity below puts all
        // six.
        if (getIntent() != null) {
            home_id = getIntent().getStringExtra("home_id");
            mDeviceType = getIntent().getStringExtra("mDeviceType");
            home_name = getIntent().getStringExtra("home_name");
            password = getIntent().getStringExtra("password");
            deviceID = getIntent().getStringExtra("deviceID");
            deviceType = getIntent().getStringExtra("deviceType");
        }
        // Both values are required for the server requests, so without either the screen closes.
        if (TextUtils.isEmpty(home_id) || TextUtils.isEmpty(deviceID)) {
            finish();
        }
    }

    @OnClick(R.id.tv_preview)
    public void tv_preview() {
    }

    @Override
    protected void initData(Bundle bundle) {
        // The adapter exists before getNormalAddreess runs, so the response callback can notify
        // it.
        adapter = new SystemItemAdapter(this, datas);
        gridview.setAdapter(adapter);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // A tap copies the item's name into the field and moves the cursor to the end of
                // the text.
                et_address.setText(datas.get(position).getName());
                if (!TextUtils.isEmpty(et_address.getText()) && et_address.getText().length() > 0) {
                    et_address.setSelection(et_address.getText().length());
                }
            }
        });

        gridview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A long press on any item turns on delete mode for the whole grid. Returning true
                // consumes the event, so the item click does not also fire.
                adapter.setOnShowDeleteView(true);
                adapter.notifyDataSetChanged();
                return true;
            }
        });
        adapter.setOnDeleteListener(new SystemItemAdapter.OnDeleteListener() {
            @Override
            public void onDelete(NormalAdreessBean bean) {
                // Deletion goes to the server first; the item leaves datas only after the server
                // reports success.
                deleteName(bean);
            }
        });
        // Runs once per screen, which keeps datas free of duplicates because the response appends.
        getNormalAddreess();
    }

    @OnClick(R.id.tv_comple)
    public void conple() {
        // The trimmed text is compared case-sensitively with the saved names. A match reuses that
        // address id (for example "Kitchen" with id "7" gives addDevice("7", 0)). Otherwise the
        // address is created first, unless this screen already created it, and the device is
        // added with the new id.
        String address = et_address.getText().toString().trim();
        if (!TextUtils.isEmpty(address)) {
            boolean isNeed = true;
            String tag = "";
            for (NormalAdreessBean data : datas) {
                if (address.equals(data.getName())) {
                    tag = data.getId();
                    isNeed = false;
                    break;
                }
            }
            if (isNeed && createdAddress.containsKey(address)) {
                tag = createdAddress.get(address);
                isNeed = false;
            }
            if (isNeed) {
                addAddreess(address);
            } else {
                // isShow 0 makes addDevice show the progress bar itself, because no request is
                // running on this path.
                addDevice(tag, 0);
            }
        } else {
            showToast(this.getResources().getString(R.string.install_address_unable_empty));
        }
    }

    /**
     * 删除常用地址
     *
     * @param bean
     */
    private void deleteName(final NormalAdreessBean bean) {
        Map<String, String> paramMap = new HashMap<>();
        // The id is sent as a string under the key "id".
        paramMap.put("id", "" + bean.getId());
        showProgressBar(true);
        Okhttp.postString(true, ConstantUrl.DELETE_NORMAL_DEVICE, paramMap, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int code) {
                showToast(e.getDisplayMessage());
                hideProgressBar();
            }

            @Override
            public void onResponse(String response, int code) {
                hideProgressBar();
                try {
                    JSONObject result_json = new JSONObject(response);
                    // Code 0 means success for every endpoint used in this class; any other code
                    // shows the server's msg.
                    if (result_json.optInt("code") == 0) {
                        // Removes the first entry whose id matches and stops. If none matches, the
                        // list and grid stay unchanged.
                        for (int i = 0; i < datas.size(); i++) {
                            NormalAdreessBean bean1 = datas.get(i);
                            if (bean1.getId().equals(bean.getId())) {
                                datas.remove(bean1);
                                adapter.notifyDataSetChanged();
                                return;
                            }
                        }
                    } else {
                        showToast(result_json.optString("msg"));
                    }
                } catch (Exception e) {
                    // Parse errors are only printed; the progress bar was already hidden above.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 发送添加地址的请求
     *
     * @param tag
     */
    public void addAddreess(final String tag) {
        Map<String, String> params = new HashMap<>();
        // The new address is created in the home passed in the intent.
        params.put("home_id", home_id);
        params.put("name", tag);
        showProgressBar(true);
        Okhttp.postString(true, ConstantUrl.ADD_NORMAL_DEVICE_ADREESS, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int code) {
                showToast(getResources().getString(R.string.add_device_failure_please_again_trial));
                showProgressBar(false);
            }

            @Override
            public void onResponse(String response, int code) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optInt("code") == 0) {
                        String newAdress = jsonObject.optString("data");
                        // The id is stored before the device is added, so a failed add followed by
                        // another tap on complete skips creating the address again.
                        createdAddress.put(tag, newAdress);
                        // isShow 1 tells addDevice not to show the progress bar again, because
                        // this request's bar is still showing.
                        addDevice(newAdress, 1);
                    } else if (jsonObject.optInt("code") != 0) {
                        showToast(getResources().getString(R.string.add_device_failure_please_again_trial));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 添加萤石设备
     */
    private void addDevice(final String tag, final int isShow) {
        // Only the direct path from conple shows the bar here. The path through addAddreess passes
        // 1 and keeps the bar it already showed.
        if (isShow == 0)
            showProgressBar(true);
        // The SDK call runs on a new thread rather than on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    boolean addDevice = MyApplication.getOpenSDK().addDevice(deviceID, password);
                    // The server is told about the device only when the SDK add returns true. A
                    // false result and a BaseException both show the same message and skip the
                    // server request.
                    if (addDevice) {
                        requestAddDevice(tag, isShow);
                    } else {
                        showToast("网络异常,请重新添加!");
                        showProgressBar(false);
                    }
                } catch (BaseException e) {
                    e.printStackTrace();
                    showToast("网络异常,请重新添加!");
                    showProgressBar(false);
                }
            }
        }).start();
    }

    private void requestAddDevice(String tag, final int isShow) {
        // These three entries go into one deviceConfig field, built by Okhttp.getParam, instead of
        // separate top-level parameters.
        Map<String, String> param = new HashMap<>();
        param.put("EZdevice_id", deviceID);
        param.put("EZdevice_type", mDeviceType);
        param.put("EZdevice_password", password);

        Map<String, String> params = new HashMap<>();
        // An empty tag is left out of the request instead of being sent blank.
        if (!TextUtils.isEmpty(tag)) {
            params.put("tag", tag);
        }
        if (!TextUtils.isEmpty(deviceType)) {
            params.put("type_id", deviceType);
        }
        params.put("device_id", deviceID + "");
        params.put("home_id", home_id);
        params.put("deviceConfig", Okhttp.getParam(param));
        Okhttp.postString(true, ConstantUrl.ADD_DEVICE, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int code) {
                showToast(e.getDisplayMessage());
                showProgressBar(false);
            }

            @Override
            public void onResponse(String response, int code) {
                showProgressBar(false);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optInt("code") == 0) {
                        // The message is built as add_to, then home_name, then home_succeed.
                        showToast(getResources().getString(R.string.add_to) + home_name + getResources().getString(R.string.home_succeed));
                        // CameraEUPrepareConfigWifiActivity finishes when it receives this event,
                        // so a successful add also closes that screen.
                        EventBus.getDefault().post(new AddDeviceEevent());
                        // handler is cleared in onDestroy
                        if (handler != null) {
                            // finish runs 1000 ms after the success toast.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    finish();
                                }
                            }, 1000);
                        }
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
     * 得到常用地址
     */
    public void getNormalAddreess() {
        Map<String, String> params = new HashMap<>();
        params.put("home_id", home_id);
        showProgressBar(true);
        Okhttp.postString(true, ConstantUrl.GET_NORMAL_DEVICE_ADREESS, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int code) {
                showToast(e.getDisplayMessage());
                showProgressBar(false);
            }

            @Override
            public void onResponse(String response, int code) {
                showProgressBar(false);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optInt("code") == 0) {
                        String data = jsonObject.optString("data");
                        // Entries are appended without clearing the list, so the grid shows the
                        // server list once per call.
                        ArrayList<NormalAdreessBean> normalAdreessBeen = JsonUtil.json2beans(data, NormalAdreessBean.class);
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
     * The parameter order differs from the order of the extras; only the keys must match the names
     * read in initView.
     */
    public static void startActivity(Context context, String mDeviceType, String home_id, String deviceID,
                                     String deviceType, String home_name, String password) {
        context.startActivity(
                new Intent(context, CameraEUAddressActivity.class)
                        .putExtra("mDeviceType", mDeviceType)
                        .putExtra("deviceType", deviceType)
                        .putExtra("deviceID", deviceID)
                        .putExtra("home_name", home_name)
                        .putExtra("password", password)
                        .putExtra("home_id", home_id));
    }

    @Override
    public void onBackPressed() {
        // Back behaves like the left button: the first press leaves delete mode, and a later press
        // closes the screen.
        if (adapter != null && adapter.isDelete()) {
            adapter.setOnShowDeleteView(false);
            adapter.notifyDataSetChanged();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            // Drops a pending delayed finish. handler is then null, so a response that arrives
            // later skips postDelayed.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
    }
}

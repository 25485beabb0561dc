/*
 * Binds a device, passed in through the intent, to a home under an install address. It then
 * registers the device with the server. The home's saved addresses load into a grid: tapping one
 * copies its name into the address field, and a long press puts the grid into delete mode, where
 * deleteName removes the address on the server and then from the list. conple resolves the typed
 * address to an id, reusing a known one or creating it through addAddreess, then calls addDevice.
 * On success addDevice posts AddDeviceEevent and closes the screen. The switch sends on/off
 * commands for the device through the gateway.
 */
package com.talromex.office.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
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
import com.talromex.office.device.gateway.GatewayManage;
import com.talromex.office.event.AddDeviceEevent;
import com.talromex.office.utils.Okhttp;
import com.kyleduo.switchbutton.SwitchButton;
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

public class DimmingSwitchBinding1Activity extends BaseSwipeActivity {
    private String home_id;
    /**
     * The adapter shows this same list instance, so each change to it is followed by
     * notifyDataSetChanged.
     */
    private ArrayList<NormalAdreessBean> datas = new ArrayList<NormalAdreessBean>();
    private String home_name, gateway_id, type_name, img, deviceType;
    private SystemItemAdapter adapter;
    private DeviceHelpInfo info;
    /**
     * Runs the delayed finish after a successful binding. onDestroy sets it to null, and addDevice
     * checks for null before using it.
     */
    private Handler handler = new Handler();
    /**
     * Maps address text to the id the server returned for addresses created on this screen. If
     * addDevice then fails, another tap on complete reuses that id instead of creating the address
     * again. For example, after "Lobby" is created with id 42, a retry calls addDevice("42", 0).
     */
    private Map<String, String> createdAddress = new HashMap<>();
    @InjectView(R.id.btn_switch)
    SwitchButton btn_switch;
    @InjectView(R.id.gridview)
    GridView gridview;
    @InjectView(R.id.et_address)
    EditText et_address;
    @InjectView(R.id.et_device_name)
    EditText et_device_name;
    @InjectView(R.id.iv_img)
    ImageView iv_img;
    @InjectView(R.id.tv_type_name)
    TextView tv_type_name;
    @InjectView(R.id.tv_num)
    TextView tv_num;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dimming_switch_device_binding;
    }

    @Override
    protected void initView() {
        // While the grid is in delete mode, the first press only hides the delete views; the next
        // press closes the screen.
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
            info = getIntent().getParcelableExtra("info");
            home_name = getIntent().getStringExtra("home_name");
            gateway_id = getIntent().getStringExtra("gateway_id");
            deviceType = getIntent().getStringExtra("deviceType");
            img = getIntent().getStringExtra("img");
            type_name = getIntent().getStringExtra("type_name");
        }

        // info is dereferenced by every later step, so the screen closes without it. The return
        // skips the view setup below.
        if (TextUtils.isEmpty(home_id) || info == null) {
            finish();
            return;
        }

        tv_type_name.setText(type_name);
        ImageLoader.display(this, img, iv_img);
        // An onoff value of 1 means checked; any other value means unchecked. The listener is
        // attached only after this, so setting the starting state sends no command to the gateway.
        if (info.getOnoff() == 1) {
            btn_switch.setChecked(true);
        } else {
            btn_switch.setChecked(false);
        }
        btn_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                clickSwitch(b);
            }
        });
    }

    /**
     * Sends state 1 to the device when the switch turns on and 0 when it turns off. Both result
     * callbacks take no action, so the switch keeps whatever position the user chose.
     */
    private void clickSwitch(boolean b) {
        if (info != null) {
            if (b) {
                GatewayManage.getInstance().setDeviceStatu(info, 1, new GatewayManage.OnSucceedListener() {
                    @Override
                    public void succeed(int state) {

                    }

                    @Override
                    public void failur(int state) {

                    }
                });
            } else {
                GatewayManage.getInstance().setDeviceStatu(info, 0, new GatewayManage.OnSucceedListener() {
                    @Override
                    public void succeed(int state) {

                    }

                    @Override
                    public void failur(int state) {

                    }
                });
            }
        }
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        // The adapter wraps datas. getNormalAddreess runs only after the adapter exists, because
        // its response calls notifyDataSetChanged.
        adapter = new SystemItemAdapter(this, datas);
        gridview.setAdapter(adapter);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Puts the cursor after the copied name so that typing continues at the end.
                et_address.setText(datas.get(i).getName());
                if (!TextUtils.isEmpty(et_address.getText()) && et_address.getText().length() > 0) {
                    et_address.setSelection(et_address.getText().length());
                }
            }
        });
        gridview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Returning true consumes the long press, so the item-click handler does not also
                // fill the address field.
                adapter.setOnShowDeleteView(true);
                adapter.notifyDataSetChanged();
                return true;
            }
        });
        adapter.setOnDeleteListener(new SystemItemAdapter.OnDeleteListener() {
            @Override
            public void onDelete(NormalAdreessBean normalAdreessBean) {
                deleteName(normalAdreessBean);
            }
        });
        getNormalAddreess();
    }

    /**
     * Closes this screen whenever an AddDeviceEevent is delivered.
     */
    @Subscribe
    public void onEventMainThread(final AddDeviceEevent event) {
        finish();
    }

    @OnClick({R.id.tv_comple})
    public void conple() {
        // Both fields are trimmed, and an input made only of spaces counts as empty.
        String address = et_address.getText().toString().trim();
        if (TextUtils.isEmpty(address)) {
            showToast(getResources().getString(R.string.install_address_unable_empty));
            return;
        }
        String name = et_device_name.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast(getResources().getString(R.string.device_cmd_address_unble_empty));
            return;
        }
        // The name is stored on info before addDevice serializes info into deviceConfig, so the
        // name travels with the config.
        info.setTage(name);
        boolean isNeed = true;
        String tag = "";
        // An exact match with a saved address, or one already created on this screen, reuses its
        // id. Otherwise the address is created first, and addDevice gets the new id.
        for (NormalAdreessBean data : datas) {
            if (address.equals(data.getName())) {
                isNeed = false;
                tag = data.getId();
                break;
            }
        }
        if (isNeed && createdAddress.containsKey(address)) {
            tag = createdAddress.get(address);
            isNeed = false;
        }
        // A new address costs two requests, first addAddreess and then addDevice. A known address
        // goes straight to addDevice, which then shows the progress bar itself (isAdd 0).
        if (isNeed) {
            addAddreess(address);
        } else {
            addDevice(tag, 0);
        }
    }

    /**
     * Creates the address for this home on the server. On code 0 the data field holds the new id.
     * The id is saved in createdAddress and passed to addDevice with isAdd 1, because the progress
     * bar shown here is still up. An error, a non-zero code or unparsable JSON hides the bar and
     * nothing is bound.
     */
    public void addAddreess(final String names) {
        Map<String, String> params = new HashMap<>();
        params.put("home_id", home_id);
        params.put("name", names);
        showProgressBar(true);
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
                    if (jsonObject.optInt("code") == 0) {
                        String newAdress = jsonObject.optString("data");
                        createdAddress.put(names, newAdress);
                        addDevice(newAdress, 1);
                    } else if (jsonObject.optInt("code") != 0) {
                        showToast(getResources().getString(R.string.add_device_failure_please_again_trial));
                        showProgressBar(false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showProgressBar(false);
                }
            }
        });
    }

    /**
     * Registers the device under the address id in naddreess. device_id is the device uid turned
     * into text, and deviceConfig is info as JSON, including the tag set in conple. isAdd 0 shows
     * the progress bar here; isAdd 1 means addAddreess is already showing it.
     */
    public void addDevice(String naddreess, int isAdd) {
        Map<String, String> params = new HashMap<>();
        params.put("type_id", deviceType);
        params.put("device_id", info.getDeviceuid() + "");
        params.put("home_id", home_id);
        params.put("gateway_id", gateway_id);
        params.put("ieee", info.getIEEE());
        String deviceName = et_device_name.getText().toString().trim();
        params.put("name", deviceName);
        params.put("tag", naddreess);
        params.put("deviceConfig", JsonUtil.obj2json(info));
        if (isAdd == 0) {
            showProgressBar(true);
        }
        Okhttp.postString(true, ConstantUrl.ADD_DEVICE, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
                showToast(e.getDisplayMessage());
                showProgressBar(false);
            }

            @Override
            public void onResponse(String response, int id) {
                // Hides the bar on every response, whatever the code, before the result is parsed.
                showProgressBar(false);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optInt("code") == 0) {
                        showToast(getResources().getString(R.string.binding_succeed));
                        // Other listeners are told about the new device first. The screen then
                        // closes after 1000 ms, which leaves the success toast on screen for that
                        // time.
                        EventBus.getDefault().post(new AddDeviceEevent());
                        if (handler != null) handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 1000);
                    } else if (jsonObject.optInt("code") != 0) {
                        // On a non-zero code the server's msg is shown and the screen stays open
                        // for a retry. Any address created before this remains in createdAddress.
                        showToast(jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 查询常用地址
     */
    public void getNormalAddreess() {
        // Results are appended to datas without clearing it; initData is the only caller.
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
     * The extra keys must match the ones initView reads. deviceInfo travels as a Parcelable, and a
     * null deviceInfo or home_id makes the new screen close at once.
     */
    public static void startActivity(Context context, DeviceHelpInfo deviceInfo, String home_id, String home_name, String deviceType, String type_name, String gateway_id, String img) {
        context.startActivity(new Intent(context, DimmingSwitchBinding1Activity.class)
                .putExtra("info", deviceInfo)
                .putExtra("deviceType", deviceType)
                .putExtra("type_name", type_name)
                .putExtra("gateway_id", gateway_id)
                .putExtra("home_name", home_name)
                .putExtra("img", img)
                .putExtra("home_id", home_id));
    }


    /**
     * 删除常用地址
     */
    private void deleteName(final NormalAdreessBean normalAdreessBeen) {
        Map<String, String> paramMap = new HashMap<>();
        // The id is sent as text; the local list changes only after the server answers with code
        // 0.
        paramMap.put("id", normalAdreessBeen.getId() + "");
        showProgressBar(true);
        Okhttp.postString(true, ConstantUrl.DELETE_NORMAL_DEVICE, paramMap
                , new Okhttp.CallBac() {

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
                                // Removes only the first entry whose id matches, then returns. If
                                // no entry matches, the list is left as it is.
                                for (int i = 0; i < datas.size(); i++) {
                                    NormalAdreessBean bean = datas.get(i);
                                    if (bean.getId().equals(normalAdreessBeen.getId())) {
                                        datas.remove(bean);
                                        adapter.notifyDataSetChanged();
                                        return;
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


    /**
     * Works like the left top-bar button: it leaves delete mode first and closes the screen only
     * on the next press.
     */
    @Override
    public void onBackPressed() {
        if (adapter != null && adapter.isDelete()) {
            adapter.setOnShowDeleteView(false);
            adapter.notifyDataSetChanged();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing all callbacks cancels a pending delayed finish. Setting the handler to null
        // makes a later successful addDevice skip scheduling one.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}

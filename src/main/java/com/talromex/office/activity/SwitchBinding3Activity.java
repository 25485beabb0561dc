/*
 * Screen that binds a switch device to a home: the user picks or types an install address, enters
 * a device name and submits. Intent extras supply the home, gateway, device info, type and image;
 * initView checks them, shows the device and turns the toggle into on/off commands through
 * GatewayManage. initData loads saved addresses into the grid, where a tap fills the address field
 * and a long press enters delete mode. conple turns the typed address into an address id, creating
 * one with addAddreess if needed, and then addDevice registers the device under that id. On
 * success it posts AddDeviceEevent and closes after one second.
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

/*
开关
 */
public class SwitchBinding3Activity extends BaseSwipeActivity {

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
    @InjectView(R.id.btn_switch)
    SwitchButton btn_switch;
    /**
     * Shared list behind the grid adapter: getNormalAddreess appends to it, deleteName removes
     * from it, and conple searches it by name.
     */
    private ArrayList<NormalAdreessBean> datas = new ArrayList<>();
    private SystemItemAdapter adapter;
    private String home_id;
    private String gateway_id;
    private String deviceType;
    /**
     * createdAddressName and createdAddressId hold the address made by the last successful
     * addAddreess. The new address is never added to datas, so conple needs these to reuse its id
     * after a failed addDevice instead of creating it again.
     */
    private String createdAddressName;
    private String createdAddressId;

    /**
     * Runs the delayed finish after a successful bind; onDestroy clears and nulls it, which is why
     * addDevice checks it for null.
     */
    private Handler handler = new Handler();
    private String img;
    private DeviceHelpInfo info;
    private String type_name;
    private String home_name;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_switch_device_3;
    }

    @Override
    protected void initView() {
        // The left header button behaves like onBackPressed: it leaves delete mode first and only
        // finishes when delete mode is off.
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

        // Every request uses home_id, and the switch and addDevice read info, so the screen closes
        // without building the rest of the UI when either is missing.
        if (TextUtils.isEmpty(home_id) || info == null) {
            finish();
            return;
        }

        tv_type_name.setText(type_name);
        ImageLoader.display(this, img, iv_img);
        tv_num.setText(getResources().getString(R.string.one_way_switch));
        // Only an onoff value of 1 shows as on; any other value shows as off.
        if (info.getOnoff() == 1) {
            btn_switch.setChecked(true);
        } else {
            btn_switch.setChecked(false);
        }
        // The listener is attached after setChecked, so showing the current state does not send a
        // command to the device.
        btn_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                clickSwitch(b);
            }
        });

    }

    /**
     * Maps the toggle state to a status value, true to 1 and false to 0, and sends it through
     * GatewayManage; nothing is sent when info is null.
     */
    private void clickSwitch(boolean b) {
        if (info != null) {
            if (b) {
                GatewayManage.getInstance().setDeviceStatu(info, 1, new GatewayManage.OnSucceedListener() {
                    @Override
                    public void succeed(int succeed) {
                    }

                    @Override
                    public void failur(int failur) {

                    }
                });
            } else {
                GatewayManage.getInstance().setDeviceStatu(info, 0, new GatewayManage.OnSucceedListener() {
                    @Override
                    public void succeed(int succeed) {

                    }

                    @Override
                    public void failur(int failur) {

                    }
                });
            }
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The adapter holds the same datas list, so later changes to that list appear after
        // notifyDataSetChanged.
        adapter = new SystemItemAdapter(this, datas);
        gridview.setAdapter(adapter);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A tap copies the address name into the field and puts the cursor at its end.
                et_address.setText(datas.get(i).getName());
                if (!TextUtils.isEmpty(et_address.getText()) && et_address.getText().length() > 0) {
                    et_address.setSelection(et_address.getText().length());
                }
            }
        });

        gridview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                adapter.setOnShowDeleteView(true);
                adapter.notifyDataSetChanged();
                // Returning true consumes the long press, so the tap handler does not also fill
                // the address field.
                return true;
            }
        });
        adapter.setOnDeleteListener(new SystemItemAdapter.OnDeleteListener() {
            @Override
            public void onDelete(NormalAdreessBean bean) {
                deleteName(bean);
            }
        });
        // Called last because its response calls adapter.notifyDataSetChanged, so the adapter must
        // already exist.
        getNormalAddreess();
    }

    @Subscribe
    public void onEventMainThread(AddDeviceEevent event) {
        // Any AddDeviceEevent closes this screen, including the one addDevice posts.
        finish();
    }


    @OnClick(R.id.tv_comple)
    public void conple() {

        // The address is checked first, so with both fields empty only the address message shows.
        final String address = et_address.getText().toString().trim();
        if (TextUtils.isEmpty(address)) {
            showToast(getResources().getString(R.string.install_address_unable_empty));
            return;
        }
        final String name = et_device_name.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast(getResources().getString(R.string.device_cmd_address_unble_empty));
            return;
        }
        // The name is written into info before addDevice, so the serialized deviceConfig carries
        // it.
        info.setTage(name);
        boolean isNewAddress = true;
        String tag = "";
        // The first address with an equal name wins. Example: with datas holding {id "7", name
        // "Kitchen"}, typing "Kitchen" gives tag "7" and calls addDevice("7", 0).
        for (NormalAdreessBean bean : datas) {
            if (address.equals(bean.getName())) {
                tag = bean.getId();
                isNewAddress = false;
                break;
            }
        }
        // Example: an earlier submit created "Hall" with id "12", but addDevice failed. Typing
        // "Hall" again finds no entry in datas, matches createdAddressName, and reuses "12"
        // without calling addAddreess.
        if (isNewAddress && address.equals(createdAddressName)) {
            tag = createdAddressId;
            isNewAddress = false;
        }
        if (isNewAddress) {
            addAddreess(address);
        } else {
            addDevice(tag, 0);
        }
    }

    /**
     * Creates a saved address for home_id. On code 0 the response's data field is the new id,
     * which is passed straight to addDevice with 1. The progress bar shown here stays visible, and
     * addDevice's callbacks hide it.
     */
    public void addAddreess(final String address) {
        Map<String, String> params = new HashMap<>();
        params.put("home_id", home_id);
        params.put("name", address);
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
                        // Remembered before addDevice runs, so a later failure still leaves the id
                        // available for the next conple.
                        createdAddressName = address;
                        createdAddressId = newAdress;
                        addDevice(newAdress, 1);
                    } else if (jsonObject.optInt("code") != 0) {
                        showToast(getResources().getString(R.string.add_device_failure_please_again_trial));
                        showProgressBar(false);
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                    // A response that is not valid JSON only hides the progress bar; no message is
                    // shown.
                    showProgressBar(false);
                }
            }
        });
    }

    /**
     * The address argument is an address id and is sent as tag. A bo of 0 means the caller has not
     * shown the progress bar yet, so it is shown here; addAddreess passes 1 because its bar is
     * still up.
     */
    public void addDevice(String address, int bo) {
        Map<String, String> paramsm = new HashMap<>();
        paramsm.put("type_id", deviceType);
        paramsm.put("device_id", info.getDeviceuid() + "");
        paramsm.put("home_id", home_id);
        paramsm.put("gateway_id", gateway_id);
        paramsm.put("ieee", info.getIEEE());
        // The info name is a fallback; through conple the field is never empty, because conple
        // stops on an empty name.
        if (!TextUtils.isEmpty(et_device_name.getText().toString().trim())) {
            paramsm.put("name", et_device_name.getText().toString().trim());
        } else {
            paramsm.put("name", info.getName());
        }
        paramsm.put("tag", address);
        // The whole info object is sent as JSON, including the tag that conple set.
        paramsm.put("deviceConfig", JsonUtil.obj2json(info));
        if (bo == 0) {
            showProgressBar(true);
        }
        Okhttp.postString(true, ConstantUrl.ADD_DEVICE, paramsm, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
                showToast(e.getDisplayMessage());
                showProgressBar(false);
            }

            @Override
            public void onResponse(String response, int id) {
                // Hidden before parsing, so the bar goes away for success, error codes and
                // unparsable responses alike.
                showProgressBar(false);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optInt("code") == 0) {
                        showToast(getResources().getString(R.string.binding_succeed));
                        // After the event is posted, the screen closes 1000 ms later unless
                        // onDestroy has already nulled the handler.
                        EventBus.getDefault().post(new AddDeviceEevent());
                        if (handler != null) {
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

    /*
    获取常用地址
     */
    public void getNormalAddreess() {

        // Requests the saved addresses for home_id; on code 0 the data field is parsed as a
        // NormalAdreessBean array.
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
                        // Appends without clearing, so calling this again would duplicate entries;
                        // initData is its only caller here.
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
     * Packs the extras that initView reads; a null info or empty home_id makes the screen close
     * right away.
     */
    public static void startActivity(Context context, DeviceHelpInfo info, String home_id, String home_name, String deviceType, String type_name, String gateway_id, String img) {
        context.startActivity(new Intent(context, SwitchBinding3Activity.class).putExtra("info", info)
                .putExtra("deviceType", deviceType).putExtra("type_name", type_name)
                .putExtra("gateway_id", gateway_id).putExtra("home_name", home_name).putExtra("img", img).putExtra("home_id", home_id));

    }

    /**
     * Deletes a saved address on the server and, on code 0, removes the matching entry from datas.
     * Delete mode stays on afterward.
     */
    private void deleteName(final NormalAdreessBean bean) {
        Map<String, String> params = new HashMap<>();
        // Concatenating with an empty string turns a null id into the text "null" instead of
        // throwing.
        params.put("id", bean.getId() + "");
        showProgressBar(true);
        Okhttp.postString(true, ConstantUrl.DELETE_NORMAL_DEVICE, params, new Okhttp.CallBac() {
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
                        // Only the first entry with an equal id is removed, then the method
                        // returns; if none matches, the list and grid are left as they were.
                        for (int i = 0; i < datas.size(); i++) {
                            NormalAdreessBean normalAdreessBean = datas.get(i);
                            if (normalAdreessBean.getId().equals(bean.getId())) {
                                datas.remove(normalAdreessBean);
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

    @Override
    public void onBackPressed() {
        // Back leaves delete mode first, like the left header button, and finishes only when
        // delete mode is off.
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
            // Drops a pending delayed finish. Nulling the handler makes any later addDevice
            // success skip scheduling another one.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
    }

}

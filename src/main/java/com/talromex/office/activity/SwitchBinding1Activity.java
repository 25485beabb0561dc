/*
 * First step of binding a device set: shows the home's saved installation addresses in a grid,
 * lets the user pick or type one, and passes that address id with the device list to
 * SwitchBinding2Activity. initView reads the intent extras and closes the screen when home_id or
 * the device list is missing. initData wires the grid and fills datas from the server. A long
 * press puts the adapter into delete mode, and the back and top-left buttons leave that mode
 * before they close the screen. The screen also closes on an AddDeviceEevent, which
 * SwitchBinding2Activity posts after all its requests succeed.
 */
package com.talromex.office.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class SwitchBinding1Activity extends BaseSwipeActivity {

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
    private SystemItemAdapter adapter;
    /**
     * Addresses loaded from the server. initData hands this list to the grid adapter, and
     * getNormalAddreess and deleteName change it.
     */
    private ArrayList<NormalAdreessBean> datas = new ArrayList<>();
    /**
     * Maps each address name created from this screen to the id the server returned. Pressing
     * complete again with the same name, for example after coming back from step two, reuses that
     * id instead of creating a second address. The map lasts only as long as this activity.
     */
    private Map<String, String> createdAddress = new HashMap<>();
    private String home_id;
    private String deviceType;
    private String gateway_id;
    /**
     * Devices to bind. Its size gives the count shown in tv_num, and the whole list is forwarded
     * to step two.
     */
    private ArrayList<DeviceHelpInfo> info;
    private String home_name;
    private String type_name;
    private String img;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_switch_device_1;
    }

    @Override
    protected void initView() {
        // Same rule as onBackPressed: while delete mode is showing, a press only hides the delete
        // controls, and the next press closes the screen. adapter is null until initData has run,
        // and then the press simply closes.
        initTopBarForLeft(getResources().getString(R.string.select_divece_address), new HeaderLayout.onLeftImageButtonClickListener() {
            @Override
            public void onClick() {
                if (adapter != null) {
                    if (adapter.isDelete()) {
                        adapter.setOnShowDeleteView(false);
                        adapter.notifyDataSetChanged();
                    } else {
                        finish();
                    }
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
        // Both steps need home_id and the device list, so the screen closes without them.
        if (TextUtils.isEmpty(home_id) || info == null) {
            finish();
        } else {
            tv_type_name.setText(type_name);
            ImageLoader.display(this, img, iv_img);
            // Only the first device's id picks the label, and the count is the list size. For
            // three devices whose first id is 2, numberToChinese turns 3 into the count, followed
            // by the switch suffix. Any id other than 2 or 9 leaves tv_num unchanged.
            if (info.get(0).getDeviceid() == 2) {
                tv_num.setText(ChangeTool.numberToChinese(info.size()) + "路开关");
            } else if (info.get(0).getDeviceid() == 9) {
                tv_num.setText(ChangeTool.numberToChinese(info.size()) + "路插座");
            }
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        adapter = new SystemItemAdapter(this, datas);
        gridview.setAdapter(adapter);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a saved address copies its name into the edit box, so conple can match
                // it against datas. The cursor then goes to the end so the name can be edited.
                et_address.setText(datas.get(position).getName());
                if (!TextUtils.isEmpty(et_address.getText()))
                    if (et_address.getText().length() > 0) {
                        et_address.setSelection(et_address.getText().length());//将光标移至文字末尾
                    }
            }
        });
        gridview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int i, long l) {
                // Any long-pressed item turns the whole grid into delete mode, whatever its
                // position. Returning true consumes the press, so no item click follows.
                adapter.setOnShowDeleteView(true);
                adapter.notifyDataSetChanged();
                return true;
            }
        });
        // The adapter's delete request goes to the server first. The item leaves datas only after
        // a success reply.
        adapter.setOnDeleteListener(new SystemItemAdapter.OnDeleteListener() {
            @Override
            public void onDelete(NormalAdreessBean item) {

                deleteName(item);
            }
        });
        // Runs once here. Its results are appended to datas, not swapped in.
        getNormalAddreess();
    }

    @Subscribe
    public void onEventMainThread(AddDeviceEevent event) {
        finish();
    }

    /**
     * If the trimmed text equals a loaded name exactly (case-sensitive), that entry's id is reused
     * and no duplicate address is created, as is the id of a name already created on this screen.
     * Any other text is created on the server first. Empty
     * text only shows a toast.
     */
    @OnClick({R.id.tv_comple})
    public void conple() {
        String address = et_address.getText().toString().trim();
        if (!TextUtils.isEmpty(address)) {
            boolean isNeed = true;
            String tage = "";
            for (NormalAdreessBean bean : datas) {
                if (address.equals(bean.getName())) {
                    isNeed = false;
                    tage = bean.getId();
                    break;
                }
            }
            // Checked only after the loaded names, so a loaded entry wins when both hold the name.
            // Example: the user types "Hall", no loaded entry has that name, and an earlier press
            // created it with id 17. Step two then starts with 17 and no new request is sent.
            if (isNeed && createdAddress.containsKey(address)) {
                tage = createdAddress.get(address);
                isNeed = false;
            }
            if (!isNeed) {
                SwitchBinding2Activity.startActivity(SwitchBinding1Activity.this, info, home_id, deviceType, home_name, tage, gateway_id);
            } else {
                addAddreess(address);
            }
        } else {
            showToast(getResources().getString(R.string.install_address_unable_empty));
        }
    }

    /**
     * Creates an address named tage under home_id. On code 0 the data field is taken as the new
     * id, kept in createdAddress under that name, and passed to step two. A non-zero code or a
     * transport error shows the failure toast. A body that is not JSON is only logged, with the
     * progress bar already hidden.
     */
    public void addAddreess(final String tage) {
        Map<String, String> map = new HashMap<>();
        map.put("home_id", home_id);
        map.put("name", tage);
        showProgressBar(true);
        Okhttp.postString(true, ConstantUrl.ADD_NORMAL_DEVICE_ADREESS, map, new Okhttp.CallBac() {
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
                        createdAddress.put(tage, newAdress);
                        SwitchBinding2Activity.startActivity(SwitchBinding1Activity.this, info, home_id, deviceType, home_name, newAdress, gateway_id);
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
     * Loads the home's saved addresses and appends them to datas. On a non-zero code the server's
     * msg is shown and the grid stays empty.
     */
    public void getNormalAddreess() {
        Map<String, String> map = new HashMap<>();
        map.put("home_id", home_id);
        showProgressBar(true);
        Okhttp.postString(true, ConstantUrl.GET_NORMAL_DEVICE_ADREESS, map, new Okhttp.CallBac() {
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
                        ArrayList<NormalAdreessBean> addressBeans = JsonUtil.json2beans(data, NormalAdreessBean.class);
                        datas.addAll(addressBeans);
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
     * The parameter order differs from SwitchBinding2Activity.startActivity, with home_name before
     * deviceType here. Each value goes into the extra of the same name that initView reads.
     */
    public static void startActivity(Context context, ArrayList<DeviceHelpInfo> info, String home_id, String home_name, String deviceType, String type_name, String gateway_id, String img) {
        context.startActivity(new Intent(context, SwitchBinding1Activity.class).putExtra("info", info).putExtra("deviceType", deviceType).putExtra("gateway_id", gateway_id).putExtra("type_name", type_name).putExtra("img", img).putExtra("home_name", home_name).putExtra("home_id", home_id));
    }

    /**
     * Sends the address id to the server. On code 0 it removes the first entry in datas whose id
     * is equal, matching by id and not by object, so the bean given by the adapter need not be the
     * same instance. Delete mode stays on afterwards.
     */
    private void deleteName(NormalAdreessBean addressBean) {
        Map<String, String> map = new HashMap<>();
        map.put("id", addressBean.getId() + "");
        showProgressBar(true);
        Okhttp.postString(true, ConstantUrl.DELETE_NORMAL_DEVICE, map, new Okhttp.CallBac() {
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
                        // The loop stops right after remove, so the index shift caused by remove
                        // never affects it.
                        for (int i = 0; i < datas.size(); i++) {
                            NormalAdreessBean bean = datas.get(i);
                            if (bean.getId().equals(addressBean.getId())) {
                                datas.remove(bean);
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

    /**
     * A back press while delete mode is showing only turns the mode off. Otherwise the screen
     * closes.
     */
    @Override
    public void onBackPressed() {
        if (adapter != null) {
            if (adapter.isDelete()) {
                adapter.setOnShowDeleteView(false);
                adapter.notifyDataSetChanged();
            } else {
                finish();
            }
        } else {
            finish();
        }
    }
}

/*
 * Lets the user place a new device either at one of the home's common addresses or under a typed
 * custom name, then registers the device with the server. initView reads the home, device id,
 * device type and config from the intent. initData loads the common addresses into the grid
 * through getNormalAddreess. Choosing a grid item and typing a name cancel each other's selection.
 * conple accepts exactly one of the two and posts ADD_DEVICE. On success it posts AddDeviceEevent,
 * which SelectBatchGatewayActivity listens for to close, and then finishes.
 */
package com.talromex.office.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.talromex.office.R;
import com.talromex.office.adapter.SystemItemAdapter;
import com.talromex.office.bean.NormalAdreessBean;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.event.AddDeviceEevent;
import com.talromex.office.utils.Okhttp;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.utils.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * description  以后选择要添加的位置
 */

public class SelectDeviceAddressActivity extends BaseSwipeActivity {

    /**
     * This list is handed to SystemItemAdapter and only ever mutated in place. The selected flag
     * on each bean drives which grid cell appears chosen.
     */
    private ArrayList<NormalAdreessBean> datas = new ArrayList<>();
    private String info, home_id, deviceID, home_name;
    @InjectView(R.id.gridview)
    GridView gridview;
    @InjectView(R.id.et_custom_name)
    EditText et_custom_name;
    /**
     * addressID and addressName hold the tapped common address, or null when none is selected.
     * conple only sends addressName.
     */
    private String addressID;
    private String addressName;
    private String deviceType;
    private SystemItemAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_device_address;
    }

    @Override
    protected void initView() {
        initTopBarForLeft(getResources().getString(R.string.select_divece_address));
        if (getIntent() != null) {
            home_id = getIntent().getStringExtra("home_id");
            info = getIntent().getStringExtra("info");
            home_name = getIntent().getStringExtra("home_name");
            deviceID = getIntent().getStringExtra("deviceID");
            deviceType = getIntent().getStringExtra("deviceType");
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        adapter = new SystemItemAdapter(this, datas);
        gridview.setAdapter(adapter);
        getNormalAddreess();
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping toggles the item. Take item 2 when unselected: its id and name are
                // stored, it becomes selected and every other item is cleared. Tapping item 2
                // again nulls both values and unselects it. The check at i == position reads
                // isSelect before that same iteration flips the flag, so the order of the two ifs
                // matters.
                addressID = datas.get(position).getId() + "";
                addressName = datas.get(position).getName();
                for (int i = 0; i < datas.size(); i++) {
                    if (position == i && datas.get(position).isSelect()) {
                        addressID = null;
                        addressName = null;
                    }
                    NormalAdreessBean normalAdreessBean = datas.get(i);
                    if (position == i && !datas.get(position).isSelect())
                        normalAdreessBean.setSelect(true);
                    else
                        normalAdreessBean.setSelect(false);

                }
                // A grid tap does not touch et_custom_name. If text is still there, conple will
                // reject the pair.
                adapter.notifyDataSetChanged();
            }
        });
        et_custom_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String trim = s.toString().trim();
                // Any non-blank text drops the grid selection and its stored name. Clearing the
                // text back to blank restores nothing.
                if (!TextUtils.isEmpty(trim)) {
                    for (int i = 0; i < datas.size(); i++) {
                        NormalAdreessBean normalAdreessBean = datas.get(i);
                        normalAdreessBean.setSelect(false);
                    }
                    adapter.notifyDataSetChanged();
                    addressID = null;
                    addressName = null;
                }
            }
        });

    }

    @OnClick(R.id.tv_comple)
    public void conple() {
        String customName = et_custom_name.getText().toString().trim();
        // Neither a custom name nor a grid address is present.
        if (TextUtils.isEmpty(customName) && TextUtils.isEmpty(addressName)) {
            showToast(getResources().getString(R.string.you_must_choose_address));
            return;
        }
        // Both are present. Together with the previous check this leaves exactly one source, so
        // only one "tag" value is ever put below.
        if (!TextUtils.isEmpty(customName) && !TextUtils.isEmpty(addressName)) {
            showToast(getResources().getString(R.string.you_need_cutein_and_editext));
            return;
        }
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(customName))
            params.put("tag", customName);
        if (!TextUtils.isEmpty(addressName))
            params.put("tag", addressName);
        // type_id is omitted from the request when the intent carried no device type.
        if (!TextUtils.isEmpty(deviceType))
            params.put("type_id", deviceType);
        params.put("device_id", deviceID + "");
        params.put("home_id", home_id);
        params.put("deviceConfig", info);
        // The progress bar is hidden again in both onError and onResponse.
        showProgressBar(true);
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
                    // The toast joins two string resources around home_name. The event is posted
                    // before finish so the gateway selection screen closes too.
                    if (jsonObject.optInt("code") == 0) {
                        showToast(getResources().getString(R.string.add_to) + home_name + getResources().getString(R.string.home_succeed));
                        EventBus.getDefault().post(new AddDeviceEevent());
                        finish();
                    } else if (jsonObject.optInt("code") != 0) {
                        // For any non-zero code the server's msg is shown and the screen stays
                        // open for another try.
                        showToast(jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    // An unparseable response is only logged. The progress bar was already hidden
                    // above.
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * 获取通用地址
     */
    public void getNormalAddreess() {
        // home_id is set in initView, which runs before initData calls this method.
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
                        ArrayList<NormalAdreessBean> normalAdreessBeen = JsonUtil.json2beans(data, NormalAdreessBean.class);
                        // The parsed addresses are appended to datas rather than replacing it.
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

    public static void startActivity(Context context, String info, String home_id, String deviceID, String deviceType) {
        // This helper does not put home_name, which the success toast reads.
        context.startActivity(new Intent(context, SelectDeviceAddressActivity.class).putExtra("info", info).putExtra("deviceType", deviceType).putExtra("deviceID", deviceID).putExtra("home_id", home_id));
    }
}

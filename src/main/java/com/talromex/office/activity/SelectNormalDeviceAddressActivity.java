/*
 * Lets the user place a device in a home, either by picking one preset address from a grid or by
 * typing a custom name, and then registers the device with the server. initView reads the values
 * that startActivity packs into the intent. initData wires the grid and the text field and loads
 * the presets. conple validates the choice and sends the add request. addressID and addressName
 * hold the current grid pick or null; typing text clears that pick, and conple rejects a request
 * that has both or neither. On success an AddDeviceEevent is posted and the screen closes one
 * second later through a Handler that onDestroy drains.
 */
package com.talromex.office.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import com.zj.public_lib.utils.Logutil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectNormalDeviceAddressActivity extends BaseSwipeActivity {
    @InjectView(R.id.gridview)
    GridView gridview;
    private String home_id;
    private String deviceID;
    private String home_name;
    private String info;
    @InjectView(R.id.et_custom_name)
    EditText et_custom_name;
    private String deviceType;
    /**
     * Id and name of the selected preset address, or null when nothing is selected in the grid or
     * custom text has cleared the selection.
     */
    private String addressID;
    private String addressName;
    /**
     * Backing list for the grid adapter; it is filled only by getNormalAddreess, and selection
     * state lives in each bean's select flag.
     */
    private ArrayList<NormalAdreessBean> datas = new ArrayList<>();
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
        Logutil.e("dev === deviceinfo == " + info);
        // All three values are sent with the add request in conple, so the screen closes when any
        // of them is missing or empty.
        if (TextUtils.isEmpty(home_id) || TextUtils.isEmpty(deviceID) || TextUtils.isEmpty(info)) {
            finish();
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        adapter = new SystemItemAdapter(this, datas);
        gridview.setAdapter(adapter);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The pick is recorded before the loop, then nulled inside it if the tapped item
                // was already selected, which makes a second tap on the same cell deselect it.
                addressID = datas.get(position).getId() + "";
                addressName = datas.get(position).getName();
                // Example: with item 2 unselected, tapping it keeps its id and name, sets item 2
                // selected and clears every other item; tapping item 2 again nulls the pick and
                // sets item 2 unselected, so nothing stays selected.
                for (int i = 0; i < datas.size(); i++) {

                    if (position == i && datas.get(position).isSelect()) {
                        addressID = null;
                        addressName = null;
                    }
                    NormalAdreessBean bean = datas.get(i);
                    if (position == i && !datas.get(position).isSelect()) {
                        bean.setSelect(true);
                    } else {
                        bean.setSelect(false);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
        et_custom_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String s = editable.toString().trim();
                // Any non-blank text clears the whole grid selection and the pick. Erasing the
                // text does not restore an earlier selection, and picking a grid item does not
                // clear the text.
                if (!TextUtils.isEmpty(s)) {
                    for (int ii = 0; ii < datas.size(); ii++) {
                        datas.get(ii).setSelect(false);
                    }
                    adapter.notifyDataSetChanged();
                    addressID = null;
                    addressName = null;
                }
            }
        });
        getNormalAddreess();
    }

    @OnClick(R.id.tv_comple)
    public void conple() {

        String customName = et_custom_name.getText().toString().trim();
        // Exactly one source is allowed: neither a custom name nor a preset gives the
        // choose-address toast, and both give the other toast.
        if (TextUtils.isEmpty(customName) && TextUtils.isEmpty(addressName)) {
            showToast(getResources().getString(R.string.you_must_choose_address));

        } else if (!TextUtils.isEmpty(customName) && !TextUtils.isEmpty(addressName)) {
            showToast(getResources().getString(R.string.you_need_cutein_and_editext));
        } else {
            Map<String, String> params = new HashMap<>();
            // Only one of these branches can run here, so "tag" always carries either the typed
            // name or the preset name.
            if (!TextUtils.isEmpty(customName)) {
                params.put("tag", customName);
            }
            if (!TextUtils.isEmpty(addressName)) {
                params.put("tag", addressName);
            }
            if (!TextUtils.isEmpty(deviceType)) {
                params.put("type_id", deviceType);
            }
            // Concatenating with an empty string turns the id into a String; a null id would
            // become the text "null".
            params.put("device_id", "" + deviceID);
            params.put("home_id", home_id);
            params.put("deviceConfig", info);
            showProgressBar(true);

            Okhttp.postString(true, ConstantUrl.ADD_DEVICE, params, new Okhttp.CallBac() {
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
                        // A code of 0 means success; any other code shows the server's msg, and
                        // JSON that fails to parse is only logged.
                        if (jsonObject.optInt("code") == 0) {
                            showToast(getResources().getString(R.string.add_to) + home_name +
                                    getResources().getString(R.string.home_succeed));
                            EventBus.getDefault().post(new AddDeviceEevent());
                            // The one-second delay lets the success toast show before finish;
                            // onDestroy removes this Runnable if the activity dies first.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    finish();
                                }
                            }, 1000);

                        } else if (jsonObject.optInt("code") != 0) {
                            showToast(jsonObject.optString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Posts the home id and appends the returned presets to datas without clearing it, so calling
     * this twice would duplicate entries.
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
     * Packs the five values under the keys that initView reads back; this is a plain start that
     * returns no result.
     */
    public static void startActivity(Context context, String deviceInfo, String home_id, String deviceID, String deviceType, String home_name) {
        context.startActivity(new Intent(context, SelectNormalDeviceAddressActivity.class)
                .putExtra("info", deviceInfo)
                .putExtra("deviceType", deviceType)
                .putExtra("deviceID", deviceID)
                .putExtra("home_name", home_name)
                .putExtra("home_id", home_id)

        );
    }

    /**
     * Created when the activity is constructed, so it posts to the main thread's looper; it is
     * used for the delayed finish after a successful add.
     */
    private Handler handler = new Handler();

    @Override
    protected void onDestroy() {
        if (handler != null) {
            // Passing null removes every pending callback and message, so no delayed finish runs
            // on a destroyed activity.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
}

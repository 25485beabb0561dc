/*
 * Lets the user pick or type an install location for a device, then binds the device to a home on
 * the server under that location. startActivity packs the device details into Intent extras, and
 * initView reads them back. initData loads the home's saved locations into the grid: a tap copies
 * a name into the text field, and a long press switches the adapter into delete mode. conple turns
 * the typed name into a location id, either reusing a known one or creating a new one through
 * addAddreess, and then calls requestAddDevice. Back and the header's left button leave delete
 * mode before they close the screen.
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

import com.talromex.office.R;
import com.talromex.office.adapter.SystemItemAdapter;
import com.talromex.office.bean.NormalAdreessBean;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.event.AddDeviceEevent;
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
import org.json.JSONException;
import org.json.JSONObject;

public class BindingNormalAddressLockActivity extends BaseSwipeActivity {
    @InjectView(R.id.gridview)
    GridView gridview;
    @InjectView(R.id.et_address)
    EditText et_address;
    @InjectView(R.id.tv_type_name)
    TextView tv_type_name;
    @InjectView(R.id.iv_img)
    ImageView iv_img;
    /**
     * Built over the same datas list, so any change to datas shows in the grid once
     * notifyDataSetChanged is called.
     */
    private SystemItemAdapter adapter;
    private String type_id;
    private String type_name;
    private String img;
    private String deviceInfo;
    private String deviceID;
    //家庭id
    private String home_id;

    private String lock_version;
    /**
     * Maps a location name to the id the server returned when that name was created on this
     * screen. If binding fails and the user presses complete again, conple reuses this id instead
     * of creating the same name a second time.
     */
    private Map<String, String> createdAddress = new HashMap<>();

    /**
     * Used to delay finish after a successful bind. onDestroy clears and nulls it, and
     * requestAddDevice checks for null before scheduling.
     */
    private Handler handler = new Handler();
    private ArrayList<NormalAdreessBean> datas = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_binding_normal_device_address;
    }

    @Override
    protected void initView() {

        initTopBarForLeft(getResources().getString(R.string.select_divece_address), new HeaderLayout.onLeftImageButtonClickListener() {
            @Override
            public void onClick() {
                // While delete mode is showing, the first press only hides the delete controls and
                // keeps the screen open.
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
            deviceInfo = getIntent().getStringExtra("deviceInfo");
            type_id = getIntent().getStringExtra("type_id");
            type_name = getIntent().getStringExtra("type_name");
            img = getIntent().getStringExtra("img");
            deviceID = getIntent().getStringExtra("deviceID");
            lock_version = getIntent().getStringExtra("lock_version");
        }
        // If either home_id or deviceID is missing or empty, the screen closes at once; the image
        // and type name are filled in only when both are present.
        if (TextUtils.isEmpty(home_id) || TextUtils.isEmpty(deviceID)) {
            finish();
        } else {
            ImageLoader.display(BindingNormalAddressLockActivity.this, img, iv_img);

            tv_type_name.setText(type_name);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        adapter = new SystemItemAdapter(this, datas);
        gridview.setAdapter(adapter);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a saved location copies its name into the field, so conple will later
                // match it against datas.
                et_address.setText(datas.get(position).getName());

                // Places the cursor after the inserted name so the user can keep typing from the
                // end.
                if (!TextUtils.isEmpty(et_address.getText()) && et_address.getText().length() > 0) {
                    et_address.setSelection(et_address.getText().length());
                }
            }
        });

        gridview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Returning true consumes the long press, so the item click listener does not also
                // fill the text field.
                adapter.setOnShowDeleteView(true);
                adapter.notifyDataSetChanged();
                return true;
            }
        });

        adapter.setOnDeleteListener(new SystemItemAdapter.OnDeleteListener() {
            @Override
            public void onDelete(NormalAdreessBean systemItemBean) {
                deleteName(systemItemBean);
            }
        });
        getNormalAddreess();

    }

    @OnClick(R.id.tv_comple)
    public void conple() {
        // Trimming lets " Kitchen " match a saved "Kitchen"; input made only of spaces counts as
        // empty.
        final String address = et_address.getText().toString().trim();
        if (!TextUtils.isEmpty(address)) {
            boolean isNeed = true;
            String tag = "";
            // First looks for an exact, case-sensitive name match among the loaded locations. For
            // example, "Kitchen" with id "7" leads to requestAddDevice("7", 0).
            for (NormalAdreessBean normalAdreessBean : datas) {
                if (address.equals(normalAdreessBean.getName())) {
                    tag = normalAdreessBean.getId();
                    isNeed = false;
                    break;
                }
            }
            // The names created on this screen are checked only when no loaded location matched;
            // if neither matches, a new location is created.
            if (isNeed && createdAddress.containsKey(address)) {
                tag = createdAddress.get(address);
                isNeed = false;
            }
            if (!isNeed) {
                requestAddDevice(tag, 0);
            } else {
                addAddreess(address);
            }
        } else {
            showToast(getResources().getString(R.string.install_address_unable_empty));
        }

    }

    /**
     * Asks the server to delete a location by id. On success, it removes the first local item with
     * the same id and refreshes the grid.
     */
    private void deleteName(final NormalAdreessBean systemItemBean) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("id", systemItemBean.getId() + "");
        showProgressBar(true);
        Okhttp.postString(true, ConstantUrl.DELETE_NORMAL_DEVICE, paramMap, new Okhttp.CallBac() {
            @Override
            public void onResponse(String response,int code) {
                hideProgressBar();
                try {
                    JSONObject result_json = new JSONObject(response);
                    // In every response handled here, a code of 0 means success and any other
                    // value comes with a msg to show.
                    if (result_json.optInt("code") == 0) {
                        for (int i = 0; i < datas.size(); i++) {
                            NormalAdreessBean systemItemBean2 = datas.get(i);
                            if (systemItemBean2.getId().equals(systemItemBean.getId())) {
                                // Returns right after removing the item, so the loop never keeps
                                // walking the list it just shifted.
                                datas.remove(systemItemBean2);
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

            @Override
            public void onError(Call call, ApiException e,int code) {
                showToast(e.getDisplayMessage());
                hideProgressBar();
            }
        });

    }

    /**
     * Creates a location named str under home_id. On success, the response's data field is taken
     * as the new location id, stored in createdAddress, and passed on to requestAddDevice.
     */
    public void addAddreess(final String str) {
        Map<String, String> params = new HashMap<>();
        params.put("home_id", home_id);
        params.put("name", str);
        showProgressBar(true);
        Okhttp.postString(true, ConstantUrl.ADD_NORMAL_DEVICE_ADREESS, params, new Okhttp.CallBac() {

            @Override
            public void onError(Call call, ApiException e,int code) {
                showToast(getResources().getString(R.string.add_device_failure_please_again_trial));
                showProgressBar(false);
            }

            @Override
            public void onResponse(String response,int code) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optInt("code") == 0) {
                        String newAdress = jsonObject.optString("data");
                        createdAddress.put(str, newAdress);
                        // Passes 1 because the progress bar shown above is still up;
                        // requestAddDevice hides it once the bind request finishes.
                        requestAddDevice(newAdress, 1);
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
     * Binds the device to the home, sending the location id as tag along with the type, device,
     * name, config and version values taken from the Intent. When is equals 0, the method shows
     * the progress bar itself; any other value means the caller has already shown it.
     */
    private void requestAddDevice(String address, int is) {
        Map<String, String> params = new HashMap<>();
        params.put("tag", address);
        params.put("type_id", type_id);
        params.put("device_id", deviceID + "");
        params.put("home_id", home_id);
        params.put("name", type_name);
        params.put("deviceConfig", deviceInfo);
        params.put("device_version", lock_version);
        if (is == 0) {
            showProgressBar(true);
        }


        Okhttp.postString(true, ConstantUrl.ADD_DEVICE, params, new Okhttp.CallBac() {

            @Override
            public void onError(Call call, ApiException e,int code) {
                showToast(e.getDisplayMessage());
                showProgressBar(false);
            }

            @Override
            public void onResponse(String response,int code) {

                // Hides the bar before parsing, so it is gone whatever the response says, even if
                // the JSON cannot be read.
                showProgressBar(false);
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    if (jsonObject.optInt("code") == 0) {
                        showToast(getResources().getString(R.string.binding_succeed));
                        // Notifies any EventBus subscribers that a device has been added.
                        EventBus.getDefault().post(new AddDeviceEevent());
                        // Closes the screen after one second so the success toast can be seen.
                        // onDestroy removes this pending callback if the screen goes away first.
                        if (handler != null)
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

    /**
     * Loads the home's saved locations; the data field is parsed as a JSON array of
     * NormalAdreessBean. Results are appended rather than replacing datas, so the grid matches the
     * server only when this runs once, as it does from initData.
     */
    public void getNormalAddreess() {
        Map<String, String> params = new HashMap<>();
        params.put("home_id", home_id);
        showProgressBar(true);
        Okhttp.postString(true, ConstantUrl.GET_NORMAL_DEVICE_ADREESS, params, new Okhttp.CallBac() {

            @Override
            public void onError(Call call, ApiException e,int code) {
                showToast(e.getDisplayMessage());
                showProgressBar(false);
            }

            @Override
            public void onResponse(String response,int code) {

                showProgressBar(false);
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    if (jsonObject.optInt("code") == 0) {
                        String data = jsonObject.optString("data");
                        // These beans give the names that conple matches against and the ids that
                        // deleteName sends.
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
     * The extra keys used here must match the ones initView reads; if home_id or deviceID is
     * missing, the new screen closes right away.
     */
    public static void startActivity(Context context, String home_id, String deviceID, String type_id, String type_name, String img, String deviceInfo, String lock_version) {
        context.startActivity(new Intent(context, BindingNormalAddressLockActivity.class).putExtra("deviceID", deviceID).
                putExtra("type_id", type_id).putExtra("deviceInfo", deviceInfo).putExtra("type_name", type_name).putExtra("lock_version", lock_version).putExtra("img", img).putExtra("home_id", home_id));
    }

    @Override
    public void onBackPressed() {
        // Same as the header's left button: a press while delete mode is showing only leaves
        // delete mode.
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
            // Passing null removes every pending callback, including the delayed finish. Setting
            // the field to null makes any response that arrives later skip scheduling a new
            // finish.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
    }
}

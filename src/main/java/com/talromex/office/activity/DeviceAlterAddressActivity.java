/*
 * Lets the user change a device's installation address (its tag) within a home, and offers the
 * home's saved addresses in a grid. initView reads home_id and deviceBean from the launching
 * intent and pre-fills the field. initData wires up the grid and loads the saved addresses into
 * datas. On completion, conple matches the typed text to an existing tag id and calls
 * alterAddress; if there is no match, addAddreess first creates the address and passes the
 * returned id on to alterAddress. A long press puts the adapter into delete mode, which back
 * navigation leaves before it closes the screen.
 */
package com.talromex.office.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.talromex.office.R;
import com.talromex.office.adapter.SystemItemAdapter;
import com.talromex.office.bean.DeviceBaseBean;
import com.talromex.office.bean.NormalAdreessBean;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.event.AddDeviceEevent;
import com.talromex.office.event.DeviceInfoAlterEvent;
import com.talromex.office.utils.Okhttp;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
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

public class DeviceAlterAddressActivity extends BaseSwipeActivity {
    @InjectView(R.id.gridview)
    GridView gridview;
    @InjectView(R.id.et_address)
    EditText et_address;
    /**
     * Created in initData, so it can still be null before then; both back handlers check for that.
     */
    private SystemItemAdapter adapter;
    /**
     * Saved addresses from the server, filled by getNormalAddreess and pruned by deleteName;
     * conple matches typed text against their names to reuse an id.
     */
    private ArrayList<NormalAdreessBean> datas = new ArrayList<>();
    /**
     * Read from the intent in initView; every request except deleteName sends it.
     */
    private String home_id;
    private DeviceBaseBean.DevicesBean deviceBean;
    /**
     * Maps each address name created on this screen to the id the server returned for it. A retry
     * after a failed update then reuses that id instead of creating the same address again.
     */
    private Map<String, String> addedTags = new HashMap<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_alter_address;
    }

    @Override
    protected void initView() {
        initTopBarForLeft(getResources().getString(R.string.device_alter_address), new HeaderLayout.onLeftImageButtonClickListener() {
            @Override
            public void onClick() {
                // In delete mode the back arrow only leaves delete mode; a second press closes the
                // screen.
                if (adapter != null && adapter.isDelete()) {
                    adapter.setOnShowDeleteView(false);
                    adapter.notifyDataSetChanged();
                } else {
                    finish();
                }
            }
        });
        home_id = getIntent().getStringExtra("home_id");
        deviceBean = getIntent().getParcelableExtra("deviceBean");
        // The requests below build their bodies from these extras, so missing either one closes
        // the screen.
        if (TextUtils.isEmpty(home_id) || deviceBean == null) {
            finish();
        } else {
            et_address.setText(deviceBean.getTag());
            // Places the cursor after the pre-filled tag; an empty tag skips this.
            if (!TextUtils.isEmpty(et_address.getText()) && et_address.getText().length() > 0) {
                et_address.setSelection(et_address.getText().length());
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
                // Tapping a saved address only fills the field; nothing is sent until the
                // completion button is pressed.
                String name = datas.get(position).getName();
                et_address.setText(name);
            }
        });
        gridview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Returning true consumes the long press, so the ordinary item click does not also
                // fire.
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
        // Runs after the adapter exists, because the response handler calls notifyDataSetChanged
        // on it.
        getNormalAddreess();
    }

    @Subscribe
    public void onEventMainThread(AddDeviceEevent event) {
        finish();
    }

    @OnClick(R.id.tv_comple)
    public void conple() {
        // Trimmed, so " Kitchen " matches a saved name "Kitchen", and input of only spaces counts
        // as empty.
        String address = et_address.getText().toString().trim();
        if (!TextUtils.isEmpty(address)) {
            String tag = "";
            boolean isNeed = false;
            // Lookup order is first a saved address with exactly this name, then one created
            // earlier on this screen. For example, "Kitchen" with datas holding id "7" named
            // "Kitchen" sends tag "7" straight to alterAddress, while an unknown "Lab" goes to
            // addAddreess first.
            for (NormalAdreessBean data : datas) {
                if (address.equals(data.getName())) {
                    tag = data.getId();
                    isNeed = true;
                    break;
                }
            }
            if (!isNeed && addedTags.containsKey(address)) {
                tag = addedTags.get(address);
                isNeed = true;
            }
            if (isNeed) {
                // Status 0 makes alterAddress show the progress bar itself; addAddreess passes 1
                // because the bar is already showing by then.
                alterAddress(address, tag, 0);
            } else {
                addAddreess(address, 1);
            }

        } else {
            showToast(getResources().getString(R.string.install_address_unable_empty));
        }
    }

    /**
     * Sends the tag id to the device-tag endpoint. param holds the tag object serialised to a
     * string, so the tag travels as JSON text inside a field of the outer JSON body, next to
     * home_id and product_id.
     */
    public void alterAddress(final String address, String tag, int status) {
        JSONObject jsonObject = new JSONObject();
        JSONObject tagParam = new JSONObject();
        try {
            tagParam.put("tag", tag);
            jsonObject.put("home_id", home_id);
            jsonObject.put("product_id", deviceBean.getProduct_id() + "");
            jsonObject.put("param", tagParam.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (status == 0) {
            showProgressBar(true);
        }
        Okhttp.postString(true, ConstantUrl.UPDATE_DEVICE_TAG_URL, jsonObject, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int errorType) {
                showToast(e.getDisplayMessage());
                showProgressBar(false);
            }

            @Override
            public void onResponse(String string, int type) {
                showProgressBar(false);
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    // Success posts DeviceInfoAlterEvent for other subscribers, then returns the
                    // address to the caller as the "address" extra with RESULT_OK and closes the
                    // screen.
                    if (jsonObject.optInt("code") == 0) {
                        showToast("修改成功");
                        EventBus.getDefault().post(new DeviceInfoAlterEvent());
                        Intent intent = new Intent();
                        intent.putExtra("address", address);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (jsonObject.optInt("code") != 0) {
                        // Any other code shows the server's msg and keeps the screen open so the
                        // user can try again.
                        showToast(jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast("修改失败,再试试看!");
                }
            }
        });
    }

    /**
     * Creates a saved address by name and, on success, chains straight into alterAddress with the
     * returned id. status is passed through so alterAddress does not show the progress bar a
     * second time.
     */
    public void addAddreess(final String address, final int status) {
        Map<String, String> params = new HashMap<>();
        params.put("home_id", home_id);
        params.put("name", address);
        showProgressBar(true);
        Okhttp.postString(true, ConstantUrl.ADD_NORMAL_DEVICE_ADREESS, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int errorType) {
                showToast(getResources().getString(R.string.add_device_failure_please_again_trial));
                showProgressBar(false);
            }

            @Override
            public void onResponse(String string, int type) {
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    if (jsonObject.optInt("code") == 0) {
                        // data is the new address id. It is stored in addedTags before the update,
                        // so if the update fails a second press reuses this id rather than
                        // creating the address again.
                        String newAdress = jsonObject.optString("data");
                        addedTags.put(address, newAdress);
                        alterAddress(address, newAdress, status);
                    } else if (jsonObject.optInt("code") != 0) {
                        showToast(getResources().getString(R.string.add_device_failure_please_again_trial));
                        // Only the failure paths hide the progress bar here; on success it stays
                        // up until alterAddress's response hides it.
                        showProgressBar(false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showProgressBar(false);
                    showToast(getResources().getString(R.string.add_device_failure_please_again_trial));
                }
            }
        });

    }


    /**
     * 获取标签
     */
    public void getNormalAddreess() {
        // Appends the server list to datas instead of replacing it; within this screen it is
        // called only from initData.
        Map<String, String> params = new HashMap<>();
        params.put("home_id", home_id);
        showProgressBar(true);
        Okhttp.postString(true, ConstantUrl.GET_NORMAL_DEVICE_ADREESS, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int errorType) {
                showToast(e.getDisplayMessage());
                showProgressBar(false);
            }

            @Override
            public void onResponse(String string, int type) {
                showProgressBar(false);
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    if (jsonObject.optInt("code") == 0) {
                        String data = jsonObject.optString("data");
                        // data is a JSON array string, parsed into NormalAdreessBean items for the
                        // grid.
                        ArrayList<NormalAdreessBean> normalAdreessBeen = JsonUtil.json2beans(data, NormalAdreessBean.class);
                        datas.addAll(normalAdreessBeen);
                        adapter.notifyDataSetChanged();
                    } else if (jsonObject.optInt("code") != 0) {
                        showToast(jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    // Parse failures are only logged, and the grid keeps its current contents.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Starts this screen for a result with request code 45; the result carries the chosen address
     * under "address".
     */
    public static void startActivity(Activity context, DeviceBaseBean.DevicesBean deviceBean, String home_id) {
        context.startActivityForResult(new Intent(context, DeviceAlterAddressActivity.class)
                .putExtra("deviceBean", deviceBean)
                .putExtra("home_id", home_id)
                , 45);
    }


    /**
     * 删除标签
     */
    private void deleteName(final NormalAdreessBean bean) {
        // Deletion happens on the server first; the local list changes only after the server
        // replies with code 0.
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("id", bean.getId() + "");
        showProgressBar(true);
        Okhttp.postString(true, ConstantUrl.DELETE_NORMAL_DEVICE, paramMap, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int errorType) {
                showToast(e.getDisplayMessage());
                hideProgressBar();
            }

            @Override
            public void onResponse(String str, int type) {
                hideProgressBar();
                try {
                    JSONObject result_json = new JSONObject(str);
                    if (result_json.optInt("code") == 0) {
                        // Removes the first entry whose id equals the deleted one and stops there;
                        // if no id matches, datas is left unchanged.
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
        // Matches the header arrow: the first press leaves delete mode, and the next one closes
        // the screen.
        if (adapter != null && adapter.isDelete()) {
            adapter.setOnShowDeleteView(false);
            adapter.notifyDataSetChanged();
        } else {
            finish();
        }
    }
}

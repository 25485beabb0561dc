/*
 * Lets the user pick or type an install address for a gateway and then binds that gateway to the
 * home on the server. The home's saved address names load into a grid. Tapping a name fills the
 * input, and a long press shows delete controls. On completion the typed text resolves to an
 * address id, which may mean saving a new name first. That id is sent as the tag along with the
 * gateway details. A successful bind posts a binding event, requests push setup and closes the
 * screen a second later.
 */
package com.talromex.office.gateway;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.eltezo.zllctl.GatewayInfo;
import com.talromex.office.R;
import com.talromex.office.adapter.SystemItemAdapter;
import com.talromex.office.bean.NormalAdreessBean;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.event.GatawayBindingEvent;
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
import org.json.JSONException;
import org.json.JSONObject;

public class GatewayBindingAddressActivity extends BaseSwipeActivity {

    @InjectView(R.id.gridview)
    GridView gridview;
    @InjectView(R.id.et_address)
    EditText et_address;
    @InjectView(R.id.tv_name)
    TextView tv_name;

    /**
     * Saved names loaded from the server and shown in the grid. conple searches it for the typed
     * name, and a successful delete removes the entry.
     */
    private ArrayList<NormalAdreessBean> datas = new ArrayList<>();
    /**
     * Maps each name saved from this screen to the id the server returned. If the bind fails after
     * the name was saved, a retry reuses the id instead of saving the name again.
     */
    private Map<String, String> createdAddress = new HashMap<>();
    private SystemItemAdapter adapter;

    private String home_id;
    private GatewayInfo info;

    private String home_name;
    private String gateway_uname;
    private String gateway_type;

    /**
     * Delays the finish after a successful bind. onDestroy clears its pending callbacks and nulls
     * it, and addDevice's callback checks for that null.
     */
    private Handler handler = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gateway_binding_address;
    }

    @Override
    protected void initView() {
        // The top bar's back button works like onBackPressed: it leaves delete mode if that is
        // showing, and otherwise closes the screen.
        initTopBarForLeft(getResources().getString(R.string.select_gateway_binding_address), new HeaderLayout.onLeftImageButtonClickListener() {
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
            info = getIntent().getParcelableExtra("gatewayinfo");
            home_name = getIntent().getStringExtra("home_name");
            gateway_uname = getIntent().getStringExtra("gateway_uname");
            gateway_type = getIntent().getStringExtra("gateway_type");
        }
        // Without gateway info nothing can be bound. Appending "" makes a null name show as the
        // text null.
        if (info == null) {
            finish();
        } else {
            tv_name.setText(info.getUname() + "");
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        adapter = new SystemItemAdapter(this, datas);
        gridview.setAdapter(adapter);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                et_address.setText(datas.get(position).getName());
                // Places the cursor after the filled-in name so that further typing appends to it.
                if (!TextUtils.isEmpty(et_address.getText()) && et_address.getText().length() > 0) {
                    et_address.setSelection(et_address.getText().length());
                }
            }
        });
        gridview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Returning true consumes the long press, so no item click follows it.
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
        // Loading starts only after the adapter is set, so the callback's notifyDataSetChanged has
        // an adapter to refresh.
        getNormalAddreess();
    }


    @OnClick(R.id.tv_comple)
    public void conple() {
        // The match is exact and case-sensitive after trimming. A matching saved name reuses its
        // id as the tag, as does a name already saved on this screen. Any other text is saved
        // first, and the new id is used instead.
        String address = et_address.getText().toString().trim();
        if (!TextUtils.isEmpty(address)) {
            boolean isNeed = true;
            String tag = "";
            // Example: with a saved name "Hall" of id "7", typing " Hall " trims to "Hall" and
            // binds with tag "7". Typing "hall" matches nothing, so it is saved as a new name.
            for (NormalAdreessBean bean : datas) {
                if (address.equals(bean.getName())) {
                    tag = bean.getId();
                    isNeed = false;
                    break;
                }
            }
            // Names created on this screen are checked only when no saved name matched, so a saved
            // entry takes priority.
            if (isNeed && createdAddress.containsKey(address)) {
                tag = createdAddress.get(address);
                isNeed = false;
            }
            if (isNeed) {
                // The method returns here because addAddreess calls addDevice itself once the
                // server returns the new id.
                addAddreess(address);
                return;
            }
            addDevice(tag, 0);
        } else {
            showToast(getResources().getString(R.string.install_address_unable_empty));
        }
    }

    /**
     * Sends the gateway serial, login name, password, type and full info as JSON, along with the
     * tag and home id. A status of 0 means this is a fresh request, so it shows the progress bar.
     * A status of 1 comes from addAddreess, whose progress bar is still showing.
     */
    private void addDevice(final String tag, final int status) {
        Map<String, String> map = new HashMap<>();
        map.put("tag", tag);
        map.put("seller", "Feibi");
        map.put("device_id", info.getSnid() + "");
        map.put("account", info.getUname() + "");
        map.put("password", info.getPasswd() + "");
        map.put("home_id", home_id);
        map.put("gateway_type", gateway_type);
        map.put("gateway_info", JsonUtil.obj2json(info));
        if (status == 0) {
            showProgressBar(true);
        }
        Okhttp.postString(true, ConstantUrl.ADD_GTEWAY_URL, map, new Okhttp.CallBac() {

            @Override
            public void onError(Call call, ApiException e, int id) {
                showToast(e.getDisplayMessage());
                showProgressBar(false);
            }

            @Override
            public void onResponse(String response, int id) {
                showProgressBar(false);
                try {
                    JSONObject json = new JSONObject(response);
                    // optInt yields 0 when code is missing, so a body without it is treated as
                    // success.
                    if (json.optInt("code") == 0) {
                        showToast(getResources().getString(R.string.binding_succeed));
                        // The event carries the bound gateway. AddGatewayActivity closes when it
                        // receives it.
                        EventBus.getDefault().post(new GatawayBindingEvent(info));
                        // Push setup is sent without waiting, and its result is not checked.
                        updatePushStatus();
                        if (handler != null) {
                            // Closing waits 1000 ms. If the screen is destroyed first, onDestroy
                            // removes this callback.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    finish();
                                }
                            }, 1000);
                        }
                    } else if (json.optInt("code") != 0) {
                        showToast(json.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Posts the gateway login name and password with act setpush and options 1. Both callbacks are
     * empty, so a failure passes silently.
     */
    private void updatePushStatus() {
        Map<String, String> map = new HashMap<>();
        map.put("seller", "Feibi");
        map.put("act", "setpush");
        map.put("bindid", info.getUname());
        map.put("bindstr", info.getPasswd());
        map.put("options", "1");
        Okhttp.postString(true, ConstantUrl.FEIBI_URL, map, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {

            }
        });
    }

    /**
     * 获取普通产品名字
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
                    JSONObject json = new JSONObject(response);
                    if (json.optInt("code") == 0) {
                        String data = json.optString("data");
                        ArrayList<NormalAdreessBean> normalAdreessBeen = JsonUtil.json2beans(data, NormalAdreessBean.class);
                        // Entries are appended to what the list already holds. The list loads only
                        // once, from initData.
                        datas.addAll(normalAdreessBeen);
                        adapter.notifyDataSetChanged();
                    } else if (json.optInt("code") != 0) {
                        showToast(json.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void addAddreess(final String tag) {
        Map<String, String> map = new HashMap<>();
        map.put("home_id", home_id);
        map.put("name", tag);
        showProgressBar(true);
        Okhttp.postString(true, ConstantUrl.ADD_NORMAL_DEVICE_ADREESS, map, new Okhttp.CallBac() {

            @Override
            public void onError(Call call, ApiException e, int id) {
                showToast(getResources().getString(R.string.add_device_failure_please_again_trial));
                showProgressBar(false);
            }

            // On success the progress bar stays up, because the addDevice call below hides it when
            // its own request ends.
            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject json = new JSONObject(response);
                    if (json.optInt("code") == 0) {
                        String data = json.optString("data");
                        // The id is recorded before binding, so pressing complete again after a
                        // failed bind reuses it.
                        createdAddress.put(tag, data);
                        // Status 1 tells addDevice not to show the progress bar a second time.
                        addDevice(data, 1);
                    } else if (json.optInt("code") != 0) {
                        showToast(getResources().getString(R.string.add_device_failure_please_again_trial));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }



    /**
     * Starts the screen with the extras that initView reads. A null info makes the screen close at
     * once.
     */
    public static void startActivity(Context context, String home_id, String home_name, GatewayInfo info, String gateway_type) {
        context.startActivity(new Intent(context, GatewayBindingAddressActivity.class)
                .putExtra("gatewayinfo", info).putExtra("home_name", home_name).putExtra("gateway_type", gateway_type).putExtra("home_id", home_id));
    }

    /**
     * Deletes the name by id on the server, then removes the first list entry with the same id and
     * refreshes the grid. On an error or a non-zero code the list stays unchanged.
     */
    private void deleteName(final NormalAdreessBean bean) {
        Map<String, String> map = new HashMap<>();
        map.put("id", bean.getId() + "");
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
                    JSONObject json = new JSONObject(response);
                    if (json.optInt("code") == 0) {
                        // The loop stops at the first match, so at most one entry is removed and
                        // the index is not used after removal.
                        for (int i = 0; i < datas.size(); i++) {
                            NormalAdreessBean nor = datas.get(i);
                            if (nor.getId().equals(bean.getId())) {
                                datas.remove(nor);
                                adapter.notifyDataSetChanged();
                                break;
                            }
                        }
                    } else {
                        showToast(json.optString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The first back press only leaves delete mode, and a second one closes the screen.
        if (adapter != null && adapter.isDelete()) {
            adapter.setOnShowDeleteView(false);
            adapter.notifyDataSetChanged();
        } else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // Removes the pending delayed finish and nulls the handler, so a later bind callback skips
        // posting a new one.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
    }
}

/*
 * Lets the user pick an installation address for a device, then registers the device with that
 * address. Two checkboxes choose the address type ("3" or "2"); each choice reloads the address
 * list from the server into a grid, and tapping a grid item makes it the only selected entry. A
 * long press switches the adapter into delete mode, where deleting removes the address on the
 * server first and then from the list. Confirming posts the device to the add-device endpoint and,
 * on success, posts AddDeviceEevent, which the subscribers here and in BindingFaceDoorPreActivity
 * answer by finishing. A request counter shared by the list loader and the checkbox handlers makes
 * late responses from superseded loads be ignored.
 */
package com.talromex.office.device.FaceDoor;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 门卡绑定地址
 */
public class BindingFaceAddressActivity extends BaseSwipeActivity {


    @InjectView(R.id.gridview)
    GridView gridview;
    private String home_id;
    private String type_id;
    private String type_name;
    private String img;
    @InjectView(R.id.checkbox1)
    CheckBox checkbox1;
    @InjectView(R.id.checkbox2)
    CheckBox checkbox2;
    @InjectView(R.id.iv_img)
    ImageView iv_img;
    @InjectView(R.id.tv_type_name)
    TextView tv_type_name;
    @InjectView(R.id.tv_num)
    TextView tv_num;

    private SystemItemAdapter adapter;
    /**
     * Backing list shared with the grid adapter; it is cleared and refilled in place so the
     * adapter keeps seeing the same list.
     */
    private ArrayList<NormalAdreessBean> datas = new ArrayList<>();
    /**
     * Address type sent with each list request: "3" while checkbox1 is chosen and "2" while
     * checkbox2 is chosen. It starts as "3".
     */
    private String type = "3";
    private String device_id;

    private Handler handler = new Handler();
    /**
     * Incremented on every list request and whenever both checkboxes end up unchecked. A response
     * is applied only if the value it captured still equals this one. For example, request 1 is
     * sent, the user switches type and request 2 is sent, then response 1 arrives and is dropped
     * because 1 != 2.
     */
    private int addressRequestSeq;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_binding_face_tag;
    }

    @Override
    protected void initView() {
        initTopBarForLeft(getResources().getString(R.string.select_divece_address));
        if (null != getIntent()) {
            home_id = getIntent().getStringExtra("home_id");
            device_id = getIntent().getStringExtra("device_id");
            type_id = getIntent().getStringExtra("type_id");
            img = getIntent().getStringExtra("img");
            type_name = getIntent().getStringExtra("type_name");
        }
        // Without a home id there is nothing to query, so the screen closes instead of setting up
        // its views.
        if (TextUtils.isEmpty(home_id)) {
            finish();
        } else {

            tv_type_name.setText(type_name);
            ImageLoader.display(this, img, iv_img);

            tv_num.setText("");
            checkbox1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        type = "3";
                        // Unchecking the other box fires its listener with isChecked false.
                        // Because this box is already checked, that listener neither clears the
                        // list nor bumps the counter, so only the load below runs.
                        checkbox2.setChecked(false);
                        getNormalAddreess();
                    } else {
                        // Both boxes are now off: bump the counter so any load still in flight is
                        // discarded, then show an empty grid.
                        if (!checkbox2.isChecked()) {
                            addressRequestSeq++;
                            datas.clear();
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            });
            checkbox2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        type = "2";
                        checkbox1.setChecked(false);
                        getNormalAddreess();
                    } else {
                        if (!checkbox1.isChecked()) {
                            addressRequestSeq++;
                            datas.clear();
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            });
            // One drawable per checkbox, each sized 45 by 45; setCompoundDrawables uses the
            // drawable's existing bounds, so they must be set first.
            Drawable drawable = getResources().getDrawable(R.drawable.checkbox);
            drawable.setBounds(0, 0, 45, 45);
            Drawable drawable1 = getResources().getDrawable(R.drawable.checkbox);
            drawable1.setBounds(0, 0, 45, 45);
            checkbox1.setCompoundDrawables(drawable1, null, null, null);
            checkbox2.setCompoundDrawables(drawable, null, null, null);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        adapter = new SystemItemAdapter(this, datas);
        gridview.setAdapter(adapter);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clearing every flag before setting the tapped one keeps at most one address
                // selected, which conple relies on.
                for (NormalAdreessBean en : datas) {
                    en.setSelect(false);
                }
                datas.get(position).setSelect(true);
                adapter.notifyDataSetChanged();
            }
        });
        gridview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Turns on delete mode; onBackPressed turns it off again.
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
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the list each time the screen comes back to the foreground, using whichever type
        // is current.
        getNormalAddreess();
    }

    @Subscribe
    public void onEventMainThread(AddDeviceEevent bean) {
        finish();
    }


    @OnClick(R.id.tv_comple)
    public void conple() {
        // Takes the id of the first selected address; an empty result means nothing is selected.
        String id = "";
        for (NormalAdreessBean bean : datas) {
            if (bean.isSelect()) {
                id = bean.getId();
                break;
            }
        }

        if (TextUtils.isEmpty(id)) {
            showToast(getResources().getString(R.string.install_address_unable_empty));
        } else {
            // The device config carries the device id under both "device_id" and "uuid"; if a put
            // fails, the partly filled object is still sent.
            JSONObject json = new JSONObject();
            try {
                json.put("device_id", device_id);
                json.put("uuid", device_id);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            addDevice(json.toString(), id);
        }
    }

    /**
     * Sends the device registration with the chosen address id as "tag" and the config JSON as a
     * string. The progress bar is hidden on both the error and the response paths. On code 0 it
     * shows a toast, posts AddDeviceEevent and finishes; any other code shows the server's msg.
     */
    public void addDevice(String deviceConfig, String tag) {
        Map<String, String> parmes = new HashMap<>();
        parmes.put("type_id", type_id);
        parmes.put("uuid", device_id);
        parmes.put("device_id", device_id + "");
        parmes.put("home_id", home_id);
        parmes.put("name", type_name);
        parmes.put("tag", tag);
        parmes.put("deviceConfig", deviceConfig);
        showProgressBar(true);
        Okhttp.postString(true, ConstantUrl.ADD_DEVICE, parmes, new Okhttp.CallBac() {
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
                        showToast(getResources().getString(R.string.binding_succeed));
                        EventBus.getDefault().post(new AddDeviceEevent());
                        finish();
                    } else if (json.optInt("code") != 0) {
                        showToast(json.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void getNormalAddreess() {
        Map<String, String> parmes = new HashMap<>();
        parmes.put("home_id", home_id);
        parmes.put("type", type);
        // Captures this request's number for the staleness check in onResponse.
        final int seq = ++addressRequestSeq;
        Okhttp.postString(true, ConstantUrl.GET_NORMAL_DEVICE_ADREESS, parmes, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
                showToast(e.getDisplayMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                if (seq != addressRequestSeq) {
                    return;
                }
                try {
                    JSONObject json = new JSONObject(response);
                    if (json.optInt("code") == 0) {
                        String data = json.optString("data");
                        // The data field is parsed into NormalAdreessBean objects, which replace
                        // the whole list.
                        ArrayList<NormalAdreessBean> normalAdreessBeen = JsonUtil.json2beans(data, NormalAdreessBean.class);
                        datas.clear();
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

    /**
     * Deletes on the server first and removes the local entry only after code 0. It matches by id
     * rather than by object, so the removal still works if the list was reloaded in the meantime.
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
                    JSONObject result_json = new JSONObject(response);
                    if (result_json.optInt("code") == 0) {
                        for (int i = 0; i < datas.size(); i++) {
                            NormalAdreessBean addreessBean = datas.get(i);
                            // Stops after the first match, so at most one entry is removed.
                            if (addreessBean.getId().equals(bean.getId())) {
                                datas.remove(addreessBean);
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
     * The parameter order differs from the extras' order: callers pass the device id first and the
     * home id second.
     */
    public static void startActivity(Context context, String device_id, String home_id, String type_id, String type_name, String img) {
        context.startActivity(new Intent(context, BindingFaceAddressActivity.class)
                .putExtra("device_id", device_id)
                .putExtra("type_id", type_id)
                .putExtra("type_name", type_name)
                .putExtra("img", img)
                .putExtra("home_id", home_id));
    }

    @Override
    public void onBackPressed() {

        // The first back press only leaves delete mode, and a second one closes the screen. The
        // null check covers a back press made before initData has created the adapter.
        if (null != adapter && adapter.isDelete()) {
            adapter.setOnShowDeleteView(false);
            adapter.notifyDataSetChanged();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Removes any pending callbacks and messages from the handler before the activity goes
        // away.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
    }
}

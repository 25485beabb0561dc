/*
 * Lets the user choose or type an install address for a device, then registers the device under
 * that address. The device details come from the extras set by startActivity, and the address list
 * for the home loads once into datas, which backs the grid. Submitting either reuses an existing
 * address id or first creates the address, then posts the device with that id. On success the
 * activity posts AddDeviceEevent and closes a second later. A long press puts the grid into delete
 * mode, where deleting an entry calls the server and drops it from datas, and back or the title's
 * left button leaves delete mode before it closes the screen.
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

public class BindingNormalAddressActivity extends BaseSwipeActivity {
    @InjectView(R.id.gridview)
    GridView gridview;
    @InjectView(R.id.et_address)
    EditText et_address;
    @InjectView(R.id.tv_type_name)
    TextView tv_type_name;
    @InjectView(R.id.iv_img)
    ImageView iv_img;
    /**
     * The list given to the adapter. It is changed in place, each time followed by
     * notifyDataSetChanged.
     */
    private ArrayList<NormalAdreessBean> datas = new ArrayList<>();
    private SystemItemAdapter adapter;
    private String home_id;
    private String deviceID;
    private String type_id;
    private String deviceInfo;
    private String type_name;
    private String img;
    /**
     * Maps each address name created on this screen to its new id. Such addresses are not added to
     * datas, so without this map a retry after a failed device add would create the address again.
     */
    private Map<String, String> createdAddress = new HashMap<>();

    /**
     * Used only to delay finish after a successful add. It is nulled in onDestroy, which the null
     * check before postDelayed relies on.
     */
    private Handler handler =new Handler();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_binding_normal_device_address;
    }

    @Override
    protected void initView() {
        // The left title button does the same as onBackPressed: it leaves delete mode if it is
        // active, and otherwise closes the screen.
        initTopBarForLeft(getResources().getString(R.string.select_divece_address), new HeaderLayout.onLeftImageButtonClickListener() {
            @Override
            public void onClick() {
                if(adapter!= null && adapter.isDelete()){
                    adapter.setOnShowDeleteView(false);
                    adapter.notifyDataSetChanged();
                }else {
                    finish();
                }
            }
        });
        if(getIntent() != null){
            home_id = getIntent().getStringExtra("home_id");
            deviceInfo = getIntent().getStringExtra("deviceInfo");
            type_id = getIntent().getStringExtra("type_id");
            type_name = getIntent().getStringExtra("type_name");
            img = getIntent().getStringExtra("img");
            deviceID = getIntent().getStringExtra("deviceID");
        }
        // The home id and device id are required for every request here, so the screen closes
        // without them.
        if(TextUtils.isEmpty(home_id) || TextUtils.isEmpty(deviceID)){
            finish();
            return;
        }
        ImageLoader.display(this,img,iv_img);
        tv_type_name.setText(type_name);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        adapter = new SystemItemAdapter(this,datas);
        gridview.setAdapter(adapter);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Tapping an address fills the field, and the cursor moves to the end of the name
                // so the user can keep typing.
                et_address.setText(datas.get(position).getName());
                if(!TextUtils.isEmpty(et_address.getText()) && et_address.getText().length()>0){
                    et_address.setSelection(et_address.getText().length());
                }
            }
        });

        gridview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                adapter.setOnShowDeleteView(true);
                adapter.notifyDataSetChanged();
                // Returning true consumes the long press, so the item click does not also fire and
                // overwrite the address field.
                return true;
            }
        });
        adapter.setOnDeleteListener(new SystemItemAdapter.OnDeleteListener() {
            @Override
            public void onDelete(NormalAdreessBean bean) {
                deleteName(bean);
            }
        });
        // This is the only call that loads the list. Because the results are appended, calling it
        // again would duplicate the entries.
        getNormalAddreess();
    }

    @OnClick(R.id.tv_comple)
    public void conple(){
        // The address is trimmed before being matched exactly against existing names. A match
        // reuses that entry's id as the tag, as does a name already created on this screen;
        // otherwise the address is created first.
        String address = et_address.getText().toString().trim();
        if(!TextUtils.isEmpty(address)){
            boolean isNeed = true;
            String tag = "";
            for (NormalAdreessBean normalAdreessBean : datas) {
                if(address.equals(normalAdreessBean.getName())){
                    tag = normalAdreessBean.getId();
                    isNeed = false;
                    break;
                }
            }
            if(isNeed && createdAddress.containsKey(address)){
                tag = createdAddress.get(address);
                isNeed = false;
            }
            if(!isNeed){
                // isShow 0 tells requestAddDevice to show the progress bar itself. The create path
                // below passes 1 because addAddreess has already shown it.
                requestAddDevice(tag,0);
            }else {
                addAddreess(address);
            }
        }else {
            showToast(getResources().getString(R.string.install_address_unable_empty));
        }
    }

    /**
     * The parameter holds the address name, not an id; it is sent as name and becomes the key in
     * createdAddress. The progress bar stays up on success, since requestAddDevice hides it when
     * it finishes.
     */
    public void addAddreess(final String tag) {
        Map<String, String> params = new HashMap<>();
        params.put("home_id",home_id);
        params.put("name",tag);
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
                    if(jsonObject.optInt("code") == 0){
                        // data holds the new address's id, which is used as the device's tag.
                        String newAdress = jsonObject.optString("data");
                        createdAddress.put(tag, newAdress);
                        requestAddDevice(newAdress,1);
                    }else if (jsonObject.optInt("code") != 0) {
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
     * 添加设备
     */
    private void requestAddDevice(String tag, int isShow) {
        Map<String, String> params = new HashMap<>();
        params.put("tag",tag);
        params.put("type_id",type_id);
        params.put("device_id",deviceID+"");
        params.put("home_id",home_id);
        params.put("name",type_name);
        params.put("deviceConfig",deviceInfo);
        // Any value other than 0 means the caller already shows the progress bar.
        if(isShow == 0){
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
                showProgressBar(false);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optInt("code") == 0) {
                        showToast(getResources().getString(R.string.binding_succeed));
                        EventBus.getDefault().post(new AddDeviceEevent());
                        // Closing one second later leaves the success toast time to be seen.
                        // onDestroy removes this runnable if the screen goes away first.
                        if (handler != null) handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        },1000);
                    } else if (jsonObject.optInt("code") != 0) {
                        // The screen stays open on failure, and a retry reuses the id recorded in
                        // createdAddress.
                        showToast(jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    public void getNormalAddreess() {
        Map<String, String> params = new HashMap<>();
        params.put("home_id",home_id);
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
                    if(jsonObject.optInt("code") == 0 ){
                        String data = jsonObject.optString("data");
                        ArrayList<NormalAdreessBean> normalAdreessBeen = JsonUtil.json2beans(data,NormalAdreessBean.class);
                        // The parsed addresses are appended rather than replacing the list.
                        datas.addAll(normalAdreessBeen);
                        adapter.notifyDataSetChanged();
                    }else if (jsonObject.optInt("code") != 0) {
                        showToast(jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The list changes only after the server confirms the deletion. The broader catch also
     * swallows errors from comparing ids.
     */
    private void deleteName(final NormalAdreessBean bean) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("id",bean.getId()+"");
        showProgressBar(true);
        Okhttp.postString(true, ConstantUrl.DELETE_NORMAL_DEVICE, paramMap, new Okhttp.CallBac() {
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
                            NormalAdreessBean bean1 = datas.get(i);
                            // Only the first entry with the same id is removed, and the loop stops
                            // at once so that later indices never shift under it.
                            if (bean1.getId().equals(bean.getId())) {
                                datas.remove(bean1);
                                adapter.notifyDataSetChanged();
                                break;
                            }
                        }
                    } else  {
                            showToast(result_json.optString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * The extra keys must match those read in initView, or the screen will close at once for a
     * missing home_id or deviceID.
     */
    public static void startActivity(Context context, String home_id, String deviceID, String type_id, String type_name, String img,String deviceInfo) {
        context.startActivity(new Intent(context,BindingNormalAddressActivity.class)
                .putExtra("deviceID",deviceID)
                .putExtra("type_id",type_id)
                .putExtra("deviceInfo",deviceInfo)
                .putExtra("type_name",type_name)
                .putExtra("img",img)
                .putExtra("home_id",home_id));
    }

    @Override
    public void onBackPressed() {
        // When delete mode is showing, the first back press only leaves it.
        if(adapter!= null && adapter.isDelete()){
            adapter.setOnShowDeleteView(false);
            adapter.notifyDataSetChanged();
        }else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        if(handler != null){
            // Passing null removes every pending callback, including the delayed finish.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
    }
}

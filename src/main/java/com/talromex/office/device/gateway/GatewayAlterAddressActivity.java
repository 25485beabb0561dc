/*
 * Lets the user set a gateway's location tag, either by typing a name or by picking one of the
 * home's saved names, and manages that saved list. initView reads home_id, gateway_id and tag_name
 * from the launching intent, and initData binds the grid adapter to datas and fetches the saved
 * names. On confirm, the id of a matching saved name is reused; otherwise the name is created
 * first and the gateway is updated with the id that comes back. Success posts
 * GatewayInfoAlter1Event, returns the address to the caller and closes. A long press on the grid
 * enters a delete mode, and back navigation leaves that mode before it can close the screen.
 */
package com.talromex.office.device.gateway;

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
import com.talromex.office.bean.NormalAdreessBean;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.event.AddDeviceEevent;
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

public class GatewayAlterAddressActivity extends BaseSwipeActivity{
    /**
     * Created in initData, so it is null before then; the back handlers check for that.
     */
    private SystemItemAdapter adapter;
    @InjectView(R.id.gridview)
    GridView gridview;
    /**
     * Backing list shared by the adapter, the click handlers and conple. It is filled only from
     * the server response and changed in place, so the adapter sees each change after
     * notifyDataSetChanged.
     */
    private ArrayList<NormalAdreessBean> datas=new ArrayList<>();
    private String home_id;
    private String gateway_id;
    private String tag_name;
    @InjectView(R.id.et_address)
    EditText et_address;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_alter_address;
    }

    @Override
    protected void initView() {
        initTopBarForLeft(getResources().getString(R.string.device_alter_address), new HeaderLayout.onLeftImageButtonClickListener() {
            @Override
            public void onClick() {
                // In delete mode the header's left button only leaves that mode; a second press
                // closes the screen.
                if(adapter!=null&&adapter.isDelete()){
                    adapter.setOnShowDeleteView(false);
                    adapter.notifyDataSetChanged();
                }else
                    finish();
            }
        });
        // All three come from startActivity below; tag_name pre-fills the field as the current
        // address.
        home_id = getIntent().getStringExtra("home_id");
        gateway_id = getIntent().getStringExtra("gateway_id");
        tag_name = getIntent().getStringExtra("tag_name");
        et_address.setText(tag_name);
        // Places the cursor after the pre-filled text; for a null or empty tag_name the check
        // fails and the cursor is left alone.
        if(!TextUtils.isEmpty(et_address.getText())&&et_address.getText().length()>0)
            et_address.setSelection(et_address.getText().length());
    }

    @Override
    protected void initData(Bundle bundle) {
        adapter = new SystemItemAdapter(this, datas);
        gridview.setAdapter(adapter);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a saved name only copies it into the field; nothing is sent until the
                // complete button is pressed.
                String name=datas.get(position).getName();
                et_address.setText(name);
            }
        });
        gridview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Returning true consumes the long press, so the regular item click does not also
                // fire and overwrite the field.
                adapter.setOnShowDeleteView(true);
                adapter.notifyDataSetChanged();
                return true;
            }
        });
        // The adapter reports which item's delete control was tapped; the item stays in the list
        // until the server confirms.
        adapter.setOnDeleteListener(new SystemItemAdapter.OnDeleteListener() {
            @Override
            public void onDelete(NormalAdreessBean bean) {
                deleteName(bean);
            }
        });
        // Runs after the adapter is set, so the response can call notifyDataSetChanged on it.
        getNormalAddreess();
    }

    @Subscribe
    public void onEventMainThread(final AddDeviceEevent event) {
        finish();
    }

    @OnClick(R.id.tv_comple)
    public void conple(){
        // The trimmed text is used for both the match and the request, so " Lobby " matches a
        // saved "Lobby".
        final String address = et_address.getText().toString().trim();
        if(!TextUtils.isEmpty(address)){
            boolean isNeed =false;
            String tag="";
            // Compares case-sensitively against the saved names and stops at the first hit. For
            // example, with saved names Office (id 3) and Lobby (id 7), typing Lobby sends tag 7
            // to alterAddress, while typing Hall finds no match and goes through addAddreess.
            for (int i = 0; i < datas.size(); i++) {
                NormalAdreessBean bean = datas.get(i);
                if(address.equals(bean.getName())){
                    isNeed = true;
                    tag = bean.getId();
                    break;
                }
            }
            if(isNeed){
                try {
                    // Status 0 tells alterAddress to show the progress bar itself.
                    alterAddress(address,tag,0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else{
                // Status 1 marks the chained path, where addAddreess has already shown the
                // progress bar.
                addAddreess(address,1);
            }
        }else{
            showToast(getResources().getString(R.string.install_address_unable_empty));
        }

    }


    /**
     * Updates the gateway's tag to the given saved-name id, sent as a JSON object in the data
     * parameter together with home_id and gateway_id. On success it posts GatewayInfoAlter1Event,
     * hands the typed address back as the activity result under "address" and finishes; otherwise
     * it shows the server's msg.
     */
    public void alterAddress(final String address, String tag, int status) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("tag",tag);
        Map<String,String> params = new HashMap<>();
        params.put("home_id",home_id);
        params.put("gateway_id",""+gateway_id);
        params.put("data",json.toString());
        if(status==0)
            showProgressBar(true);
        Okhttp.postString(true, ConstantUrl.UPDATA_GATEWAY_TAG_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call request, ApiException e, int id) {
                showToast(e.getDisplayMessage());
                showProgressBar(false);
            }

            @Override
            public void onResponse(String response, int id) {
                showProgressBar(false);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // optInt yields 0 when code is absent, so a response without a code is treated
                    // as success.
                    if(jsonObject.optInt("code")==0){
                        showToast(getResources().getString(R.string.update_succeed));
                        EventBus.getDefault().post(new GatewayInfoAlter1Event());
                        Intent intent = new Intent();
                        intent.putExtra("address",address);
                        setResult(RESULT_OK,intent);
                        finish();
                    }else if(jsonObject.optInt("code")!=0){
                        showToast(jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast(getResources().getString(R.string.update_failure_again_see));
                }
            }
        });
    }

    /**
     * Creates a new saved name for the home, then passes the id the server returns in data
     * straight to alterAddress, so one confirm press can make two requests. Every failure path
     * hides the progress bar and shows the same retry message.
     */
    public void addAddreess(final String address, final int status){
        Map<String,String> params = new HashMap<>();
        params.put("home_id",home_id);
        params.put("name",address);
        showProgressBar(true);
        Okhttp.postString(true, ConstantUrl.ADD_NORMAL_DEVICE_ADREESS, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call request, ApiException e, int id) {
                showToast(getResources().getString(R.string.add_device_failure_please_again_trial));
                showProgressBar(false);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if(jsonObject.optInt("code")==0){
                        String newAdress = jsonObject.optString("data");
                        // the progress bar stays up until the tag update answers
                        alterAddress(address,newAdress,status);
                    }else{
                        if(jsonObject.optInt("code")!=0){
                            showToast(getResources().getString(R.string.add_device_failure_please_again_trial));
                        }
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
     * Loads the home's saved names and appends them to datas. Because it appends rather than
     * replaces, calling it a second time would list each name twice.
     */
    public void  getNormalAddreess(){
        Map<String,String> params = new HashMap<>();
        params.put("home_id",home_id);
        showProgressBar(true);
        Okhttp.postString(true, ConstantUrl.GET_NORMAL_DEVICE_ADREESS, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call request, ApiException e, int id) {
                showToast(e.getDisplayMessage());
                showProgressBar(false);
            }

            @Override
            public void onResponse(String response, int id) {
                showProgressBar(false);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if(jsonObject.optInt("code")==0){
                        String data = jsonObject.optString("data");
                        ArrayList<NormalAdreessBean> normalAdreessBeen = JsonUtil.json2beans(data, NormalAdreessBean.class);
                        datas.addAll(normalAdreessBeen);
                        adapter.notifyDataSetChanged();
                    }else if(jsonObject.optInt("code")!=0){
                        showToast(jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast(getResources().getString(R.string.data_error));
                }
            }
        });
    }
    /**
     * Launches with request code 45, so the caller can read the "address" extra in its activity
     * result.
     */
    public static void startActivity(Activity context, String gateway_id, String tag_name, String home_id) {
        context.startActivityForResult(new Intent(context,GatewayAlterAddressActivity.class).putExtra("gateway_id",gateway_id)
                .putExtra("tag_name",tag_name).putExtra("home_id",home_id),45);
    }
    /**
     * Deletes one saved name on the server by its id. Only after code 0 does it remove the
     * matching entry from datas; on any other answer the list is left as it was.
     */
    private void deleteName(final NormalAdreessBean  bean){
        Map<String,String> paramMap = new HashMap<>();
        paramMap.put("id",""+bean.getId());
        showProgressBar(true);
        Okhttp.postString(true, ConstantUrl.DELETE_NORMAL_DEVICE, paramMap, new Okhttp.CallBac() {

            @Override
            public void onError(Call request, ApiException e, int id) {
                showToast(e.getDisplayMessage());
                hideProgressBar();
            }

            @Override
            public void onResponse(String response, int id) {
                hideProgressBar();
                try {
                    JSONObject result_json = new JSONObject(response);
                    if (result_json.optInt("code") == 0) {
                        // Matches by id rather than by object, and breaks right after removing, so
                        // the loop never continues over the shifted list.
                        for (int i = 0; i < datas.size(); i++) {
                            NormalAdreessBean bean1 = datas.get(i);
                            if(bean1.getId().equals(bean.getId())){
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
        if(adapter!=null&&adapter.isDelete()){
            adapter.setOnShowDeleteView(false);
            adapter.notifyDataSetChanged();
        }else
            finish();
    }
}

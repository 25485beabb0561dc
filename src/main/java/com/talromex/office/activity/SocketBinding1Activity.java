/*
 * Lets the user pick or type an install address and a name for a gateway device passed in by
 * intent, then registers that device with the server. initView reads the intent extras and closes
 * the screen when home_id or the device info is missing. Otherwise it shows the device with a
 * switch that sends on/off commands through GatewayManage. initData loads the home's saved
 * addresses into a grid: tapping an item fills the address field, and a long press enables
 * deletion. conple turns the typed address into an id, creating it on the server when needed, and
 * addDevice posts the device. On success an AddDeviceEevent is posted and the screen finishes one
 * second later.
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

public class SocketBinding1Activity extends BaseSwipeActivity {

    @InjectView(R.id.gridview) GridView gridview;
    @InjectView(R.id.et_address) EditText et_address;
    @InjectView(R.id.et_device_name) EditText et_device_name;
    @InjectView(R.id.iv_img) ImageView iv_img;
    @InjectView(R.id.tv_type_name) TextView tv_type_name;
    @InjectView(R.id.tv_num) TextView tv_num;
    @InjectView(R.id.btn_switch) SwitchButton btn_switch;

    /**
     * Device description from the intent, and initView closes the screen when it is null, so later
     * methods read it without a check.
     */
    private DeviceHelpInfo info;

    private String home_id;
    /**
     * Sent as type_id when the device is added.
     */
    private String deviceType;
    private String gateway_id;

    private String home_name;
    private String img;
    private String type_name;

    private SystemItemAdapter adapter;
    /**
     * Saved addresses shown in the grid, which getNormalAddreess fills, deleteName shrinks and
     * conple searches by name, and each change is followed by adapter.notifyDataSetChanged.
     */
    private ArrayList<NormalAdreessBean> datas = new ArrayList<>();
    /**
     * Address names created by this screen, mapped to the id the server returned. Example: if
     * "Attic" is created but the device add then fails, a second tap finds "Attic" here and reuses
     * its id instead of creating it again, because created addresses are never added to datas.
     */
    private Map<String, String> createdAddress = new HashMap<>();


    /**
     * Runs the delayed finish after a successful add, and onDestroy clears it and sets it to null.
     */
    private Handler handler =new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_socket_device_binding;
    }

    @Override
    protected void initView() {
        // The header back button and onBackPressed follow one rule: a press while the grid is in
        // delete mode only leaves delete mode, and only a press outside it closes the screen.
        initTopBarForLeft(getResources().getString(R.string.select_divece_address),new HeaderLayout.onLeftImageButtonClickListener() {
            @Override
            public void onClick() {
                if (adapter!=null&&adapter.isDelete()){
                    adapter.setOnShowDeleteView(false);
                    adapter.notifyDataSetChanged();
                }else {
                    finish();
                }
            }
        });
        if (getIntent()!=null){
            home_id =getIntent().getStringExtra("home_id");
            info = getIntent().getParcelableExtra("info");
            home_name =getIntent().getStringExtra("home_name");
            gateway_id =getIntent().getStringExtra("gateway_id");
            deviceType =getIntent().getStringExtra("deviceType");
            img = getIntent().getStringExtra("img");
            type_name=getIntent().getStringExtra("type_name");
        }

        // With no home or device there is nothing to bind, and the return keeps the rest of
        // initView from reading a null info.
        if (TextUtils.isEmpty(home_id)||info==null){
            finish();
            return;
        }

        tv_type_name.setText(type_name);
        ImageLoader.display(this,img,iv_img);
        // Device ids 2 and 9 get fixed labels, and any other id leaves tv_num as the layout set
        // it.
        if (info.getDeviceid()==2){
            tv_num.setText("一路开关");
        }else if (info.getDeviceid()==9){
            tv_num.setText("一路插座");
        }
        // The initial state is set before the listener is attached, so showing it sends no command
        // to the device.
        if (info.getOnoff()==1){
            btn_switch.setChecked(true);
        }else {
            btn_switch.setChecked(false);
        }

        btn_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                clickSwitch(b);
            }
        });


    }
    /**
     * Sends 1 when checked and 0 when unchecked, and the result callbacks take no action, so the
     * switch keeps the state the user chose.
     */
    private void clickSwitch(boolean b) {
        if (info!=null){
            if (b){
                GatewayManage.getInstance().setDeviceStatu(info, 1, new GatewayManage.OnSucceedListener() {
                    @Override
                    public void succeed(int onoff) {

                    }

                    @Override
                    public void failur(int ret) {

                    }
                });
            }else {
                GatewayManage.getInstance().setDeviceStatu(info, 0, new GatewayManage.OnSucceedListener() {
                    @Override
                    public void succeed(int onoff) {

                    }

                    @Override
                    public void failur(int ret) {

                    }
                });
            }

        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        adapter =new SystemItemAdapter(this,datas);
        gridview.setAdapter(adapter);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Copies the tapped address name into the field and moves the cursor to the end of
                // the text.
                et_address.setText(datas.get(i).getName());
                if (!TextUtils.isEmpty(et_address.getText())&&et_address.getText().length()>0){
                    et_address.setSelection(et_address.getText().length());
                }
            }
        });
        gridview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Returning true consumes the long press so it does not also fire as a normal item
                // click.
                adapter.setOnShowDeleteView(true);
                adapter.notifyDataSetChanged();
                return true;
            }
        });
        adapter.setOnDeleteListener(new SystemItemAdapter.OnDeleteListener() {
            @Override
            public void onDelete(NormalAdreessBean bean) {
                // The server is asked first, and the item leaves the grid only after a success
                // reply.
                deleteName(bean);
            }
        });
        // Loading starts after the adapter exists, because the response calls
        // adapter.notifyDataSetChanged.
        getNormalAddreess();
    }
    //添加设备完成
    @Subscribe
    public void onEventMainThread(AddDeviceEevent event){
        // Closes this screen whenever an AddDeviceEevent is delivered here.
        finish();
    }

    /**
     * Both fields are trimmed and required, and an empty one shows a toast and sends nothing.
     */
    @OnClick({R.id.tv_comple}) public void conple(){
        String address = et_address.getText().toString().trim();
        if (TextUtils.isEmpty(address)){
            showToast(getResources().getString(R.string.install_address_unable_empty));
            return;
        }
        String device_cmd_name = et_device_name.getText().toString().trim();
        if (TextUtils.isEmpty(device_cmd_name)){
            showToast(getResources().getString(R.string.device_cmd_address_unble_empty));
            return;
        }
        // The device name is stored on info as its tag, so it also travels inside the deviceConfig
        // JSON that addDevice sends.
        info.setTage(device_cmd_name);
        // Reuse an existing address if one matches, otherwise create it first
        boolean isNeed =true;
        String adress="";
        // Names must match exactly after trimming, and the first match wins. With no match, the
        // address is created on the server first, unless this screen already created it.
        for (NormalAdreessBean bean :datas){
            if (address.equals(bean.getName())){
                adress=bean.getId();
                isNeed =false;
                break;
            }
        }
        if (isNeed && createdAddress.containsKey(address)){
            adress=createdAddress.get(address);
            isNeed =false;
        }
        // Example: with saved addresses Hall and Kitchen, typing "Kitchen" sends Kitchen's id
        // straight to addDevice with 0, which shows the progress bar. Typing "Attic" calls
        // addAddreess, which shows the bar itself and later calls addDevice with 1.
        if (isNeed){
            addAddreess(address);
        }else {
            addDevice(adress,0);
        }


    }

    /**
     * Creates an address for home_id. On code 0 the data field is taken as the new id, recorded in
     * createdAddress and used at once to add the device, so the progress bar stays up across both
     * requests.
     */
    public void addAddreess(final String address){
        Map<String,String> params =new HashMap<>();
        params.put("home_id",home_id);
        params.put("name",address);
        showProgressBar(true);
        Okhttp.postString(true, ConstantUrl.ADD_NORMAL_DEVICE_ADREESS, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call request, ApiException e,int reqid) {
                showToast(getResources().getString(R.string.add_device_failure_please_again_trial));
                showProgressBar(false);
            }

            @Override
            public void onResponse(String result,int reqid) {
                try {
                    JSONObject jsonObject =new JSONObject(result);
                    // optInt returns 0 when code is absent, so a reply without a code is handled
                    // as a success.
                    if (jsonObject.optInt("code")==0){
                        String newAdress = jsonObject.optString("data");
                        createdAddress.put(address, newAdress);
                        addDevice(newAdress,1);
                    }else if (jsonObject.optInt("code")!=0){
                        showToast(getResources().getString(R.string.add_device_failure_please_again_trial));
                        showProgressBar(false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A reply that is not valid JSON hides the progress bar without showing any
                    // message.
                    showProgressBar(false);
                }
            }
        });

    }
    /**
     * Posts the device with its uid, IEEE, entered name, resolved address id as tag and the whole
     * info as JSON. isToast only decides whether the progress bar is shown here: 0 from conple,
     * and 1 from addAddreess, which has already shown it.
     */
    public void addDevice(String adress,int isToast){
        Map<String,String> params =new HashMap<>();
        params.put("type_id",deviceType);
        params.put("device_id",info.getDeviceuid()+"");
        params.put("home_id",home_id);
        params.put("gateway_id",gateway_id);
        params.put("ieee",info.getIEEE());
        params.put("name",et_device_name.getText().toString().trim());
        params.put("tag",adress);
        params.put("deviceConfig", JsonUtil.obj2json(info));
        if (isToast==0){
            showProgressBar(true);
        }
        Okhttp.postString(true, ConstantUrl.ADD_DEVICE, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call request, ApiException e,int reqid) {
                showToast(e.getDisplayMessage());
                showProgressBar(false);
            }

            @Override
            public void onResponse(String result,int reqid) {
                // Hidden before parsing, so every reply ends the wait, including failures and
                // unparsable text.
                showProgressBar(false);
                try {
                    JSONObject jsonObject =new JSONObject(result);
                    if (jsonObject.optInt("code")==0){
                        showToast(getResources().getString(R.string.binding_succeed));
                        EventBus.getDefault().post(new AddDeviceEevent());
                        // The finish is delayed 1000 ms after the success toast and the event, and
                        // onDestroy cancels it if the screen is already gone.
                        if (handler != null) handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        },1000);
                    }else if (jsonObject.optInt("code")!=0){
                        showToast(jsonObject.optString("msg"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Fetches the saved addresses of home_id and appends them to datas instead of replacing the
     * list. It is called once, from initData.
     */
    public void getNormalAddreess(){
        Map<String,String> params =new HashMap<>();
        params.put("home_id",home_id);
        showProgressBar(true);
        Okhttp.postString(true, ConstantUrl.GET_NORMAL_DEVICE_ADREESS, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call request, ApiException e,int reqid) {
                showToast(e.getDisplayMessage());
                showProgressBar(false);
            }

            @Override
            public void onResponse(String result,int reqid) {
                showProgressBar(false);
                try {
                    JSONObject jsonObject =new JSONObject(result);
                    if (jsonObject.optInt("code")==0){
                        String data = jsonObject.optString("data");
                        ArrayList<NormalAdreessBean> normalAdreessBeen = JsonUtil.json2beans(data, NormalAdreessBean.class);
                        datas.addAll(normalAdreessBeen);
                        adapter.notifyDataSetChanged();

                    }else if (jsonObject.optInt("code")!=0){
                        showToast(jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Packs the arguments into the extras that initView reads, so the keys must match those reads.
     * home_id and deviceInfo must be present or the screen closes at once.
     */
    public  static void startActivity(Context mContext, DeviceHelpInfo deviceInfo, String home_id, String home_name, String deviceType, String type_name, String gateway_id,String img) {
        mContext.startActivity(new Intent(mContext, SocketBinding1Activity.class).putExtra("info",deviceInfo)
                .putExtra("deviceType",deviceType).putExtra("type_name",type_name)
                .putExtra("gateway_id", gateway_id)
                .putExtra("home_name",home_name)
                .putExtra("img",img)
                .putExtra("home_id",home_id));
    }

    /**
     * Deletes one address by id on the server. On code 0 the first entry in datas with the same id
     * is removed and the grid is refreshed.
     */
    private void deleteName(final NormalAdreessBean bean) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("id",bean.getId()+"");
        showProgressBar(true);
        Okhttp.postString(true, ConstantUrl.DELETE_NORMAL_DEVICE, paramMap, new Okhttp.CallBac() {
            @Override
            public void onError(Call request, ApiException e,int reqid) {
                showToast(e.getDisplayMessage());
                hideProgressBar();
            }
            @Override
            public void onResponse(String result,int reqid) {
                hideProgressBar();
                try {
                    JSONObject result_json = new JSONObject(result);
                    if (result_json.optInt("code") == 0) {

                        // The match is by id rather than by object, so it still works if the
                        // adapter handed back a different instance.
                        for (int i = 0; i <datas.size() ; i++) {
                            NormalAdreessBean bean1 = datas.get(i);
                            if (bean1.getId().equals(bean.getId())){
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
        // Uses the same two-step rule as the header back button.
        if (adapter!=null&&adapter.isDelete()){
            adapter.setOnShowDeleteView(false);
            adapter.notifyDataSetChanged();
        }else {
            finish();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending callbacks, including the delayed finish, and the null lets the check in
        // addDevice skip scheduling after destruction.
        if (handler!=null){
            handler.removeCallbacksAndMessages(null);
            handler =null;
        }
    }
}

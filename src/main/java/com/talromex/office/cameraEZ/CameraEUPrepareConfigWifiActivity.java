/*
 * Lets the user pick a Wi-Fi network and enter its password before the camera is configured.
 * initView reads the home and device extras. initData fills the network name with the current SSID
 * and sets up the scan list, which loads at once when location permissions are held. Otherwise the
 * permissions are requested with code 10, and getWifiList runs after they are granted. Tapping a
 * row copies its SSID into the name field, and the eye icon toggles whether the password is
 * visible. The next button requires a network name and then closes the screen, and an
 * AddDeviceEevent also closes it.
 */
package com.talromex.office.cameraEZ;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.talromex.office.R;
import com.talromex.office.adapter.WifiAdapter;
import com.talromex.office.event.AddDeviceEevent;
import com.talromex.office.utils.wifiutils.WifiAdminUtils;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.permission.AfterPermissionGranted;
import com.zj.public_lib.permission.PermissionUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 连接网络的准备页
 */
public class CameraEUPrepareConfigWifiActivity extends BaseSwipeActivity {

    @InjectView(R.id.et_wifi_name)
    EditText et_wifi_name;
    @InjectView(R.id.et_wifi_password)
    EditText et_wifi_password;
    @InjectView(R.id.iv_see_password)
    ImageView iv_see_password;
    @InjectView(R.id.recyclerview_wifi)
    RecyclerView recyclerview_wifi;

    private WifiAdminUtils mWifiAdmin;
    private String home_id;
    private String home_name;
    private String device_id;
    private String device_pwd;
    private String device_type;
    private WifiAdapter adapterWifi;
    /**
     * Holds the latest scan results. It is cleared when a scan returns null and otherwise replaced
     * by the returned list.
     */
    private List<ScanResult> list = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sound_ware_config;
    }

    @Override
    protected void initView() {
        initTopBarForLeft(getResources().getString(R.string.title_perpare_config_camera));
        if (getIntent() != null) {
            device_type = getIntent().getStringExtra("device_type");
            device_pwd = getIntent().getStringExtra("device_pwd");
            device_id = getIntent().getStringExtra("device_id");
            home_id = getIntent().getStringExtra("home_id");
            home_name = getIntent().getStringExtra("home_name");
        }
    }

    @Override
    protected void initData(Bundle bundle) {
        //初始化wifi名称
        mWifiAdmin = new WifiAdminUtils(this);
        // The field starts with the network the phone is connected to, so the user can go on
        // without picking from the list.
        String ssid = mWifiAdmin.getSSID();
        et_wifi_name.setText(ssid);
        initRecyclerviewWifi();
        //获取wifi列表需要权限 定位权限
        String[] perms = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        // The request code 10 below must equal the value in @AfterPermissionGranted on
        // getWifiList; that value links the grant callback to the method.
        if (PermissionUtils.hasPermissions(this, perms)) {
            //已获取定位权限
            //2.显示所有wifi列表
            getWifiList();
        } else {
            //没有权限 获取权限
            PermissionUtils.requestPermissions(this, "获取所有的WIFI需要获取定位权限", 10, perms);
        }
    }

    /**
     * Posted by CameraEUAddressActivity after a successful add, so this screen closes together
     * with that one.
     */
    @Subscribe
    public void onEventMainThread(AddDeviceEevent event) {
        finish();
    }

    /**
     * 权限授予后进行回调,通过该注解区别不同的请求
     */
    @AfterPermissionGranted(10)
    public void getWifiList() {
        //获取定位权限成功
        //开始加载所有的wifi
        getWifiListInfo();
    }

    /**
     * 初始化所有的wifi列表
     */
    private void initRecyclerviewWifi() {
        recyclerview_wifi.setLayoutManager(new LinearLayoutManager(this));
        adapterWifi = new WifiAdapter();
        adapterWifi.openLoadAnimation();
        // The row index is read from adapter.getData(), so it always refers to the list the
        // adapter is showing.
        recyclerview_wifi.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<ScanResult> data = adapter.getData();
                et_wifi_name.setText(data.get(position).SSID);
            }
        });
        recyclerview_wifi.setAdapter(adapterWifi);
    }

    /**
     * 扫描并获取附近所有的wifi
     */
    private void getWifiListInfo() {
        mWifiAdmin.startScan();
        List<ScanResult> tmpList = mWifiAdmin.getWifiList();
        // On null, the field keeps its own list object and empties it; otherwise the field takes
        // the returned list.
        if (tmpList == null) {
            list.clear();
        } else {
            list = tmpList;
        }
        // The adapter gets the scan result itself as its data.
        adapterWifi.setNewData(tmpList);
    }

    /**
     * 控制密码的可见
     */
    @OnClick(R.id.iv_see_password)
    public void seePassword() {
        int inputType = et_wifi_password.getInputType();
        iv_see_password.requestFocus();
        // The visible-password type is taken as one state and every other input type as the other.
        // The first tap from the layout's initial type therefore switches to the visible one.
        if (inputType == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
            // The hidden state uses the text class with the password variation.
            et_wifi_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            iv_see_password.setImageResource(R.drawable.netword_hide);
        } else {
            iv_see_password.setImageResource(R.drawable.netword_show_password);
            // The visible state sets only the visible-password variation, which is the exact value
            // the check above compares against.
            et_wifi_password.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }
    }

    /**
     * 下一步的按钮
     */
    @OnClick(R.id.tv_next)
    public void tv_next() {
        // Only the network name is checked; an empty password is accepted.
        String ssid = et_wifi_name.getText().toString().trim();
        if (TextUtils.isEmpty(ssid)) {
            showToast(getResources().getString(R.string.choose_one_wifi));
        } else {
            et_wifi_password.getText().toString().trim();
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The keys must match those read in initView; the parameter order differs from the order of
     * the extras.
     */
    public static void startActivity(Context context, String home_id, String home_name, String device_id,
                                     String device_type, String device_pwd) {
        context.startActivity(
                new Intent(context, CameraEUPrepareConfigWifiActivity.class)
                        .putExtra("home_id", home_id)
                        .putExtra("home_name", home_name)
                        .putExtra("device_id", device_id)
                        .putExtra("device_pwd", device_pwd)
                        .putExtra("device_type", device_type));
    }
}

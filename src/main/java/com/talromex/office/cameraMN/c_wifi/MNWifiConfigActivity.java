/*
 * Lets the user confirm the Wi-Fi network and enter its password before binding a camera. initView
 * copies the intent extras and shows the current SSID. onResume checks the connection on every
 * return to the screen and blocks with a dialog when the phone is not on Wi-Fi. tv_comple re-reads
 * the SSID, rejects an empty or 5G network, and hands the home, type, image, SSID, password and
 * add_dev_type on to BindDevSendSoundWifiActivity. The screen closes itself when an
 * AddDeviceEevent arrives.
 */
package com.talromex.office.cameraMN.c_wifi;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.talromex.office.R;
import com.talromex.office.cameraMN.utils.BaseUtil;
import com.talromex.office.event.AddDeviceEevent;
import com.talromex.office.utils.wifiutils.WifiAdminUtils;
import com.talromex.office.view.MNCameraRequireDialog;
import com.videogo.util.ConnectionDetector;
import com.zj.public_lib.base.BaseSwipeActivity;

import org.greenrobot.eventbus.Subscribe;

/**
 * 猫眼wifi配置
 */

public class MNWifiConfigActivity extends BaseSwipeActivity {

    /**
     * These are set by the view injector and cleared by its reset, so they must be accessed only
     * while the view is bound.
     */
    @InjectView(R.id.tv_wifi_require)
    TextView tv_wifi_require;
    @InjectView(R.id.tv_ssid)
    TextView tv_ssid;
    @InjectView(R.id.et_password)
    EditText et_password;

    /**
     * These are copied from the intent in initView and passed unchanged to the next binding
     * screen.
     */
    private String home_id;
    private String type_name;//产品型号名字
    private String type_id;
    private String home_name;
    private String img;
    private String add_dev_type;
    /**
     * Defaults to 1 when the extra is missing; MNWifiN2CameraPre2Activity passes 2.
     */
    private int index;
    /**
     * Created in initData; tv_comple uses it for the 5G check, so it must exist before that click.
     */
    private WifiAdminUtils wifiAdminUtils;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mn_wifi_config;
    }

    @Override
    protected void initView() {
        home_id = getIntent().getStringExtra("home_id");
        type_name = getIntent().getStringExtra("type_name");
        type_id = getIntent().getStringExtra("type_id");
        home_name = getIntent().getStringExtra("home_name");
        img = getIntent().getStringExtra("img");
        add_dev_type = getIntent().getStringExtra("add_dev_type");
        index = getIntent().getIntExtra("index",1);
        if(index == 1){
            initTopBarForLeft("WiFi准备");
        }else{
            initTopBarForLeft("WiFi准备");
        }
        // This is only the first value; onResume sets the SSID again right after.
        tv_ssid.setText(BaseUtil.getWifiSSID(this));
        et_password.setText("");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        wifiAdminUtils = new WifiAdminUtils(this);
        // setFlags replaces all paint flags with underline alone, which drops anti-aliasing, so
        // the next line turns it back on.
        tv_wifi_require.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_wifi_require.getPaint().setAntiAlias(true);
    }

    /**
     * Closes this step when an AddDeviceEevent is delivered, so a finished device add does not
     * leave this screen on the back stack.
     */
    @Subscribe
    public void onEventMainThread(AddDeviceEevent event) {
        finish();
    }

    private void showWifiRequiredDialog() {
        // setCancelable(false) means back or an outside tap cannot dismiss it. The user must open
        // settings or cancel, and cancel leaves the screen through onBackPressed.
        AlertDialog alertDialog = new AlertDialog.Builder(this).
                setTitle(R.string.auto_wifi_dialog_title_wifi_required).
                setMessage(R.string.please_open_wifi_network).
                setNegativeButton(R.string.auto_wifi_dialog_btn_wifi, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // On API 11 and above the general settings screen opens; on API 10 and
                        // below the wireless settings screen opens.
                        if (Build.VERSION.SDK_INT > 10) {
                            startActivity(new Intent(android.provider.Settings.ACTION_SETTINGS));
                        } else {
                            startActivity(new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS));
                        }
                    }
                }).
                setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        onBackPressed();
                    }
                }).
                setCancelable(false).
                create();
        alertDialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 3 is ConnectionDetector's WiFi connection type
        if (ConnectionDetector.getConnectionType(this) != 3) {
            tv_ssid.setText(R.string.unknow_ssid);
            showWifiRequiredDialog();

        } else {
            tv_ssid.setText(BaseUtil.getWifiSSID(this));
        }

    }

    /**
     * The SSID is read again here rather than taken from tv_ssid. The password is not checked and
     * may be empty.
     */
    @OnClick(R.id.tv_comple)
    public void tv_comple() {
        // TextUtils.isEmpty treats both null and "" as empty, so either case shows the toast and
        // stays on this screen.
        if (TextUtils.isEmpty(BaseUtil.getWifiSSID(this))) {
            showToast("请选择一个WIFI");
        } else {
            // A 5G network only shows a toast; nothing is sent onward.
            if (wifiAdminUtils.is5Gwifi()) {
                showToast("暂时不支持 5G Wi-Fi");
            } else {
                String ssid = BaseUtil.getWifiSSID(this);
                String pwwd = et_password.getText().toString();
                // The arguments go in the order home_id, home_name, type_id, type_name, img, ssid,
                // password, add_dev_type.
                BindDevSendSoundWifiActivity.startActivity(this,home_id,home_name,type_id,type_name,img,ssid,pwwd,add_dev_type);
            }
        }
    }

    @OnClick(R.id.tv_wifi_require)
    public void tv_wifi_require() {
        MNCameraRequireDialog mnCameraRequireDialog = new MNCameraRequireDialog();
        mnCameraRequireDialog.createAlertDialog(this);
        mnCameraRequireDialog.show();
    }
    @OnClick(R.id.tv_setting_wifi)
    public void settingWifi() {
        // After the user returns from Wi-Fi settings, onResume shows the newly joined SSID.
        startActivity(new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS));
    }

    /**
     * The extra keys here must match the ones initView reads. index and add_dev_type come from the
     * caller, for example 2 and "N2" from the second preparation step.
     */
    public static void startActivity(Context context, String home_id, String home_name, String type_id, String type_name, String img, int index,String add_dev_type) {
        context.startActivity(new Intent(context, MNWifiConfigActivity.class)
                .putExtra("type_id", type_id)
                .putExtra("home_name", home_name)
                .putExtra("img", img)
                .putExtra("type_name", type_name)
                .putExtra("index", index)
                .putExtra("add_dev_type", add_dev_type)
                .putExtra("home_id", home_id));
    }

}

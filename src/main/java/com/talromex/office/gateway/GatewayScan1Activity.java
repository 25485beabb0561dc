/*
 * Scans QR codes to read a Wi-Fi gateway user name and password, then opens
 * BindingWifiGatewayPreActivity with those values and the home id and name received as extras.
 * onResume starts scanning when camera permission is held and otherwise requests it with code 10,
 * which also marks startScan. Every path that stops the camera goes through stopScan: onPause, a
 * successful scan and the manual-entry button. An unusable code shows a toast and restarts
 * scanning. A delivered GatawayBindingEvent closes the screen, and onDestroy releases the scanner
 * view and removes the handler's pending messages.
 */
package com.talromex.office.gateway;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.talromex.office.R;
import com.talromex.office.device.wifi_gateway.BindingWifiGatewayPreActivity;
import com.talromex.office.event.GatawayBindingEvent;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.permission.AfterPermissionGranted;
import com.zj.public_lib.permission.PermissionUtils;
import com.zj.public_lib.utils.Logutil;

import org.greenrobot.eventbus.Subscribe;

public class GatewayScan1Activity extends BaseSwipeActivity implements QRCodeView.Delegate {
    @InjectView(R.id.zbarview)
    ZBarView mQRCodeView;

    private String home_id;
    private String home_name;
    /**
     * Records whether light() last turned the flashlight on; it starts false, so the light is
     * assumed to be off when the screen opens.
     */
    private boolean isOpen=false;
    private Handler handler=new Handler();

    @InjectView(R.id.iv_scan)
    ImageView iv_scan;

    @OnClick(R.id.ll_left_back)
    public void back(){
        finish();
    }

    @InjectView(R.id.tv_scan_light)
    TextView tv_scan_light;

    @OnClick(R.id.ll_right_light)
    public void ll_right_light(){
        // The final argument 1 is passed on to the manual-entry screen, where GatewayScan0Activity
        // passes 0.
        InputGatewayAccountPassdActivity.startActivity(this,home_id,home_name,1);
        stopScan();
    }

    @OnClick(R.id.ll_light)
    public void light(){
        // Each tap flips isOpen and switches icon, label and flashlight together, so they stay in
        // step only while this method is the one that changes the light.
        if(isOpen){
            isOpen=false;
            iv_scan.setImageResource(R.drawable.qrcode_light_close);
            mQRCodeView.closeFlashlight();
            tv_scan_light.setText("关闭");
        }else{
            iv_scan.setImageResource(R.drawable.qrcode_light_open);
            tv_scan_light.setText("打开");
            isOpen=true;
            mQRCodeView.openFlashlight();
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gateway_scan;
    }

    @Override
    protected void initView() {
        // Without these extras, home_id and home_name stay null and are forwarded as null to the
        // next screen.
        if(getIntent()!=null){
            home_id=getIntent().getStringExtra("home_id");
            home_name=getIntent().getStringExtra("home_name");
        }
        // Registers this activity for scan results, brightness changes and camera errors; without
        // this call none of the callbacks below run.
        mQRCodeView.setDelegate(this);
    }




    @Override
    protected void initData(Bundle savedInstanceState) {

    }


    @Override
    public void onResume() {
        //权限相关
        String[] permission={ Manifest.permission.CAMERA};
        // The check runs on every resume; while permission is refused, startScan is not called
        // here and the camera stays off.
        if (PermissionUtils.hasPermissions(this, permission)) {
            startScan();
        } else {
            PermissionUtils.requestPermissions(this,getResources().getString(R.string.scan_code_need_camera_juri), 10, permission );
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        stopScan();
        super.onPause();
    }

    /**
     * The order matters: the camera opens first, then the scan frame is shown, then startSpot
     * begins decoding.
     */
    @AfterPermissionGranted(10)
    public void startScan(){
        mQRCodeView.startCamera();
        mQRCodeView.showScanRect();
        mQRCodeView.startSpot();
    }

    @Override
    protected void onDestroy() {
        if(mQRCodeView!=null){
            mQRCodeView.onDestroy();
        }
        if(handler!=null){
            // Passing null removes every pending callback and message of this handler; the field
            // is then set to null.
            handler.removeCallbacksAndMessages(null);
            handler=null;
        }

        super.onDestroy();
    }


    /**
     * The null check lets this run even when the view field has been cleared.
     */
    private void stopScan(){
        if(mQRCodeView!=null){
            mQRCodeView.stopCamera();
        }

    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }
    //扫码成功后
    @Override
    public void onScanQRCodeSuccess(String result) {
        vibrate();
        if (result.contains("GT") && result.contains("pass")) {
            int index_last = result.indexOf("GT");
            // Unlike the first "GT", the first "pass" is searched from the start of the text, so a
            // "pass" before "GT" makes the user name empty and the code is rejected. For example,
            // "passGTabpassX" has pass at 0 and GT at 4, which gives an empty user name.
            int index_first = result.indexOf("pass");
            String gateway_uname = index_first >= index_last + "GT".length() ? result.substring(index_last + "GT".length(), index_first) : "";
            // The password is everything after the first "pass". "GTabpass12" gives user name "ab"
            // and password "12", and "GTapassbpassc" gives "a" and "bpassc".
            String gateway_pass = result.substring(index_first + "pass".length(), result.length());
            Logutil.e("dev =========gateway_uname==" + gateway_uname);
            if (!TextUtils.isEmpty(gateway_pass) && !TextUtils.isEmpty(gateway_uname)) {
             BindingWifiGatewayPreActivity.startActivity(this,home_id,home_name,gateway_uname,gateway_pass);
                // Stopping the camera here means no further results arrive while the binding
                // screen is open.
                stopScan();
            } else {
                showToast(getResources().getString( R.string.qcode_info_error_please_gateway_qcode));
                startScan();
            }
        } else {
            showToast(getResources().getString( R.string.qcode_info_error_please_gateway_qcode));
            startScan();
        }
    }
    //扫码环境明暗变化
    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        // The tip text is a readable notice that the surroundings are too dark and the flashlight
        // should be switched on. It is appended once while dark, and removed when bright again by
        // cutting the tip text at its first occurrence.
        String tipText = mQRCodeView.getScanBoxView().getTipText();
        String ambientBrightnessTip = "\n环境过暗，请打开闪光灯";
        if (isDark) {
            if (!tipText.contains(ambientBrightnessTip)) {
                mQRCodeView.getScanBoxView().setTipText(tipText + ambientBrightnessTip);
            }
        } else {
            if (tipText.contains(ambientBrightnessTip)) {
                tipText = tipText.substring(0, tipText.indexOf(ambientBrightnessTip));
                mQRCodeView.getScanBoxView().setTipText(tipText);
            }
        }
    }
    //打开相机失败
    @Override
    public void onScanQRCodeOpenCameraError() {
        // This callback only shows the toast; it does not try to open the camera again.
        showToast(getResources().getString( R.string.open_camera_failure));
    }
    //eventbus的通知
    @Subscribe
    public void onEventMainThread(GatawayBindingEvent gatawayBindingEvent){
        finish();
    }



    /**
     * The extra keys "home_id" and "home_name" must match the ones initView reads.
     */
    public static void  startActivity(Context mActivity,String home_id,String home_name){
        mActivity.startActivity(new Intent(mActivity,GatewayScan1Activity.class).putExtra("home_id",home_id)
                .putExtra("home_name",home_name)
        );
    }
}

/*
 * Scans a QR code, either live through the camera or from a picked image, and routes it to one of
 * two binding flows. A device code, meaning a vn/sn pair or a bare 28-character string, is checked
 * with devInfoHelper. Depending on bind and online state, the activity then hands off to
 * BindingMNCameraAddressActivity at once, or compares the sn with camera ids loaded by
 * requestDevices and fetches the device model first, or shows a message and resumes scanning. An
 * invite_code code goes to shareUserBindHelper instead. snResult, vnResult and type are set by
 * getQrcodeData and read later by the asynchronous callbacks.
 */
package com.talromex.office.cameraMN.c_4g;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.talromex.office.R;
import com.talromex.office.bean.DeviceBaseBean;
import com.talromex.office.cameraMN.Constants;
import com.talromex.office.cameraMN.IsOkDialog;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.constant.DevType;
import com.talromex.office.utils.DialogUtil;
import com.talromex.office.utils.ImageScanUtils;
import com.talromex.office.utils.Okhttp;
import com.talromex.office.view.LoginDialog;
import com.restful.ServerApi;
import com.restful.bean.DevInfoStateBean;
import com.restful.bean.DevModelBean;
import com.restful.presenter.DevInfoHelper;
import com.restful.presenter.DevModelHelper;
import com.restful.presenter.ShareInviteBindHelper;
import com.restful.presenter.vinterface.DevDodelView;
import com.restful.presenter.vinterface.DevStateView;
import com.restful.presenter.vinterface.ShareInviteBindView;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.image_selector.MultiImageSelectorActivity;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.permission.AfterPermissionGranted;
import com.zj.public_lib.permission.PermissionUtils;
import com.zj.public_lib.utils.JsonUtil;
import com.zj.public_lib.utils.Logutil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class Camera4GScanADDActivity extends BaseSwipeActivity implements QRCodeView.Delegate, ShareInviteBindView {

    @InjectView(R.id.zbarview)
    ZBarView mQRCodeView;
    @InjectView(R.id.iv_right_san)
    ImageView iv_right_san;
    @InjectView(R.id.tv_scan_light)
    TextView tv_scan_light;
    private DevInfoHelper devInfoHelper;
    private LoginDialog loginDialog;
    private ShareInviteBindHelper shareUserBindHelper;
    private String home_id;
    String snResult;
    String vnResult;
    private IsOkDialog isOkDialog;
    /**
     * Ids of cameras already in this home. requestDevices fills the list asynchronously and
     * judgeIsbinding reads it.
     */
    private List<String> deviceids = new ArrayList<>();
    private String type_id;
    private String type_name;
    private String img;
    public static String ADD_DEV_TYPE = "N2";
    /**
     * Set by getQrcodeData before any request is made, and forwarded to
     * BindingMNCameraAddressActivity.
     */
    int type = 0;//0:扫描区分  1：设备  3：分享

    @Override
    protected int getLayoutId() {
        return R.layout.activity_camera_4g_scan;
    }

    @Override
    protected void initView() {
        mQRCodeView.setDelegate(this);
        if (getIntent() != null) {
            home_id = getIntent().getStringExtra("home_id");
            type_id = getIntent().getStringExtra("type_id");
            type_name = getIntent().getStringExtra("type_name");
            img = getIntent().getStringExtra("img");
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The device list is requested before any scan. If a scan finishes before the reply
        // arrives, judgeIsbinding sees an empty deviceids and goes straight to hanlderAddCamera.
        requestDevices();
        devInfoHelper = new DevInfoHelper(new DevStateView() {
            @Override
            public void onGetDevInfoSuc(DevInfoStateBean devInfoStateBean) {
                if (devInfoStateBean != null) {
                    Logutil.e("dev============deviinfo=======" + devInfoStateBean.toString());
                    // The "invalid sn" message is checked before the code, so it wins whatever
                    // code comes with it. Scanning is not restarted on this path.
                    if ("invalid sn".equals(devInfoStateBean.getMsg())) {
                        showToast("无效设备序列号,请检查设备序列号!");
                    } else if (devInfoStateBean.getCode() == 2000) {//2000成功
                        // The three handled bind states are 0 (free), 1 (self) and 2 (other). Any
                        // other value falls through with no message and no restart of scanning.
                        if (devInfoStateBean.getBind_state() == 0) {//没有被绑定
                            Logutil.e("dev========没有被绑定直接去声波绑定流程===");
                            // A free device is handed off with an empty device JSON and true. The
                            // path through hanlderAddCamera passes the model JSON and false
                            // instead.
                            BindingMNCameraAddressActivity.startActivity(Camera4GScanADDActivity.this, home_id, snResult, type, type_id, type_name, img, vnResult, "", true);
                            finish();
                        } else if (devInfoStateBean.getBind_state() == 1) {//被自己绑定
                            Logutil.e("dev========被自己绑定===");
                            if (devInfoStateBean.getOnline() == 0) {//不在线
                                // For an offline device a dialog asks whether to go on. OK
                                // continues through judgeIsbinding, while NO closes the activity.
                                DialogUtil.showAndTitlePublicDialogs(Camera4GScanADDActivity.this, getResources().getString(R.string.hint),
                                        getResources().getString(R.string.device_off_you_is_continue_binding), new DialogUtil.DialogBack() {
                                            @Override
                                            public void clickOK() {
                                                judgeIsbinding();
                                            }

                                            @Override
                                            public void clickNO() {
                                                finish();
                                            }
                                        });
                            } else {
                                judgeIsbinding();
                            }
                        } else if (devInfoStateBean.getBind_state() == 2) {//被他人绑定
                            showToast(getResources().getString(R.string.device_camera_by_other_peoble_binding));
                            startScan();
                        }
                    } else {//后台接口故障
                        showToast(getResources().getString(R.string.net_noperfect));
                        startScan();
                    }
                } else {
                    showToast(getResources().getString(R.string.net_noperfect));
                    startScan();
                }
            }

            @Override
            public void onGetDevInfoFailed(String msg) {
                startScan(); //失败再次返回扫描
                showToast(getResources().getString(R.string.camera_no_activation_or_netword_error));
                Logutil.e("dev==========msg===" + msg);
            }
        });
        shareUserBindHelper = new ShareInviteBindHelper(this);
        isOkDialog = new IsOkDialog(this);
    }

    /**
     * Posts home_id with tag "all". On code 0 it keeps entries whose ieee is non-empty and not the
     * literal "null" and whose type_id is a camera, and stores the id of each such entry's first
     * sub-device. Errors are ignored, which leaves the list empty.
     */
    private void requestDevices() {
        Map<String, String> params = new HashMap<>();
        params.put("home_id", home_id);
        params.put("tag", "all");
        // Cleared before the request is sent, so the list holds only ids from this reply.
        deviceids.clear();
        Okhttp.postString(true, ConstantUrl.GET_DEVICE_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject response_json = new JSONObject(response);
                    String data_json = response_json.getString("data");
                    // This endpoint reports success as code 0, while the device-info call above
                    // uses 2000.
                    if (response_json.optInt("code") == 0) {
                        if ("[]".equals(data_json) || TextUtils.isEmpty(data_json)) {

                        } else {
                            ArrayList<DeviceBaseBean> deviceBeens = JsonUtil.json2beans(data_json, DeviceBaseBean.class);
                            if (deviceBeens != null && deviceBeens.size() > 0) {
                                for (DeviceBaseBean deviceBeen : deviceBeens) {
                                    if (!TextUtils.isEmpty(deviceBeen.getIeee()) && !"null".equals(deviceBeen.getIeee())) {
                                        if (DevType.isCamera(deviceBeen.getType_id())) {
                                            // An entry with an empty devices list throws here. The
                                            // catch below then ends the loop and keeps the ids
                                            // already added.
                                            deviceids.add(deviceBeen.getDevices().get(0).getDeviceID());
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 判断是否已经被自己的绑定
     */
    private void judgeIsbinding() {
        // Example: deviceids ["A1","B2"] with snResult "B2" sets isNeed to false, so the "bound by
        // me" toast shows and no model request is made. Scanning is not restarted on that path.
        if (deviceids == null || deviceids.size() == 0) {
            hanlderAddCamera();
        } else {
            boolean isNeed = true;
            for (String deviceid : deviceids) {
                if (snResult.equals(deviceid)) {//已经被家庭成员绑定过了
                    isNeed = false;
                    break;
                }
            }
            if ((isNeed)) {
                hanlderAddCamera();
            } else {
                showToast(getResources().getString(R.string.device_camera_by_me_peoble_binding));
            }

        }
    }

    /**
     * 获取数据
     */
    private void hanlderAddCamera() {
        // Shows a progress dialog, then asks for the device model by snResult. Success with a
        // device hands off the model as JSON and finishes. A null result or an error dismisses the
        // dialog and resumes scanning.
        loginDialog = new LoginDialog(this, getResources().getString(R.string.runing_handler_data_please_wait));
        loginDialog.show();
        DevModelHelper devModelHelper = new DevModelHelper(new DevDodelView() {
            @Override
            public void onSuccDevListsData(DevModelBean result) {
                if (loginDialog != null)
                    loginDialog.dismiss();
                Logutil.e("dev=================12312312312312312=msg==");
                if (result != null && result.getDevice() != null) {
                    Logutil.e("dev=================obj2json=msg==" + JsonUtil.obj2json(result.getDevice()));
                    BindingMNCameraAddressActivity.startActivity(Camera4GScanADDActivity.this, home_id, snResult, type, type_id, type_name, img, vnResult, JsonUtil.obj2json(result.getDevice()), false);
                    finish();
                } else {
                    startScan(); //失败再次返回扫描
                    showToast(getResources().getString(R.string.handler_data_failure_please_again));
                }
            }

            @Override
            public void onErrorDevListsData(String msg) {
                Logutil.e("dev====1234==============msg==" + msg);
                showToast(getResources().getString(R.string.handler_data_failure_please_again));
                startScan();
                if (loginDialog != null)
                    loginDialog.dismiss();
            }
        });
        // Sent only after the dialog is showing and the callbacks are in place, so either callback
        // can dismiss it.
        devModelHelper.getDevModel(snResult);
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // A 200 ms vibration confirms the read before parsing starts.
        vibrate();
        getQrcodeData(result);
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        // The brightness tip is appended once while dark. In light, the tip and anything after it
        // are removed. Example: "Align" becomes "Align"+ambientBrightnessTip when dark, and
        // substring up to indexOf gives back "Align" in light.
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

    @Override
    public void onScanQRCodeOpenCameraError() {
        showToast(getResources().getString(R.string.open_camera_failure));
    }

    /**
     * 处理二维码内容
     */
    private void getQrcodeData(String result) {
        Logutil.e("dev=====result==" + result);
        try {
            if (!TextUtils.isEmpty(result) && result.contains("sn")) {
                // Example: "vn:X1;sn:Y2" splits into ["vn:X1","sn:Y2"], giving vnResult "X1" and
                // snResult "Y2". The reversed order "sn:Y2;vn:X1" gives the same result. With
                // fewer than two segments an exception is thrown, and the catch handles it.
                String vnString = result.split(";")[0];
                String snString = result.split(";")[1];
                if (vnString.startsWith("vn:")) {
                    vnResult = vnString.split(":")[1];
                } else if (vnString.startsWith("sn:")) {
                    snResult = vnString.split(":")[1];
                }

                if (snString.startsWith("sn:")) {
                    snResult = snString.split(":")[1];
                } else if (snString.startsWith("vn:")) {
                    vnResult = snString.split(":")[1];
                }
                // Both values are required. Without either one, no request is made and scanning
                // resumes.
                if (vnResult == null || vnResult.equals("") || snResult == null || snResult.equals("")) {
                    showToast(getResources().getString(R.string.device_not_identified_try_other_ways));
                    startScan();
                } else {
                    type = 1;//绑定的是设备
                    // Constants.VN is a shared static, so the vn stays visible outside this
                    // activity after the scan.
                    Constants.VN = vnResult;
                    Logutil.e("dev======vnResult====" + vnResult);
                    Logutil.e("dev======snResult====" + snResult);
                    devInfoHelper.getDevInfo(snResult);
                }
            } else if ((!TextUtils.isEmpty(result) && result.contains("invite_code"))) {
                Logutil.e("dev ==========分享设备===");
                type = 3;//绑定的是分享设备
                // The invite code is everything after the first '='. For example,
                // "a?invite_code=ab12" gives "ab12". With no '=' at all, indexOf returns -1 and
                // the whole string is sent.
                int indexStart = result.indexOf("=");
                String inviteCode = result.substring(indexStart + 1, result.length());
                shareUserBindHelper.shareInviteBindUser(ServerApi.USER_ID, inviteCode);
            } else if (!TextUtils.isEmpty(result) && result.length() == 28) {
                type = 1;//绑定的是设备
                // A bare code has no vn segment, so a fixed vn literal is used and the whole
                // string becomes the sn.
                Constants.VN = "ABCDEF";
                vnResult = "ABCDEF";
                snResult = result;
                Logutil.e("dev======vnResult====" + vnResult);
                Logutil.e("dev======snResult====" + snResult);
                devInfoHelper.getDevInfo(snResult);
            } else {
                showToast(getResources().getString(R.string.not_qr_find_deivce));
                startScan();
            }
        } catch (Exception e) {
            e.printStackTrace();
            showToast(getResources().getString(R.string.not_qr_find_deivce));
            startScan();
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        // The camera and spotting restart each time the activity becomes visible. onStop releases
        // the camera.
        mQRCodeView.startCamera();

        mQRCodeView.startSpotAndShowRect(); // 显示扫描框
        mQRCodeView.startSpot();
    }

    @Override
    protected void onStop() {
        mQRCodeView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The scanner view is torn down before the activity itself is destroyed.
        mQRCodeView.onDestroy();
        super.onDestroy();
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }


    /**
     * Repeats the start sequence from onStart. Failure paths call it to accept another code after
     * one attempt has been handled.
     */
    public void startScan() {
        mQRCodeView.startCamera();
        mQRCodeView.startSpotAndShowRect(); // 显示扫描框
        mQRCodeView.startSpot();
    }

    @OnClick(R.id.ll_left_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.iv_qrcode_photo)
    public void qrcodePhoto() {
        // Read and write storage permissions are both needed before picking an image. If they are
        // missing, the request uses SD_PERIMISSION_CODE, the same code selectPicFromLocal carries
        // in its annotation.
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (PermissionUtils.hasPermissions(this, perms)) {
            selectPicFromLocal();
        } else {
            PermissionUtils.requestPermissions(this, getResources()
                    .getString(R.string.need_cemera_auto), SD_PERIMISSION_CODE, perms);
        }
    }

    private boolean isOpen = false;

    @OnClick(R.id.ll_light)
    public void light() {
        // isOpen records the flashlight state. Each tap flips it and updates the icon and the
        // label to match.
        if (isOpen) {
            isOpen = false;
            iv_right_san.setImageResource(R.drawable.qrcode_light_close);
            mQRCodeView.closeFlashlight();
            tv_scan_light.setText("关闭");
        } else {
            iv_right_san.setImageResource(R.drawable.qrcode_light_open);
            tv_scan_light.setText("打开");
            isOpen = true;
            mQRCodeView.openFlashlight();
        }


    }

    private static final int SD_PERIMISSION_CODE = 12;

    @AfterPermissionGranted(SD_PERIMISSION_CODE)
    protected void selectPicFromLocal() {
        // Opens a single-selection picker with no camera entry. The last selection is preselected
        // when there is one, and the pick comes back to onActivityResult under REQUEST_CODE_LOCAL.
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        intent.putExtra("show_camera", false);
        intent.putExtra("max_select_count", 1);
        intent.putExtra("select_count_mode", 0);
        if (selectPath != null && selectPath.size() > 0) {
            intent.putExtra("default_list", selectPath);
        }
        startActivityForResult(intent, REQUEST_CODE_LOCAL);
    }

    /**
     * 识别图片二维码的结果
     */
    private static final int REQUEST_CODE_LOCAL = 10;
    private ArrayList<String> selectPath = new ArrayList<>();
    String path = "";
    String result = "";

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == REQUEST_CODE_LOCAL) && resultCode == RESULT_OK) {
            // The picker returns paths under "select_result", and only the first path is decoded.
            selectPath = data.getStringArrayListExtra("select_result");
            for (int i = 0; i < selectPath.size(); i++) {
                path = selectPath.get(0);
            }
            // 解析二维码图片
            if (TextUtils.isEmpty(path)) {
                // With no path to decode, a toast shows and live scanning resumes.
                showToast(getResources().getString(R.string.not_found_qr_code));
                startScan();
            } else {
                // Decoding runs on a worker thread so the bitmap work stays off the UI thread.
                // getQrcodeData then runs on the UI thread, as it touches the scanner view.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // 解析二维码图片
                        result = ImageScanUtils.syncDecodeQRCode(BGAQRCodeUtil.getDecodeAbleBitmap(path));
                        Logutil.e("dev=====result==" + result);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                getQrcodeData(result);
                            }
                        });
                    }
                }).start();

            }
        }
    }

    @Override
    public void onGetShareInviteBindSuc() {
    }

    @Override
    public void onGetShareInviteBindFailed(String msg) {
    }

    /**
     * Starts the activity with no extras, so home_id, type_id, type_name and img stay null through
     * the whole flow, including the device-list request.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, Camera4GScanADDActivity.class));
    }

    public static void startActivity(Context context, String home_id, String type_id, String type_name, String img) {
        // The extra keys must match the ones initView reads. A misspelled key leaves that field
        // null.
        context.startActivity(new Intent(context, Camera4GScanADDActivity.class).putExtra("type_id", type_id).putExtra("type_name", type_name).putExtra("img", img).putExtra("home_id", home_id));
    }

}

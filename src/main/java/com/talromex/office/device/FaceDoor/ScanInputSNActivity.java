/*
 * Scans a QR or other barcode with the camera, or decodes one from a single picture picked from
 * local storage, and hands the text back to the calling activity. Camera preview and recognition
 * start in onStart and stop in onStop. Each decoded string, from the camera delegate callback or
 * from the background decode of a picked image, passes through vibrate and then handleResult. A
 * non-empty result is returned under the extra key "result" with RESULT_OK and the activity
 * finishes; an empty one shows a dialog whose buttons both resume spotting. The flash state lives
 * in isOpen and is toggled by light.
 */
package com.talromex.office.device.FaceDoor;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.BarcodeType;
import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.talromex.office.R;
import com.talromex.office.utils.DialogUtil;
import com.talromex.office.utils.QRHelper;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.image_selector.MultiImageSelectorActivity;
import com.zj.public_lib.permission.AfterPermissionGranted;
import com.zj.public_lib.permission.PermissionUtils;
import com.zj.public_lib.utils.Logutil;
import com.zj.public_lib.view.HeaderLayout;

import java.util.ArrayList;

/**
 * 描述：扫描二维码
 */

public class ScanInputSNActivity extends BaseSwipeActivity implements QRCodeView.Delegate {

    @InjectView(R.id.zbarview)
    ZBarView mZBarView;
    @InjectView(R.id.iv_right_san)
    ImageView iv_right_san;
    @InjectView(R.id.tv_scan_light)
    TextView tv_scan_light;

    //请求码
    private static final int REQUEST_CODE_LOCAL = 10;
    /**
     * Request code shared by the storage permission request in initView and the annotation on
     * selectPicFromLocal.
     */
    private static final int SD_PERIMISSION_CODE = 12;

    private String inviter_id = "";
    private String home_id = "";

    /**
     * Bound to the main looper so the background image decode can post its result back to the UI
     * thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Tracks whether the flash is on; light flips it and keeps the icon and label in step.
     */
    private boolean isOpen = false;
    /**
     * Holds the picker's last selection, which is passed back as the default selection next time
     * and replaced by whatever the picker returns.
     */
    private ArrayList<String> selectPath = new ArrayList<String>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan;
    }

    @Override
    protected void initView() {
        initTopBarForBoth("扫描二维码", R.drawable.scan_qr_code_album, new HeaderLayout.onRightImageButtonClickListener() {
            @Override
            public void onClick() {
                // Both read and write storage must already be granted before the picker opens;
                // otherwise they are requested under SD_PERIMISSION_CODE.
                String[] permissions = new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                if (PermissionUtils.hasPermissions(ScanInputSNActivity.this, permissions)) {
                    selectPicFromLocal();
                } else {
                    PermissionUtils.requestPermissions(ScanInputSNActivity.this,
                            getResources().getString(R.string.need_cemera_auto),
                            SD_PERIMISSION_CODE, permissions);
                }
            }
        });
        // Registers this activity for the scan success, camera error and brightness callbacks
        // below.
        mZBarView.setDelegate(this);
        mZBarView.setType(BarcodeType.ALL, null); // 识别所有类型的码
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onStart() {
        // The camera must be opened before spotting starts; onStop closes it again, so each return
        // to this screen reopens the camera.
        mZBarView.startCamera(); // 打开摄像头开始预览
        mZBarView.startSpotAndShowRect(); // 显示扫描框并开始识别
        mZBarView.startSpot();
        super.onStart();
    }

    @Override
    public void onStop() {
        mZBarView.stopCamera();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        mZBarView.onDestroy();
        super.onDestroy();
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // Buzzes for 200 milliseconds as feedback that a code was read.
        vibrator.vibrate(200);
    }

    @Override // 这里是通过修改提示文案来展示环境是否过暗的状态
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        // The hint suffix is appended at most once and cut off when light returns: for a tip of
        // "A", going dark gives "A" plus the suffix, and going bright again takes the substring
        // before the suffix's index, giving "A" back.
        String tipText = mZBarView.getScanBoxView().getTipText();
        String ambientBrightnessTip = "\n环境过暗，请打开闪光灯";
        if (isDark) {
            if (!tipText.contains(ambientBrightnessTip)) {
                mZBarView.getScanBoxView().setTipText(tipText + ambientBrightnessTip);
            }
        } else {
            if (tipText.contains(ambientBrightnessTip)) {
                tipText = tipText.substring(0, tipText.indexOf(ambientBrightnessTip));
                mZBarView.getScanBoxView().setTipText(tipText);
            }
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        showToast(getResources().getString(R.string.open_camera_failure));
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        Logutil.e("huang=====result==" + result);
        vibrate();
        handleResult(result);
    }

    /**
     * 结果处理
     *
     * @param result
     */
    public void handleResult(String result) {
        // An empty or null string means nothing readable was found, so the user gets a dialog
        // instead of a result.
        if (TextUtils.isEmpty(result)) {
            showError("无法识别二维码");
        } else {
            Intent intent = new Intent();
            intent.putExtra("result", result);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    private void showError(String msg) {
        DialogUtil.showPublicDialog(this, msg, new DialogUtil.DialogBack() {
            @Override
            public void clickOK() {
                // Both buttons restart spotting so the camera can try again after the failure
                // dialog is dismissed.
                mZBarView.startSpot();
            }

            @Override
            public void clickNO() {
                mZBarView.startSpot();
            }
        });
    }

    @OnClick(R.id.ll_light)
    public void light() {
        if (isOpen) {
            isOpen = false;
            iv_right_san.setImageResource(R.drawable.qrcode_light_close);
            mZBarView.closeFlashlight();
            tv_scan_light.setText("关闭");
        } else {
            iv_right_san.setImageResource(R.drawable.qrcode_light_open);
            tv_scan_light.setText("打开");
            isOpen = true;
            mZBarView.openFlashlight();
        }
    }

    /**
     * 从本地选择图片
     */
    @AfterPermissionGranted(SD_PERIMISSION_CODE)
    protected void selectPicFromLocal() {
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        // 是否显示调用相机拍照
        intent.putExtra("show_camera", false);

        // 最大图片选择数量
        intent.putExtra("max_select_count", 1);

        // 设置模式为单选
        intent.putExtra("select_count_mode", 0);

        // 默认选择
        if (selectPath != null && selectPath.size() > 0) {
            // Preselects the previously picked image, if any, so reopening the picker keeps the
            // last choice.
            intent.putExtra("default_list", selectPath);
        }
        // The chosen path comes back in onActivityResult under REQUEST_CODE_LOCAL.
        startActivityForResult(intent, REQUEST_CODE_LOCAL);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only confirmed picker results are handled; cancelled picks and other request codes get
        // no handling here beyond the base class.
        if (requestCode == REQUEST_CODE_LOCAL && resultCode == RESULT_OK) {
            selectPath = data.getStringArrayListExtra("select_result");
            if (selectPath.size() == 0) {
                showToast(getResources().getString(R.string.not_found_qr_code));
            } else {
                // Only the first path is used, matching the picker's limit of one selection.
                final String path = selectPath.get(0);
                if (TextUtils.isEmpty(path)) {
                    showToast(getResources().getString(R.string.not_found_qr_code));
                    return;
                }
                // 异步解析
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Decoding the file and reading the code run off the main thread;
                        // decodeFile returns null if the file cannot be decoded as an image.
                        final String result = QRHelper.getReult(BitmapFactory.decodeFile(path));
                        Logutil.e("huang=====result==" + result);
                        // handleResult shows dialogs and finishes the activity, so it is posted
                        // back to the main looper rather than run on this worker thread.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                vibrate();
                                handleResult(result);
                            }
                        });
                    }
                }).start();
            }
        }
    }

    public static void startActivity(Activity context) {
        Intent intent = new Intent(context, ScanInputSNActivity.class);
        // The caller gets the scanned text back in its onActivityResult under request code 0x18.
        context.startActivityForResult(intent, 0x18);
    }

}

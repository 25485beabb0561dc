/*
 * Reads a visitor QR code, either from the camera or from a photo picked from storage, and for a
 * visitor link opens the apply-for-visit screen with the home id it carries. Camera decodes arrive
 * through the ZBar delegate in onScanQRCodeSuccess. Picked images are decoded on a worker thread
 * and posted back through the main-thread handler. Both paths end in vibrate and handleResult, and
 * each error dialog restarts spotting when dismissed.
 */
package com.talromex.office.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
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
 * 扫描二维码
 */
public class ScanVisitorMakeActivity extends BaseSwipeActivity implements QRCodeView.Delegate {

    /**
     * Request code for the image picker; onActivityResult acts only on results carrying it.
     */
    private static final int REQUEST_CODE_LOCAL = 10;
    @InjectView(R.id.zbarview)
    ZBarView mZBarView;
    @InjectView(R.id.iv_right_san)
    ImageView iv_right_san;
    @InjectView(R.id.tv_scan_light)
    TextView tv_scan_light;
    private String home_id = "";
    /**
     * Permission request code; it ties the storage permission request to selectPicFromLocal
     * through that method's AfterPermissionGranted annotation.
     */
    private static final int SD_PERIMISSION_CODE = 12;
    /**
     * Bound to the main looper so the worker thread in onActivityResult can hand decode results
     * back to the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private boolean isOpen = false;
    /**
     * Last picker selection; it is passed back to the picker as its default_list extra and
     * replaced by each new result.
     */
    private ArrayList<String> selectPath = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sivitor_make;
    }

    @Override
    protected void initView() {
        initTopBarForBoth("扫描二维码", R.drawable.scan_qr_code_album, new HeaderLayout.onRightImageButtonClickListener() {
            @Override
            public void onClick() {
                // Picking from the album needs both storage permissions; without them the
                // permission request is made instead and the picker is not opened here.
                String[] perms = {"android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE"};
                if (PermissionUtils.hasPermissions(ScanVisitorMakeActivity.this, perms)) {
                    selectPicFromLocal();
                } else {
                    PermissionUtils.requestPermissions(ScanVisitorMakeActivity.this, getResources().getString(R.string.need_cemera_auto), SD_PERIMISSION_CODE, perms);
                }
            }
        });
        mZBarView.setDelegate(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onStart() {
        // The camera is restarted on every onStart and stopped in onStop, so it is not held while
        // the screen is hidden.
        mZBarView.startCamera();
        mZBarView.startSpotAndShowRect(); // 显示扫描框
        mZBarView.startSpot();// 开始识别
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
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrates for 200 milliseconds as feedback for each decode, from the camera or from an
        // image.
        vibrator.vibrate(200);
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        // 通过修改提示文案来展示环境是否过暗的状态
        String tipText = mZBarView.getScanBoxView().getTipText();
        String ambientBrightnessTip = "\n环境过暗，请打开闪光灯";
        if (isDark) {
            // The hint is appended only if absent, so repeated dark callbacks do not stack copies.
            if (!tipText.contains(ambientBrightnessTip)) {
                mZBarView.getScanBoxView().setTipText(tipText + ambientBrightnessTip);
            }
        } else {
            if (tipText.contains(ambientBrightnessTip)) {
                // Cutting at the hint's start drops the hint and anything after it; a tip "A" that
                // became "A" plus the hint turns back into "A".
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

    /***
     * 处理扫描结果，访客二维码则跳转到申请访问页面
     */
    public void handleResult(String result) {
        // Null or empty results, from either path, show an error and stop here.
        if (TextUtils.isEmpty(result)) {
            showError("无法识别二维码");
            return;
        }
        if (result != null && result.contains("/extend/visitor.html?home_id=")) {
            // For "x/extend/visitor.html?home_id=42", splitting on "?" leaves the query
            // "home_id=42", and splitting that on "=" with limit -1 gives "42" at index 1, or ""
            // for "home_id=", which the check below rejects.
            String[] parts = result.split("\\?");
            String id = parts[1].split("=", -1)[1];
            if (TextUtils.isEmpty(id)) {
                showError("二维码错误");
                return;
            }
            ApplyVisitInfoActivity.startActivity(this, id);
            // Closing the scanner after handing off means returning from the visit screen does not
            // resume scanning.
            finish();

        } else {
            showError("二维码错误");
        }
    }

    /**
     * Both buttons restart spotting, so after any error the camera goes on looking for the next
     * code.
     */
    private void showError(String msg) {
        DialogUtil.showPublicDialog(ScanVisitorMakeActivity.this, msg, new DialogUtil.DialogBack() {
            @Override
            public void clickOK() {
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
        // isOpen tracks the torch state; each click flips it and swaps the icon and label to
        // match.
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

    @AfterPermissionGranted(SD_PERIMISSION_CODE)
    protected void selectPicFromLocal() {
        // Asks the picker for at most one image and no camera entry.
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        intent.putExtra("show_camera", false);
        intent.putExtra("max_select_count", 1);
        intent.putExtra("select_count_mode", 0);
        if (selectPath != null && selectPath.size() > 0) {
            intent.putExtra("default_list", selectPath);
        }
        startActivityForResult(intent, REQUEST_CODE_LOCAL);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_LOCAL && resultCode == RESULT_OK) {
            // The picker's select_result list replaces the stored selection and becomes the
            // default for the next pick.
            selectPath = data.getStringArrayListExtra("select_result");
            if (selectPath.size() == 0) {
                showToast(getResources().getString(R.string.not_found_qr_code));
            } else {
                final String path = selectPath.get(0);
                if (TextUtils.isEmpty(path)) {
                    showToast(getResources().getString(R.string.not_found_qr_code));
                } else {
                    // 在子线程中解析图片中的二维码
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // File decoding and QR recognition run off the UI thread. decodeFile
                            // yields null for an unreadable file, and the result goes back through
                            // handler so that vibrate and handleResult run on the main thread.
                            Bitmap bitmap = BitmapFactory.decodeFile(path);
                            final String result = QRHelper.getReult(bitmap);
                            Logutil.e("huang=====result==" + result);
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
    }

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, ScanVisitorMakeActivity.class));
    }
}

/*
 * Reads QR codes, either live from the camera or from one image picked from the gallery, and turns
 * invitation codes into a request to join a home. Both sources end in handleResult: camera hits
 * arrive through onScanQRCodeSuccess, and gallery images are decoded on a worker thread and posted
 * back through handler. handleResult pulls inviter_id and home_id out of the link and posts them
 * to the server. Every outcome is shown through showError, whose dialog restarts scanning when
 * dismissed. The camera is started in onStart, stopped in onStop and released in onDestroy.
 */
package com.talromex.office.activity;

import android.Manifest;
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
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.utils.DialogUtil;
import com.talromex.office.utils.Okhttp;
import com.talromex.office.utils.QRHelper;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.image_selector.MultiImageSelectorActivity;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.permission.AfterPermissionGranted;
import com.zj.public_lib.permission.PermissionUtils;
import com.zj.public_lib.utils.Logutil;
import com.zj.public_lib.view.HeaderLayout;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class HomeScanActivity extends BaseSwipeActivity implements QRCodeView.Delegate {
    private static final int SD_PERIMISSION_CODE = 12;
    @InjectView(R.id.zbarview)
    ZBarView mZBarView;
    @InjectView(R.id.iv_right_san)
    ImageView iv_right_san;
    @InjectView(R.id.tv_scan_light)
    TextView tv_scan_light;

    /**
     * These are overwritten on each decoded invitation link and are only used for the request that
     * follows it.
     */
    private String inviter_id = "";
    private String home_id = "";

    /**
     * Main-thread handler used to bring gallery decode results back from the worker thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Tracks the flashlight state that light() toggles. It starts false, so the first tap turns
     * the light on.
     */
    private boolean isOpen = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan;
    }

    private static final int REQUEST_CODE_LOCAL = 10;
    private ArrayList<String> selectPath = new ArrayList<>();

    @Override
    protected void initView() {
        // The album button opens the picker straight away if both storage permissions are held.
        // Otherwise it asks for them under SD_PERIMISSION_CODE.
        initTopBarForBoth("扫描二维码", R.drawable.scan_qr_code_album, new HeaderLayout.onRightImageButtonClickListener() {
            @Override
            public void onClick() {
                String perms[] = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                if (PermissionUtils.hasPermissions(HomeScanActivity.this, perms)) {
                    selectPicFromLocal();
                } else {
                    PermissionUtils.requestPermissions(HomeScanActivity.this, getResources().getString(R.string.need_cemera_auto),
                            SD_PERIMISSION_CODE, perms);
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
        // The camera is started on every onStart and stopped in onStop, so returning from the
        // gallery or background resumes scanning.
        mZBarView.startCamera(); // 打开后置摄像头开始预览，但是并未开始识别
        mZBarView.startSpotAndShowRect(); // 显示扫描框，并开始识别
        mZBarView.startSpot();
        super.onStart();
    }

    @Override
    public void onStop() {
        mZBarView.stopCamera(); // 关闭摄像头预览，并且隐藏扫描框
        super.onStop();
    }

    @Override
    public void onDestroy() {
        mZBarView.onDestroy();// 销毁二维码扫描控件
        super.onDestroy();
    }

    /**
     * Short 200 ms buzz to confirm that a scan produced a result, whether it came from the camera
     * or from a picked image.
     */
    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }

    /**
     * Appends the dark-scene hint once and strips it when light returns. For example, a tip "A"
     * becomes "A" plus the hint when it is dark, and goes back to "A" by cutting at the hint's
     * start when it is no longer dark.
     */
    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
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


    /**
     * After a hit, scanning stays paused until the dialog from handleResult is dismissed and calls
     * startSpot.
     */
    @Override
    public void onScanQRCodeSuccess(final String result) {
        Logutil.e("scan=====result==" + result);
        vibrate();
        handleResult(result);
    }

    /**
     * Accepts only strings that begin with the invitation prefix. The remainder is URL-decoded, a
     * fixed prefix is removed, and the rest must be exactly two "&"-separated key=value pairs. The
     * first value becomes inviter_id and the second becomes home_id. For example, "p=7&q=9" gives
     * inviter_id 7 and home_id 9. The key names are not checked.
     */
    public void handleResult(String result) {
        if (TextUtils.isEmpty(result)) {
            showError("无法识别二维码");
            return;
        } else if (result.startsWith("http://invite.example/index/jump?app=")) {
            String encode = result.replace("http://invite.example/index/jump?app=", "");
            String decode = URLDecoder.decode(encode);
            Logutil.e("scan ======+解密==1=" + decode);
            decode = decode.replace("xiaoju?", "");
            Logutil.e("scan ======+解密==2=" + decode);
            String[] split = decode.split("&");
            // Three pairs, or a single pair, are rejected here before any field is changed.
            if (split.length != 2) {
                showError("二维码错误");
                return;
            }
            String[] s1 = split[0].split("=");
            String[] s2 = split[1].split("=");
            // A pair with no "=" is rejected. A pair such as "k=v=w" still passes, with "v" used
            // as the value.
            if (s1.length < 2 || s2.length < 2) {
                showError("二维码错误");
                return;
            }
            inviter_id = s1[1];
            home_id = s2[1];
            Map<String, String> params = new HashMap<>();
            params.put("home_id", home_id);
            params.put("inviter_id", inviter_id);
            Okhttp.postString(true, ConstantUrl.INVITATION_CODE_URL, params, new Okhttp.CallBac() {
                @Override
                public void onError(Call call, ApiException e, int id) {
                    showError(e.getDisplayMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    try {
                        JSONObject response_json = new JSONObject(response);
                        int status = response_json.optInt("code");
                        // The success notice also goes through showError so that dismissing it
                        // resumes scanning like every other outcome.
                        if (status == 0) {
                            showError("申请成功,等待管理员审核!");
                        } else {
                            showError(response_json.optString("msg"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showError(getResources().getString(R.string.data_error));
                    }
                }
            });
        } else {
            showError("二维码错误");
            return;
        }
    }

    /**
     * Both dialog buttons restart recognition. Without this, scanning would stay paused after the
     * first result.
     */
    private void showError(String msg) {
        DialogUtil.showPublicDialog(this, msg, new DialogUtil.DialogBack() {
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

    /**
     * The icon, label and isOpen are all switched together with the flashlight itself.
     */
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

    @AfterPermissionGranted(SD_PERIMISSION_CODE)
    protected void selectPicFromLocal() {
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        intent.putExtra("show_camera", false);
        intent.putExtra("max_select_count", 1);
        intent.putExtra("select_count_mode", 0);
        if (selectPath != null && selectPath.size() > 0) {
            intent.putExtra(
                    "default_list",
                    selectPath);
        }
        startActivityForResult(intent, REQUEST_CODE_LOCAL);
    }




    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles only the picker's request code with RESULT_OK, so a cancelled pick does nothing.
        if (requestCode == REQUEST_CODE_LOCAL && resultCode == RESULT_OK) {
            // 图库选择图片回调
            selectPath = data.getStringArrayListExtra("select_result");
            // An empty selection or an empty path shows the not-found toast instead of decoding
            // anything.
            if (selectPath.size()==0){
                showToast(getResources().getString(R.string.not_found_qr_code));
            }else {
                final String path = selectPath.get(0);
                if (TextUtils.isEmpty(path)){
                    showToast(getResources().getString(R.string.not_found_qr_code));
                }else {
                    // Decoding the file and reading the QR code run off the main thread. The
                    // result, which may be empty, is then posted to the main thread, where
                    // handleResult turns an empty result into an error dialog.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            Bitmap bitmap = BitmapFactory.decodeFile(path);
                            final String result = QRHelper.getReult(bitmap);
                            Logutil.e("scan=====result==" + result);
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


    /**
     * Takes no extras, since everything the screen needs comes from scanning.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, HomeScanActivity.class));
    }
}

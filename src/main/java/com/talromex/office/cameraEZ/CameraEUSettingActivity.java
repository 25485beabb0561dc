/*
 * Shows and edits the settings of one cloud camera, using a device bean and home id passed in the
 * launching Intent. initView fills labels from the bean and starts a worker thread that queries
 * the SDK for device info, storage status and firmware version, posting each result to the views.
 * The deviceInfo it stores gates most click handlers, which show an offline or network toast while
 * it is still null. Defence and encryption changes run as AsyncTasks that update deviceInfo and
 * the button image on success, while formatting, upgrading and deleting run on plain threads.
 * Deleting removes the device through the SDK and then asks the app server to drop it, finishing
 * the activity when the server confirms.
 */
package com.talromex.office.cameraEZ;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.talromex.office.MyApplication;
import com.talromex.office.R;
import com.talromex.office.activity.DeviceAlterAddressActivity;
import com.talromex.office.bean.DeviceBaseBean;
import com.talromex.office.cameraEZ.utils.ActivityUtils;
import com.talromex.office.cameraEZ.utils.EZUtils;
import com.talromex.office.cameraEZ.utils.ProgressDialog;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.event.AddDeviceEevent;
import com.talromex.office.utils.Okhttp;
import com.videogo.errorlayer.ErrorInfo;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZConstants;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;
import com.videogo.openapi.bean.EZDeviceVersion;
import com.videogo.openapi.bean.EZStorageStatus;
import com.videogo.util.DateTimeUtil;
import com.videogo.widget.WaitDialog;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.utils.ImageLoader;
import com.zj.public_lib.utils.Logutil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class CameraEUSettingActivity extends BaseSwipeActivity {
    @InjectView(R.id.iv_device_pic)
    ImageView iv_device_pic;
    @InjectView(R.id.tv_device_name)
    TextView tv_device_name;
    @InjectView(R.id.tv_store)
    TextView tv_store;
    @InjectView(R.id.tv_version_name)
    TextView tv_version_name;
    @InjectView(R.id.tv_version_status)
    TextView tv_version_status;
    @InjectView(R.id.tv_serial)
    TextView tv_serial;
    @InjectView(R.id.tv_name)
    TextView tv_name;
    @InjectView(R.id.tv_address)
    TextView tv_address;
    @InjectView(R.id.encrypt_button)
    Button mEncryptButton;
    @InjectView(R.id.defence_toggle_button)
    Button mDefenceToggleButton;
    /**
     * Forwarded to the address screen and sent as a parameter of the server delete request.
     */
    private String home_id;
    /**
     * Assigned on the getDeviceInfo worker thread and read on the UI thread by the handlers and
     * tasks. It stays null if the SDK call throws or returns null, and that null is what the
     * handlers test for.
     */
    private EZDeviceInfo deviceInfo;
    private DeviceBaseBean.DevicesBean deviceBean;
    /**
     * Set only by the version query; rl_update starts an upgrade only while this is true.
     */
    private boolean isDeviceUpdate = false;
    @InjectView(R.id.rl_album)
    RelativeLayout rl_album;
    @InjectView(R.id.ll_format)
    RelativeLayout ll_format;
    /**
     * Created only after formatStorage accepts the request, so it is null before any format has
     * begun.
     */
    private ProgressDialog progressDialog;
    /**
     * Taken from the bean's JSON config and sent as the password when encryption is toggled; it
     * stays null if the config fails to parse.
     */
    private String EZdevice_password;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_camera_eu_device_setting;
    }

    /**
     * Without a bean the activity finishes at once and nothing else here runs. Otherwise the
     * config is parsed, the SDK queries start, and the bean's tag, type name, ID and image fill
     * the static views. A parse failure is only logged, so the queries still run.
     */
    @Override
    protected void initView() {
        initTopBarForLeft(getResources().getString(R.string.device_details));
        Intent intent = getIntent();
        if (intent != null) {
            deviceBean = intent.getParcelableExtra("deviceBean");
            home_id = intent.getStringExtra("home_id");
        }

        if (deviceBean == null) {
            finish();
        } else {
            try {
                String deviceConfig = deviceBean.getDeviceConfig();
                Logutil.e("dev ===deviceConfig ==" + deviceConfig);
                // The config is a JSON string; its id and type entries are read into locals, and
                // only the password is kept in a field.
                JSONObject json_obj = new JSONObject(deviceConfig);
                String EZdevice_id = json_obj.optString("EZdevice_id");
                String EZdevice_type = json_obj.optString("EZdevice_type");
                EZdevice_password = json_obj.optString("EZdevice_password");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Both calls start threads and return at once, so the bean-based labels below are set
            // before any SDK result arrives.
            getDeviceInfo();
            getDeviceSt();
            tv_address.setText(deviceBean.getTag());

            tv_device_name.setText(deviceBean.getType_name());
            tv_serial.setText(deviceBean.getDeviceID());

            String model_cover = deviceBean.getImg();
            ImageLoader.display(this, model_cover, iv_device_pic);
        }
    }

    /**
     * Runs the device info, storage and version queries in that order on one worker thread. A
     * BaseException from any of them ends the thread, so a failed device info call also leaves the
     * storage and version views unfilled.
     */
    private void getDeviceInfo() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    deviceInfo = MyApplication.getOpenSDK().getDeviceInfo(deviceBean.getDeviceID());
                    if (deviceInfo != null) {
                        // Views may only be changed on the UI thread, so each result goes through
                        // View.post. Which view posts does not matter, since all posts reach the
                        // same main queue.
                        tv_name.post(new Runnable() {
                            @Override
                            public void run() {
                                tv_name.setText(deviceInfo.getDeviceName());
                                // A value of 1 shows the on image for each switch; any other value
                                // shows the off image.
                                mDefenceToggleButton.setBackgroundResource(deviceInfo.getDefence() == 1 ? R.drawable.autologin_on : R.drawable.autologin_off);
                                mEncryptButton.setBackgroundResource(deviceInfo.getIsEncrypt() == 1 ? R.drawable.autologin_on : R.drawable.autologin_off);
                            }
                        });
                    }


                    // Only the first storage entry is read. A null or empty list is shown as
                    // having no SD card.
                    List<EZStorageStatus> storageStatus = EZOpenSDK.getInstance().getStorageStatus(deviceBean.getDeviceID().toString().trim());
                    tv_store.post(new Runnable() {
                        @Override
                        public void run() {
                            if (storageStatus != null && storageStatus.size() != 0) {
                                EZStorageStatus ezStorageStatus = storageStatus.get(0);
                                int status = ezStorageStatus.getStatus();
                                // Only status 2 makes the format row clickable; statuses 0, 1 and
                                // 3 disable it, and any other status leaves both the text and
                                // clickability unchanged.
                                switch (status) {
                                    case 0:// 存储正常
                                        tv_store.setTextColor(getResources().getColor(R.color.green));
                                        tv_store.setText(getResources().getString(R.string.normal));
                                        ll_format.setClickable(false);


                                        break;
                                    case 1:// 存储介质错
                                        tv_store.setTextColor(getResources().getColor(R.color.red));
                                        ll_format.setClickable(false);
                                        tv_store.setText("存储介质错");

                                        break;

                                    case 2:// 未格式化
                                        tv_store.setTextColor(getResources().getColor(R.color.red));
                                        ll_format.setClickable(true);
                                        tv_store.setText("未格式化");

                                        break;
                                    case 3:// 正在格式化
                                        tv_store.setTextColor(getResources().getColor(R.color.orange));
                                        ll_format.setClickable(false);
                                        tv_store.setText("正在格式化");

                                        break;

                                    default:
                                        break;
                                }

                            } else {
                                tv_store.setTextColor(getResources().getColor(R.color.red));
                                ll_format.setClickable(false);
                                tv_store.setText("未插SD卡");
                            }

                        }
                    });

                    // A null version result leaves the version views and isDeviceUpdate unchanged.
                    EZDeviceVersion deviceV = EZOpenSDK.getInstance().getDeviceVersion(deviceBean.getDeviceID().toString().trim());
                    Logutil.e("dev=========" + (deviceV != null ? deviceV.getCurrentVersion() : null));
                    if (deviceV != null) {
                        final String deviceVersion = deviceV.getCurrentVersion();
                        tv_version_name.post(new Runnable() {
                            @Override
                            public void run() {
                                tv_version_name.setText(deviceVersion);
                                // Any upgrade flag other than 0 marks the device as upgradable.
                                // For example, a flag of 1 sets isDeviceUpdate and shows the
                                // newest version in brackets.
                                switch (deviceV.getIsNeedUpgrade()) {
                                    case 0: // 不需要升级
                                        isDeviceUpdate = false;
                                        tv_version_status.setText("已经是最新版本");

                                        break;
                                    default: // 需要升级
                                        isDeviceUpdate = true;
                                        tv_version_status.setText("有新版本" + "(" + deviceV.getNewestVersion() + ")");

                                        break;
                                }

                            }
                        });
                    }


                } catch (BaseException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private void getDeviceSt() {
        new Thread(new Runnable() {
            @Override
            public void run() {
            }
        }).start();
    }

    /**
     * Only RESULT_OK results are handled. Request code 23 matches the rename screen started by
     * rl_name_up, and its name updates both the cached deviceInfo and the label. Request code 45
     * carries an address string for the address label. An empty value only logs.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 23) {
                String name = data.getStringExtra("com.videogo.EXTRA_NAME");//修改名字
                if (!TextUtils.isEmpty(name) && deviceInfo != null) {
                    deviceInfo.setDeviceName(name);
                    tv_name.setText(deviceInfo.getDeviceName());
                } else {
                    Logutil.e("dev =====返回数据错误了");
                }
            }
            if (requestCode == 45) {

                String name = data.getStringExtra("address");//修改地址
                if (!TextUtils.isEmpty(name)) {
                    tv_address.setText(name);
                } else {
                    Logutil.e("dev =====返回数据错误了");

                }
            }
        }
    }


    @Override
    protected void initData(Bundle bundle) {
    }

    //相册
    @OnClick(R.id.rl_album)
    public void rl_album() {
        AlbumCameraEUActivity.startActivity(this, deviceBean.getDeviceID());
    }

    //格式化
    @OnClick(R.id.ll_format)
    public void ll_format() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    boolean formatted = MyApplication.getOpenSDK().formatStorage(deviceBean.getDeviceID(), 12);
                    if (formatted) {
                        tv_device_name.post(new Runnable() {
                            @Override
                            public void run() {

                                progressDialog = new ProgressDialog(CameraEUSettingActivity.this, "格式化进度");
                                progressDialog.setCanceledOnTouchOutside(true);
                                progressDialog.setCancelable(true);
                                progressDialog.show();


                            }
                        });


                        // Each pass sleeps one second, reads the first storage entry's format rate
                        // and posts it. For example, rates of 30, 70 and 100 give three progress
                        // posts, then a dismiss and the end of the loop.
                        while (true) {
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();

                            }

                            List<EZStorageStatus> storageStatus = MyApplication.getOpenSDK().getStorageStatus(deviceBean.getDeviceID());

                            EZStorageStatus ezStorageStatus = storageStatus.get(0);
                            final int formatRate = ezStorageStatus.getFormatRate();
                            tv_version_name.post(new Runnable() {
                                @Override
                                public void run() {

                                    progressDialog.setProgress(formatRate);
                                }
                            });

                            // The dismiss is posted after the final progress update, so the dialog
                            // shows the last rate before it closes.
                            if (formatRate >= 100) {
                                tv_device_name.post(new Runnable() {
                                    @Override
                                    public void run() {


                                        progressDialog.dismiss();
                                    }
                                });
                                break;
                            }
                        }

                    }
                } catch (BaseException e) {
                    // A BaseException from formatStorage or from any poll ends the loop, and the
                    // dialog is dismissed on the UI thread.
                    tv_device_name.post(new Runnable() {
                        @Override
                        public void run() {

                            // the dialog only exists once formatting has started
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                        }
                    });

                    e.printStackTrace();
                }
            }
        }).start();

    }

    //设备序列号
    @OnClick(R.id.ll_serial)
    public void ll_serial() {
        // Opens the SDK's cloud page for the device serial. The instanceof check makes the call
        // only when the application's SDK object is an EZOpenSDK.
        if (deviceInfo != null) {
            // 打开云存储
            try {
                if (MyApplication.getOpenSDK() instanceof EZOpenSDK) {
                    EZOpenSDK.getInstance().openCloudPage(deviceInfo.getDeviceSerial());
                }
            } catch (BaseException e) {
                e.printStackTrace();
                ErrorInfo errorInfo = e.getObject();
                Logutil.e("dev =======" + errorInfo.toString());

            }
        } else {
            showToast("网络异常,请重试!");
        }

    }

    //回放
    @OnClick(R.id.rl_back_play)
    public void rl_back_play() {
        // Playback opens only for a device with exactly one camera. With zero cameras or no camera
        // list it logs and returns; with more than one camera nothing happens.
        if (deviceInfo == null) {
            showToast("网络异常,请重试!");
            return;
        }
        if (deviceInfo.getCameraNum() <= 0 || deviceInfo.getCameraInfoList() == null || deviceInfo.getCameraInfoList().size() <= 0) {
            Logutil.e("dev====摄像师为空，或摄像师大小为0");
            return;
        }
        if (deviceInfo.getCameraNum() == 1 && deviceInfo.getCameraInfoList() != null && deviceInfo.getCameraInfoList().size() == 1) {
            EZCameraInfo cameraInfo = EZUtils.getCameraInfoFromDevice(deviceInfo, 0);
            Logutil.e("dev====摄像师有一台摄像机==cameraInfo====" + cameraInfo);
            if (cameraInfo != null) {
                Intent intent = new Intent(this, PlayBackListActivity.class);
                // The playback list is opened with the current time from DateTimeUtil as its query
                // date.
                intent.putExtra("queryDate", DateTimeUtil.getNow());
                intent.putExtra("com.videogo.EXTRA_CAMERA_INFO", cameraInfo);
                startActivity(intent);
            }
        }

    }

    //设备名称
    @OnClick(R.id.rl_name_up)
    public void rl_name_up() {

        // Sends the current name and serial. The new name comes back under request code 23 in
        // onActivityResult.
        if (deviceInfo != null) {
            Intent intent = new Intent(this, ModifyDeviceNameActivity.class);
            intent.putExtra("com.videogo.EXTRA_NAME", deviceInfo.getDeviceName());
            intent.putExtra("com.videogo.EXTRA_DEVICE_ID", deviceInfo.getDeviceSerial());
            startActivityForResult(intent, 23);
        } else {
            showToast("设备离线不能操作");
        }


    }

    //设备安装地址
    @OnClick(R.id.rl_address)
    public void rl_address() {
        DeviceAlterAddressActivity.startActivity(this, deviceBean, home_id);
    }

    @OnClick(R.id.rl_massge)
    public void rl_massge() {
        Intent intent = new Intent(this, EZMessageActivity2.class);
        intent.putExtra("com.videogo.EXTRA_DEVICE_ID", deviceBean.getDeviceID());
        startActivity(intent);
    }

    //监听开关
    @OnClick(R.id.defence_toggle_button)
    public void defence_toggle_button() {
        if (deviceInfo != null) {
            // Requests the opposite of the cached state: a defence value of 0 asks to open, and
            // any other value asks to close. deviceInfo changes only after the task reports
            // success.
            new SetDefenceTask().execute(deviceInfo.getDefence() == 0 ? true : false);

        } else {
            showToast("设备离线不能操作");
        }
    }

    //密码安全
    @OnClick(R.id.encrypt_button)
    public void encrypt_button() {

        if (deviceInfo != null) {
            gotoSetSafeMode();
        } else {
            showToast("设备离线不能操作");
        }

    }

    //固件更新
    @OnClick(R.id.rl_update)
    public void rl_update() {
        // isDeviceUpdate stays false until the version query returns a nonzero upgrade flag, so
        // taps before then show the up-to-date toast. The upgrade result is not reported back to
        // the screen.
        if (isDeviceUpdate) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        EZOpenSDK.getInstance().upgradeDevice(deviceBean.getDeviceID().toString().trim());
                    } catch (BaseException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        } else {
            showToast("已经是最近版本");
        }
    }

    //删除设备
    @OnClick(R.id.tv_remote)
    public void remote() {

        // Runs deleteDevice on a worker thread. The server-side removal in remoteDevice runs both
        // when the SDK returns true and when it throws; only a false return skips it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Logutil.e("dev =======================error==" + deviceBean.getDeviceID());
                    boolean isdelete = EZOpenSDK.getInstance().deleteDevice(deviceBean.getDeviceID().toString().trim());
                    if (isdelete) {
                        remoteDevice();
                    } else {
                        showToast("删除删除! 请检查网络!");
                    }
                } catch (BaseException e) {
                    showToast("删除删除! 请检查网络!");
                    Logutil.e("dev =======================error==" + e.getMessage());
                    Logutil.e("dev =======================error==" + e.getErrorCode());
                    Logutil.e("dev =======================error==" + e.getErrorInfo());
                    Logutil.e("dev =======================error==" + e.getRetryCount());
                    remoteDevice();
                    e.printStackTrace();
                }
            }
        }).start();

    }


    /**
     * Sets or clears defence for the device serial. The wait dialog cannot be cancelled, so the
     * screen stays blocked until onPostExecute dismisses it. mErrorCode keeps the code from a
     * thrown error and stays 0 when setDefence just returns false, which leads to the generic
     * failure toast.
     */
    private class SetDefenceTask extends AsyncTask<Boolean, Void, Boolean> {
        private Dialog mWaitDialog;
        private int mErrorCode = 0;
        boolean bSetDefence; //true is to set defence, otherwise cancel defence

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mWaitDialog = new WaitDialog(CameraEUSettingActivity.this, android.R.style.Theme_Translucent_NoTitleBar);
            mWaitDialog.setCancelable(false);
            mWaitDialog.show();
        }

        @Override
        protected Boolean doInBackground(Boolean... params) {
            // Only the first argument is read; bSetDefence keeps it for onPostExecute.
            bSetDefence = params[0];
            boolean result = false;
            try {
                result = MyApplication.getOpenSDK().setDefence(deviceInfo.getDeviceSerial(), bSetDefence ? EZConstants.EZDefenceStatus.EZDefence_IPC_OPEN : EZConstants.EZDefenceStatus.EZDefence_IPC_CLOSE);
            } catch (BaseException e) {
                // 获取异常对象
                ErrorInfo errorInfo = (ErrorInfo) e.getObject();
                mErrorCode = errorInfo.errorCode;
                Logutil.e("dev ==========" + errorInfo.toString());
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            mWaitDialog.dismiss();
            if (result) {
                // Updating the cache makes the next tap request the opposite state.
                deviceInfo.setDefence(bSetDefence ? 1 : 0);
                mDefenceToggleButton.setBackgroundResource(bSetDefence ? R.drawable.autologin_on : R.drawable.autologin_off);


            } else {
                // Codes 110002 and 120004 go to the session handler in ActivityUtils, 120006 shows
                // the network failure message, and any other code, including 0, shows the generic
                // failure.
                switch (mErrorCode) {
                    case 110002:
                    case 120004:
                        ActivityUtils.handleSessionException(CameraEUSettingActivity.this);
                        break;
                    case 120006:
                        showToast(R.string.encrypt_password_open_fail_networkexception);
                        break;
                    default:
                        showToast(R.string.encrypt_password_open_fail);
                        break;
                }
            }

        }
    }

    /**
     * When encryption is on (value 1), turning it off needs confirmation in a dialog. When it is
     * off, enabling starts at once. The isFinishing check keeps the dialog off an activity that is
     * closing.
     */
    private void gotoSetSafeMode() {
        if (deviceInfo.getIsEncrypt() == 1) {
            if (isFinishing()) {
                return;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this)
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                        }
                    })
                    .setPositiveButton(R.string.certain, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            new OpenEncryptTask().execute(false);
                        }
                    });

            builder.setMessage(getString(R.string.detail_safe_close_btn_tip));
            builder.create().show();

        } else {
            new OpenEncryptTask().execute(true);
        }

    }

    /**
     * Follows the same flow as SetDefenceTask, but success here means the call did not throw,
     * since the return value of setDeviceEncryptStatus is not read. bAction records the requested
     * state for onPostExecute.
     */
    private class OpenEncryptTask extends AsyncTask<Boolean, Void, Boolean> {
        private Dialog mWaitDialog;
        private int mErrorCode = 0;
        private boolean bAction;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mWaitDialog = new WaitDialog(CameraEUSettingActivity.this, android.R.style.Theme_Translucent_NoTitleBar);
            mWaitDialog.setCancelable(false);
            mWaitDialog.show();
        }

        @Override
        protected Boolean doInBackground(Boolean... params) {
            boolean isEnableEncrypt = params[0];
            bAction = isEnableEncrypt;
            try {
                MyApplication.getOpenSDK().setDeviceEncryptStatus(deviceInfo.getDeviceSerial(), EZdevice_password, isEnableEncrypt);
                return true;
            } catch (BaseException e) {
                // 获取异常信息
                ErrorInfo info = (ErrorInfo) e.getObject();
                mErrorCode = info.errorCode;
                Logutil.e("dev==============error description: " + e.getMessage());
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            mWaitDialog.dismiss();
            if (result) {
                showToast(R.string.encrypt_password_open_success);
                // The same success toast appears for both enabling and disabling; the cache and
                // button follow the requested state.
                deviceInfo.setIsEncrypt(bAction ? 1 : 0);
                mEncryptButton.setBackgroundResource(bAction ? R.drawable.autologin_on : R.drawable.autologin_off);

            } else {
                // The error codes are handled the same way as in SetDefenceTask.
                switch (mErrorCode) {
                    case 110002:
                    case 120004:
                        ActivityUtils.handleSessionException(CameraEUSettingActivity.this);
                        break;
                    case 120006:
                        showToast(R.string.encrypt_password_open_fail_networkexception);
                        break;
                    default:
                        showToast(R.string.encrypt_password_open_fail);
                        break;
                }

            }


        }
    }

    /**
     * Posts product_id and home_id to the server delete URL while a progress bar shows. A JSON
     * code of 0 posts AddDeviceEevent on EventBus and finishes the activity; any other code shows
     * the server's msg. On a network error only the progress bar is hidden.
     */
    private void remoteDevice() {
        Map<String, String> params = new HashMap<>();
        params.put("product_id", deviceBean.getProduct_id() + "");
        params.put("home_id", home_id);
        showProgressBar(true);
        Okhttp.postString(true, ConstantUrl.DELETE_DEVICE_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int code) {
                showProgressBar(false);
            }

            @Override
            public void onResponse(String response, int code) {

                showProgressBar(false);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // optInt returns 0 when code is missing, so a response without a code is also
                    // treated as success.
                    if (jsonObject.optInt("code") == 0) {
                        showToast(getResources().getString(R.string.remote_succeed));
                        EventBus.getDefault().post(new AddDeviceEevent());
                        finish();
                    } else if (jsonObject.optInt("code") != 0) {
                        showToast(jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        });
    }

    /**
     * Puts the bean and home id under the same extra keys that initView reads; a launch without
     * the bean makes the activity finish at once.
     */
    public static void startActivity(Context context, DeviceBaseBean.DevicesBean deviceBean, String home_id) {
        context.startActivity(new Intent(context, CameraEUSettingActivity.class)
                .putExtra("deviceBean", deviceBean).putExtra("home_id", home_id));
    }


}

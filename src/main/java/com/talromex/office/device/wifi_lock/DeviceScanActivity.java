/*
 * Drives the Wi-Fi lock setup screen from network hand-off to binding. initData reads the network
 * and home details from the intent, starts a one-second timer that fills the progress ring over 60
 * ticks, starts a multicast smart-link broadcast of the password and SSID, and begins listening
 * for UDP replies. When the linker reports a module, onLinked marks the first step and a second
 * later sends the server host and port to the module's IP, keeping that text in sendContent. UDP
 * replies with msgType 1 and 2 then mark the cloud-registration and self-check steps. A successful
 * self-check opens the binding screen with the parsed device info, and stopScan tears down the
 * timer, linker and UDP listener on timeout, success or destroy.
 */
package com.talromex.office.device.wifi_lock;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.talromex.office.R;
import com.talromex.office.activity.BindingNormalAddressLockActivity;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.device.wifi.hiflying.smartlink.OnSmartLinkListener;
import com.talromex.office.device.wifi.hiflying.smartlink.SmartLinkedModule;
import com.talromex.office.device.wifi.hiflying.smartlink.v7.MulticastSmartLinker;
import com.talromex.office.event.AddDeviceEevent;
import com.talromex.office.view.ErrorDialog;
import com.zj.public_lib.base.BaseActivity;
import com.zj.public_lib.utils.JsonUtil;
import com.zj.public_lib.utils.Logutil;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceScanActivity extends BaseActivity implements OnSmartLinkListener {
    @InjectView(R.id.progressbar)
    CircleProgressBar progressbar;
    @InjectView(R.id.tv_status)
    TextView tv_status;
    @InjectView(R.id.tv_status1)
    TextView tv_status1;
    @InjectView(R.id.tv_seekit)
    TextView tv_seekit;
    @InjectView(R.id.tv_register_cloud)
    TextView tv_register_cloud;
    @InjectView(R.id.tv_init_device)
    TextView tv_init_device;
    /**
     * Shared instance from MulticastSmartLinker.getInstance(); initData sets this activity as its
     * listener and stopScan clears that listener again.
     */
    private MulticastSmartLinker mSmartLinker;
    /**
     * Counts timer ticks, one per second; reaching 60 means the search has timed out.
     */
    private int progress = 0;
    /**
     * Set to null once cancelled, so the tick and stopScan both check for null and cancel it only
     * once.
     */
    private Timer timer;
    private String ssid;
    private String bssid;
    private String password;
    private String home_id;
    private String type_name;
    private String type_id;
    private String home_name;
    private String img;
    /**
     * Main-thread handler for UI work coming from timer, linker and UDP callbacks; onDestroy
     * empties its queue and sets it to null.
     */
    private Handler handler = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wifi_device_scan;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        // Each value comes from the extra of the same name written by startActivity; a missing key
        // leaves the field null.
        password = getIntent().getStringExtra("password");
        ssid = getIntent().getStringExtra("ssid");
        bssid = getIntent().getStringExtra("bssid");
        home_id = getIntent().getStringExtra("home_id");
        type_name = getIntent().getStringExtra("type_name");
        type_id = getIntent().getStringExtra("type_id");
        home_name = getIntent().getStringExtra("home_name");
        img = getIntent().getStringExtra("img");
        // One tick per second; the search times out after 60 ticks
        timer = new Timer();
        // The first tick fires after 1000 ms and then every 1000 ms on the Timer's own background
        // thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The tick only posts to the progress bar's UI queue, so progress is read and
                // changed on the main thread.
                progressbar.post(new Runnable() {
                    @Override
                    public void run() {
                        progress++;
                        // Converts ticks to percent: 15 ticks give 15 / 60 × 100 = 25 and 60 give
                        // 100; the int cast drops fractions, so 1 tick (1.67) shows 1.
                        float Circlenumber = progress / 60.0F * 100.0F;
                        int value = (int) Circlenumber;
                        progressbar.setProgress(value);
                        // The null check keeps a tick that was already queued from cancelling
                        // again after stopScan or an earlier timeout cleared the timer.
                        if (progress >= 60 && timer != null) {
                            timer.cancel();
                            timer = null;
                            // Shows the timeout text in red, opens an error dialog and stops
                            // linking and UDP listening through stopScan.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    tv_status1.setTextColor(getResources().getColor(R.color.red));
                                    tv_status1.setText("搜索设备超时,请重新绑定!");
                                    ErrorDialog errorDialog = new ErrorDialog(DeviceScanActivity.this, "错误", "搜索设备超时,检查设备是否准备好");
                                    errorDialog.show();
                                    stopScan();
                                }
                            });
                        }
                    }
                });

            }
        }, 1000, 1000);

        // A failure to start the broadcast is only printed, which leaves the 60-second timer to
        // report the timeout.
        try {
            mSmartLinker = MulticastSmartLinker.getInstance();
            mSmartLinker.setOnSmartLinkListener(this);
            mSmartLinker.setMixType(2);
            mSmartLinker.setOthers("");
            mSmartLinker.start(getApplicationContext(), password, ssid);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each reply is posted to handler so the UI work runs on the main thread; the status line
        // shows every raw reply before any filtering.
        UDPUtils.getInstan().setOnReceiveListener(new UDPUtils.OnReceiveListener() {
            @Override
            public void receiceContent(String result) {
                Logutil.e("dev===========result=========" + result);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        tv_status.setText("接收的内容=========" + result);
                        // Ignore echoes of our own message and empty replies
                        if (TextUtils.isEmpty(sendContent)||"null".equals(result)||sendContent.equals(result)) {

                        }else{
                        // Only text containing the substrings code, msgType and data is parsed;
                        // anything else is shown as a format error, and text that passes but is
                        // not valid JSON ends in the printed JSONException.
                        if (!TextUtils.isEmpty(result) && result.contains("code") && result.contains("msgType") && result.contains("data")) {
                            try {
                                JSONObject data = new JSONObject(result);
                                int msgType = data.optInt("msgType");
                                int code = data.optInt("code");
                                // msgType 1 with code 1 means the device registered with the
                                // platform and lights the cloud-registration step; any other code
                                // opens an error dialog but keeps the scan running.
                                if (msgType == 1) {
                                    if (code == 1) {
                                        tv_status.setText("接收的内容 设备连网成功===" + result);
                                        Drawable drawable = getResources().getDrawable(R.drawable.device_config_dot_pr);
                                        tv_register_cloud.setTextColor(getResources().getColor(R.color.main_color));
                                        tv_register_cloud.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                                    } else {
                                        ErrorDialog errorDialog = new ErrorDialog(DeviceScanActivity.this, "错误", "设备注册平台失败,请重试试!");
                                        errorDialog.show();
                                    }

                                } else if (msgType == 2) {
                                    // The scan stops before the binding screen opens, so the timer
                                    // cannot report a timeout afterwards.
                                    if (code == 1) {
                                        stopScan();
                                        tv_status.setText("接收的内容 设备自检成功===" + result);
                                        Drawable drawable = getResources().getDrawable(R.drawable.device_config_dot_pr);
                                        tv_init_device.setTextColor(getResources().getColor(R.color.main_color));
                                        tv_init_device.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                                        // The data field is read as a string and mapped into
                                        // WifiLockDeviceinfo; if json2pojo returns null, only a
                                        // toast appears and the screen stays open.
                                        String data_str = data.optString("data");
                                        WifiLockDeviceinfo wifiLockDeviceinfo = JsonUtil.json2pojo(data_str, WifiLockDeviceinfo.class);

                                        if (wifiLockDeviceinfo == null) {
                                            showToast("数据出错,请重新绑定!");
                                        } else {
                                            // Stops a repeated success reply from opening the
                                            // binding screen a second time before finish takes
                                            // effect.
                                            if (!isBinding) {
                                                isBinding = true;
                                                String lock_version = wifiLockDeviceinfo.getVersion();
                                                Logutil.e("dev=============wifiLockDeviceinfo.getVersion()===" + lock_version);
                                                BindingNormalAddressLockActivity.startActivity(DeviceScanActivity.this, home_id, wifiLockDeviceinfo.getDev_id(), type_id, type_name, img, JsonUtil.obj2json(wifiLockDeviceinfo), lock_version);
                                                finish();
                                            }
                                        }
                                    } else {
                                        ErrorDialog errorDialog = new ErrorDialog(DeviceScanActivity.this, "错误", "初始化失败失败,请重试试!");
                                        errorDialog.show();
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            tv_status.setText("数据格式有误===接收的内容" + result);
                        }
                    }
                    }
                });

            }
        });
        // Listening starts before anything is sent, but the filter drops every reply until
        // onLinked has stored sendContent.
        UDPUtils.getInstan().startReceive();
    }

    /**
     * The last JSON sent to the module. While it is empty, every reply is ignored, and a reply
     * exactly equal to it is ignored as an echo.
     */
    private String sendContent;

    /**
     * Set only once the binding screen is launched; it is not reset because the activity finishes
     * right after.
     */
    private boolean isBinding = false;

    /**
     * Bound to the finish view by the view injector; finishing still runs onDestroy, which stops
     * the scan.
     */
    @OnClick(R.id.finish)
    public void finishs() {
        finish();
    }

    /**
     * With no threadMode given, EventBus calls this on the thread that posted the event.
     */
    @Subscribe
    public void onEventMainThread(AddDeviceEevent event) {
        finish();
    }


    @Override
    protected void onDestroy() {
        // stopScan runs first to stop the timer, linker and UDP receiver;
        // removeCallbacksAndMessages(null) then drops any runnable still queued on handler, such
        // as a pending timeout dialog.
        stopScan();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
    }


    /**
     * Safe to call repeatedly for the timer, since it is cancelled only while non-null. All steps
     * share one try block, so an exception in one step skips the rest without any report.
     */
    private void stopScan() {

        try {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            progressbar.setProgress(0);
            mSmartLinker.setOnSmartLinkListener(null);
            mSmartLinker.stop();
            UDPUtils.getInstan().release();
        } catch (Exception e) {
        }
    }

    /**
     * Puts each argument into the extra of the same name that initData reads back; the argument
     * order differs from the order of the extras.
     */
    public static void startActivity(Context context, String home_id, String home_name, String type_id, String type_name,
                                     String img, String ssid, String bssid, String password) {
        context.startActivity(new Intent(context, DeviceScanActivity.class)
                .putExtra("type_id", type_id)
                .putExtra("home_name", home_name)
                .putExtra("password", password)
                .putExtra("bssid", bssid)
                .putExtra("ssid", ssid)
                .putExtra("img", img)
                .putExtra("type_name", type_name)
                .putExtra("home_id", home_id)
        );
    }

    /**
     * Called by the smart linker when a module has joined the network; both posted runnables
     * capture module.
     */
    @Override
    public void onLinked(final SmartLinkedModule module) {
        // Posted to tv_seekit so it runs on the main thread; it shows the module details and marks
        // the found-device step.
        tv_seekit.post(new Runnable() {
            @Override
            public void run() {
                tv_status.setText("id==" + module.getId() + "ip==" + module.getIp() + "mac==" + module.getMac() + "ModuleIP==" + module.getModuleIP() + "Mid==" + module.getMid());
                Logutil.e("dev=-==========module.getId()=" + module.getId());
                Logutil.e("dev=-==========module.getMac()=" + module.getMac());
                Logutil.e("dev=-==========module.getModuleIP()=" + module.getModuleIP());
                Drawable drawable = getResources().getDrawable(R.drawable.device_config_dot_pr);
                tv_seekit.setTextColor(getResources().getColor(R.color.main_color));
                tv_seekit.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            }
        });
        // Tell the device which server to register with
        tv_seekit.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("host_ip", ConstantUrl.SOCKET_HOST);
                    jsonObject.put("port", ConstantUrl.SOCKET_PORT);
                    // Stored before sending so the UDP reply filter can recognise this same text
                    // if it comes back.
                    sendContent = jsonObject.toString();
                    Logutil.e("dev====sendContent=====" + sendContent);
                    // Sent to the IP that the module reported, one second after the step update
                    // was posted.
                    UDPUtils.getInstan().sendUDPContent(module.getIp(), sendContent);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, 1000);


    }

    /**
     * Only logged; the flow moves on through onLinked and UDP replies instead.
     */
    @Override
    public void onCompleted() {
        Logutil.e("dev======================onCompleted===");
    }

    @Override
    public void onTimeOut() {
        // Runs the same teardown and error display as the 60-tick timer, but calls stopScan before
        // updating the UI.
        handler.post(new Runnable() {
            @Override
            public void run() {
                stopScan();
                tv_status1.setTextColor(getResources().getColor(R.color.red));
                tv_status1.setText("搜索设备超时,请重新绑定!");
                ErrorDialog errorDialog = new ErrorDialog(DeviceScanActivity.this, "错误", "搜索设备超时,检查设备是否准备好");
                errorDialog.show();
            }
        });
    }
}

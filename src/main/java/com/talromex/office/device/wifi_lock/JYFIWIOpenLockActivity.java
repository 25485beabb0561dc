/*
 * Activity for remotely opening a Wi-Fi door lock with an on-screen numeric keypad. initView reads
 * the device from the intent and parses its config into deviceInfo, finishing on bad input;
 * initData then asks the server over HTTP whether the lock is controllable. Digit keys edit the
 * password at the cursor; Confirm validates it, encrypts it and sends a lock command over the
 * socket, starting a one-second timer that reports failure after about eight seconds. Lock replies
 * arrive as EventBus events that stop the timer and update the status text, icon and
 * isControlable, which gates every send.
 */
package com.talromex.office.device.wifi_lock;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.talromex.office.R;
import com.talromex.office.bean.DeviceBaseBean;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.socket.MsgDataBean;
import com.talromex.office.socket.SocketUtils;
import com.talromex.office.socket.event.JYWifiLockReceiveEvent;
import com.talromex.office.utils.Okhttp;
import com.talromex.office.view.ErrorDialog;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.utils.JsonUtil;
import com.zj.public_lib.utils.Logutil;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wifi-锁 开锁
 */
public class JYFIWIOpenLockActivity extends BaseSwipeActivity {

    /**
     * Filled in by the generated view injector, and set back to null by its reset.
     */
    @InjectView(R.id.tv_title) TextView tv_title;
    @InjectView(R.id.tv_cmd_status) TextView tv_cmd_status;
    @InjectView(R.id.et_password) EditText et_password;
    @InjectView(R.id.iv_lock_status) ImageView iv_lock_status;
    @InjectView(R.id.btn_ok) Button btn_ok;

    /**
     * Device passed in the intent; its config string is JSON that initView parses into deviceInfo.
     */
    private DeviceBaseBean.DevicesBean devicesBean;
    /**
     * Supplies the device id and type for each command; if parsing returns null the screen closes.
     */
    private WifiLockDeviceinfo deviceInfo;
    private String home_id;
    /**
     * Reply-timeout timer; startCmd replaces it and stopCmd cancels and clears it, so at most one
     * is live.
     */
    private Timer timer;
    /**
     * Created on the main thread with the activity and used to run UI updates and delayed resets
     * there; onDestroy clears its queue and nulls it.
     */
    private Handler handler = new Handler();
    /**
     * Gates btn_ok: set true only by a controllable report (HTTP data 1 or event value 1) or by a
     * failure reset, and set false while a command is pending.
     */
    private boolean isControlable = false;
    /**
     * When true, btn_ok sends the close value instead of open and skips the "opening" status.
     */
    private boolean isLockStats = false;
    /**
     * Put in the command's "value" field: 0 closes the lock and 1 opens it.
     */
    private static final int S_DOOR_LOCK_CLOSE = 0;
    private static final int S_DOOR_LOCK_OPEN = 1;
    /**
     * Timer ticks since the last command, reset to 0 by stopCmd and guarded by the activity's
     * monitor.
     */
    private int openTime = 0;

    @Override protected int getLayoutId() {
        // Keeps the system keyboard hidden, since digits come only from the on-screen keypad.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.
                SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        return R.layout.activity_open_lock;
    }

    @Override protected void initView() {
        tv_title.setText("开锁");
        home_id = getIntent().getStringExtra("home_id");
        devicesBean = getIntent().getParcelableExtra("devicesBean");
        // Both extras are required; a missing bean or an empty home_id shows a toast and closes
        // the screen.
        if (devicesBean != null && !TextUtils.isEmpty(home_id)) {
            String deviceConfig = devicesBean.getDeviceConfig();
            deviceInfo = JsonUtil.json2pojo(deviceConfig, WifiLockDeviceinfo.class);
            if (deviceInfo == null) {
                showToast(getResources().getString(R.string.parame_error_again_open));
                finish();
            }
        } else {
            showToast(getResources().getString(R.string.parame_error_again_open));
            finish();
        }
    }

    @Override protected void initData(Bundle savedInstanceState) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Hides any keyboard the password field may have raised on focus.
        imm.hideSoftInputFromWindow(et_password.getWindowToken(), 0);
        GetControlableState();
        GetDoorLockState();
    }

    @Subscribe public void onEventMainThread(final JYWifiLockReceiveEvent event) {
        // Posting moves the update onto the main-thread queue; Integer.parseInt throws
        // NumberFormatException there if the event value is not an integer.
        handler.post(new Runnable() {
            @Override public void run() {
                Logutil.e("huang==========锁消息===========" + event.getMsgType());
                // For CONTROL, value 1 means controllable and any other number, such as 0, means
                // not.
                if (event.getMsgType() == JYWifiLockReceiveEvent.CONTROL) {
                    int value = Integer.parseInt(event.getValue());
                    if (value == 1) {
                        tv_cmd_status.setTextColor(Color.WHITE);
                        tv_cmd_status.setText(getResources().getString(R.string.controllable));
                        iv_lock_status.setImageResource(R.drawable.icon_lock_control);
                        isControlable = true;
                    } else {
                        isControlable = false;
                        tv_cmd_status.setTextColor(getResources().getColor(R.color.red));
                        tv_cmd_status.setText(getResources().getString(R.string.uncontrollable));
                        iv_lock_status.setImageResource(R.drawable.icon_lock_un_control);
                    }
                } else if (event.getMsgType() == JYWifiLockReceiveEvent.OPEN_LOCK) {
                    int value = Integer.parseInt(event.getValue());
                    if (value == 1) {
                        // The timer is stopped first so a timeout tick cannot overwrite the result
                        // shown here.
                        stopCmd();
                        tv_cmd_status.setTextColor(getResources().getColor(R.color.main_color));
                        tv_cmd_status.setText("开锁成功");
                        iv_lock_status.setImageResource(R.drawable.icon_open_lock);
                        // After 1.5 s on success the lock is shown as uncontrollable and the
                        // screen closes.
                        handler.postDelayed(new Runnable() {
                            @Override public void run() {
                                isControlable = false;
                                tv_cmd_status.setTextColor(getResources().getColor(R.color.red));
                                tv_cmd_status.setText(getResources().getString(R.string.uncontrollable));
                                iv_lock_status.setImageResource(R.drawable.icon_lock_un_control);
                                finish();
                            }
                        }, 1500);
                    } else {
                        stopCmd();
                        tv_cmd_status.setTextColor(getResources().getColor(R.color.red));
                        tv_cmd_status.setText("开锁失败");
                        iv_lock_status.setImageResource(R.drawable.icon_lock_faiture);
                        // After 1 s on failure the status returns to controllable so the user can
                        // retry.
                        handler.postDelayed(new Runnable() {
                            @Override public void run() {
                                tv_cmd_status.setTextColor(Color.WHITE);
                                tv_cmd_status.setText(getResources().getString(R.string.controllable));
                                iv_lock_status.setImageResource(R.drawable.icon_lock_control);
                                isControlable = true;
                            }
                        }, 1000);
                    }
                }
            }
        });
    }

    @OnClick(R.id.ll_left) public void ll_left() {
        finish();
    }

    @OnClick(R.id.btn_ok) public void btn_ok() {
        // An uncontrollable lock gets a dialog instead of a command; the password stays in the
        // field.
        if (!isControlable) {
            ErrorDialog contentDialog = new ErrorDialog(this, "提示", "锁处于不可控状态," +
                    "不能远程开锁,如需开锁,请按住8#唤醒锁为可控状态,输入密码方可开锁");
            contentDialog.show();
        } else {
            String password = et_password.getText().toString().trim();
            if (TextUtils.isEmpty(password)) {
                showToast("开锁密码不能为空");
            } else if (password.length() < 6) {
                showToast("开锁密码不能少于6位数");
            } else {
                // The field is cleared before sending, so it is empty whether the send succeeds or
                // fails.
                et_password.setText("");
                if (isLockStats) {  //关锁
                    sendDataToInfrared(S_DOOR_LOCK_CLOSE, password);
                } else {
                    tv_cmd_status.setTextColor(getResources().getColor(R.color.orange));
                    tv_cmd_status.setText("正在开锁...");
                    // Blocking further sends here means only a failure event, a timeout or a send
                    // error re-enables Confirm.
                    isControlable = false;
                    sendDataToInfrared(S_DOOR_LOCK_OPEN, password);
                }
            }
        }
    }

    @OnClick(R.id.rl_backspace_delete) public void rl_backspace_delete() {
        // Because of trim, a field holding only spaces counts as empty and just has its cursor
        // moved to the start.
        String password = et_password.getText().toString().trim();
        if (!TextUtils.isEmpty(password)) {
            deleteChar(et_password);
        } else {
            et_password.setSelection(0);
        }
    }

    private void deleteChar(EditText et) {//删除一个字符
        // Removes the one character before the cursor: "123" with the cursor at 3 becomes "12"; at
        // index 0 nothing changes, and selected text is not removed as a block.
        int index = et.getSelectionStart();
        if (index > 0) {
            Editable editable = et.getText();
            editable.delete(index - 1, index);
        }
    }

    private void addChar(EditText et, String s) {//添加一个字符
        // Inserts at the cursor, so "12" with the cursor at 1 and "5" gives "152"; no length limit
        // applies here.
        int index = et.getSelectionStart();
        Editable editable = et.getText();
        editable.insert(index, s);
    }

    @OnClick(R.id.btn_0) public void btn_0() {
        addChar(et_password, "0");
    }

    @OnClick(R.id.btn_1) public void btn_1() {
        addChar(et_password, "1");
    }

    @OnClick(R.id.btn_2) public void btn_2() {
        addChar(et_password, "2");
    }

    @OnClick(R.id.btn_3) public void btn_3() {
        addChar(et_password, "3");
    }

    @OnClick(R.id.btn_4) public void btn_4() {
        addChar(et_password, "4");
    }

    @OnClick(R.id.btn_5) public void btn_5() {
        addChar(et_password, "5");
    }

    @OnClick(R.id.btn_6) public void btn_6() {
        addChar(et_password, "6");
    }

    @OnClick(R.id.btn_7) public void btn_7() {
        addChar(et_password, "7");
    }

    @OnClick(R.id.btn_8) public void btn_8() {
        addChar(et_password, "8");
    }

    @OnClick(R.id.btn_9) public void btn_9() {
        addChar(et_password, "9");
    }

    /**
     * @param value 0关锁 1开锁
     */
    private void sendDataToInfrared(int value, String password) {
        // Builds a JSON command with device id, type, report_type "2", the encrypted password and
        // the lock value, wraps it in a type "2" message and sends it through the shared socket.
        // Any exception shows failure and restores controllability after 1 s without starting the
        // timer.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("deviceId", deviceInfo.getDev_id());
            jsonObject.put("deviceType", deviceInfo.getDev_type());
            jsonObject.put("report_type", "2");
            // Only the AES-encrypted form of the password is placed in the message.
            jsonObject.put("password", AES.Encrypt(password, "REPLACE_WITH_KEY"));
            jsonObject.put("value", value);
            MsgDataBean msgDataBean = new MsgDataBean(jsonObject, "2");
            SocketUtils.getInstance().sendMessage(msgDataBean);
            // The timeout starts only once sendMessage has returned without throwing.
            startCmd();
        } catch (Exception e) {
            Logutil.e("huang================加密出错==" + e.getMessage());
            tv_cmd_status.setTextColor(getResources().getColor(R.color.red));
            tv_cmd_status.setText("开锁失败");
            iv_lock_status.setImageResource(R.drawable.icon_lock_faiture);
            handler.postDelayed(new Runnable() {
                @Override public void run() {
                    tv_cmd_status.setTextColor(Color.WHITE);
                    tv_cmd_status.setText(getResources().getString(R.string.controllable));
                    iv_lock_status.setImageResource(R.drawable.icon_lock_control);
                    isControlable = true;
                }
            }, 1000);
            e.printStackTrace();
        }
    }

    private synchronized void startCmd() {
        // Stopping first cancels any earlier timer and resets openTime, so each command gets a
        // fresh count.
        stopCmd();
        timer = new Timer();
        // The first tick runs at once and then every 1000 ms; ticks at 0..8 s bring openTime to
        // 1..9, and at 9 (> 8) failure is reported about 8 s after sending.
        timer.schedule(new TimerTask() {
            @Override public void run() {
                // The task runs on the Timer's own thread, so it locks the same monitor as the
                // synchronized startCmd and stopCmd when touching openTime and timer.
                synchronized (JYFIWIOpenLockActivity.this) {
                    openTime++;
                    if (openTime > 8) {
                        // Cancelling from inside the task is allowed; the current run finishes and
                        // no further ticks occur.
                        stopCmd();
                        // UI changes must run on the main thread, so they are posted to the
                        // handler.
                        handler.post(new Runnable() {
                            @Override public void run() {
                                tv_cmd_status.setTextColor(getResources().getColor(R.color.red));
                                tv_cmd_status.setText("开锁失败");
                                iv_lock_status.setImageResource(R.drawable.icon_lock_faiture);
                                // A timeout re-enables Confirm at once but leaves the failure text
                                // and icon showing.
                                isControlable = true;
                            }
                        });
                    }
                }
            }
        }, 0, 1000);
    }

    public synchronized void stopCmd() {
        // The null check lets stopCmd run any number of times, and openTime is reset even when no
        // timer exists.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        openTime = 0;
    }

    /**
     * 获取Wifi锁可控状态
     */
    private void GetControlableState() {
        // Asks the server for the device's "control" state; the progress bar stays up until a
        // response or error.
        Map<String, String> params = new HashMap<>();
        params.put("device_id", devicesBean.getDeviceID() + "");
        params.put("type", "control");
        showProgressBar(true);
        Okhttp.postString(true, ConstantUrl.GET_ELE_WIFI_LOCK_CONTRO_URL, params, new Okhttp.CallBac() {
            @Override public void onError(Call call, ApiException e, int id) {
                // On a network error isControlable stays as it was (false at startup), so Confirm
                // shows the dialog.
                showProgressBar(false);
            }

            @Override public void onResponse(String response, int id) {
                showProgressBar(false);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A code of 0 carries the state in "data"; any other code shows the server's
                    // "msg" as a toast, and unparsable JSON is only logged.
                    if (jsonObject.optInt("code") == 0) {
                        int data = jsonObject.optInt("data");
                        if (data == 1) {
                            tv_cmd_status.setTextColor(Color.WHITE);
                            tv_cmd_status.setText(getResources().getString(R.string.controllable));
                            iv_lock_status.setImageResource(R.drawable.icon_lock_control);
                            isControlable = true;
                        } else {
                            isControlable = false;
                            tv_cmd_status.setTextColor(getResources().getColor(R.color.red));
                            tv_cmd_status.setText(getResources().getString(R.string.uncontrollable));
                            iv_lock_status.setImageResource(R.drawable.icon_lock_un_control);
                        }
                    } else if (jsonObject.optInt("code") != 0) {
                        showToast(jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void GetDoorLockState() {
    }

    /**
     * The extra keys match those initView reads; devicesBean is read back with getParcelableExtra.
     */
    public static void startActivity(Context context, String home_id, DeviceBaseBean.DevicesBean devicesBean) {
        context.startActivity(new Intent(context, JYFIWIOpenLockActivity.class)
                .putExtra("home_id", home_id).putExtra("devicesBean", devicesBean));
    }

    @Override protected void onDestroy() {
        // The timer is cancelled first so a pending timeout cannot post after destruction.
        stopCmd();
        if (handler != null) {
            // A null token removes every pending callback, including delayed resets and the
            // delayed finish.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
    }
}

/*
 * Password screen for opening a door lock through a gateway. It reads a home id and a device bean
 * from the launching intent and parses the device's config JSON into a DeviceHelpInfo. It then
 * asks the gateway for the lock's controllable state and door state, and lets the user type a
 * password of six or more digits on an on-screen keypad. OK sends the password only while
 * isControlable is true. FBLockReceiveEvent messages reaching onEventMainThread update the status
 * text, the icon and isControlable. After a successful open the screen finishes one second later,
 * and onDestroy cancels any delayed handler posts still pending.
 */
package com.talromex.office.device.fb_lock;

import android.content.Context;
import android.content.Intent;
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

import com.eltezo.zllctl.DeviceHelpInfo;
import com.talromex.office.R;
import com.talromex.office.bean.DeviceBaseBean;
import com.talromex.office.device.gateway.GatewayManage;
import com.talromex.office.socket.event.FBLockReceiveEvent;
import com.talromex.office.view.ErrorDialog;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.utils.JsonUtil;
import com.zj.public_lib.utils.Logutil;

import org.greenrobot.eventbus.Subscribe;

public class FBOpenLockActivity extends BaseSwipeActivity {


    @InjectView(R.id.tv_title)
    TextView tv_title;

    @InjectView(R.id.et_password)
    EditText et_password;

    @InjectView(R.id.iv_lock_status)
    ImageView iv_lock_status;

    @InjectView(R.id.tv_cmd_status)
    TextView tv_cmd_status;

    @InjectView(R.id.btn_ok)
    Button btn_ok;

    private String home_id;
    /**
     * Parcelable device record from the intent; only its config JSON is read here.
     */
    private DeviceBaseBean.DevicesBean devicesBean;
    /**
     * Identifies the lock in every gateway call and is matched against incoming events by device
     * uid.
     */
    private DeviceHelpInfo deviceHelpInfo;

    private static final int S_DOOR_LOCK_CLOSE = 0;                 //关门
    private static final int S_DOOR_LOCK_OPEN  = 1;                //开门

    /**
     * Created in a field initializer while the activity is constructed on the main thread, so
     * every runnable posted to it updates views on that thread.
     */
    private Handler handler = new Handler();

    /**
     * Gate for btn_ok. It starts false and becomes true only through a controllable-state reply or
     * event whose value is 1.
     */
    private boolean isControlable = false;
    /**
     * Chooses the status argument btn_ok passes: 0 when true, otherwise 1 together with the orange
     * "opening" text.
     */
    private boolean isLockStats = false;

    @Override
    protected int getLayoutId() {
        // The soft keyboard is kept hidden because digits come from the keypad buttons, not from
        // typing.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        return R.layout.activity_open_lock;
    }

    @Override
    protected void initView() {
        tv_title.setText(getResources().getString(R.string.open_lock));
        home_id = getIntent().getStringExtra("home_id");
        devicesBean = getIntent().getParcelableExtra("devicesBean");
        // Both extras are needed; if either is missing the screen shows an error toast and closes.
        if (devicesBean != null && !TextUtils.isEmpty(home_id)) {
            String deviceConfig = devicesBean.getDeviceConfig();
            // A config that json2pojo cannot turn into a DeviceHelpInfo gets the same
            // toast-and-close handling as a missing extra.
            deviceHelpInfo = JsonUtil.json2pojo(deviceConfig, DeviceHelpInfo.class);
            if (deviceHelpInfo == null) {
                showToast(getResources().getString(R.string.parame_error_again_open));
                finish();
            }

        } else {
            showToast(getResources().getString(R.string.parame_error_again_open));
            finish();
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard again in case focus on the password field has already raised it.
        imm.hideSoftInputFromWindow(et_password.getWindowToken(), 0);
        // The controllable state comes back through a callback, while the door lock request is
        // sent without one.
        GetControlableState();
        GetDoorLockState();
    }


    @Subscribe
    public void onEventMainThread(final FBLockReceiveEvent event) {
        Logutil.e("dev===========" + event.toString());
        // Events are re-posted to the handler so the view changes below run on the main thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Events from other devices are ignored.
                if (event.getDeviceuid() == deviceHelpInfo.getDeviceuid()) {
                    int value = event.getValue();
                    // message type 1: controllable state
                    if (event.getMsgType() == FBLockReceiveEvent.CONTROL) {
                        // Only 1 counts as controllable; any other value switches the screen to
                        // the red uncontrollable state.
                        if (value == 1) {
                            tv_cmd_status.setTextColor(0xffffffff);
                            tv_cmd_status.setText(getResources().getString(R.string.controllable));
                            iv_lock_status.setImageResource(R.drawable.icon_lock_control);
                            isControlable = true;
                        } else {
                            isControlable = false;
                            tv_cmd_status.setTextColor(getResources().getColor(R.color.red));
                            tv_cmd_status.setText(getResources().getString(R.string.uncontrollable));
                            iv_lock_status.setImageResource(R.drawable.icon_lock_un_control);
                        }
                    }


                    // message type 3: result of the open-lock command
                    if (event.getMsgType() == FBLockReceiveEvent.OPEN_LOCK) {
                        // Open results: 0 means opened, and after 1000 ms the screen is marked
                        // uncontrollable and closed. 1 means failed, and after 1000 ms the
                        // controllable state comes back. 2 means the lock was not controllable.
                        // Any other value changes nothing.
                        if (value == 0) {
                            tv_cmd_status.setTextColor(getResources().getColor(R.color.main_color));
                            tv_cmd_status.setText(getResources().getString(R.string.open_lock_succeed));
                            iv_lock_status.setImageResource(R.drawable.icon_open_lock);
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    isControlable = false;
                                    tv_cmd_status.setTextColor(getResources().getColor(R.color.red));
                                    tv_cmd_status.setText(getResources().getString(R.string.uncontrollable));
                                    iv_lock_status.setImageResource(R.drawable.icon_lock_un_control);
                                    finish();
                                }
                            }, 1000L);
                        } else if (value == 1) {
                            tv_cmd_status.setTextColor(getResources().getColor(R.color.red));
                            tv_cmd_status.setText(getResources().getString(R.string.open_lock_failure));
                            iv_lock_status.setImageResource(R.drawable.icon_lock_faiture);
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    tv_cmd_status.setTextColor(0xffffffff);
                                    tv_cmd_status.setText(getResources().getString(R.string.controllable));
                                    iv_lock_status.setImageResource(R.drawable.icon_lock_control);
                                    isControlable = true;
                                }
                            }, 1000L);
                        } else if (value == 2) {
                            showToast(getResources().getString(R.string.current_uncontrol_open_lock_failure));
                            isControlable = false;
                            tv_cmd_status.setTextColor(getResources().getColor(R.color.red));
                            tv_cmd_status.setText(getResources().getString(R.string.uncontrollable));
                            iv_lock_status.setImageResource(R.drawable.icon_lock_un_control);
                        }
                    }
                }
            }
        });
    }

    @OnClick(R.id.ll_left)
    public void ll_left() {
        this.finish();
    }

    /**
     * Runs the same checks as btn_ok but sends nothing and leaves the field unchanged.
     */
    public void btn_cancel() {
        if (!isControlable) {
            ErrorDialog contentDialog = new ErrorDialog(FBOpenLockActivity.this, getResources().getString(R.string.hint),
                    getResources().getString(R.string.no_controllable_no_operation));
            contentDialog.show();
        } else {
            // Trimmed length is checked. For example, "12345" has length 5, which is under 6, so
            // it gets the six-digit toast.
            String password = et_password.getText().toString().trim();
            if (TextUtils.isEmpty(password)) {
                showToast(getResources().getString(R.string.open_lock_password_unable_empty));
            } else if (password.length() < 6) {
                showToast(getResources().getString(R.string.open_lock_password_unable_under_six));
            }
        }

    }


    @OnClick(R.id.btn_ok)
    public void btn_ok() {
        if (!isControlable) {
            ErrorDialog contentDialog = new ErrorDialog(FBOpenLockActivity.this, getResources().getString(R.string.hint),
                    getResources().getString(R.string.no_controllable_no_operation));
            contentDialog.show();
        } else {
            String password = et_password.getText().toString().trim();
            if (TextUtils.isEmpty(password)) {
                showToast(getResources().getString(R.string.open_lock_password_unable_empty));
            } else if (password.length() < 6) {
                showToast(getResources().getString(R.string.open_lock_password_unable_under_six));
            } else {
                // The field is cleared before sending so the password does not stay on screen. For
                // example, "123456" passes both checks and is sent.
                et_password.setText("");
                // When isLockStats is true the command goes out with status 0 and without the
                // orange "opening" message.
                if (isLockStats) {
                    sendDataToInfrared(0, password);
                } else {
                    tv_cmd_status.setTextColor(getResources().getColor(R.color.orange));
                    tv_cmd_status.setText(getResources().getString(R.string.runing_open_lock));
                    sendDataToInfrared(1, password);
                }
            }
        }
    }


    @OnClick(R.id.rl_backspace_delete)
    public void rl_backspace_delete() {
        // Trimming is used only for the emptiness test; deleteChar works on the untrimmed text.
        String password = et_password.getText().toString().trim();
        if (!TextUtils.isEmpty(password)) {
            deleteChar(et_password);
        } else {
            // With nothing to delete, the cursor is simply placed at 0.
            et_password.setSelection(0);
        }
    }

    private void deleteChar(EditText editText) {
        // Removes the character just before the cursor. With "1234" and the cursor at 4, the "4"
        // is removed; with the cursor at 0, nothing changes.
        int index = editText.getSelectionStart();
        Editable editable = editText.getText();
        if (index > 0) {
            editable.delete(index - 1, index);
        }
    }

    private void addChar(EditText editText, String data) {
        // Inserts at the selection start without replacing a selected range. With "12" and the
        // cursor at 1, adding "9" gives "192".
        int index = editText.getSelectionStart();
        Editable editable = editText.getText();
        editable.insert(index, data);
    }

    @OnClick(R.id.btn_0)
    public void btn_0() {
        addChar(et_password, "0");

    }

    @OnClick(R.id.btn_1)
    public void btn_1() {
        addChar(et_password, "1");
    }

    @OnClick(R.id.btn_2)
    public void btn_2() {
        addChar(et_password, "2");
    }

    @OnClick(R.id.btn_3)
    public void btn_3() {
        addChar(et_password, "3");
    }

    @OnClick(R.id.btn_4)
    public void btn_4() {
        addChar(et_password, "4");
    }

    @OnClick(R.id.btn_5)
    public void btn_5() {
        addChar(et_password, "5");
    }

    @OnClick(R.id.btn_6)
    public void btn_6() {
        addChar(et_password, "6");
    }

    @OnClick(R.id.btn_7)
    public void btn_7() {
        addChar(et_password, "7");
    }

    @OnClick(R.id.btn_8)
    public void btn_8() {
        addChar(et_password, "8");
    }

    @OnClick(R.id.btn_9)
    public void btn_9() {
        addChar(et_password, "9");
    }


    /**
     * XORs each of the first six bytes of bt with the byte at the same position in the fixed
     * six-byte key. Input shorter than six bytes throws ArrayIndexOutOfBoundsException, bytes past
     * the sixth are dropped, and applying it twice returns the original six bytes.
     */
    public static byte[] encrypt(byte[] bt) {

        byte[] keyBs = {'K', 'E', 'Y', 'K', 'E', 'Y'};
        byte[] result = null;

        result = new byte[6];
        for (int i = 0; i < result.length; i++) {
            // 异或运算
            result[i] = (byte) (keyBs[i] ^ bt[i]);
        }

        return result;
    }


    private void sendDataToInfrared(int status, final String password) {
        // The succeed callback does nothing; the outcome shown on screen comes from the OPEN_LOCK
        // branch of onEventMainThread. Failure only shows a network-error toast and leaves the
        // status as it was.
        GatewayManage.getInstance().passwordOpenLock(deviceHelpInfo, password, new GatewayManage.OnSucceedListener() {

            @Override
            public void succeed(int state) {

            }

            @Override
            public void failur(int state) {
                showToast(getResources().getString(R.string.network_error_please_agian));
            }
        });
    }

    private void GetControlableState() {
        // The succeed branch matches the CONTROL event handling: value 1 means controllable,
        // anything else uncontrollable. Failure leaves isControlable false, so OK keeps showing
        // the not-controllable dialog.
        GatewayManage.getInstance().GetControlableState(deviceHelpInfo, new GatewayManage.OnSucceedListener() {

            @Override
            public void succeed(int value) {
                if (value == 1) {
                    tv_cmd_status.setTextColor(0xffffffff);
                    tv_cmd_status.setText(getResources().getString(R.string.controllable));
                    iv_lock_status.setImageResource(R.drawable.icon_lock_control);
                    isControlable = true;
                } else {
                    isControlable = false;
                    tv_cmd_status.setTextColor(getResources().getColor(R.color.red));
                    tv_cmd_status.setText(getResources().getString(R.string.uncontrollable));
                    iv_lock_status.setImageResource(R.drawable.icon_lock_un_control);
                }
            }

            @Override
            public void failur(int state) {

            }
        });
    }

    private void GetDoorLockState() {
        GatewayManage.getInstance().GetDoorLockState(deviceHelpInfo);
    }


    /**
     * Starts this screen with the two extras that initView requires; a null bean or empty home id
     * makes it close immediately.
     */
    public static void startActivity(Context context, String home_id, DeviceBaseBean.DevicesBean devicesBean) {
        context.startActivity(new Intent(context, FBOpenLockActivity.class)
                .putExtra("home_id", home_id)
                .putExtra("devicesBean", devicesBean));
    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removing pending runnables stops the one-second delayed updates from touching views or
		// calling finish after destroy. Nulling the handler drops the reference to it.
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
			handler=null;
		}
	}
}

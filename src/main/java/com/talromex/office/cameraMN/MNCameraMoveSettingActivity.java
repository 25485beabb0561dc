/*
 * Screen for a camera's motion detection settings, where a switch turns detection on or off and,
 * while on, shows a sensitivity slider. Each setting travels as a JSON message with id, method and
 * params, sent through MNJni.RequestWithMsgTunnel to the device named by the "deviceid" intent
 * extra. The numeric id tags the request: 2800 and 2801 are reads, and 2600, 2601 and 2602 are
 * writes. Replies reach OnEtsTunnel after initData registers the activity with
 * MNEtsTtunelProcessor, and they are matched by that id on the handler's thread to update the
 * switch, slider and dialog. onDestroy unregisters and drops the handler, so late replies are
 * ignored.
 */
package com.talromex.office.cameraMN;

import RENVERA.MNEtsTtunelProcessor;
import RENVERA.MNJni;
import RENVERA.inface.IMNEtsTunnelFace;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.talromex.office.R;
import com.talromex.office.view.LoginDialog;
import com.kyleduo.switchbutton.SwitchButton;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.utils.Logutil;

import org.json.JSONException;

public class MNCameraMoveSettingActivity extends BaseSwipeActivity implements IMNEtsTunnelFace  {
    @InjectView(R.id.tb_push)
    SwitchButton tb_push;
    @InjectView(R.id.ll_move_push)
    LinearLayout ll_move_push;
    @InjectView(R.id.seekBar)
    SeekBar seekBar;
    @InjectView(R.id.tv_status)
    TextView tv_status;
    /**
     * Target device uuid; replies whose uuid differs are ignored, and while it is empty every
     * reply is ignored.
     */
    private String deviceid;
    /**
     * volatile so that OnEtsTunnel sees the null written by onDestroy.
     */
    private volatile Handler handler = new Handler();
    /**
     * Progress dialog shown while an enable or disable write is pending; the 2600 or 2601 reply
     * dismisses it.
     */
    private LoginDialog zhengDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mn_camera_move_setting;
    }

    @Override
    protected void initView() {
        initTopBarForLeft(getResources().getString(R.string.move_sense_comfing));
        deviceid = getIntent().getStringExtra("deviceid");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registering before the reads below are sent ensures their replies reach OnEtsTunnel.
        MNEtsTtunelProcessor.getInstance().register(this);

        // The reply to id 2801 carries params.table.Sensitivity, which fills the slider and label.
        JSONObject json1 = new JSONObject();
        json1.put("id", 2801);
        json1.put("method", "" +
                "configManager.getConfig");

        JSONObject jsonObject1 = new JSONObject();
        jsonObject1.put("name", "MotionPushLevel");
        json1.put("params", jsonObject1);


        // The reply to id 2800 carries a boolean params.table that sets the switch.
        JSONObject json0 = new JSONObject();
        json0.put("id", 2800);
        json0.put("method", "" +
                "configManager.getConfig");

        JSONObject jsonObject0 = new JSONObject();
        jsonObject0.put("name", "MotionDetect[0].Enable");
        json0.put("params", jsonObject0);


        Logutil.e("huang=================json1===="+json1);
        Logutil.e("huang=================json0===="+json0);

        MNJni.RequestWithMsgTunnel(deviceid, json0.toString());
        MNJni.RequestWithMsgTunnel(deviceid, json1.toString());


        // The write is triggered by the click, not by the checked change, so setChecked calls made
        // while handling replies never send requests back to the device.
        tb_push.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pushSetting(tb_push.isChecked());
            }
        });

        // Fires for user and programmatic changes alike, including the revert in pushSetting, so
        // the panel always follows whatever state the switch shows.
        tb_push.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    ll_move_push.setVisibility(View.VISIBLE);
                }else{
                    ll_move_push.setVisibility(View.GONE);
                }
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Runs on every drag step and only updates the label; nothing is sent until the
                // drag ends.
                tv_status.setText(progress+ "%");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                JSONObject json0 = new JSONObject();
                json0.put("id", 2602);
                json0.put("method", "" +
                        "configManager.setConfig");

                JSONObject jsonObject0 = new JSONObject();
                JSONObject jsonObject00 = new JSONObject();

                jsonObject0.put("name", "MotionPushLevel");
                jsonObject00.put("Sensitivity", seekBar.getProgress());
                jsonObject00.put("Enable", tb_push.isChecked());

                jsonObject0.put("table", jsonObject00);
                json0.put("params", jsonObject0);
                Logutil.e("huang=================json0===="+json0);
                MNJni.RequestWithMsgTunnel(deviceid, json0.toString()); //1对1透传
            }
        });



    }

    /**
     * isChecked is the state the switch showed when clicked. The switch is set back to the
     * opposite state and only moves to the requested one when the device confirms it.
     */
    private void pushSetting(boolean isChecked) {
        tb_push.setChecked(!isChecked);
        zhengDialog = new LoginDialog(MNCameraMoveSettingActivity.this, getString(R.string.runing_setting));
        zhengDialog.show();

        JSONObject json0 = new JSONObject();
        // The id encodes the requested state (2600 means enable, 2601 means disable), so the reply
        // is handled by its id alone.
        if (isChecked){
            json0.put("id", 2600);
        }else{
            json0.put("id", 2601);
        }
        json0.put("method", "" +
                "configManager.setConfig");

        JSONObject jsonObject0 = new JSONObject();

        jsonObject0.put("name", "MotionDetect[0].Enable");
        jsonObject0.put("options", "");
        jsonObject0.put("table", isChecked);
        json0.put("params", jsonObject0);
        Logutil.e("huang=================json0===="+json0);
        MNJni.RequestWithMsgTunnel(deviceid, json0.toString()); //1对1透传
    }

    @OnClick(R.id.rl_push_time)
    public void rl_push_time() {
    }


    /**
     * The uuid passed here becomes the "deviceid" extra that initView reads.
     */
    public static void startActivity(Context context, String deviceid) {
        context.startActivity(new Intent(context, MNCameraMoveSettingActivity.class)
                .putExtra("deviceid", deviceid)
        );
    }

    /**
     * Parsing and view updates are posted to handler, so they run on the looper thread where the
     * activity created it.
     */
    @Override
    public void OnEtsTunnel(final String uuid, final String data, final int length) {
        // The volatile field is read once, so onDestroy cannot null it between the check and post;
        // a null value means the activity is already destroyed.
        final Handler h = handler;
        if (h == null) {
            return;
        }
        h.post(new Runnable() {
            @Override
            public void run() {
                Logutil.e("huang ============uuid====" + uuid);
                Logutil.e("huang ============data====" + data);
                Logutil.e("huang ============length====" + length);

                // Every registered reply passes through this listener, and only messages from this
                // screen's device get through.
                if (!TextUtils.isEmpty(deviceid) && deviceid.equals(uuid)) {
                    if (!TextUtils.isEmpty(data)) {
                        try {
                            org.json.JSONObject data_json = new org.json.JSONObject(data);

                            // optInt yields 0 when id is absent, which matches no branch, so such
                            // messages are skipped.
                            int id = data_json.optInt("id");

                            if (id == 2800) {
                                // getBoolean throws JSONException when result is missing or not a
                                // boolean; the catch below prints it and the message is skipped.
                                boolean result = data_json.getBoolean("result");
                                if (result) {
                                    org.json.JSONObject jsonObject0 = data_json.optJSONObject("params");
                                    boolean table_json = jsonObject0.optBoolean("table");
                                    tb_push.setChecked(table_json);
                                }
                            } else if (2801 == id) {
                                boolean result = data_json.getBoolean("result");
                                if (result) {
                                    org.json.JSONObject jsonObject0 = data_json.optJSONObject("params");
                                    org.json.JSONObject table_json = jsonObject0.optJSONObject("table");
                                    int sensible = table_json.optInt("Sensitivity");

                                    seekBar.setProgress(sensible);
                                    tv_status.setText(sensible + "%");
                                }
                            }else if (2600 == id) {

                                // Dismissing before reading result closes the dialog even when
                                // parsing then fails into the catch.
                                if (zhengDialog != null) {
                                    zhengDialog.dismiss();
                                }
                                boolean result = data_json.getBoolean("result");
                                if (result) {
                                    showToast(getResources().getString(R.string.setting_succeed));
                                    // On success the checked-change listener shows the sensitivity
                                    // panel. On failure the switch keeps the state reverted in
                                    // pushSetting.
                                    tb_push.setChecked(true);
                                }else{
                                    showToast(getResources().getString(R.string.setting_failure));
                                }
                            }else if (2601 == id) {

                                if (zhengDialog != null) {
                                    zhengDialog.dismiss();
                                }
                                boolean result = data_json.getBoolean("result");
                                if (result) {
                                    showToast(getResources().getString(R.string.setting_succeed));
                                    // Confirming off hides the panel through the checked-change
                                    // listener.
                                    tb_push.setChecked(false);
                                }else{
                                    showToast(getResources().getString(R.string.setting_failure));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After unregistering, no further replies are delivered to this activity.
        MNEtsTtunelProcessor.getInstance().unregister(this);
        if (handler != null) {
            // Removes runnables already posted by OnEtsTunnel, and nulling the field makes any
            // later call return early.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}

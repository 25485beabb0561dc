/*
 * Shows and changes a camera's speaker volume and silent mode by sending JSON requests over a
 * message tunnel addressed by device id. initView takes the device id from the launching Intent.
 * initData registers a tunnel listener, sends one multicall that queries both settings, and wires
 * the switch and the slider to send setConfig requests. Replies reach the listener, are posted to
 * the Handler, filtered by device id and dispatched by their numeric id to update the slider, the
 * switch or the progress dialog. onDestroy drops the Handler and unregisters the listener so that
 * later replies are ignored.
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
import android.widget.SeekBar;

import butterknife.InjectView;

import com.talromex.office.R;
import com.talromex.office.view.LoginDialog;
import com.kyleduo.switchbutton.SwitchButton;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.utils.Logutil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MNCameraVoiceSettingActivity extends BaseSwipeActivity {


    @InjectView(R.id.seekBar)
    SeekBar seekBar;
    @InjectView(R.id.tb_voice)
    SwitchButton tb_voice;


    private String deviceid;
    /**
     * Moves tunnel callbacks onto the thread that created the activity before they touch views.
     * onDestroy sets it to null, and the callback checks for that.
     */
    private Handler handler = new Handler();
    /**
     * Progress dialog shown while a silent-mode change is pending. It is dismissed when a 20004 or
     * 20005 reply arrives or when the activity is destroyed.
     */
    private LoginDialog zhengDialog;
    /** The tunnel listener registered in initData; unregistered in onDestroy. */
    private IMNEtsTunnelFace tunnelFace;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mn_camera_voice_setting;
    }

    @Override
    protected void initView() {
        initTopBarForLeft(getResources().getString(R.string.voice_control));
        // The id addresses every request and also filters incoming replies. Without the extra it
        // is null, and the listener then drops every message.
        deviceid = getIntent().getStringExtra("deviceid");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The listener is registered before the query below is sent, so it is already in place
        // when the reply comes back.
        MNEtsTtunelProcessor.getInstance().register(tunnelFace = new IMNEtsTunnelFace() {
            @Override
            public void OnEtsTunnel(final String uuid, final String data, final int length) {
                // Reads the field once, so the null check and the post use the same reference even
                // if onDestroy clears the field in between.
                final Handler h = handler;
                if (h != null){
                    h.post(new Runnable() {
                        @Override
                        public void run() {
                            Logutil.e("debug ============uuid====" + uuid);
                            Logutil.e("debug ============data====" + data);
                            Logutil.e("debug ============length====" + length);
                            // Replies from other devices, and empty payloads, are ignored.
                            if (!TextUtils.isEmpty(deviceid) && deviceid.equals(uuid) && !TextUtils.isEmpty(data)) {
                                try {
                                    JSONObject data_json = new JSONObject(data);
                                    int id = data_json.optInt("id");
                                    // Reply to the multicall: params holds the sub-results in
                                    // request order, volume (20001) first and silent mode (20003)
                                    // second. get throws JSONException when fewer than two entries
                                    // exist, and the catch below swallows it.
                                    if (id == 20000){
                                        JSONArray params_array = data_json.optJSONArray("params");
                                        JSONObject json_volume = (JSONObject) params_array.get(0);
                                        JSONObject json_Mode = (JSONObject) params_array.get(1);
                                        if (json_volume != null){
                                            int id_volume = json_volume.optInt("id");
                                            if (20001 == id_volume){
                                              boolean result = json_volume.optBoolean("result");
                                              if (result){
                                                  // The volume comes back as the first element of
                                                  // params.table, so a table of [60] sets the slider
                                                  // to 60.
                                                  int volume = (Integer) json_volume.optJSONObject("params").optJSONArray("table").get(0);
                                                  seekBar.setProgress(volume);
                                              }
                                            }
                                        }
                                        if (json_Mode != null){
                                            int id_volume = json_Mode.optInt("id");
                                            if (20003 == id_volume){
                                                boolean result = json_Mode.optBoolean("result");
                                                if (result){
                                                     // Here table is a single boolean. A checked switch
                                                     // means silent mode is on, matching the true value
                                                     // sent with id 20004.
                                                     boolean table = json_Mode.optJSONObject("params").optBoolean("table");
                                                    tb_voice.setChecked(table);
                                                }
                                            }
                                        }
                                    }else if (20004 == id){
                                        // Reply to the silent-mode-on request. The switch was
                                        // reverted before sending, so success flips it to the
                                        // requested state and failure leaves it reverted.
                                        if (zhengDialog != null){
                                            zhengDialog.dismiss();
                                        }
                                        boolean result = data_json.optBoolean("result");
                                        if (result){
                                            showToast(getResources().getString(R.string.setting_succeed));
                                            // Example: a tap from off to on makes voiceSetting
                                            // revert the switch to off and send 20004. A
                                            // successful reply then sets checked to !false = true.
                                            tb_voice.setChecked(!tb_voice.isChecked());
                                        }else {
                                            showToast(getResources().getString(R.string.setting_failure));
                                        }
                                    }else if (20005 == id){
                                        // Same handling for the reply to the silent-mode-off
                                        // request.
                                        if (zhengDialog != null){
                                            zhengDialog.dismiss();
                                        }
                                        boolean result = data_json.optBoolean("result");
                                        if (result){
                                            showToast(getResources().getString(R.string.setting_succeed));
                                            tb_voice.setChecked(!tb_voice.isChecked());
                                        }else {
                                            showToast(getResources().getString(R.string.setting_failure));
                                        }
                                    }

                                } catch (JSONException e) {
                                    // Malformed JSON or a short params array is only logged, and
                                    // the UI stays unchanged.
                                    e.printStackTrace();
                                }

                            }
                        }
                    });
                }


            }
        });

        // Query the current volume and silent mode in one multicall
        com.alibaba.fastjson.JSONObject json0 = new com.alibaba.fastjson.JSONObject();

        // The outer id 20000 marks the multicall reply. The inner ids 20001 and 20003 mark each
        // sub-result, and the listener above matches on them.
        json0.put("id", 20000);
        json0.put("method", "system.multicall");

        com.alibaba.fastjson.JSONArray jsonArray = new com.alibaba.fastjson.JSONArray();

        com.alibaba.fastjson.JSONObject jsonObject0 = new com.alibaba.fastjson.JSONObject();
        com.alibaba.fastjson.JSONObject jsonObject00 = new com.alibaba.fastjson.JSONObject();
        jsonObject0.put("id", 20001);
        jsonObject0.put("method", "configManager.getConfig");
        jsonObject00.put("name", "AudioOutputVolume");
        jsonObject0.put("params", jsonObject00);
        jsonArray.add(jsonObject0);

        com.alibaba.fastjson.JSONObject jsonObject1 = new com.alibaba.fastjson.JSONObject();
        com.alibaba.fastjson.JSONObject jsonObject11 = new com.alibaba.fastjson.JSONObject();
        jsonObject1.put("id", 20003);
        jsonObject1.put("method", "configManager.getConfig");
        jsonObject11.put("name", "Sound.SilentMode");
        jsonObject1.put("params", jsonObject11);
        jsonArray.add(jsonObject1);

        json0.put("params", jsonArray);

        Logutil.e("debug=================json0====" + json0);
        // The reply arrives asynchronously through OnEtsTunnel, not as a return value.
        MNJni.RequestWithMsgTunnel(deviceid, json0.toString());

        tb_voice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // By the time the click fires, the switch has already toggled itself, so isChecked
                // is the state the user asked for.
                voiceSetting(tb_voice.isChecked());
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // fromUser is not checked, so any progress change, whether from a drag or from
                // setProgress in the listener, sends a volume set with id 20006. The listener does
                // not handle replies to 20006.
                com.alibaba.fastjson.JSONObject json3 = new com.alibaba.fastjson.JSONObject();
                json3.put("id", 20006);
                json3.put("method", "configManager.setConfig");
                com.alibaba.fastjson.JSONObject jsonObject3 = new com.alibaba.fastjson.JSONObject();
                com.alibaba.fastjson.JSONArray array = new com.alibaba.fastjson.JSONArray();
                // The volume is sent as a one-element table array, the same shape the 20001 reply
                // returns.
                array.add(progress);
                jsonObject3.put("channel",0);
                jsonObject3.put("name", "AudioOutputVolume");
                jsonObject3.put("options","");
                jsonObject3.put("table",array);
                json3.put("params", jsonObject3);

                Logutil.e("debug=================json3====" + json3);
                MNJni.RequestWithMsgTunnel(deviceid, json3.toString());

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    // Reverts the switch until the device confirms the new silent mode
    private void voiceSetting(boolean isChecked) {
        tb_voice.setChecked(!isChecked);
        // The two branches differ only in the request id and the table value: 20004 with true and
        // 20005 with false. This lets the listener tell which request a reply answers.
        if (isChecked){
            zhengDialog = new LoginDialog(MNCameraVoiceSettingActivity.this, getResources().getString(R.string.runing_setting));
            zhengDialog.show();
            com.alibaba.fastjson.JSONObject json3 = new com.alibaba.fastjson.JSONObject();
            json3.put("id", 20004);
            json3.put("method", "configManager.setConfig");
            com.alibaba.fastjson.JSONObject jsonObject3 = new com.alibaba.fastjson.JSONObject();
            jsonObject3.put("name", "Sound.SilentMode");
            jsonObject3.put("table", true);
            json3.put("params", jsonObject3);

            Logutil.e("debug=================json3====" + json3);
            MNJni.RequestWithMsgTunnel(deviceid, json3.toString());
        }else {
            zhengDialog = new LoginDialog(MNCameraVoiceSettingActivity.this, getResources().getString(R.string.runing_setting));
            zhengDialog.show();
            com.alibaba.fastjson.JSONObject json3 = new com.alibaba.fastjson.JSONObject();
            json3.put("id", 20005);
            json3.put("method", "configManager.setConfig");
            com.alibaba.fastjson.JSONObject jsonObject3 = new com.alibaba.fastjson.JSONObject();
            jsonObject3.put("name", "Sound.SilentMode");
            jsonObject3.put("table", false);
            json3.put("params", jsonObject3);

            Logutil.e("debug=================json3====" + json3);
            MNJni.RequestWithMsgTunnel(deviceid, json3.toString());
        }
    }


    /**
     * Launch helper. The device id travels as the "deviceid" extra that initView reads.
     */
    public static void startActivity(Context context, String deviceid){
        context.startActivity(new Intent(context, MNCameraVoiceSettingActivity.class).putExtra("deviceid", deviceid));
    }

    @Override
    protected void onDestroy() {
        if (handler != null){
            // Clears posted runnables that have not yet run. Nulling the field then makes later
            // OnEtsTunnel calls skip posting.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (zhengDialog != null){
            zhengDialog.dismiss();
        }
        // Unregisters the same instance that initData registered, so the processor stops
        // delivering to this activity.
        MNEtsTtunelProcessor.getInstance().unregister(tunnelFace);
        super.onDestroy();
    }
}

/*
 * Sends Wi-Fi credentials to a player as sound. onResume fills in the phone's current network
 * name, and onSend joins it with the typed password and plays it on a worker thread. The
 * VoicePlayer listener set in onCreate disables the send button while the sound plays and enables
 * it again when it ends. onDestroy stops any sound still playing.
 */
package com.talromex.office.bgmusic.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.hikvision.wifi.configuration.BaseUtil;
import com.talromex.office.R;

import voice.encoder.VoicePlayer;
import voice.encoder.VoicePlayerListener;

/**
 * Puts a new player on the phone's Wi-Fi: the network name and the password typed here are played
 * as a sound wave for the player to hear. Afterwards the player is found by searching again.
 */
public class JdSoundWaveActivity extends BaseActivity {
    private TextView mSsidView;
    private EditText mPasswordEdit;
    private Button mSendBtn;
    private TextView mStatusView;
    private VoicePlayer mPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bgmusic_sound_wave);
        mSsidView = (TextView) findViewById(R.id.bgmusic_wifi_ssid);
        mPasswordEdit = (EditText) findViewById(R.id.bgmusic_wifi_password);
        mSendBtn = (Button) findViewById(R.id.bgmusic_send);
        mStatusView = (TextView) findViewById(R.id.bgmusic_send_status);
        mPlayer = new VoicePlayer();
        // The listener fires on the thread that plays the sound, here the one started in onSend,
        // so every view change is posted with runOnUiThread.
        mPlayer.setListener(new VoicePlayerListener() {
            @Override
            public void onPlayStart(VoicePlayer player) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Disabling send while playing keeps a second tap from starting an
                        // overlapping play.
                        mSendBtn.setEnabled(false);
                        mStatusView.setText(R.string.bgmusic_sending_wave);
                    }
                });
            }

            @Override
            public void onPlayEnd(VoicePlayer player) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mSendBtn.setEnabled(true);
                        mStatusView.setText(R.string.bgmusic_wave_sent);
                    }
                });
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume, so a network changed in the system settings shows on return.
        mSsidView.setText(BaseUtil.getWifiSSID(this));
    }

    public void onSend(View view) {
        final String ssid = mSsidView.getText().toString();
        // An empty name shows the connect-Wi-Fi-first toast and sends nothing.
        if (TextUtils.isEmpty(ssid)) {
            showToast(getString(R.string.bgmusic_connect_wifi_first));
            return;
        }
        final String password = mPasswordEdit.getText().toString();
        // Playing blocks until the sound ends, so it runs off the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Name and password are joined by a newline: "Office" and "abc123" become
                // "Office\nabc123", and an empty password gives "Office\n".
                mPlayer.play(ssid + "\n" + password, 3, 1000);
            }
        }).start();
    }

    @Override
    protected void onDestroy() {
        mPlayer.stop();
        super.onDestroy();
    }
}

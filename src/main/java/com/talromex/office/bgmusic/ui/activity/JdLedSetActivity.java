/*
 * Lets the user view and change an LED's brightness and night mode through a JdLedCtrlPresenter,
 * which reports back through the JdLedCtrlContract.View callbacks below. onCreate wires the switch
 * and the seek bar to presenter calls, shows a wait dialog, then queries the current brightness
 * and mode. Each callback hides the dialog, and the query results are pushed onto the widgets on
 * the UI thread. The mSettingSwitch flag is shared by the switch listener and onLedNigthMode, so
 * showing a queried state is not sent back as a new command.
 */
package com.talromex.office.bgmusic.ui.activity;

import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.Switch;

import com.judian.support.jdplay.sdk.JdLedCtrlContract;
import com.judian.support.jdplay.sdk.JdLedCtrlPresenter;
import com.talromex.office.R;

public class JdLedSetActivity extends BaseActivity implements JdLedCtrlContract.View {


    private SeekBar mLigthSeekBar;
    private Switch mSwitch;
    private JdLedCtrlPresenter mPresenter;
    /**
     * True only while onLedNigthMode sets the switch itself; during that window the change
     * listener returns at once.
     */
    private boolean mSettingSwitch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jdplay_led_set);
        mLigthSeekBar = (SeekBar) findViewById(R.id.sb_led_brigth);
        // Progress is read and written as a percent from 0 to 100, the same scale onLedBrigth
        // delivers.
        mLigthSeekBar.setMax(100);
        mSwitch = (Switch) findViewById(R.id.sw_led_mode);
        mPresenter = new JdLedCtrlPresenter(this, this);

        mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mSettingSwitch) {
                    return;
                }
                showWaitDialog(getString(R.string.prompt), getString(R.string.ing) + (isChecked ? getString(R.string.on) : getString(R.string.off)) + getString(R.string.small_light));
                mPresenter.openLedNigthMode(isChecked);
            }
        });
        mLigthSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                showWaitDialog(getString(R.string.prompt), getString(R.string.oning_led));
                mPresenter.setLedBrigth(seekBar.getProgress());
            }
        });
        // Both queries share one wait dialog, and whichever callback arrives first hides it.
        showWaitDialog("提示", "正在加载Led灯数据，请稍后...");
        mPresenter.queryLedBrigth();
        mPresenter.queryLedMode();

    }

    @Override
    public void onLedBrigth(final int percent) {
        hideWaitDialog();
        // The widget update is posted with runOnUiThread, so this callback need not arrive on the
        // main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mLigthSeekBar.setProgress(percent);
            }
        });
    }

    @Override
    public void onLedNigthMode(final boolean open) {
        hideWaitDialog();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // setChecked calls the listener at once on the same thread, so raising the flag
                // around it stops onCheckedChanged from calling openLedNigthMode again.
                mSettingSwitch = true;
                mSwitch.setChecked(open);
                mSettingSwitch = false;
            }
        });
    }

    @Override
    public void onSetLedBrigthSuccess() {
        hideWaitDialog();
    }

    @Override
    public void onSetLedNigthModeSuccess() {
        hideWaitDialog();
    }

    @Override
    public void onOperationFail(int errCode, String erroMsg) {
        hideWaitDialog();
        // Failures close the wait dialog and show the message followed by its error code.
        showToast(erroMsg + " errCode:" + errCode);
    }
}

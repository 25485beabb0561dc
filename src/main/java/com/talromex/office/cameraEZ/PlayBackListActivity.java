/*
 * Lists the recordings kept on an EZVIZ camera's storage card for one day and plays the one
 * tapped. initData takes the day from the intent, or today if none is given, and turns it into a
 * midnight-to-midnight span. It shows the date, creates the player, and runs an EZSearch that asks
 * the device for files in that span. A tap stops any running playback and starts the chosen file,
 * and the player's messages update the status line. onDestroy stops playback before
 * EZPlayerActivity releases the player.
 */
package com.talromex.office.cameraEZ;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.office.R;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZConstants;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceRecordFile;
import com.zj.public_lib.utils.TimeUtil;

import java.util.Calendar;
import java.util.List;

/**
 * The recordings an EZVIZ camera keeps on its storage card for one day; a tap plays one.
 */
public class PlayBackListActivity extends EZPlayerActivity {
    private EZCameraInfo cameraInfo;
    private RecordAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.camera_new_ez_playback;
    }

    @Override
    protected void initView() {
        initTopBarForLeft(getString(R.string.camera_new_ez_playback));
        bindPlayerViews();
        adapter = new RecordAdapter();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                // position indexes the adapter's current data, which EZSearch replaced with the
                // search result.
                play(adapter.getData().get(position));
            }
        });
        EZSearch.bind((RecyclerView) findViewById(R.id.camera_new_list), adapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        cameraInfo = getIntent().getParcelableExtra("com.videogo.EXTRA_CAMERA_INFO");
        Calendar day = (Calendar) getIntent().getSerializableExtra("queryDate");
        // Without a camera there is no player and no search; the screen closes.
        if (cameraInfo == null) {
            finish();
            return;
        }
        if (day == null) {
            day = Calendar.getInstance();
        }
        // Cloning leaves the Calendar taken from the intent untouched.
        final Calendar start = (Calendar) day.clone();
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        final Calendar end = (Calendar) start.clone();
        // A day of the 14th at 15:30 gives start = 14th 00:00:00 and end = 15th 00:00:00.
        end.add(Calendar.DAY_OF_MONTH, 1);
        ((TextView) findViewById(R.id.camera_new_date)).setText(TimeUtil.getJavaDate(start.getTimeInMillis()));
        // The player is created before the search starts, and rows appear only once the search
        // returns, so a tap always finds a player.
        createPlayer(cameraInfo.getDeviceSerial(), cameraInfo.getCameraNo());
        new EZSearch<EZDeviceRecordFile>(this, adapter) {
            @Override
            List<EZDeviceRecordFile> search() throws BaseException {
                return EZOpenSDK.getInstance().searchRecordFileFromDevice(cameraInfo.getDeviceSerial(), cameraInfo.getCameraNo(), start, end);
            }
        }.start();
    }

    private void play(EZDeviceRecordFile file) {
        // Any file already playing is stopped before the new one starts; this also runs on the
        // first tap.
        player.stopPlayback();
        tvStatus.setText(R.string.camera_new_play_connecting);
        player.startPlayback(file);
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == EZConstants.EZPlaybackConstants.MSG_REMOTEPLAYBACK_PLAY_SUCCESS) {
            tvStatus.setText(R.string.camera_new_play_running);
        } else if (msg.what == EZConstants.EZPlaybackConstants.MSG_REMOTEPLAYBACK_PLAY_FAIL) {
            tvStatus.setText(R.string.camera_new_play_failed);
        }
        // Every message is reported as handled, including the ones not matched above.
        return true;
    }

    @Override
    protected void onDestroy() {
        if (player != null) {
            // Playback is stopped here, before super releases the player and sets it to null.
            player.stopPlayback();
        }
        super.onDestroy();
    }

    static class RecordAdapter extends BaseQuickAdapter<EZDeviceRecordFile, BaseViewHolder> {

        RecordAdapter() {
            super(R.layout.camera_new_item_text);
        }

        @Override
        protected void convert(BaseViewHolder helper, EZDeviceRecordFile file) {
            // The row title is the clip's start and stop times joined by " - ".
            helper.setText(R.id.camera_new_item_title, TimeUtil.getJavaHHMMSS(file.getStartTime().getTimeInMillis())
                    + " - " + TimeUtil.getJavaHHMMSS(file.getStopTime().getTimeInMillis()));
        }
    }
}

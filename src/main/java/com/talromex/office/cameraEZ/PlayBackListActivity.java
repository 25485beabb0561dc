package com.talromex.office.cameraEZ;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.office.R;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZConstants;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.EZPlayer;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceRecordFile;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.utils.TimeUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The recordings an EZVIZ camera keeps on its storage card for one day; a tap plays one.
 */
public class PlayBackListActivity extends BaseSwipeActivity implements SurfaceHolder.Callback, Handler.Callback {
    private EZCameraInfo cameraInfo;
    private EZPlayer player;
    private TextView tvStatus;
    private RecordAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.camera_new_ez_playback;
    }

    @Override
    protected void initView() {
        initTopBarForLeft(getString(R.string.camera_new_ez_playback));
        tvStatus = (TextView) findViewById(R.id.camera_new_play_status);
        ((SurfaceView) findViewById(R.id.camera_new_play_surface)).getHolder().addCallback(this);
        RecyclerView list = (RecyclerView) findViewById(R.id.camera_new_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecordAdapter();
        adapter.setEmptyView(View.inflate(this, R.layout.camera_new_empty, null));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                play(adapter.getData().get(position));
            }
        });
        list.setAdapter(adapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        cameraInfo = getIntent().getParcelableExtra("com.videogo.EXTRA_CAMERA_INFO");
        Calendar day = (Calendar) getIntent().getSerializableExtra("queryDate");
        if (cameraInfo == null) {
            finish();
            return;
        }
        if (day == null) {
            day = Calendar.getInstance();
        }
        final Calendar start = (Calendar) day.clone();
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        final Calendar end = (Calendar) start.clone();
        end.add(Calendar.DAY_OF_MONTH, 1);
        ((TextView) findViewById(R.id.camera_new_date)).setText(TimeUtil.getJavaDate(start.getTimeInMillis()));
        player = EZOpenSDK.getInstance().createPlayer(cameraInfo.getDeviceSerial(), cameraInfo.getCameraNo());
        player.setHandler(new Handler(this));
        showProgressBar(true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<EZDeviceRecordFile> files;
                try {
                    files = EZOpenSDK.getInstance().searchRecordFileFromDevice(cameraInfo.getDeviceSerial(), cameraInfo.getCameraNo(), start, end);
                } catch (BaseException e) {
                    files = null;
                }
                final List<EZDeviceRecordFile> found = files == null ? new ArrayList<EZDeviceRecordFile>() : files;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showProgressBar(false);
                        adapter.setNewData(found);
                    }
                });
            }
        }).start();
    }

    private void play(EZDeviceRecordFile file) {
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
        return true;
    }

    @Override
    protected void onDestroy() {
        if (player != null) {
            player.stopPlayback();
            EZOpenSDK.getInstance().releasePlayer(player);
            player = null;
        }
        super.onDestroy();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (player != null) {
            player.setSurfaceHold(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (player != null) {
            player.setSurfaceHold(null);
        }
    }

    static class RecordAdapter extends BaseQuickAdapter<EZDeviceRecordFile, BaseViewHolder> {

        RecordAdapter() {
            super(R.layout.camera_new_item_text);
        }

        @Override
        protected void convert(BaseViewHolder helper, EZDeviceRecordFile file) {
            helper.setText(R.id.camera_new_item_title, TimeUtil.getJavaHHMMSS(file.getStartTime().getTimeInMillis())
                    + " - " + TimeUtil.getJavaHHMMSS(file.getStopTime().getTimeInMillis()));
        }
    }
}

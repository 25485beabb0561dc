package com.talromex.office.cameraEZ;

import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.talromex.office.R;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.EZPlayer;
import com.zj.public_lib.base.BaseSwipeActivity;

/**
 * A screen playing one EZVIZ camera on its surface, with a status line; the player's messages come
 * to handleMessage, and the player is released when the screen goes.
 */
public abstract class EZPlayerActivity extends BaseSwipeActivity implements SurfaceHolder.Callback, Handler.Callback {
    protected EZPlayer player;
    protected TextView tvStatus;

    /** Binds the status line and the surface; called from initView. */
    protected void bindPlayerViews() {
        tvStatus = (TextView) findViewById(R.id.camera_new_play_status);
        ((SurfaceView) findViewById(R.id.camera_new_play_surface)).getHolder().addCallback(this);
    }

    protected void createPlayer(String serial, int cameraNo) {
        player = EZOpenSDK.getInstance().createPlayer(serial, cameraNo);
        player.setHandler(new Handler(this));
    }

    @Override
    protected void onDestroy() {
        if (player != null) {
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
}

// Stand-in for the EZVIZ SDK's com.videogo.openapi.EZPlayer: plays a camera of a device EZOpenSDK
// holds. No video comes from a camera here: live view of an online device reports success to the
// handler and shows a black picture (capturePicture gives a black frame); a device the SDK does not
// hold, or a playback of a recording, reports failure.
package com.videogo.openapi;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.view.SurfaceHolder;

import com.videogo.openapi.bean.EZDeviceRecordFile;

public class EZPlayer {
    private static final int WIDTH = 640;
    private static final int HEIGHT = 360;

    private final String serial;
    private final int cameraNo;
    private Handler handler;
    private SurfaceHolder holder;
    private String verifyCode;
    private volatile boolean playing;

    EZPlayer(String serial, int cameraNo) {
        this.serial = serial;
        this.cameraNo = cameraNo;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setPlayVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public void setSurfaceHold(SurfaceHolder holder) {
        this.holder = holder;
        drawFrame();
    }

    public boolean startRealPlay() {
        playing = EZOpenSDK.getInstance().isOnline(serial);
        drawFrame();
        send(playing ? EZConstants.EZRealPlayConstants.MSG_REALPLAY_PLAY_SUCCESS : EZConstants.EZRealPlayConstants.MSG_REALPLAY_PLAY_FAIL);
        return playing;
    }

    public boolean stopRealPlay() {
        playing = false;
        return true;
    }

    /** The device keeps no recordings here, so there is nothing to play back. */
    public boolean startPlayback(EZDeviceRecordFile file) {
        playing = false;
        send(EZConstants.EZPlaybackConstants.MSG_REMOTEPLAYBACK_PLAY_FAIL);
        return false;
    }

    public boolean stopPlayback() {
        playing = false;
        return true;
    }

    /** The current picture, or null when nothing plays. */
    public Bitmap capturePicture() {
        if (!playing) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLACK);
        return bitmap;
    }

    void release() {
        playing = false;
        handler = null;
        holder = null;
    }

    private void drawFrame() {
        SurfaceHolder h = holder;
        if (!playing || h == null || h.getSurface() == null || !h.getSurface().isValid()) {
            return;
        }
        Canvas canvas = h.lockCanvas();
        if (canvas != null) {
            canvas.drawColor(Color.BLACK);
            h.unlockCanvasAndPost(canvas);
        }
    }

    private void send(int what) {
        Handler h = handler;
        if (h != null) {
            h.sendEmptyMessage(what);
        }
    }
}

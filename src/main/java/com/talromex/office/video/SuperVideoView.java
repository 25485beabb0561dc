/*
 * Wraps a VideoView that fills the frame, and adds a media controller once an activity is
 * registered. position carries the playback point from onPause to onResume, and zero means there
 * is nothing to restore.
 */
package com.talromex.office.video;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * Video player with play/pause/seek controls. register(Activity) attaches the controls (they
 * need an activity window); onPause/onResume keep the position across the owner's pause.
 */
public class SuperVideoView extends FrameLayout {

    private final VideoView videoView;
    private int position;

    public SuperVideoView(Context context) {
        this(context, null);
    }

    public SuperVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void register(Activity activity) {
        MediaController controller = new MediaController(activity);
        controller.setAnchorView(this);
        videoView.setMediaController(controller);
    }

    /**
     * Starts playing the file or URL at once.
     */
    public void setVideoPath(String path) {
        // Clears any saved point so a later onResume does not seek the new video to the old one's
        // position.
        position = 0;
        videoView.setVideoPath(path);
        videoView.start();
    }

    public void onPause() {
        // Saves only while playing, so a video the user had already paused stays paused on resume.
        if (videoView.isPlaying()) {
            position = videoView.getCurrentPosition();
            videoView.pause();
        }
    }

    public void onResume() {
        // After restoring, position returns to 0, so a second onResume does nothing.
        if (position > 0) {
            videoView.seekTo(position);
            videoView.start();
            position = 0;
        }
    }
}

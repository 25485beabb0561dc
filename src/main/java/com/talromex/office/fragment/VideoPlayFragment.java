/*
 * Plays one video file in a SuperVideoView. newInstance stores the path under "path", and initData
 * registers the view with the activity before setting the path. The pause and resume callbacks are
 * forwarded to the view after the fragment's own handling.
 */
package com.talromex.office.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.InjectView;

import com.talromex.office.R;
import com.talromex.office.video.SuperVideoView;
import com.zj.public_lib.base.BaseFragment;

public class VideoPlayFragment extends BaseFragment {

    @InjectView(R.id.videoview)
    SuperVideoView videoView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_play;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        // Requires creation through newInstance; without arguments getArguments() returns null and
        // this line throws.
        String paht = getArguments().getString("path");
        videoView.register(myActivity);
        videoView.setVideoPath(paht);
    }

    @Override
    public void onPause() {
        super.onPause();
        videoView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        videoView.onResume();
    }

    public static VideoPlayFragment newInstance(String path) {
        Bundle bundle = new Bundle();
        VideoPlayFragment fragment = new VideoPlayFragment();
        bundle.putString("path", path);
        fragment.setArguments(bundle);
        return fragment;
    }
}

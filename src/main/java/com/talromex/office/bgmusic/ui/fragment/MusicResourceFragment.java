/*
 * Shows a menu screen with a close button and two entries. Close calls onBackPress. Each entry
 * builds a new fragment and passes it to switchFragment: local opens LocalMusicFragment and online
 * opens CategoryFragment.
 */
package com.talromex.office.bgmusic.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talromex.office.R;

public class MusicResourceFragment extends BaseFragment {

    private final String TAG = getClass().getSimpleName();
    private ImageView mClose;
    private View mRootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // With a null parent, layout params declared on the layout's root are not applied against
        // container.
        mRootView = inflater.inflate(R.layout.jdplay_resource_layout, null);
        mClose = (ImageView) mRootView.findViewById(R.id.activity_back);
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPress();
            }
        });

        mRootView.findViewById(R.id.local).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A new instance is made on every click, so nothing held in an earlier instance
                // carries over.
                LocalMusicFragment mLocalMusicFragment = new LocalMusicFragment();
                switchFragment(mLocalMusicFragment);

            }
        });
        mRootView.findViewById(R.id.online).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                CategoryFragment categoryFragment = new CategoryFragment();
                switchFragment(categoryFragment);
            }
        });
        return mRootView;
    }
}

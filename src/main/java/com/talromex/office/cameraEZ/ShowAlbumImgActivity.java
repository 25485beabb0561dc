/*
 * Pages through the pictures of one album day. The caller passes a title, the picture paths and a
 * start index through startActivity. initView reads them and uses an empty list when none came.
 * initData gives the pager one PhotoFragment per picture, jumps to the start index, and keeps the
 * title bar showing the current position.
 */
package com.talromex.office.cameraEZ;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import com.talromex.office.R;
import com.talromex.office.fragment.PhotoFragment;
import com.zj.public_lib.base.BaseSwipeActivity;

import java.util.ArrayList;

/**
 * Pages through the pictures of one album day, starting at the one tapped.
 */
public class ShowAlbumImgActivity extends BaseSwipeActivity {
    private String title;
    private ArrayList<String> pics;

    @Override
    protected int getLayoutId() {
        return R.layout.camera_new_show_album;
    }

    @Override
    protected void initView() {
        title = getIntent().getStringExtra("title");
        pics = getIntent().getStringArrayListExtra("pics");
        // With an empty list, getCount and showTitle still work and the pager simply has no pages.
        if (pics == null) {
            pics = new ArrayList<>();
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ViewPager pager = (ViewPager) findViewById(R.id.camera_new_album_pager);
        pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentStatePagerAdapter creates fragments on demand and can drop off-screen
                // ones, so getItem may run more than once for the same position.
                return PhotoFragment.newInstance(pics.get(position));
            }

            @Override
            public int getCount() {
                return pics.size();
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTitle(position);
            }
        });
        int position = getIntent().getIntExtra("position", 0);
        pager.setCurrentItem(position);
        // Called directly so the title is set even when the pager reports no page change for the
        // start index.
        showTitle(position);
    }

    private void showTitle(int position) {
        // For a title "Hall" at position 2 of 5 pictures, the bar reads "Hall (3/5)".
        initTopBarForLeft(title + " (" + (position + 1) + "/" + pics.size() + ")");
    }

    public static void startActivity(Context context, String title, int position, ArrayList<String> pics) {
        context.startActivity(new Intent(context, ShowAlbumImgActivity.class)
                .putExtra("title", title)
                .putExtra("position", position)
                .putStringArrayListExtra("pics", pics));
    }
}

/*
 * Pages through a list of screenshot images from a given start position, with a title of the form
 * position/count and a label showing the current file name. startActivity packs the list as
 * parcelables and stores the position under the "postion" key. initData reads them back and closes
 * when the list is missing. Otherwise it fills the title and label before initViews attaches the
 * pager, whose page-change listener keeps both in step as the user swipes.
 */
package com.talromex.office.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.InjectView;

import com.github.chrisbanes.photoview.PhotoView;
import com.talromex.office.R;
import com.talromex.office.bean.ScreemAblumBean;
import com.talromex.office.view.HackyViewPager;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ScreemAblumDetailsActivity extends BaseSwipeActivity {

    @InjectView(R.id.view_pager)
    HackyViewPager viewPager;
    @InjectView(R.id.tv_file_name)
    TextView tv_file_name;
    private ViewPagerAdapter vpAdapter;
    private ArrayList<ScreemAblumBean> datas;
    private int postion;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_screem_album_details;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (getIntent() != null) {
            datas = getIntent().getParcelableArrayListExtra("datas");
            // A missing position defaults to 0, the first image.
            postion = getIntent().getIntExtra("postion", 0);
        }
        if (datas == null) {
            finish();
        } else {
            // The title uses the one-based position: the first of 5 images shows "1/5", the last
            // "5/5".
            initTopBarForLeft((postion + 1) + "/" + datas.size());
            // The caller must send a position inside the list, since it indexes datas directly.
            tv_file_name.setText(datas.get(postion).getFileName());
            initViews();
        }
    }

    private void initViews() {
        vpAdapter = new ViewPagerAdapter(datas, this);
        viewPager.setAdapter(vpAdapter);
        // The listener is registered after setting the current item, so the title and label from
        // initData stand for the first page shown.
        viewPager.setCurrentItem(postion);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tv_file_name.setText(datas.get(position).getFileName());
                // Same one-based numbering as the initial title, now for the page just selected.
                mHeaderLayout.setDefaultTitle((position + 1) + "/" + datas.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * Each page is a fresh PhotoView created in instantiateItem and removed in destroyItem, so no
     * views are reused between pages; the returned view doubles as the page key that
     * isViewFromObject compares by identity.
     */
    static class ViewPagerAdapter extends PagerAdapter {
        private Context context;
        private List<ScreemAblumBean> datas;

        public ViewPagerAdapter(List<ScreemAblumBean> data, Context context) {
            this.datas = data;
            this.context = context;
        }

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(container.getContext());
            // Loads the image from its file path into the zoomable view.
            ImageLoader.displayFilePath(context,datas.get(position).getFilePath(), photoView);
            container.addView(photoView, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    public static void startActivity(Context context, List<ScreemAblumBean> datas, int postion) {
        // The cast needs a List that really is an ArrayList, as the one built in
        // ScreemAblumActivity is.
        context.startActivity(new Intent(context, ScreemAblumDetailsActivity.class).putParcelableArrayListExtra("datas", (ArrayList<? extends Parcelable>) datas).putExtra("postion", postion));
    }
}

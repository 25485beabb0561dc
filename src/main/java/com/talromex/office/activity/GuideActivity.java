/*
 * Shows a one-time onboarding pager and then hands over to SplashActivity. On creation the isGuide
 * flag in MyApplication.sp decides the path. If the flag is set, the screen goes straight to
 * SplashActivity and finishes. Otherwise it builds one full-size image page per IMAGES entry and
 * adds one dot per page. It measures the dot spacing once layout is done and slides the red point
 * along as the pager scrolls. The start button, shown on the last page, sets the flag so later
 * launches skip the guide.
 */
package com.talromex.office.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.talromex.office.MyApplication;
import com.talromex.office.R;
import com.talromex.office.adapter.GuideAdapter;
import com.zj.public_lib.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页
 */

public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @InjectView(R.id.viewpager_guide)
    ViewPager mViewPager;

    @InjectView(R.id.tv_start)
    TextView tv_start;


    @InjectView(R.id.dot_container)
    LinearLayout mDotContainer;//dot容器

    @InjectView(R.id.iv_red_point)
    ImageView mIvRedPoint;//红点控件


    /**
     * Page views, filled by initViewPager. initDot and onPageSelected both depend on its size, so
     * initViewPager must run first.
     */
    private List<View> mList = new ArrayList<>();//装载引导页相关控件
    int[] IMAGES = new int[]{};

    /**
     * Distance in pixels between the left edges of two neighbouring dots. It stays 0 until the
     * first layout pass with at least two dots, so the red point does not move before then.
     */
    private int mInvert;//实际移动间隔

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        if (MyApplication.sp.getBoolean("isGuide", false)) {
            SplashActivity.startActivity(this);
            finish();
        } else {
            initViewPager();//初始化ViewPager
            //初始化dot
            initDot();

            // Measures the dot row with unspecified size limits right after the dots are added.
            // The spacing itself is read in the listener below, because left positions exist only
            // after layout.
            mDotContainer.measure(0, 0);
            /**
             * 布局完成后才能拿到控件位置，在此计算dot间距
             */
            mDotContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                // The listener removes itself after its first call, so the spacing is not
                // recomputed on every later layout pass.
                @Override
                public void onGlobalLayout() {
                    //相邻dot的间距
                    if (mDotContainer.getChildCount() > 1) {
                        // Example: with dots of size 10 laid out in a row, the left edges fall at
                        // 0, 20 and 40, because each later dot adds a left margin of size. mInvert
                        // then becomes 20.
                        mInvert = mDotContainer.getChildAt(1).getLeft() - mDotContainer.getChildAt(0).getLeft();//在完成布局之后一定会执行这个方法
                    }
                    //释放资源
                    mDotContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });

            initListener();
        }
    }

    /**
     * 初始化dot
     */
    private void initDot() {
        int size = getResources().getDimensionPixelSize(R.dimen.reb_bot_size);
        for (int i = 0; i < mList.size(); i++) {
            ImageView iv = new ImageView(this);
            iv.setImageResource(R.drawable.shape_dot_normal);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            //设置非第一个位置距离左边间隔
            if (i != 0) {
                // Each dot after the first is pushed right by one dot width, which makes the
                // left-edge spacing twice the dimension value.
                params.leftMargin = size;
            }
            mDotContainer.addView(iv, params);
        }
    }

    /**
     * 初始化ViewPager
     */
    private void initViewPager() {
        for (int i = 0; i < IMAGES.length; i++) {
            ImageView iv = new ImageView(this);
            iv.setImageResource(IMAGES[i]);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            mList.add(iv);
        }
        GuideAdapter adapter = new GuideAdapter(mList);
        mViewPager.setAdapter(adapter);
    }

    public void initListener() {

        // The activity itself receives page events, and only onPageScrolled and onPageSelected act
        // on them.
        mViewPager.setOnPageChangeListener(this);


        tv_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SplashActivity.startActivity(GuideActivity.this);
                // commit writes the flag synchronously before finish, so the next launch of this
                // screen takes the skip branch in initData.
                MyApplication.sp.edit().putBoolean("isGuide", true).commit();
                finish();
            }
        });
    }

    /**
     * 滚动过程中
     *
     * @param position             当前选中位置
     * @param positionOffset       偏移百分比 0-1
     * @param positionOffsetPixels 偏移像素
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        /**
         * positionOffset变化范围 0-1
         *
         * 移动规则：（理论移动值=间隔距离值 + 移动距离值）
         * 理论移动值 = mInvert * 当前选中位置 + mInvert * 偏移百分比
         *
         */
        //实际移动距离
        int moveDistance = (int) (mInvert * position + mInvert * positionOffset);

        //设置给红点控件
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mIvRedPoint.getLayoutParams();
        // Example: mInvert 20, position 1 and positionOffset 0.5 give 20 + 10 = 30 pixels of left
        // margin.
        params.leftMargin = moveDistance;

        mIvRedPoint.setLayoutParams(params);
    }

    /**
     * 页面选中时回调
     *
     * @param position 当前选中位置
     */
    @Override
    public void onPageSelected(int position) {
        //最后一页显示开始按钮
        tv_start.setVisibility(position == mList.size() - 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * 滚动状态改变回调
     *
     * @param state 滚动状态的标志
     */
    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * 启动当前界面
     *
     * @param context 上下文
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, GuideActivity.class));
    }


}

/*
 * Manages the scene screen: a two-page ViewPager with manual scenes at position 0 and automatic
 * scenes at position 1, header tabs that mirror the selected page, and an add button that starts
 * scene or task creation. initData reads the current home id, builds both children, subscribes to
 * home changes through MainActivity and attaches the adapter. Tab styling lives in onPageSelected,
 * rl_manual and rl_auto and must stay in step: the selected tab gets the warn color, size 18 and a
 * visible underline, the other black, size 16 and hidden.
 */
package com.talromex.office.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.talromex.office.MainActivity;
import com.talromex.office.MyApplication;
import com.talromex.office.R;
import com.talromex.office.adapter.BaseFragmentPagerAdapter;
import com.talromex.office.autoSence.AddTaskActivity;
import com.talromex.office.bean.HomeBean;
import com.talromex.office.scene.CreateSceneActivity;
import com.talromex.office.utils.DialogUtil;
import com.zj.public_lib.base.BaseFragment;

import java.util.ArrayList;

public class StewardFragment extends BaseFragment {

    @InjectView(R.id.rl_manual)
    RelativeLayout rl_manual;
    @InjectView(R.id.tv_auto_scene)
    TextView tv_auto_scene;
    @InjectView(R.id.v_auto_scene)
    View v_auto_scene;
    @InjectView(R.id.rl_auto)
    RelativeLayout rl_auto;
    @InjectView(R.id.tv_manual_scene)
    TextView tv_manual_scene;
    @InjectView(R.id.v_manual_scene)
    View v_manual_scene;
    @InjectView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Order is fixed: index 0 is the ManualSceneFragment and 1 the AutoSceneFragment, and the
     * home-change callback casts by these indices.
     */
    private ArrayList<BaseFragment> fragments = new ArrayList<>();
    /**
     * Read at click time in iv_add_scene, so adding a scene uses the latest home the callback
     * reported, or the id read in initData if none has arrived.
     */
    private String home_id;
    private String home_name;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_manage;
    }

    @Override
    protected void initView(View view) {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The id comes from the application's current home; home_name is still null here, so both
        // children start with a null name.
        home_id = MyApplication.getInstance().getCurrentHomeId();
        fragments.add(ManualSceneFragment.newInstance(home_id, home_name));
        fragments.add(AutoSceneFragment.newInstance(home_id, home_name));

        ((MainActivity) getActivity()).setOnStewardHomeCut(new MainActivity.OnPanelClosed() {
            @Override
            public void onPanelClosed(HomeBean bean) {
                // With no home left (the last one deleted or left) there are no scenes to load.
                if (bean == null) {
                    // The children are not told about this; they keep the last home they were
                    // given.
                    home_id = null;
                    home_name = null;
                    return;
                }
                home_id = bean.getHome_id() + "";
                // Appending "" turns a null name into the string "null" rather than leaving it
                // null.
                home_name = bean.getHome_name() + "";
                ManualSceneFragment manualSceneFragment = (ManualSceneFragment) fragments.get(0);
                if (manualSceneFragment != null) {
                    manualSceneFragment.setRefreshData(home_id, home_name);
                }
                AutoSceneFragment autoSceneFragment = (AutoSceneFragment) fragments.get(1);
                if (autoSceneFragment != null) {
                    autoSceneFragment.setRefreshData(home_id, home_name);
                }
            }
        });

        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getChildFragmentManager(), fragments);
        viewpager.setAdapter(myPagerAdapter);
        // Keeps the header in step when the user swipes: position 0 styles the manual tab as
        // selected, any other position the auto tab.
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    tv_auto_scene.setTextColor(getResources().getColor(R.color.text_color_black));
                    tv_manual_scene.setTextColor(getResources().getColor(R.color.text_color_warn));
                    v_auto_scene.setVisibility(View.GONE);
                    v_manual_scene.setVisibility(View.VISIBLE);
                    tv_auto_scene.setTextSize(16);
                    tv_manual_scene.setTextSize(18);
                } else {
                    tv_auto_scene.setTextSize(18);
                    tv_manual_scene.setTextSize(16);
                    tv_auto_scene.setTextColor(getResources().getColor(R.color.text_color_warn));
                    tv_manual_scene.setTextColor(getResources().getColor(R.color.text_color_black));
                    v_auto_scene.setVisibility(View.VISIBLE);
                    v_manual_scene.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Only the sizes are set for the initial manual selection; colors and underline visibility
        // start as the layout defines them.
        tv_auto_scene.setTextSize(16);
        tv_manual_scene.setTextSize(18);
    }

    @OnClick(R.id.rl_manual)
    public void rl_manual() {
        // The check skips restyling when the manual page is already shown; setCurrentItem also
        // fires onPageSelected, which applies the same styling again.
        if (viewpager.getCurrentItem() != 0) {
            viewpager.setCurrentItem(0);
            tv_auto_scene.setTextColor(getResources().getColor(R.color.text_color_black));
            tv_manual_scene.setTextColor(getResources().getColor(R.color.text_color_warn));
            tv_auto_scene.setTextSize(16);
            tv_manual_scene.setTextSize(18);
            v_auto_scene.setVisibility(View.GONE);
            v_manual_scene.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.rl_auto)
    public void rl_auto() {
        // Mirror of rl_manual for page 1, the automatic scenes.
        if (viewpager.getCurrentItem() != 1) {
            viewpager.setCurrentItem(1);
            tv_auto_scene.setTextColor(getResources().getColor(R.color.text_color_warn));
            tv_manual_scene.setTextColor(getResources().getColor(R.color.text_color_black));
            tv_auto_scene.setTextSize(18);
            tv_manual_scene.setTextSize(16);
            v_auto_scene.setVisibility(View.VISIBLE);
            v_manual_scene.setVisibility(View.GONE);
        }

    }

    @OnClick(R.id.iv_add_scene)
    public void iv_add_scene() {
        // Both dialog buttons check home_id first, since no scene or task can be made without a
        // home; OK opens CreateSceneActivity and NO opens AddTaskActivity, each given the home id.
        DialogUtil.showAddSceneDialog(myActivity, new DialogUtil.DialogBack() {
            @Override
            public void clickOK() {
                // TextUtils.isEmpty covers both the null left by a missing home and an empty
                // string.
                if (TextUtils.isEmpty(home_id)) {
                    showToast("无办公室,不能添加场景!");
                    return;
                }
                CreateSceneActivity.startActivity(myActivity, home_id);
            }

            @Override
            public void clickNO() {
                if (TextUtils.isEmpty(home_id)) {
                    showToast("无办公室,不能添加场景!");
                    return;
                }
                AddTaskActivity.startActivity(myActivity, home_id);
            }
        });

    }

    /**
     * Adds no members of its own and passes the fragment list straight to
     * BaseFragmentPagerAdapter.
     */
    static class MyPagerAdapter extends BaseFragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm, ArrayList<BaseFragment> fragments) {
            super(fm, fragments);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

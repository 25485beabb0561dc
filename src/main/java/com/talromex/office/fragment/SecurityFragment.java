/*
 * Hosts two child pages, a PatternFragment and a SecurityChildFragment, in a ViewPager with
 * matching tabs. initView registers with EventBus, adds the two tab titles and asks MainActivity
 * to report home changes. initData then builds the children with the current home_id and links the
 * tabs to the pager. The host activity must be a MainActivity, or the cast in initView throws.
 */
package com.talromex.office.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.InjectView;

import com.talromex.office.MainActivity;
import com.talromex.office.R;
import com.talromex.office.adapter.BaseFragmentPagerAdapter;
import com.talromex.office.bean.HomeBean;
import com.talromex.office.view.IndicatorLineUtil;
import com.zj.public_lib.base.BaseFragment;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class SecurityFragment extends BaseFragment {

    @InjectView(R.id.tab)
    TabLayout tab;
    @InjectView(R.id.viewpager)
    ViewPager viewpager;
    private HomeBean homeBean;
    private String home_id;
    private String home_name;

    private ArrayList<String> tabTitle = new ArrayList<>();
    private ArrayList<BaseFragment> fragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_security;
    }

    @Override
    protected void initView(View view) {
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        // Titles are looked up by page position, so their order must match the order the fragments
        // are added in initData.
        tabTitle.add("模式");
        tabTitle.add("安防");

        ((MainActivity) getActivity()).setOnDeviceHomeCut(new MainActivity.OnPanelClosed() {
            @Override
            public void onPanelClosed(HomeBean bean) {
                homeBean = bean;
                // A null bean clears both fields; home_id is passed to the children only when
                // initData creates them.
                home_id = homeBean == null ? null : homeBean.getHome_id() + "";
                home_name = homeBean == null ? null : homeBean.getHome_name();
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        fragments.add(PatternFragment.newInstance(home_id));
        fragments.add(SecurityChildFragment.newInstance(home_id));

        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getChildFragmentManager(), tabTitle, fragments);
        viewpager.setAdapter(myPagerAdapter);
        tab.setupWithViewPager(viewpager);

        // Posted so the indicator width is set after the tabs created by setupWithViewPager have
        // been laid out.
        tab.post(new Runnable() {
            @Override
            public void run() {
                //调用mindicator的宽度方法
                IndicatorLineUtil.setIndicator(tab, 30, 30);
            }
        });
    }

    static class MyPagerAdapter extends BaseFragmentPagerAdapter {
        private ArrayList<String> tabs = new ArrayList<>();

        public MyPagerAdapter(FragmentManager fm, ArrayList<String> tabTitle, ArrayList<BaseFragment> fragments) {
            super(fm, fragments);
            tabs = tabTitle;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabs.get(position);
        }
    }
}

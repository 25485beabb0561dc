/*
 * Shows a lock's battery report records as four tabs, one page per report kind. initView reads the
 * home and device ids from the intent and builds the tab list. initData wraps that list in a state
 * pager adapter and links the tab strip to the pager. Each page is a WIFILockEleDeviceTabFragment
 * created with the home id, the device id and that tab's numeric id as a string.
 */
package com.talromex.office.device.wifi_lock;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.InjectView;

import com.talromex.office.R;
import com.talromex.office.fragment.WIFILockEleDeviceTabFragment;
import com.zj.public_lib.base.BaseSwipeActivity;

import java.util.ArrayList;

public class LockWIFIElectricityRecordActivity extends BaseSwipeActivity {
    @InjectView(R.id.tab)
    TabLayout tab;
    @InjectView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Filled from the intent in initView, before initData builds the adapter that reads them.
     */
    private String home_id, device_id;
    private ArrayList<TabBean> tabs = new ArrayList<>();
    private MyPagerAdapter adapterTag;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_electicity_record;
    }

    @Override
    protected void initView() {
        initTopBarForLeft("电量上报记录");
        home_id = getIntent().getStringExtra("home_id");
        device_id = getIntent().getStringExtra("device_id");

        // Tabs are added in the order 电量, 电压, 低电, 低压 with ids 2, 1, 3, 4, so position and id
        // differ for the first two tabs; the id, not the position, reaches the fragment.
        TabBean tabBean4 = new TabBean();
        tabBean4.setTag("低压");
        tabBean4.setTagid(4);

        TabBean tabBean3 = new TabBean();
        tabBean3.setTag("低电");
        tabBean3.setTagid(3);

        TabBean tabBean2 = new TabBean();
        tabBean2.setTag("电压");
        tabBean2.setTagid(1);

        TabBean tabBean1 = new TabBean();
        tabBean1.setTag("电量");
        tabBean1.setTagid(2);

        tabs.add(tabBean1);
        tabs.add(tabBean2);
        tabs.add(tabBean3);
        tabs.add(tabBean4);

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        adapterTag = new MyPagerAdapter(getSupportFragmentManager(),
                home_id, tabs);
        viewpager.setAdapter(adapterTag);
        tab.setupWithViewPager(viewpager);
    }

    /**
     * @param mContext
     * @param HomeId   家id
     * @param deviceId 设备id
     */
    public static void startActivity(Context mContext, String
            HomeId, String deviceId) {
        // Either id may be null; initView stores them as given.
        mContext.startActivity(new Intent(mContext, LockWIFIElectricityRecordActivity
                .class).putExtra("home_id", HomeId).putExtra("device_id", deviceId));
    }

    /**
     * home_id is copied in when the adapter is built, while device_id is read from the outer
     * activity's field each time a page is created.
     */
    private class MyPagerAdapter extends FragmentStatePagerAdapter {
        private String home_id;
        private ArrayList<TabBean> tabs = new ArrayList<>();

        public MyPagerAdapter(FragmentManager fm, String home_id,
                              ArrayList<TabBean> tags) {
            super(fm);
            this.home_id = home_id;
            this.tabs = tags;
        }

        @Override
        public int getCount() {
            return tabs.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return tabs.get(position).getTag();
        }

        @Override
        public Fragment getItem(int position) {
            // For example, position 0 passes "2" as the tab id, taken from the list built in
            // initView.
            return WIFILockEleDeviceTabFragment.newInstance(home_id, device_id, tabs
                    .get(position).getTagid() + "");
        }
    }

    /**
     * Label and numeric kind id for one tab.
     */
    public class TabBean {
        private String tag;
        private int tagid;

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public int getTagid() {
            return tagid;
        }

        public void setTagid(int tagid) {
            this.tagid = tagid;
        }
    }
}

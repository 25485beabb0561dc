/*
 * Shows electricity records for one device in three tabs, using a TabLayout bound to a ViewPager
 * whose pages are EleDeviceTabFragment instances. initView reads the home, device, account and
 * password extras from the launching Intent and builds the tab list. initData then wires the pager
 * adapter and the tab strip, so the list must be filled before the adapter is created. Every page
 * fragment gets the same home, device and login values, plus its tab's numeric tag id as a string.
 */
package com.talromex.office.device;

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
import com.talromex.office.fragment.EleDeviceTabFragment;
import com.zj.public_lib.base.BaseSwipeActivity;

import java.util.ArrayList;

public class ElectricityRecordActivity extends BaseSwipeActivity {
    @InjectView(R.id.tab)
    TabLayout tab;
    @InjectView(R.id.viewpager)
    ViewPager viewpager;


    private String home_id;
    private MyPagerAdapter adapterTag;
    private String account;
    private String password;
    private String device_id;

    /**
     * Tab descriptions in display order; the pager adapter holds this same list object.
     */
    private ArrayList<TabBean> tabs = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_electicity_record;
    }

    @Override
    protected void initView() {
        initTopBarForLeft(getResources().getString(R.string.electric_appear_record));
        home_id = getIntent().getStringExtra("home_id");
        device_id = getIntent().getStringExtra("device_id");
        password = getIntent().getStringExtra("password");
        account = getIntent().getStringExtra("account");
        TabBean tab5 = new TabBean();
        tab5.setTag(getResources().getString(R.string.low_tension));
        tab5.setTagid(5);

        TabBean tab4 = new TabBean();
        tab4.setTag(getResources().getString(R.string.tension));
        tab4.setTagid(4);

        TabBean tab6 = new TabBean();
        tab6.setTag(getResources().getString(R.string.electric));
        tab6.setTagid(6);

        // Tabs are added in the order 6, 4, 5, so the first page is the electric tab with tag id
        // 6, then tension (4), then low tension (5).
        tabs.add(tab6);
        tabs.add(tab4);
        tabs.add(tab5);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        adapterTag = new MyPagerAdapter(getSupportFragmentManager(), home_id, tabs);
        viewpager.setAdapter(adapterTag);
        // setupWithViewPager creates one tab per adapter page, titled by getPageTitle.
        tab.setupWithViewPager(viewpager);
    }

    /**
     * FragmentStatePagerAdapter can drop off-screen fragments and recreate them later, so getItem
     * must be able to rebuild any page from the values it reads.
     */
    private class MyPagerAdapter extends FragmentStatePagerAdapter {

        private String home_id;
        /**
         * The constructor replaces this initial list with its argument, so the adapter and the
         * activity share one list.
         */
        private ArrayList<TabBean> tabs = new ArrayList<>();

        public MyPagerAdapter(FragmentManager fm, String home_id, ArrayList<TabBean> tabs) {
            super(fm);
            this.home_id = home_id;
            this.tabs = tabs;
        }


        @Override
        public int getCount() {
            return tabs.size();
        }

        @Override
        @Nullable
        public CharSequence getPageTitle(int position) {
            return tabs.get(position).getTag();
        }

        @Override
        public Fragment getItem(int position) {
            // home_id comes from the adapter's own copy, while device_id, account and password are
            // read from the enclosing activity's fields when the page is created. For position 0
            // the tag argument is "6".
            return EleDeviceTabFragment.newInstance(home_id, device_id, account, password, tabs.get(position).getTagid() + "");
        }
    }


    /**
     * Pairs a tab title with the numeric tag id that is sent to that tab's page.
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

    /**
     * The extra keys must match the keys read in initView; a null argument reaches the fragment as
     * null.
     */
    public static void startActivity(Context context, String home_id, String device_id, String account, String password) {
        context.startActivity(new Intent(context, ElectricityRecordActivity.class)
                .putExtra("home_id", home_id)
                .putExtra("account", account)
                .putExtra("password", password)
                .putExtra("device_id", device_id));
    }

}

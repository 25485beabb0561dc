/*
 * Shows a record history for one device as five swipeable pages: PM2.5, PM1.0, PM10, temperature
 * and humidity. initView reads the home id, device id and credentials from the intent and builds
 * the tab list. initData gives that list to a pager adapter and links the tab strip, which takes
 * each tab title from the adapter. Each page is an AlarmRecordDeviceTabFragment built with the
 * device details and its record type number.
 */
package com.talromex.office.device.fb_pm25_sensor;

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
import com.zj.public_lib.base.BaseSwipeActivity;

import java.util.ArrayList;

/**
 * ★警报记录
 */

public class Pm25AlarnRecordActivity extends BaseSwipeActivity {
    @InjectView(R.id.tab)
    TabLayout tab;
    @InjectView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Read in initView. MyPagerAdapter reads device_id, account and password directly from these
     * fields through the enclosing instance.
     */
    private String home_id;
    private String device_id;
    private String password;
    private String account;

    /**
     * Filled in initView; the order of this list is the page order.
     */
    private ArrayList<TabBean> tabs = new ArrayList<>();
    //Page 的 adapter
    private MyPagerAdapter adapterTag;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pm25_alerm_record;
    }

    @Override
    protected void initView() {
        initTopBarForLeft(getResources().getString(R.string.appear_history_record));
        home_id = getIntent().getStringExtra("home_id");
        device_id = getIntent().getStringExtra("device_id");
        password = getIntent().getStringExtra("password");
        account = getIntent().getStringExtra("account");
        // The tag numbers 10, 14, 15, 1 and 2 are the same record types that FbPm25SenseActivity
        // requests.
        TabBean tabBean1 = new TabBean();
        tabBean1.setTag(getResources().getString(R.string.pm25));
        tabBean1.setTagid(10);

        TabBean tabBean3 = new TabBean();
        tabBean3.setTag(getResources().getString(R.string.pm1_0));
        tabBean3.setTagid(14);

        TabBean tabBean2 = new TabBean();
        tabBean2.setTag(getResources().getString(R.string.pm10));
        tabBean2.setTagid(15);

        TabBean tabBean4 = new TabBean();
        tabBean4.setTag(getResources().getString(R.string.temp));
        tabBean4.setTagid(1);

        TabBean tabBean5 = new TabBean();
        tabBean5.setTag(getResources().getString(R.string.humidity));
        tabBean5.setTagid(2);

        // The order of adding gives the pages PM2.5, PM1.0, PM10, temperature, humidity.
        tabs.add(tabBean1);
        tabs.add(tabBean3);
        tabs.add(tabBean2);
        tabs.add(tabBean4);
        tabs.add(tabBean5);
    }

    @Override
    protected void initData(Bundle bundle) {
        // tabs must already be filled, because the adapter keeps this same list and sizes the
        // pager from it.
        adapterTag = new MyPagerAdapter(getSupportFragmentManager(),home_id,tabs);
        viewpager.setAdapter(adapterTag);

        // Runs after setAdapter, so the strip creates one tab per page, titled by getPageTitle.
        tab.setupWithViewPager(viewpager);
    }



    /**
     * FragmentStatePagerAdapter can discard off-screen pages and call getItem again, so each call
     * builds a new fragment from the tab list.
     */
    private class MyPagerAdapter extends FragmentStatePagerAdapter {

        private  String home_id;
        private ArrayList<TabBean> tabs = new ArrayList<>();

        public MyPagerAdapter(FragmentManager fm,String home_id,ArrayList<TabBean> tabs) {
            super(fm);
            this.home_id = home_id;
            this.tabs = tabs;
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
            // The tag id is passed as a string, and home_id comes from the adapter's own copy.
            return AlarmRecordDeviceTabFragment.newInstance(home_id,device_id,account,password,""+tabs.get(position).getTagid());
        }
    }

    /**
     * Pairs a tab title with the record type number sent to its page.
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
     * Each extra goes under the key that initView reads, whatever the order of the parameters.
     */
    public static void startActivity(Context context,String home_id,String device_id,String account,String password){
        context.startActivity(new Intent(context,Pm25AlarnRecordActivity.class)
                .putExtra("home_id",home_id)
                .putExtra("account",account)
                .putExtra("password",password)
                .putExtra("device_id",device_id));
    }
}

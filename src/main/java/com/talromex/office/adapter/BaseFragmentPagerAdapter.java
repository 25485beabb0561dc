/*
 * Gives a ViewPager its pages from a list of BaseFragment that the caller passes in. getItem and
 * getCount read that list directly, and addFragment and removeAllFragment change it and then
 * notify the pager. Because getItemPosition answers POSITION_NONE, each notify makes the pager
 * drop its current pages and ask getItem for them again.
 */
package com.talromex.office.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.zj.public_lib.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages over a list of fragments. The list can be emptied and filled again; every page is then
 * built anew from it.
 */
public class BaseFragmentPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * The constructor stores the caller's list by reference, so changes the caller makes show in
     * the pager only after notifyDataSetChanged.
     */
    private ArrayList<BaseFragment> mList;

    public BaseFragmentPagerAdapter(FragmentManager fm, ArrayList<BaseFragment> mList) {
        super(fm);
        this.mList = mList;
    }

    @Override
    public Fragment getItem(int position) {
        return mList.get(position);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE tells the pager that no old page keeps its place, so each notify removes
        // every page and gets it again by position.
        return POSITION_NONE;
    }

    public void addFragment(BaseFragment fragment) {
        mList.add(fragment);
        // The notify must follow the change, or getCount and the pages the pager holds no longer
        // agree.
        notifyDataSetChanged();
    }

    public void removeAllFragment() {
        mList.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the very list the adapter pages over; any change made through it needs a
     * notifyDataSetChanged afterwards.
     */
    public List<BaseFragment> getFragments() {
        return mList;
    }
}

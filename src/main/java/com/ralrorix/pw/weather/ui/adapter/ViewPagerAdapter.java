/*
 * Feeds a ViewPager from a list of fragments. getItem and getCount always read the current list,
 * and setFragmentList replaces that list as a whole.
 */
package com.ralrorix.pw.weather.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pages over a fixed list of fragments, one page per fragment in list order.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {

    /**
     * Starts empty, so the pager shows no pages until a list is set.
     */
    private ArrayList<Fragment> mFragmentList = new ArrayList<>();

    public ViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Set before the adapter is handed to the ViewPager.
     */
    public void setFragmentList(ArrayList<Fragment> fragmentList) {
        mFragmentList = fragmentList;
        // Tells the pager that the count has changed. Fragments the pager has already created for
        // a position are not replaced.
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }
}

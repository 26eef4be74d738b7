/*
 * Feeds a ViewPager the fragments of a caller-supplied list, serving getItem and getCount straight
 * from that list.
 */
package com.quadevan.carrenting.page;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

/**
 * 模块分页的ViewPager适配器；刷新时换上新的Fragment，所以不按位置复用旧的(FragmentStatePagerAdapter)
 */
public class SimplePageAdapter extends FragmentStatePagerAdapter {
    private ArrayList<Fragment> fragments;

    public SimplePageAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        // The caller's list is kept, not copied, so later changes to it show up in getCount and
        // getItem.
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}

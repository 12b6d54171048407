/*
 * Pages through a fixed list of fragments (the chapter and point tabs of the question banks). The
 * list is the caller's own, so it may swap fragments in place and call notifyDataSetChanged.
 */
package com.renletix.xixuetang.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class FmPagerAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragments;

    public FmPagerAdapter(List<Fragment> fragments, FragmentManager fm) {
        super(fm);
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

    @Override
    public int getItemPosition(Object object) {
        // Fragments replaced in the list are rebuilt on notifyDataSetChanged.
        return POSITION_NONE;
    }
}

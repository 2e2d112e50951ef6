/*
 * Supplies a ViewPager with a given list of GoodsItemFragment pages. The list is held by
 * reference, so its size at each getCount call sets the page count.
 */
package com.jallano.users.home;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class GoodsPagerAdapter extends FragmentPagerAdapter {
    List<GoodsItemFragment> fragments;
    public GoodsPagerAdapter(@NonNull FragmentManager fm, List<GoodsItemFragment> data) {
        super(fm);
        fragments = data;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public float getPageWidth(int position) {
        // Every page takes 30% of the pager width, so three pages fill 90% and part of a fourth
        // shows.
        return 0.3f;
    }
}

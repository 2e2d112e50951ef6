/*
 * Supplies a ViewPager with AroundThingsFragment pages from a list held by reference, so its
 * current size sets the page count.
 */
package com.jallano.users.home;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class PairPagerAdapter extends FragmentPagerAdapter {
    List<AroundThingsFragment> fragments;

    public PairPagerAdapter(@NonNull FragmentManager fm, List<AroundThingsFragment> fragments) {
        super(fm);

        this.fragments = fragments;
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
        // With four pages, pages 0 to 2 are 0.9 wide so the next one peeks in by 0.1, and page 3
        // fills the full width.
        if (position == getCount() - 1) {
            return 1f;
        } else {
            return 0.9f;
        }
    }
}

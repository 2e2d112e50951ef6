/*
 * Serves a list of fragments to a ViewPager by position, taking the page count from the list size.
 * The list is kept by reference, so the pages follow whatever the caller's list contains.
 */
package com.jallano.users.person.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {
    List<Fragment> fragments;

    public TabPagerAdapter(@NonNull FragmentManager fm, List<Fragment> fragments) {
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
        // The position is used directly as an index into the fragment list.
        return fragments.get(position);
    }
}

/*
 * Feeds a list of VideoFragment pages to a ViewPager, with each page taking 40% of the pager
 * width. setItems swaps the list and refreshes the pager. removeFragments looks up each page
 * fragment by the tag FragmentPagerAdapter gives it, then removes them all in one transaction that
 * is committed immediately.
 */
package com.jallano.users.home;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

public class ThingsPagerAdapter extends FragmentPagerAdapter {

    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;

    List<VideoFragment> items;

    /**
     * Rebuilds the tag format FragmentPagerAdapter uses, so container id 5 and item id 2 give
     * android:switcher:5:2.
     */
    private static String makeFragmentName(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }


    public void setItems(List<VideoFragment> items) {
        this.items = items;

        notifyDataSetChanged();
    }

    public ThingsPagerAdapter(@NonNull FragmentManager fm, List<VideoFragment> items) {
        super(fm);
        this.items = items;
        this.fragmentManager = fm;
    }

    @Override
    public int getCount() {
        // items must be non-null, since both constructors and setItems store it without a check.
        return items.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return items.get(position);
    }

    @Override
    public float getPageWidth(int position) {
        // Each page takes 0.4 of the pager width, so about two and a half pages are visible at
        // once.
        return 0.4F;
    }

    public void removeFragments(ViewGroup containerView) {

        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }

        for (int i = 0; i < items.size(); i++) {
            long itemId = getItemId(i);
            String name = makeFragmentName(containerView.getId(), itemId);
            Fragment fragment = fragmentManager.findFragmentByTag(name);
            if (fragment != null) {
                transaction.remove(fragment);
            }
        }

        // commitNowAllowingStateLoss runs the removals at once, even after state has been saved.
        // Clearing the field makes the next call begin a new transaction.
        transaction.commitNowAllowingStateLoss();
        transaction = null;
    }
}

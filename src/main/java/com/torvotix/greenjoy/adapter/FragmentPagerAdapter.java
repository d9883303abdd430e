/*
 * Serves a caller-supplied list of fragments to a ViewPager through FragmentStatePagerAdapter.
 * Page i is fragments.get(i), and the page count is the list's size. The stored instances are
 * handed back rather than new ones being created, and behavior is passed through unchanged to the
 * parent.
 */
package com.torvotix.greenjoy.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class FragmentPagerAdapter extends FragmentStatePagerAdapter {

    public List<Fragment> fragments;

    public FragmentPagerAdapter(@NonNull FragmentManager fm, int behavior, List<Fragment>
            fragments) {
        super(fm, behavior);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

}

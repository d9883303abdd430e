/*
 * A ViewPager2 adapter that returns prebuilt fragments from a caller-supplied list by position,
 * with the item count equal to the list size. createFragment hands back the stored instance
 * instead of building a new one, so each position always maps to the same fragment object.
 */
package com.torvotix.greenjoy.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public class MainAdapter extends FragmentStateAdapter {

    public List<Fragment> fragments;

    public MainAdapter(@NonNull FragmentActivity fragmentActivity, List<Fragment>
            fragments) {
        super(fragmentActivity);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }

}

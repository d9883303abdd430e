/*
 * Hosts the message screen: a title bar whose left icon closes the activity, and a tab pager with
 * two tabs backed by AlarmMsgFragment and PlantMsgFragment. initEventAndData sets the title,
 * builds the tab titles and the fragments, then hands both to the pager.
 */
package com.torvotix.greenjoy.pager.message;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.torvotix.greenjoy.R;
import com.torvotix.greenjoy.base.GreenJoyActivity;
import com.torvotix.greenjoy.databinding.ActivityMessageBinding;
import com.briviro.baselib.util.IClickListener;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends GreenJoyActivity<ActivityMessageBinding> {


    @Override
    public void initClickListener() {
        IClickListener listener = new IClickListener() {
            @Override
            public void onIClick(View view) {
                // Only the left icon is registered with this listener, and the id check keeps
                // other views from closing the screen.
                if (view.getId() == R.id.iv_left) {
                    finish();
                }
            }
        };
        mBinding.layoutTitle.ivLeft.setOnClickListener(listener);
    }

    @Override
    public void initEventAndData() {
        fitStatusBar(mBinding.layoutTitle.root);
        mBinding.layoutTitle.tvTitle.setText(2131820735);
        // Titles and fragments are built in the same order, so the first title pairs with
        // AlarmMsgFragment and the second with PlantMsgFragment; a new tab must go into both lists
        // at the same position.
        List<String> tabs = new ArrayList<>();
        tabs.add(getString(2131820582));
        tabs.add(getString(2131820862));
        List<Fragment> tabFragments = new ArrayList<>();
        tabFragments.add(new AlarmMsgFragment());
        tabFragments.add(new PlantMsgFragment());
        mBinding.tabPager.setCommonAdapter(tabs, true);
        mBinding.tabPager.setFragments(tabFragments, this);
        mBinding.tabPager.hideSplit();
    }

    @Override
    public ActivityMessageBinding getViewBinding() {
        return ActivityMessageBinding.inflate(getLayoutInflater());
    }
}

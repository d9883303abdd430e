/*
 * Shows a two-tab pager whose first tab hosts MyProductFragment and second hosts
 * ProductTypeFragment, each titled from a string resource. The close button finishes the activity.
 */
package com.torvotix.greenjoy.pager.device;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.torvotix.greenjoy.base.GreenJoyActivity;
import com.torvotix.greenjoy.databinding.ActivityProductListBinding;
import com.briviro.baselib.util.IClickListener;

import java.util.ArrayList;
import java.util.List;

public class ProductListActivity extends GreenJoyActivity<ActivityProductListBinding> {
    @Override
    public void initClickListener() {
        mBinding.ivClose.setOnClickListener(new IClickListener() {
            @Override
            public void onIClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initEventAndData() {
        fitStatusBar(mBinding.getRoot());
        // The titles are added in the same order as the fragments below, so when a tab is added
        // its title and fragment must go in at matching positions.
        List<String> titles = new ArrayList<>();
        titles.add(getString(2131820775));
        titles.add(getString(2131820579));
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new MyProductFragment());
        fragmentList.add(new ProductTypeFragment());
        // The titles are handed to the pager first, then the fragments are attached with this
        // activity as their host, and the split line is hidden last.
        mBinding.tabPager.setCommonAdapter(titles, true);
        mBinding.tabPager.setFragments(fragmentList, this);
        mBinding.tabPager.hideSplit();
    }

    @Override
    public ActivityProductListBinding getViewBinding() {
        return ActivityProductListBinding.inflate(getLayoutInflater());
    }
}

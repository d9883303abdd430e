/*
 * Shows FAQ entries grouped by category, with one tab and one pager page for each category.
 * initEventAndData links a title indicator to the ViewPager and then calls loadFaqTypes. That
 * method shows a loading state, fetches the categories, and on success stores them in faqTypes,
 * builds one FaqFragment per category code and refreshes the navigator. The navigator adapter
 * reads faqTypes for its count and titles, so it must be notified after each assignment. On
 * failure a network-error state is shown, and its retry runs the same load again.
 */
package com.torvotix.greenjoy.pager.mine.faq;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.torvotix.greenjoy.adapter.FragmentPagerAdapter;
import com.torvotix.greenjoy.base.GreenJoyActivity;
import com.torvotix.greenjoy.bean.FaqType;
import com.torvotix.greenjoy.databinding.ActivityFaqBinding;
import com.torvotix.greenjoy.http.Api;
import com.torvotix.greenjoy.http.BaseObserver;
import com.torvotix.greenjoy.view.state.NetErrorState;
import com.briviro.baselib.util.IClickListener;
import com.zy.multistatepage.MultiStateContainer;
import com.zy.multistatepage.MultiStatePage;
import com.zy.multistatepage.state.LoadingState;
import com.zy.multistatepage.state.SuccessState;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class FaqActivity extends GreenJoyActivity<ActivityFaqBinding> {

    public MultiStateContainer stateContainer;
    public List<FaqType> faqTypes;
    public CommonNavigatorAdapter navigatorAdapter;

    @Override
    public void initClickListener() {
        mBinding.layoutTitle.ivLeft.setOnClickListener(new IClickListener() {
            @Override
            public void onIClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initEventAndData() {
        fitStatusBar(mBinding.layoutTitle.root);
        mBinding.layoutTitle.tvTitle.setText(2131820640);
        // The state container wraps the pager, so the loading, error and success states take the
        // pager's place on screen.
        stateContainer = MultiStatePage.bindMultiState(mBinding.viewPager);
        // Retry from the error state just repeats loadFaqTypes.
        stateContainer.setOnRetryEventListener(this::onRetry);

        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setAdapter(navigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // faqTypes is null until the first successful load, so the navigator reports zero
                // tabs instead of failing.
                return null == faqTypes ? 0 : faqTypes.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView title = new ColorTransitionPagerTitleView(context);
                title.setNormalColor(Color.GRAY);
                title.setSelectedColor(Color.BLACK);
                // Titles are read by position from faqTypes, the same order used to build the
                // pages, so tab i names page i.
                title.setText(faqTypes.get(index).name);
                title.setTextSize(18);
                // A title tap moves the pager; the ViewPagerHelper binding below carries pager
                // moves back to the indicator.
                title.setOnClickListener(v -> selectTab(index, v));
                return title;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(ContextCompat.getColor(mContext, 2131099709));
                // The line's width follows the title text rather than the full tab.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                return indicator;
            }

            private void selectTab(int pos, View v) {
                mBinding.viewPager.setCurrentItem(pos);
            }
        }); //添加适配器

        mBinding.indicator.setNavigator(navigator);
        ViewPagerHelper.bind(mBinding.indicator, mBinding.viewPager);
        loadFaqTypes();
    }


    private void onRetry(MultiStateContainer container) {
        loadFaqTypes();
    }


    public final void loadFaqTypes() {
        // Each load, first or retry, starts by showing the loading state.
        stateContainer.show(new LoadingState());
        Api.getFaqType(new BaseObserver<List<FaqType>>() {
            @Override
            public void onSuccess(List<FaqType> faqTypes) {
                stateContainer.show(new SuccessState());
                FaqActivity.this.faqTypes = faqTypes;
                List<Fragment> fragments = new ArrayList<>();
                // One fragment per category, in the order the server returned them; three
                // categories give three pages and three tabs.
                for (FaqType type : faqTypes) {
                    fragments.add(new FaqFragment(type.code));
                }
                // A new adapter replaces all pager content on each successful load.
                FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager(), 0, fragments);
                mBinding.viewPager.setAdapter(adapter);
                // This runs after faqTypes is assigned, so getCount and getTitleView see the new
                // list.
                navigatorAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(Throwable e, String msg) {
                stateContainer.show(new NetErrorState());
            }
        });
    }
}

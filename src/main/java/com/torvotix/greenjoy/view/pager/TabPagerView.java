/*
 * Compound view holding a MagicIndicator tab strip above a ViewPager2, plus a split line. The
 * layout is inflated in the constructor, and the child references are bound in onFinishInflate.
 * The pager's scroll and selection events are forwarded to the indicator, so the strip follows the
 * pages. Tapping a title calls setCurrentItem, so the link works in both directions. Callers pick
 * one of the two adapter setters to build the titles and underline, and supply pages through
 * setFragments.
 */
package com.torvotix.greenjoy.view.pager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.torvotix.greenjoy.R;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class TabPagerView extends FrameLayout {
    /**
     * These three fields are assigned only in onFinishInflate, which runs after this view is
     * inflated from XML. Every public method relies on that having happened.
     */
    private ViewPager2 mViewPager;
    private CommonNavigator mNavigator;
    private View mSplitLine;

    public TabPagerView(@NonNull Context context) {
        this(context, null);
    }

    public TabPagerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabPagerView(@NonNull Context context,
                        @Nullable AttributeSet attrs,
                        int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attaches the children of view_tab_pager to this FrameLayout, so that onFinishInflate can
        // look them up by id.
        inflate(context, R.layout.view_tab_pager, this);

    }

    public void hideSplit() {
        mSplitLine.setVisibility(GONE);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        MagicIndicator indicator = findViewById(R.id.tab_pager_tab_layout);
        mViewPager = findViewById(R.id.tab_pager_vp_main);
        mNavigator = new CommonNavigator(getContext());
        indicator.setNavigator(mNavigator);
        // Without this forwarding, the indicator's line and the title transitions in
        // SizeAndColorTransitionPagerTitleView would never move with the pages.
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                indicator.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                indicator.onPageSelected(position);
            }
        });

        //解除viewpager2使用时RecyclerView发生的拖拽溢出效果
        View mChildView = mViewPager.getChildAt(0);
        // If the first child is some other view, the check leaves it unchanged.
        if (mChildView instanceof RecyclerView) {
            mChildView.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        }
        mSplitLine = this.findViewById(R.id.tab_pager_v_line);
    }

    public void setCommonAdapter(List<String> titles, boolean isAdjust) {
        // The flag is passed straight to the navigator's adjust mode before the adapter is
        // installed.
        mNavigator.setAdjustMode(isAdjust);
        mNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The titles list is held by reference, and getCount and getTitleView both read
                // it.
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                //SimplePagerTitleView提供的颜色只有一种，不能满足我们拓展的颜色；
                SizeAndColorTransitionPagerTitleView title = new SizeAndColorTransitionPagerTitleView(context);
                title.setNormalColor(ColorUtils.getColor(R.color.font_c));
                title.setSelectedColor(ColorUtils.getColor(R.color.main_c));
                // Normal and selected sizes are equal, so the interpolation in onEnter and onLeave
                // keeps the text at 18. Only the colour changes, and bold stays off because
                // isSelectedBold is never set.
                title.setNormalSize(18);
                title.setSelectedSize(18);
                title.setText(titles.get(index));
                title.setOnClickListener((v) -> {
                    // 点击后立即选中
                    selectItem(index, v);
                });
                return title;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // A 1dp radius is half the 2dp line height, which gives the underline fully
                // rounded ends. MODE_EXACTLY uses the fixed 30dp width set below.
                indicator.setRoundRadius(ConvertUtils.dp2px(1.0F));
                indicator.setLineHeight(ConvertUtils.dp2px(2.0F));
                indicator.setLineWidth(ConvertUtils.dp2px(30.0F));

                indicator.setColors(ColorUtils.getColor(R.color.main_c));

                return indicator;
            }

            // This is the click path back into the pager. The ViewPager2 callback then moves the
            // indicator to match.
            private void selectItem(int index, View view) {
                mViewPager.setCurrentItem(index);
            }

        });
    }

    public void setCustomAdapter(List<String> titles, CustomSettings customSettings, boolean isAdjust) {
        mNavigator.setAdjustMode(isAdjust);
        mNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SizeAndColorTransitionPagerTitleView title = new SizeAndColorTransitionPagerTitleView(context);
                // The callback styles the bare view first. The text and font padding set next are
                // applied afterwards, so they replace whatever the callback set for those two
                // properties.
                customSettings.setTitle(title);
                title.setText(titles.get(index));
                // Turns off the extra font padding above and below the glyphs, so the text sits
                // tighter against the indicator.
                title.setIncludeFontPadding(false);
                title.setOnClickListener((v) -> selectItem(index, v));
                return title;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // Whatever indicator the callback returns is the one shown, whether or not it is
                // the instance passed in.
                return customSettings.setIndicator(linePagerIndicator);
            }


            private void selectItem(int index, View view) {
                mViewPager.setCurrentItem(index);
            }
        });
    }

    public void setFragments(List<Fragment> fragments, FragmentActivity activity) {
        // The fragments and activity are handed to MainAdapter, which becomes the pager's page
        // source.
        mViewPager.setAdapter(new com.torvotix.greenjoy.adapter.MainAdapter(activity, fragments));
    }

    /**
     * Passing false stops swiping between pages, but tapping a title still changes the page
     * through setCurrentItem.
     */
    public void setUserInputEnabled(boolean isUserInput) {
        mViewPager.setUserInputEnabled(isUserInput);
    }

    /**
     * Hooks used by setCustomAdapter to style each new title view and to configure or replace the
     * preset line indicator.
     */
    public interface CustomSettings {

        void setTitle(SizeAndColorTransitionPagerTitleView title);

        IPagerIndicator setIndicator(LinePagerIndicator linePagerIndicator);

    }
}

/*
 * Tab-strip title view that adds to the superclass's colour blending: it scales its text between a
 * normal and a selected size, and can switch the typeface to bold. The indicator framework calls
 * onEnter and onLeave with a 0–1 fraction while a page scrolls toward or away from this tab. Both
 * sizes default to 0, so set them with setNormalSize and setSelectedSize before the view is shown.
 */
package com.torvotix.greenjoy.view.pager;

import android.content.Context;
import android.graphics.Typeface;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

//改造了ColorTransitionPagerTitleView  添加了文字大小渐变和选中加粗
public class SizeAndColorTransitionPagerTitleView extends ColorTransitionPagerTitleView {


    /**
     * When true, onEnter applies the default bold typeface and onLeave restores the default one.
     */
    private boolean isSelectedBold;

    private int selectedSize;
    private int normalSize;


    public SizeAndColorTransitionPagerTitleView(Context context) {
        super(context);
    }

    public void isSelectedBold(boolean selectedBold) {
        isSelectedBold = selectedBold;
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);

        // Linear blend from normal toward selected size: with normal 14, selected 18 and
        // enterPercent 0.5, this is 14 + 4 × 0.5 = 16.
        setTextSize(normalSize + (selectedSize - normalSize) * enterPercent);
        if (isSelectedBold){
            setTypeface(Typeface.DEFAULT_BOLD);
        }
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // Mirror of onEnter, shrinking from the selected size: with 18, 14 and leavePercent 0.25,
        // this is 18 − 4 × 0.25 = 17.
        setTextSize(selectedSize - (selectedSize - normalSize) * leavePercent);

        if (isSelectedBold){
            setTypeface(Typeface.DEFAULT);
        }
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);


    }

    public void setSelectedSize(int selectedSize) {
        this.selectedSize = selectedSize;
    }

    public void setNormalSize(int normalSize) {
        this.normalSize = normalSize;
    }
}

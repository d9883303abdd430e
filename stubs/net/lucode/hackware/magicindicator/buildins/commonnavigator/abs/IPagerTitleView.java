// A small stand-in for MagicIndicator's IPagerTitleView
// (net.lucode.hackware.magicindicator.buildins.commonnavigator.abs), written for this app from
// its callers (view/pager/SizeAndColorTransitionPagerTitleView).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * A tab title, told how selected it is. An implementation is a View.
 */
public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /**
     * Leaving selection while the pager scrolls; leavePercent runs from 0 (selected) to 1.
     */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /**
     * Becoming selected while the pager scrolls; enterPercent runs from 0 to 1 (selected).
     */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}

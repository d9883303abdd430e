// A small stand-in for MagicIndicator's IPagerIndicator
// (net.lucode.hackware.magicindicator.buildins.commonnavigator.abs), written for this app from
// its callers (view/pager/TabPagerView, pager/mine/faq/FaqActivity).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

/**
 * The mark under the selected title. An implementation is a View laid over the titles.
 */
public interface IPagerIndicator {

    /**
     * The pager is between page position and the next, positionOffset of the way.
     */
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    /**
     * Where each title's content lies, in the indicator's own coordinates.
     */
    void onPositionDataProvide(List<Rect> positions);
}

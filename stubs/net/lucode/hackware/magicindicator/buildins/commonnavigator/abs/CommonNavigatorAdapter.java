// A small stand-in for MagicIndicator's CommonNavigatorAdapter
// (net.lucode.hackware.magicindicator.buildins.commonnavigator.abs), written for this app from
// its callers (view/pager/TabPagerView, pager/mine/faq/FaqActivity).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;

/**
 * Gives a CommonNavigator its titles and indicator.
 */
public abstract class CommonNavigatorAdapter {
    private final DataSetObservable observable = new DataSetObservable();

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    /**
     * The indicator, or null for none.
     */
    public abstract IPagerIndicator getIndicator(Context context);

    /**
     * Makes the navigator build its titles and indicator again.
     */
    public final void notifyDataSetChanged() {
        observable.notifyChanged();
    }

    public final void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }
}

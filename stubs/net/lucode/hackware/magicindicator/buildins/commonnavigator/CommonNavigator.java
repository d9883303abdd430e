// A small stand-in for MagicIndicator's CommonNavigator
// (net.lucode.hackware.magicindicator.buildins.commonnavigator), written for this app from its
// callers (view/pager/TabPagerView, pager/mine/faq/FaqActivity).
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of titles from its adapter with the adapter's indicator over them. In adjust mode the
 * titles share the width equally; otherwise each is as wide as it wants and the row scrolls to
 * keep the selected title in view.
 */
public class CommonNavigator extends FrameLayout {
    private final HorizontalScrollView scrollView;
    private final FrameLayout content;
    private final LinearLayout titles;
    private CommonNavigatorAdapter adapter;
    private IPagerIndicator indicator;
    private boolean adjustMode;
    private int selectedIndex;
    private float lastScrolled;

    public CommonNavigator(Context context) {
        super(context);
        scrollView = new HorizontalScrollView(context);
        scrollView.setFillViewport(true);
        scrollView.setHorizontalScrollBarEnabled(false);
        content = new FrameLayout(context);
        titles = new LinearLayout(context);
        content.addView(titles, fill());
        scrollView.addView(content, fill());
        addView(scrollView, fill());
    }

    private static LayoutParams fill() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
        build();
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                if (CommonNavigator.this.adapter == adapter) {
                    build();
                }
            }
        });
        build();
    }

    private void build() {
        titles.removeAllViews();
        if (indicator != null) {
            content.removeView((View) indicator);
            indicator = null;
        }
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            View title = (View) adapter.getTitleView(getContext(), i);
            titles.addView(title, adjustMode
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                            LayoutParams.MATCH_PARENT));
        }
        indicator = adapter.getIndicator(getContext());
        if (indicator != null) {
            content.addView((View) indicator, fill());
        }
        selectedIndex = Math.max(0, Math.min(count - 1, selectedIndex));
        onPageSelected(selectedIndex);
    }

    /**
     * Tells the indicator where the titles lie once they are laid out.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (indicator != null) {
            List<Rect> positions = new ArrayList<>();
            for (int i = 0; i < titles.getChildCount(); i++) {
                View title = titles.getChildAt(i);
                positions.add(new Rect(title.getLeft() + title.getPaddingLeft(), title.getTop(),
                        title.getRight() - title.getPaddingRight(), title.getBottom()));
            }
            indicator.onPositionDataProvide(positions);
        }
    }

    private IPagerTitleView title(int index) {
        return (IPagerTitleView) titles.getChildAt(index);
    }

    /**
     * The title of the page being left and that of the page coming in change by the offset.
     */
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int count = titles.getChildCount();
        if (position >= 0 && position + 1 < count && positionOffset > 0f) {
            boolean leftToRight = position + positionOffset > lastScrolled;
            title(position).onLeave(position, count, positionOffset, leftToRight);
            title(position + 1).onEnter(position + 1, count, positionOffset, leftToRight);
        }
        lastScrolled = position + positionOffset;
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    /**
     * Marks the title selected, the others not, moves the indicator there and scrolls the row so
     * the title is centred when it can be.
     */
    public void onPageSelected(int index) {
        selectedIndex = index;
        int count = titles.getChildCount();
        for (int i = 0; i < count; i++) {
            if (i == index) {
                title(i).onSelected(i, count);
            } else {
                title(i).onDeselected(i, count);
            }
        }
        if (indicator != null) {
            indicator.onPageScrolled(index, 0f, 0);
        }
        if (index >= 0 && index < count) {
            View title = titles.getChildAt(index);
            int centre = title.getLeft() + title.getWidth() / 2;
            scrollView.smoothScrollTo(centre - scrollView.getWidth() / 2, 0);
        }
    }

    /**
     * When the pager comes to rest, the titles settle on the selected page.
     */
    public void onPageScrollStateChanged(int state) {
        if (state == 0) {
            onPageSelected(selectedIndex);
        }
    }
}

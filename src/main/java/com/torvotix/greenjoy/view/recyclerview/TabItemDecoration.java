package com.torvotix.greenjoy.view.recyclerview;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spreads a strip of fewer than five tabs, each a fifth of the screen wide, evenly across the
 * list's width. Only the last TabItemDecoration added to a list applies, so adding a new one for
 * each loaded list does not stack the spacing.
 */
public class TabItemDecoration extends RecyclerView.ItemDecoration {

    private static final int TABS_PER_SCREEN = 5;

    private final int itemCount;

    public TabItemDecoration(int itemCount) {
        this.itemCount = itemCount;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        outRect.set(0, 0, 0, 0);
        for (int i = parent.getItemDecorationCount() - 1; i >= 0; i--) {
            RecyclerView.ItemDecoration decoration = parent.getItemDecorationAt(i);
            if (decoration instanceof TabItemDecoration) {
                if (decoration != this) {
                    return;
                }
                break;
            }
        }
        if (itemCount <= 0 || itemCount >= TABS_PER_SCREEN) {
            return;
        }
        // The layout manager knows the width already while the list is first measured.
        int width = parent.getLayoutManager().getWidth();
        int tabWidth = view.getLayoutParams().width > 0 ? view.getLayoutParams().width : width / TABS_PER_SCREEN;
        int side = Math.max(0, (width / itemCount - tabWidth) / 2);
        outRect.set(side, 0, side, 0);
    }
}

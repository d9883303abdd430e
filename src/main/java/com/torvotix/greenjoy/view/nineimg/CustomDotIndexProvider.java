/*
 * Shows the viewer's page index as a row of dots, rebuilding the row whenever the picture count
 * changes. initialView creates the bottom-centred row, which ImageWatcher adds over the pager.
 * Each onPageChanged then recolours every dot, so initialView must have run first.
 */
package com.torvotix.greenjoy.view.nineimg;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.torvotix.greenjoy.view.imagewatcher.ImageWatcher;

import java.util.List;

/**
 * A row of dots at the bottom of the viewer, one per picture, the current one white; hidden for a
 * single picture.
 */
public class CustomDotIndexProvider implements ImageWatcher.IndexProvider {

    /**
     * Created by initialView and reused across later shows.
     */
    private LinearLayout dots;

    @Override
    public View initialView(Context context) {
        dots = new LinearLayout(context);
        dots.setOrientation(LinearLayout.HORIZONTAL);
        dots.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        dots.setPadding(0, 0, 0, dp(context, 32));
        return dots;
    }

    @Override
    public void onPageChanged(ImageWatcher imageWatcher, int position, List<String> dataList) {
        Context context = dots.getContext();
        // Dots are rebuilt only when the count differs, so a swipe only recolours them.
        if (dots.getChildCount() != dataList.size()) {
            dots.removeAllViews();
            int size = dp(context, 6);
            for (int i = 0; i < dataList.size(); i++) {
                View dot = new View(context);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
                // Half a dot of margin on each side gives a full dot of space between neighbours:
                // 6 dp dots sit 6 dp apart.
                lp.leftMargin = size / 2;
                lp.rightMargin = size / 2;
                dots.addView(dot, lp);
            }
        }
        // An empty or one-picture list hides the row.
        dots.setVisibility(dataList.size() > 1 ? View.VISIBLE : View.GONE);
        for (int i = 0; i < dots.getChildCount(); i++) {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(i == position ? Color.WHITE : Color.GRAY);
            dots.getChildAt(i).setBackground(shape);
        }
    }

    /**
     * For example, 32 dp at density 3 gives 96 px; the cast drops any fraction.
     */
    private static int dp(Context context, int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }
}

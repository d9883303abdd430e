/*
 * Measures a view with unspecified width and height and returns its natural size as {width,
 * height} in pixels.
 */
package com.torvotix.greenjoy.utils;

import android.view.View;

public class ViewUtils {
    /**
     * 获取view的长宽
     *
     * @param view 待测量view
     * @return int[]
     */
    public static int[] getViewSize(View view) {
        int width = 0, height = 0;
        int[] size = new int[2];
        // With UNSPECIFIED the zero sizes are ignored, so the view reports the size it wants, even
        // before layout.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.UNSPECIFIED));
        size[0] = view.getMeasuredWidth();
        size[1] = view.getMeasuredHeight();
        return size;
    }
}

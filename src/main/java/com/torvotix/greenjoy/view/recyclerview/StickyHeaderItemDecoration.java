/*
 * Shares the adapter's positions. getItemOffsets leaves a header-high gap above each group's first
 * row, onDraw paints that group's letter into the gap, and onDrawOver paints the top row's letter
 * over all rows at the top edge. A row starts a group when its initial differs from the previous
 * item's initial. Sizes come from the display metrics on first use, so nothing is measured before
 * the list has resources.
 */
package com.torvotix.greenjoy.view.recyclerview;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvotix.greenjoy.model.HeadModel;

import java.util.List;

/**
 * Draws a letter header above the first item of each group of a list sorted by initial, and keeps
 * the header of the group at the top pinned there until the next group's header pushes it up.
 * The list's positions must match the data given here.
 */
public class StickyHeaderItemDecoration<T extends HeadModel> extends RecyclerView.ItemDecoration {

    private final List<T> data;
    private final Paint bgPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Header height in pixels; 0 means initSizes has not yet run.
     */
    private int headerHeight;
    private int textLeft;

    public StickyHeaderItemDecoration(List<T> data) {
        this.data = data;
        bgPaint.setColor(Color.parseColor("#F2F2F2"));
        textPaint.setColor(Color.parseColor("#999999"));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // Offsets are asked for before the first draw, so the sizes must be ready here too.
        initSizes(parent);
        int position = parent.getChildAdapterPosition(view);
        // Positions outside data, such as -1 for a view that is being removed, get no gap.
        outRect.set(0, isGroupFirst(position) ? headerHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        initSizes(parent);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (isGroupFirst(position)) {
                // The child's top is the bottom of the gap above it, so the header fills that
                // offset exactly.
                drawHeader(c, parent, data.get(position).initial, child.getTop());
            }
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Sizes are not set here; RecyclerView calls onDraw before onDrawOver in the same frame.
        if (parent.getChildCount() == 0) {
            return;
        }
        View first = parent.getChildAt(0);
        int position = parent.getChildAdapterPosition(first);
        // The first child can be a view that is being removed and has no adapter position.
        if (position < 0 || position >= data.size()) {
            return;
        }
        int bottom = headerHeight;
        // The next group's header pushes the pinned one up as it reaches the top.
        if (isGroupFirst(position + 1) && first.getBottom() < headerHeight) {
            // With an 84 px header and the first row's bottom at 50, the pinned header is drawn
            // from -34 to 50, moving up with the next group's gap.
            bottom = first.getBottom();
        }
        drawHeader(c, parent, data.get(position).initial, bottom);
    }

    private boolean isGroupFirst(int position) {
        if (position < 0 || position >= data.size()) {
            return false;
        }
        // Initials are compared with equals, so every item needs a non-null initial.
        return position == 0 || !data.get(position).initial.equals(data.get(position - 1).initial);
    }

    private void drawHeader(Canvas c, RecyclerView parent, String letter, int bottom) {
        int top = bottom - headerHeight;
        c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), bottom, bgPaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Centres the text vertically: with fm.top -13, fm.bottom 4 and an 84 px header, the
        // baseline is (84 - 4 + 13) / 2 = 46.5 px below the header's top.
        float baseline = top + (headerHeight - fm.bottom - fm.top) / 2;
        c.drawText(letter, parent.getPaddingLeft() + textLeft, baseline, textPaint);
    }

    private void initSizes(RecyclerView parent) {
        // Runs once, on the first call; 28 dp is 84 px at density 3.
        if (headerHeight == 0) {
            headerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28,
                    parent.getResources().getDisplayMetrics());
            textLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                    parent.getResources().getDisplayMetrics());
            textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                    parent.getResources().getDisplayMetrics()));
        }
    }
}

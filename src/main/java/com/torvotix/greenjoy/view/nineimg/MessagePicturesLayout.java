/*
 * Lays out thumbnails as square cells and hands taps to a Callback that opens the viewer. set
 * copies both lists and rebuilds the cells. Each cell loads its thumbnail with Glide and, when
 * tapped, reports itself, the shared group of cells keyed by index, and the originals list.
 * onMeasure and onLayout both derive the cell size from the width and the column count, so the two
 * must stay in step.
 */
package com.torvotix.greenjoy.view.nineimg;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Nine-grid of up to nine thumbnails: one picture shows larger, four in two columns, the rest in
 * three. A tap reports the tapped view, the thumbnails keyed by index and the large pictures'
 * addresses.
 */
public class MessagePicturesLayout extends ViewGroup {

    public interface Callback {
        void onThumbPictureClick(ImageView i, SparseArray<ImageView> imageGroup, List<String> urls);
    }

    /**
     * Caps the cells built; entries past nine stay in the lists but are not shown.
     */
    static final int MAX_COUNT = 9;

    /**
     * Package-visible so that a subclass in this package can read them and add to them.
     */
    List<String> thumbs = new ArrayList<>();
    List<String> originals = new ArrayList<>();
    Callback callback;
    private final int gap;

    public MessagePicturesLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
                context.getResources().getDisplayMetrics());
    }

    /**
     * Copies are kept, so later changes to the caller's lists do not reach the grid; a tap on cell
     * i opens entry i of originalUrls.
     */
    public void set(List<String> thumbUrls, List<String> originalUrls) {
        thumbs = new ArrayList<>(thumbUrls);
        originals = new ArrayList<>(originalUrls);
        notifyDataChanged();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Rebuilds one cell per picture, at most nine.
     */
    void notifyDataChanged() {
        removeAllViews();
        SparseArray<ImageView> group = new SparseArray<>();
        // Captured once per rebuild: the click lambdas keep this list and this group even after a
        // later set replaces the fields.
        List<String> urls = originals;
        // For example, twelve thumbnails give nine cells, keyed 0 to 8.
        for (int i = 0; i < Math.min(thumbs.size(), MAX_COUNT); i++) {
            ImageView imageView = newCell();
            Glide.with(this).load(thumbs.get(i)).into(imageView);
            imageView.setOnClickListener(v -> {
                if (callback != null) {
                    callback.onThumbPictureClick((ImageView) v, group, urls);
                }
            });
            // Keyed by index, so the key is the cell's position in originals, which
            // ImageWatcher.show uses as the page.
            group.put(i, imageView);
            addView(imageView);
        }
    }

    ImageView newCell() {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setBackgroundColor(Color.parseColor("#F2F2F2"));
        return imageView;
    }

    int columns(int count) {
        // One picture takes one column and four take two; 2, 3 and 5 to 9 use three.
        return count == 1 ? 1 : count == 4 ? 2 : 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        int cell = cellSize(width, count);
        int spec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(spec, spec);
        }
        // Ceiling division: 5 pictures in 3 columns give (5 + 2) / 3 = 2 rows.
        int rows = (count + columns(count) - 1) / columns(count);
        // For example, 2 rows of 352 px with a 12 px gap give 716 px plus padding; no children
        // gives zero height.
        int height = rows == 0 ? 0 : rows * cell + (rows - 1) * gap;
        setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        int cell = cellSize(r - l, count);
        int columns = columns(count);
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // Cells fill row by row: with three columns, cell 4 sits in column 1 of row 1.
            int left = getPaddingLeft() + (i % columns) * (cell + gap);
            int top = getPaddingTop() + (i / columns) * (cell + gap);
            child.layout(left, top, left + cell, top + cell);
        }
    }

    /**
     * A third of the width less the gaps; a single picture takes two of those and the gap between.
     */
    private int cellSize(int width, int count) {
        // For example, with width 1080, no padding and a 12 px gap: (1080 - 24) / 3 = 352, and a
        // single picture gets 2 * 352 + 12 = 716. Four pictures keep 352, so the 2x2 grid leaves
        // the right third empty.
        int cell = (width - getPaddingLeft() - getPaddingRight() - 2 * gap) / 3;
        return columns(count) == 1 ? 2 * cell + gap : cell;
    }
}

// A small stand-in for Android-PickerView's WheelView (com.contrarywind.view), written for this
// app from its callers (view/picker/PickerView, view/PickerSecondsView and their bindings).
package com.contrarywind.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;

/**
 * A vertical wheel of items showing five rows; the middle one is the picked item. Dragging turns
 * the wheel and a tap on a row turns it to that row; on release it settles on the nearest row
 * and, when that is a new item, tells the listener its index.
 */
public class WheelView extends View {
    /**
     * The number of rows is fixed here, whereas the library's WheelView lets setItemsVisibleCount
     * change how many it shows.
     */
    private static final int VISIBLE_ROWS = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ArrayWheelAdapter<?> adapter;
    private OnItemSelectedListener listener;
    private boolean cyclic = true;
    private int currentItem;
    /**
     * The turned position, in rows; equal to currentItem when the wheel rests.
     */
    private float position;
    private float downY, lastY;
    private boolean moved;
    private ValueAnimator settling;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        setTextSize(16f);
    }

    /**
     * Whether the wheel runs on from the last item to the first.
     */
    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    /**
     * Text size in dp.
     */
    public void setTextSize(float size) {
        paint.setTextSize(size * getResources().getDisplayMetrics().density);
        requestLayout();
        invalidate();
    }

    /**
     * Turns the wheel to the item without telling the listener.
     */
    public void setCurrentItem(int index) {
        currentItem = index;
        position = index;
        invalidate();
    }

    public void setAdapter(ArrayWheelAdapter<?> adapter) {
        this.adapter = adapter;
        requestLayout();
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private float rowHeight() {
        return paint.getTextSize() * 2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float width = 0f;
        for (int i = 0; i < count(); i++) {
            width = Math.max(width, paint.measureText(String.valueOf(adapter.getItem(i))));
        }
        setMeasuredDimension(resolveSize((int) (width + paint.getTextSize() * 2f), widthMeasureSpec),
                resolveSize((int) (rowHeight() * VISIBLE_ROWS), heightMeasureSpec));
    }

    /**
     * Rows are drawn flat and evenly spaced, with fixed grey dividers, whereas the library's wheel
     * bends its rows as on a drum and offers divider colour, line spacing and label settings.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float center = getHeight() / 2f;
        float row = rowHeight();
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(0, center - row / 2f, getWidth(), center - row / 2f, paint);
        canvas.drawLine(0, center + row / 2f, getWidth(), center + row / 2f, paint);
        int count = count();
        if (count == 0) {
            return;
        }
        int first = (int) Math.floor(position) - VISIBLE_ROWS / 2 - 1;
        for (int i = first; i <= first + VISIBLE_ROWS + 2; i++) {
            if (!cyclic && (i < 0 || i >= count)) {
                continue;
            }
            float y = center + (i - position) * row;
            paint.setColor(Math.abs(i - position) < 0.5f ? Color.BLACK : Color.GRAY);
            canvas.drawText(String.valueOf(adapter.getItem(Math.floorMod(i, count))), getWidth() / 2f,
                    y + paint.getTextSize() / 3f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (count() == 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (settling != null) {
                    settling.cancel();
                }
                downY = lastY = event.getY();
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getY() - downY) > rowHeight() / 4f) {
                    moved = true;
                }
                position += (lastY - event.getY()) / rowHeight();
                if (!cyclic) {
                    position = Math.max(0f, Math.min(count() - 1, position));
                }
                lastY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float target = Math.round(position);
                if (!moved && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    target += Math.round((event.getY() - getHeight() / 2f) / rowHeight());
                }
                if (!cyclic) {
                    target = Math.max(0f, Math.min(count() - 1, target));
                }
                settle(target);
                break;
            default:
                break;
        }
        return true;
    }

    private void settle(float target) {
        settling = ValueAnimator.ofFloat(position, target).setDuration(150);
        settling.addUpdateListener(a -> {
            position = (float) a.getAnimatedValue();
            invalidate();
        });
        settling.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                int index = Math.floorMod(Math.round(target), count());
                position = index;
                if (index != currentItem) {
                    currentItem = index;
                    if (listener != null) {
                        listener.onItemSelected(index);
                    }
                }
                invalidate();
            }
        });
        settling.start();
    }

    /**
     * Told the index of the item the wheel settles on.
     */
    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }
}

/*
 * Splits its height into 26 equal bands, one per letter from A to Z. Each letter is drawn centred
 * horizontally in its band, and a touch's y is mapped to the band it falls in. Down and move
 * events are consumed and reported, so a drag along the bar reports a letter on every move, often
 * the same one again.
 */
package com.torvotix.greenjoy.view.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Letter bar beside the area list: draws A-Z top to bottom and reports the letter under the finger
 * while it is touched.
 */
public class LetterIndexView extends View {

    public interface OnItemTouchListener {
        void onTouch(char letter);
    }

    private static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnItemTouchListener listener;

    public LetterIndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        // 12 sp: scaledDensity includes the user's font scale.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnItemTouchListener(OnItemTouchListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getHeight() / (float) LETTERS.length();
        for (int i = 0; i < LETTERS.length(); i++) {
            // Each baseline sits a quarter band above the band's bottom: with a 520 px height the
            // bands are 20 px and A's baseline is at 15.
            canvas.drawText(String.valueOf(LETTERS.charAt(i)), getWidth() / 2f, cell * (i + 1) - cell / 4, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            // For example, with height 520 and y 130: 130 / 520 * 26 = 6.5, truncated to 6, which
            // is G. A y past the bottom gives 26 or more and is dropped by the check below.
            int index = (int) (event.getY() / getHeight() * LETTERS.length());
            if (listener != null && index >= 0 && index < LETTERS.length()) {
                listener.onTouch(LETTERS.charAt(index));
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}

/*
 * Turns taps, or setLevel calls from code, into a new nowLevel plus the distance to travel, and
 * arms frameCount. onDraw then moves nowPosition by one sixth of that distance per frame and
 * invalidates itself. On the final frame it snaps to the exact stop and goes idle. Only touch
 * changes notify OnLevelChangeListener. Touches are refused with a toast while isOperational is
 * false, and isWorking only picks the bar colour.
 */
package com.torvotix.greenjoy.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.briviro.baselib.R;

/**
 * Three-stop slider (LEVEL0 left, LEVEL1 middle, LEVEL2 right): a filled bar grows to the chosen
 * stop and a checked icon marks it. Changes animate over MAX_FRAME_COUNT frames, with onDraw
 * invalidating itself until done.
 */
public class LightControlView extends View {
    public static final int LEVEL0 = 0;
    public static final int LEVEL1 = 1;
    public static final int LEVEL2 = 2;

    /**
     * Colour resource ids, not ARGB values, resolved through ContextCompat.
     */
    private static final int backColor = com.torvotix.greenjoy.R.color.gray_light_egg;
    private static final int frontColorOn = com.torvotix.greenjoy.R.color.teal_700;
    private static final int frontColorOff = R.color.gray;

    private Paint paintBack;
    private Paint paintFront;
    private Paint paintBtn;
    /**
     * Vertical inset of the track and bar from the view's top and bottom: 5dp converted to pixels.
     */
    private int linePadding;
    /**
     * Icon destinations for the left, middle and right stops, built in onSizeChanged from the
     * current width and height.
     */
    private RectF dstRect1;
    private RectF dstRect2;
    private RectF dstRect3;
    private Rect srcRect;

    private Bitmap mChecked;
    private Bitmap mUnchecked;

    /**
     * Positive means step the bar, 0 means snap to the stop, and -1 means idle, so onDraw stops
     * invalidating.
     */
    private int frameCount = 0; // 过度动画的帧数计数器
    private int nowLevel = LEVEL0;
    /**
     * Right edge of the filled bar in pixels: 0 at LEVEL0, half the width at LEVEL1 and the full
     * width at LEVEL2.
     */
    private float nowPosition; // 矩形进度位置
    /**
     * Total distance from the start position to the target stop, split evenly over MAX_FRAME_COUNT
     * frames; negative when moving left.
     */
    private float offset = 0; // 偏移量
    private static final int MAX_FRAME_COUNT = 6; // 过度动画的共帧数

    private OnLevelChangeListener mLevelChangeListener;

    private boolean isWorking; // 是否在工作

    /**
     * Starts from the interface constant, which is true, so touches are accepted until
     * setOperational(false).
     */
    private boolean isOperational = OperationalView.isOperational; // 是否可操作

    public LightControlView(Context context) {
        super(context);
        init();
    }

    public LightControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LightControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Called from the runnable posted by setLevel, so the offset is computed on a later UI-thread
     * pass rather than during the caller's setup.
     */
    private void applyLevel(int level) {
        setLevelOnPrepared(level);
    }

    public int getNowLevel() {
        return nowLevel;
    }

    private void init() {
        paintBack = new Paint();
        paintBack.setColor(ContextCompat.getColor(getContext(), backColor));
        paintBack.setStyle(Paint.Style.FILL);
        paintFront = new Paint();
        paintFront.setColor(ContextCompat.getColor(getContext(), frontColorOn));
        paintFront.setStyle(Paint.Style.FILL);
        paintBtn = new Paint();
        paintBtn.setStyle(Paint.Style.FILL);
        mChecked = BitmapFactory.decodeResource(getResources(), com.torvotix.greenjoy.R.drawable.ic_brilliance_checked);
        mUnchecked = BitmapFactory.decodeResource(getResources(), com.torvotix.greenjoy.R.drawable.ic_brilliance_unchecked);
        linePadding = ConvertUtils.dp2px(5);
    }

    public boolean isOperational() {
        return isOperational;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // 绘制背景，灰白色圆角矩形
        canvas.drawRoundRect(0, linePadding, getWidth(), getHeight() - linePadding, getHeight() / 2,
                getHeight() / 2, paintBack);
        // 绘制圆角矩形进度，初始值0即为空白
        if (isWorking) {
            // The colour is reset on every frame from isWorking: teal while working, grey
            // otherwise.
            paintFront.setColor(ContextCompat.getColor(getContext(), com.torvotix.greenjoy.R.color.teal_700));
        } else {
            paintFront.setColor(ContextCompat.getColor(getContext(), R.color.gray));
        }
        // The bar width follows nowPosition, so this rect grows or shrinks during the animation. A
        // corner radius of half the height gives it pill-shaped ends.
        canvas.drawRoundRect(0, linePadding, nowPosition, getHeight() - linePadding, getHeight() / 2,
                getHeight() / 2, paintFront);
        // 绘制圆按钮，初始值在左侧，随着nowLevel的变化而变化
        if (nowLevel == LEVEL0) {
            // Exactly one icon is drawn checked; any nowLevel other than 0 or 1 falls through to
            // the right stop.
            canvas.drawBitmap(mChecked, srcRect, dstRect1, paintBtn);
            canvas.drawBitmap(mUnchecked, srcRect, dstRect2, paintBtn);
            canvas.drawBitmap(mUnchecked, srcRect, dstRect3, paintBtn);
        } else if (nowLevel == LEVEL1) {
            canvas.drawBitmap(mUnchecked, srcRect, dstRect1, paintBtn);
            canvas.drawBitmap(mChecked, srcRect, dstRect2, paintBtn);
            canvas.drawBitmap(mUnchecked, srcRect, dstRect3, paintBtn);
        } else {
            canvas.drawBitmap(mUnchecked, srcRect, dstRect1, paintBtn);
            canvas.drawBitmap(mUnchecked, srcRect, dstRect2, paintBtn);
            canvas.drawBitmap(mChecked, srcRect, dstRect3, paintBtn);
        }
        // 绘制过度动画的帧数
        if (frameCount > 0) {
            // For width 600 moving from LEVEL0 to LEVEL2, offset is 600, so six frames add 100
            // each and reach 600.
            nowPosition += offset / MAX_FRAME_COUNT;
            frameCount--;
        } else if (frameCount == 0) {
            // Snaps to the exact stop, discarding float drift, then drops frameCount to -1 so the
            // next onDraw returns before invalidating.
            offset = 0;
            if (nowLevel == LEVEL0) {
                nowPosition = 0;
            } else if (nowLevel == LEVEL1) {
                nowPosition = getWidth() >> 1;
            } else {
                nowPosition = getWidth();
            }
            frameCount--;
        } else {
            return;
        }
        // Schedules the next frame; the idle case returned above, which ends the loop.
        invalidate();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        // 原始图片矩形
        srcRect = new Rect(0, 0, mChecked.getWidth(), mChecked.getHeight());
        // 按钮矩形：0点，1点，2点
        int min = Math.min(mChecked.getWidth(), getHeight());
        dstRect1 = new RectF(0, 0, min, min);
        dstRect2 = new RectF((getWidth() >> 1) - (min >> 1), 0,
                (getWidth() >> 1) + (min >> 1), min);
        dstRect3 = new RectF(getWidth() - min, 0, getWidth(), min);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A locked view shows a toast and defers to the default handling without changing the
        // level.
        if (!isOperational) {
            ToastUtils.showShort(com.torvotix.greenjoy.R.string.please_change_to_manual_mode);
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            // DOWN and MOVE are consumed so the UP event arrives; dragging does not move the bar.
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                return true;
            case MotionEvent.ACTION_UP:
                // Before choosing the target, the start point is reset to the exact stop of the
                // old level, which discards any animation still in progress.
                frameCount = MAX_FRAME_COUNT;
                // 起点为上一个位置
                if (nowLevel == LEVEL0) {
                    nowPosition = 0;
                } else if (nowLevel == LEVEL1) {
                    nowPosition = getWidth() >> 1;
                } else if (nowLevel == LEVEL2) {
                    nowPosition = getWidth();
                }

                // The target is chosen by thirds of the width. On width 600, x below 200 picks
                // LEVEL0, above 400 picks LEVEL2, and anything else picks LEVEL1. Tapping the
                // current level returns false without notifying the listener.
                if (event.getX() < getWidth() / 3f) { // 1/3以内的左边
                    if (nowLevel == LEVEL0) {
                        return false;
                    }
                    nowLevel = LEVEL0;
                    offset = -nowPosition; // 偏移为-nowPosition
                } else if (event.getX() > getWidth() * 2 / 3f) { // 2/3以外的右边
                    if (nowLevel == LEVEL2) {
                        return false;
                    }
                    nowLevel = LEVEL2;
                    offset = getWidth() - nowPosition;
                } else {
                    if (nowLevel == LEVEL1) {
                        return false;
                    }
                    nowLevel = LEVEL1;
                    offset = (getWidth() >> 1) - nowPosition;
                }

                // The listener fires only for touch changes; setLevel and setLevelOnPrepared
                // update the level silently.
                if (mLevelChangeListener != null) {
                    mLevelChangeListener.onLevelChange(nowLevel);
                }
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    public void setLevel(int level) {
        // The level is applied on a later UI-thread pass through post, not immediately.
        post(() -> applyLevel(level));
    }

    public void setLevelChangeListener(OnLevelChangeListener levelChangeListener) {
        this.mLevelChangeListener = levelChangeListener;
    }

    /**
     * Does nothing when level equals nowLevel. Unlike the touch path, it animates from the current
     * nowPosition, so a change made mid-animation continues from wherever the bar is.
     */
    public void setLevelOnPrepared(int level) {
        if (nowLevel != level) {
            frameCount = MAX_FRAME_COUNT;
            nowLevel = level;
            switch (level) {
                case LEVEL0:
                    offset = -nowPosition;
                    break;
                case LEVEL1:
                    offset = (getWidth() >> 1) - nowPosition;
                    break;
                case LEVEL2:
                    offset = getWidth() - nowPosition;
                    break;
            }

            invalidate();
        }
    }

    /**
     * Only gates touch handling; setLevel still works while the view is not operational.
     */
    public void setOperational(boolean operational) {
        isOperational = operational;
    }

    public interface OnLevelChangeListener {
        void onLevelChange(int level);
    }

    /**
     * Only recolours the bar on the next draw; level and animation state are untouched.
     */
    public void setWorking(boolean working) {
        isWorking = working;
        invalidate();
    }
}

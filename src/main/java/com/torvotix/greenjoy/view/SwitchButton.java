/*
 * A toggle switch drawn directly on the canvas as a colored rounded track, a grey-and-white layer
 * that scales toward the knob's right position, and a circular knob that slides. Every state
 * change sets mAnimate to 1. Each onDraw lowers it by 0.1 and calls invalidate again while the
 * interpolated value lies strictly between 0 and 1, which gives a short frame-by-frame animation.
 * The height is derived from the width during measuring. Releasing a touch toggles the switch and
 * notifies the listener, while setChecked and toggle change the state silently.
 */
package com.torvotix.greenjoy.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.torvotix.greenjoy.R;
import com.blankj.utilcode.util.ToastUtils;

public class SwitchButton extends View {

    /**
     * Height as a fraction of width: a 100px wide view is measured 55px tall.
     */
    private static final double HEIGHT_RATIO = 0.55;
    /**
     * Inset in pixels of the white inner rounded rectangle from the track edges.
     */
    private static final int OFFSET = 3;
    private final Paint mPaint = new Paint();
    private final int mSelectColor;
    private final Rect rect;
    private final RectF rectf;
    private final Rect rect_inner;
    private final RectF rect_f_inner;
    private OnCheckedChangeListener mOnCheckedChangeListener;
    /**
     * Animation progress: 1 when a transition starts, counting down to 0 when it is finished.
     */
    private float mAnimate = 0;
    private boolean checked = false;
    //是否可操作
    private boolean isOperational = true;
    public SwitchButton(Context context) {
        this(context, null);
    }
    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SwitchButton);
        mSelectColor = ta.getColor(R.styleable.SwitchButton_color, Color.parseColor("#4DC975"));
        ta.recycle();


        rect = new Rect();
        rectf = new RectF();

        rect_inner = new Rect();
        rect_f_inner = new RectF();
    }
    /**
     * Set in onMeasure and used in onDraw as the corner radius, so it stays 0 until the view has
     * been measured.
     */
    private int mHeight;

    public OnCheckedChangeListener getOnCheckedChangeListener() {
        return mOnCheckedChangeListener;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isOperational() {
        return isOperational;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
        //画背景
        mPaint.setColor(mSelectColor);
        rect.set(0, 0, getWidth(), getHeight());
        rectf.set(rect);
        canvas.drawRoundRect(rectf, mHeight >> 1, mHeight >> 1, mPaint);


        canvas.save();
        //画动画效果
        mPaint.setColor(Color.parseColor("#e6e6e6"));
        // Steps the progress down by 0.1, clamped at 0. When checked, animatedValue runs 0.9, 0.8
        // and so on toward 0, shrinking the grey layer to reveal the colored track. When
        // unchecked, it grows toward 1 and covers the track.
        mAnimate = (mAnimate - 0.1f > 0) ? mAnimate - 0.1f : 0;
        float animatedValue = checked ? mAnimate : 1 - mAnimate;
        //第一个值为水平方向上的缩放值，第二个值为竖直方向上的缩放值，第三个值和第四个值为缩放的中心点的坐标
        canvas.scale(animatedValue, animatedValue, getWidth() - (getHeight() >> 1), rect.centerY());
        canvas.drawRoundRect(rectf, mHeight >> 1, mHeight >> 1, mPaint);

        //画里面的框
        mPaint.setColor(Color.WHITE);
        rect_inner.set(OFFSET, OFFSET, getWidth() - OFFSET, getHeight() - OFFSET);
        rect_f_inner.set(rect_inner);
        canvas.drawRoundRect(rect_f_inner, (mHeight - 8) >> 1, (mHeight - 8) >> 1, mPaint);
        canvas.restore();

        //画圆的部分
        float offset = checked ? 1 - mAnimate : mAnimate;
        // The knob's travel is width minus height. For 100x55 the knob moves 45px, ending at the
        // right when checked and at the left when unchecked.
        canvas.translate((getWidth() - getHeight()) * offset, 0);
        //绘制圆形背景
        mPaint.setColor(Color.parseColor("#e6e6e6"));
        // A grey circle with radius h/2-1 under a white one with radius h/2-3 leaves a 2px grey
        // ring around the knob.
        canvas.drawCircle(getHeight() >> 1, getHeight() >> 1, (getHeight() >> 1) - 1, mPaint);
        //绘制切换内容
        mPaint.setColor(Color.WHITE);
        canvas.drawCircle(getHeight() >> 1, getHeight() >> 1, (getHeight() >> 1) - 3, mPaint);


        // Redraws continue only mid-transition. Once the value reaches 0 or 1 the loop stops, and
        // the paint style is set again at the start of the next draw.
        if (animatedValue > 0 && animatedValue < 1) {
            mPaint.reset();
            invalidate();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {//设置组件自己本身的大小
        int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        // The width is taken from the spec size regardless of its mode, and the height follows
        // from HEIGHT_RATIO.
        mHeight = (int) (measuredWidth * HEIGHT_RATIO);
        setMeasuredDimension(measuredWidth, mHeight);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While disabled, each touch event that reaches this point shows the toast and falls
        // through to default handling without toggling.
        if(!isOperational) {
            ToastUtils.showShort(R.string.isNotSwitch);
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            // Consuming DOWN is what lets this view receive the matching UP that toggles it.
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_UP:
                mAnimate = 1;
                checked = !checked;
                if (mOnCheckedChangeListener != null) {
                    mOnCheckedChangeListener.onCheckedChanged(checked);
                }
                invalidate();
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Does nothing when the state is unchanged. It animates the change but does not notify the
     * listener.
     */
    public void setChecked(boolean checked) {
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        mAnimate = 1;
        invalidate();
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
        this.mOnCheckedChangeListener = onCheckedChangeListener;
    }

    public void setOperational(boolean operational) {
        isOperational = operational;
    }

    /**
     * Always flips the state and animates, without notifying the listener.
     */
    public void toggle() {
        checked = !checked;
        mAnimate = 1;
        invalidate();
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(boolean isChecked);
    }
}

/*
 * VideoView that ignores the video's aspect ratio and takes whatever size its parent's measure
 * specs allow.
 */
package com.torvotix.greenjoy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * 自定义VideoView播放器
 */
public class MyVideoView extends VideoView {

    public MyVideoView(Context context) {
        super(context);
    }

    public MyVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public MyVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    /**
     * 重写onMeasure方法
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size super computed from the video is overwritten by getDefaultSize with a zero
        // minimum. That gives the spec size for EXACTLY and AT_MOST, and 0 for UNSPECIFIED.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // 强制宽高，
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
                getDefaultSize(0, heightMeasureSpec));
    }
}

/*
 * Wraps a float ValueAnimator: setValueAnimator builds it, startAnimator runs it, and on each
 * frame the current value goes to whichever UpdateListener is held at that moment.
 */
package com.briviro.baselib.util;

import android.animation.ValueAnimator;

/**
 * 数值动画的简单封装：每一帧把当前值交给 {@link UpdateListener}
 */
public class AnimUtil {
    private ValueAnimator valueAnimator;
    private UpdateListener updateListener;

    public void setValueAnimator(float from, float to, long duration) {
        // Each call builds a fresh animator and replaces the field, so startAnimator runs the most
        // recent one.
        valueAnimator = ValueAnimator.ofFloat(from, to);
        valueAnimator.setDuration(duration);
        // The listener field is read on every frame rather than captured here, so
        // addUpdateListener works before or after this call; with none set the frames are simply
        // dropped.
        valueAnimator.addUpdateListener(animation -> {
            if (updateListener != null) {
                updateListener.progress((float) animation.getAnimatedValue());
            }
        });
    }

    public void addUpdateListener(UpdateListener updateListener) {
        this.updateListener = updateListener;
    }

    /**
     * setValueAnimator must be called first.
     */
    public void startAnimator() {
        valueAnimator.start();
    }

    public interface UpdateListener {
        void progress(float progress);
    }
}

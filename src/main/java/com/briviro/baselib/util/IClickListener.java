package com.briviro.baselib.util;

import android.os.SystemClock;
import android.view.View;

/**
 * 防重复点击的监听：距上次放行的点击不足 {@link #MIN_CLICK_DELAY_TIME} 毫秒的点击被忽略
 */
public abstract class IClickListener implements View.OnClickListener {
    public static final long MIN_CLICK_DELAY_TIME = 500;
    // Starts one interval back, so the first click always goes through.
    private long lastClickTime = -MIN_CLICK_DELAY_TIME;

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            onIClick(v);
        }
    }

    public abstract void onIClick(View v);
}

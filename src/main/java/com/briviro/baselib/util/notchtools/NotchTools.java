/*
 * Makes an activity draw under the status bar and the display cutout while keeping the status bar
 * shown, then reports the cutout's top inset. getFullScreenTools hands out one shared instance,
 * which holds no state, so calls for different activities don't interact. fullScreenUseStatus sets
 * the window flags at once and posts the measurement, so the callback runs later on the main
 * thread, after the current layout pass.
 */
package com.briviro.baselib.util.notchtools;

import android.app.Activity;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

/**
 * 刘海屏全屏工具：内容延伸到状态栏和刘海区域下面，状态栏保持显示
 */
public class NotchTools {
    private static final NotchTools FULL_SCREEN_TOOLS = new NotchTools();

    public static NotchTools getFullScreenTools() {
        return FULL_SCREEN_TOOLS;
    }

    /**
     * 全屏并保留状态栏；布局完成后通过回调告知刘海高度（无刘海时为 0）
     */
    public void fullScreenUseStatus(Activity activity, OnNotchCallBack notchCallBack) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            // SHORT_EDGES lets content extend into a cutout on the short edges in both
            // orientations; the attribute exists only from API 28, hence the version check.
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(attributes);
        }
        View decorView = window.getDecorView();
        // The flags are OR-ed onto the current ones so other visibility flags stay set;
        // LAYOUT_FULLSCREEN puts content under the status bar and LAYOUT_STABLE keeps insets
        // steady when bars show or hide.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        if (notchCallBack != null) {
            // The cutout is known only once the decor view is attached and has its insets.
            decorView.post(() -> {
                NotchProperty notchProperty = new NotchProperty();
                // Null while the view is not attached; the height then stays 0, as it does below
                // API 28.
                WindowInsets insets = decorView.getRootWindowInsets();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && insets != null) {
                    DisplayCutout cutout = insets.getDisplayCutout();
                    if (cutout != null) {
                        // Only the top safe inset is taken, so a cutout on another edge reports 0.
                        notchProperty.notchHeight = cutout.getSafeInsetTop();
                    }
                }
                notchCallBack.onNotchPropertyCallback(notchProperty);
            });
        }
    }

    public interface OnNotchCallBack {
        void onNotchPropertyCallback(NotchProperty notchProperty);
    }

    /**
     * 刘海属性
     */
    public static class NotchProperty {
        private int notchHeight;

        public int geNotchHeight() {
            return notchHeight;
        }
    }
}

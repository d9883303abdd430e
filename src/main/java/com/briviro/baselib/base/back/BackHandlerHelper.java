package com.briviro.baselib.base.back;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * <p>
 * 功能描述：把返回键事件分发给可见的 Fragment. <br/>
 * 先问子 Fragment，再问 Fragment 自己（实现了 {@link FragmentBackHandler} 的才会被问）。
 * </p>
 */
public class BackHandlerHelper {

    /**
     * @return true 表示有 Fragment 处理了返回键，Activity 不用再处理
     */
    public static boolean handleBackPress(FragmentActivity activity) {
        return handleBackPress(activity.getSupportFragmentManager());
    }

    private static boolean handleBackPress(FragmentManager fragmentManager) {
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (isFragmentBackHandled(fragment)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isFragmentBackHandled(Fragment fragment) {
        // Hidden fragments and those without a view never take the press.
        if (fragment == null || !fragment.isVisible()) {
            return false;
        }
        if (handleBackPress(fragment.getChildFragmentManager())) {
            return true;
        }
        return fragment instanceof FragmentBackHandler && ((FragmentBackHandler) fragment).onBackPressed();
    }
}

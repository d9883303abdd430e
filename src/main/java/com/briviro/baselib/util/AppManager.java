/*
 * Keeps a static stack of live activities; addActivity pushes one and removeActivity drops it
 * wherever it sits.
 */
package com.briviro.baselib.util;

import android.app.Activity;

import java.util.Stack;

/**
 * 存活 Activity 的栈，BaseActivity 在 onCreate 入栈、onDestroy 出栈
 */
public class AppManager {
    private static final Stack<Activity> activityStack = new Stack<>();

    public static void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public static void removeActivity(Activity activity) {
        // Removes the first equal entry; an activity never added leaves the stack unchanged.
        activityStack.remove(activity);
    }
}

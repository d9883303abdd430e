/*
 * Static entry point that forwards each call straight to Glide's own static API and narrows the
 * returned request managers to GlideRequests. It cannot be instantiated and holds no state, so
 * caching and lifecycle handling all stay with the Glide singleton.
 */
package com.torvotix.greenjoy.http.glide;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

import java.io.File;

/**
 * @description: glide处理类
 */
public final class GlideApp {

    private GlideApp() {}

    public static GlideRequests with(Context context) {
        // The cast succeeds only if Glide hands out GlideRequests managers; otherwise this and
        // every other with overload throws ClassCastException.
        return (GlideRequests) Glide.with(context);
    }

    public static GlideRequests with(Activity activity) {
        return (GlideRequests) Glide.with(activity);
    }

    public static GlideRequests with(FragmentActivity activity) {
        return (GlideRequests) Glide.with(activity);
    }

    @Deprecated
    public static GlideRequests with(android.app.Fragment fragment) {
        return (GlideRequests) Glide.with(fragment);
    }

    public static GlideRequests with(Fragment fragment) {
        return (GlideRequests) Glide.with(fragment);
    }

    public static GlideRequests with(View view) {
        return (GlideRequests) Glide.with(view);
    }

    public static File getPhotoCacheDir(Context context) {
        return Glide.getPhotoCacheDir(context);
    }

    public static File getPhotoCacheDir(Context context, String cacheName) {
        return Glide.getPhotoCacheDir(context, cacheName);
    }

    public static Glide get(Context context) {
        return Glide.get(context);
    }

    @SuppressLint("VisibleForTests")
    public static void tearDown() {
        // Shuts down the current Glide singleton, so a later get or with call builds a new one.
        Glide.tearDown();
    }

    @Deprecated
    @SuppressLint("VisibleForTests")
    public static void init(Glide glide) {
        Glide.init(glide);
    }

    @SuppressLint("VisibleForTests")
    public static void init(Context context, GlideBuilder builder) {
        // Builds the singleton from the given builder instead of the default configuration.
        Glide.init(context, builder);
    }

}

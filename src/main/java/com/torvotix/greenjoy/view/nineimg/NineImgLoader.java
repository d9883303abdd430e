/*
 * Adapts Glide to ImageWatcher.Loader: each load sends a Glide request into a new CustomTarget
 * that passes its start, ready and failure callbacks on to the viewer's LoadCallback.
 */
package com.torvotix.greenjoy.view.nineimg;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.torvotix.greenjoy.view.imagewatcher.ImageWatcher;

/**
 * Loads the viewer's large pictures with Glide and reports start, ready and failure.
 */
public class NineImgLoader implements ImageWatcher.Loader {

    @Override
    public void load(Context context, String url, ImageWatcher.LoadCallback lc) {
        // The no-argument CustomTarget asks for the original size, so the full picture is decoded
        // rather than one fitted to the page.
        Glide.with(context).load(url).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                lc.onResourceReady(resource);
            }

            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {
                lc.onLoadStarted(placeholder);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                lc.onLoadFailed(errorDrawable);
            }

            // A cleared request is ignored, so the page keeps the last drawable it received.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }
}

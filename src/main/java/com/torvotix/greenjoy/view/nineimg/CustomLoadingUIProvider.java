/*
 * Gives each viewer page its own centred ProgressBar, because initialView is called once per page.
 * The bar shows when the loader reports a start and hides again on ready or failure.
 */
package com.torvotix.greenjoy.view.nineimg;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.torvotix.greenjoy.view.imagewatcher.ImageWatcher;

/**
 * A spinner in the middle of a viewer page while its large picture loads.
 */
public class CustomLoadingUIProvider implements ImageWatcher.LoadingUIProvider {

    @Override
    public View initialView(Context context) {
        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Starts gone, so a page whose load never reports a start shows no spinner.
        progressBar.setVisibility(View.GONE);
        return progressBar;
    }

    @Override
    public void start(View loadView) {
        loadView.setVisibility(View.VISIBLE);
    }

    @Override
    public void stop(View loadView) {
        loadView.setVisibility(View.GONE);
    }
}

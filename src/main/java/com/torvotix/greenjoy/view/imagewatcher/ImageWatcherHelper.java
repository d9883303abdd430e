package com.torvotix.greenjoy.view.imagewatcher;

import android.app.Activity;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * Puts one ImageWatcher over the whole window of an activity and configures it fluently.
 */
public class ImageWatcherHelper {

    private final ImageWatcher imageWatcher;

    private ImageWatcherHelper(Activity activity, ImageWatcher.Loader loader) {
        imageWatcher = new ImageWatcher(activity);
        imageWatcher.setLoader(loader);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(imageWatcher,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public static ImageWatcherHelper with(Activity activity, ImageWatcher.Loader loader) {
        return new ImageWatcherHelper(activity, loader);
    }

    /**
     * The height of a translucent status bar to keep the pictures below, 0 for none.
     */
    public ImageWatcherHelper setTranslucentStatus(int statusBarHeight) {
        imageWatcher.setTranslucentStatus(statusBarHeight);
        return this;
    }

    public ImageWatcherHelper setOnPictureLongPressListener(ImageWatcher.OnPictureLongPressListener listener) {
        imageWatcher.setOnPictureLongPressListener(listener);
        return this;
    }

    public ImageWatcherHelper setOnStateChangedListener(ImageWatcher.OnStateChangedListener listener) {
        imageWatcher.setOnStateChangedListener(listener);
        return this;
    }

    public ImageWatcherHelper setIndexProvider(ImageWatcher.IndexProvider provider) {
        imageWatcher.setIndexProvider(provider);
        return this;
    }

    public ImageWatcherHelper setLoadingUIProvider(ImageWatcher.LoadingUIProvider provider) {
        imageWatcher.setLoadingUIProvider(provider);
        return this;
    }

    /**
     * Opens the viewer at the tapped thumbnail; imageGroup holds the thumbnails keyed by their
     * index in urls, the large pictures' addresses.
     */
    public void show(ImageView clicked, SparseArray<ImageView> imageGroup, List<String> urls) {
        imageWatcher.show(clicked, imageGroup, urls);
    }
}

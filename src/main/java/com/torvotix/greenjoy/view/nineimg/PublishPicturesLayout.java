package com.torvotix.greenjoy.view.nineimg;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures picked for a new post, three to a row, followed by an add cell while fewer than
 * nine are shown. Each set adds the new picks after the ones already shown.
 */
public class PublishPicturesLayout extends MessagePicturesLayout {

    public interface Callback extends MessagePicturesLayout.Callback {
        void onAddViewClick(ImageView i);
    }

    private Callback publishCallback;

    public PublishPicturesLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void set(List<String> thumbUrls, List<String> originalUrls) {
        List<String> allThumbs = new ArrayList<>(thumbs);
        allThumbs.addAll(thumbUrls);
        List<String> allOriginals = new ArrayList<>(originals);
        allOriginals.addAll(originalUrls);
        super.set(allThumbs, allOriginals);
    }

    /** The pictures shown, picked in this screen whether uploaded or not. */
    public int getPictureCount() {
        return thumbs.size();
    }

    public void setCallback(Callback callback) {
        publishCallback = callback;
        super.setCallback(callback);
    }

    /**
     * Rebuilds the picture cells and, below nine pictures, the add cell after them.
     */
    @Override
    public void notifyDataChanged() {
        super.notifyDataChanged();
        if (thumbs.size() < MAX_COUNT) {
            ImageView addView = newCell();
            addView.setScaleType(ImageView.ScaleType.CENTER);
            addView.setImageResource(android.R.drawable.ic_input_add);
            addView.setOnClickListener(v -> {
                if (publishCallback != null) {
                    publishCallback.onAddViewClick(addView);
                }
            });
            addView(addView);
        }
    }

    @Override
    int columns(int count) {
        return 3;
    }
}

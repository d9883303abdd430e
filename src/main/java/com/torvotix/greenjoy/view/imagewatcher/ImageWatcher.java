/*
 * Shows a list of large pictures in a ViewPager laid full-screen over the content, growing from
 * and shrinking back to the thumbnail of the current page. show installs a fresh PicturesAdapter,
 * jumps to the tapped thumbnail's page and animates to 1; a tap on a picture or the back key calls
 * dismiss, which animates to 0. One shared fraction, written by the animator and read by
 * applyFraction, drives the background alpha and the pager's scale and offset. Once back at 0, the
 * view turns invisible and drops its adapter. The loader has to be set before show, because every
 * page calls it as soon as it is created.
 */
package com.torvotix.greenjoy.view.imagewatcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * Full-screen viewer for a group of pictures: grows out of the tapped thumbnail, swipes between
 * the pictures, and shrinks back into the current picture's thumbnail on a tap or on back.
 */
public class ImageWatcher extends FrameLayout {

    /** The viewer has opened and shows a picture. */
    public static final int STATE_ENTER_DISPLAYING = 3;
    /** The viewer has closed. */
    public static final int STATE_EXIT_HIDING = 4;

    public interface OnPictureLongPressListener {
        void onPictureLongPress(ImageView v, String url, int pos);
    }

    public interface OnStateChangedListener {
        /**
         * Called on each animation frame; percent runs from 0 (thumbnail) to 1 (full screen).
         */
        void onStateChangeUpdate(ImageWatcher imageWatcher, ImageView clicked, int position, String uri, float percent, int state);

        /**
         * Called once an enter or exit animation has run to its end without being cancelled, with
         * STATE_ENTER_DISPLAYING or STATE_EXIT_HIDING as the state.
         */
        void onStateChanged(ImageWatcher imageWatcher, int position, String uri, int state);
    }

    /** Loads one large picture. */
    public interface Loader {
        /**
         * Called each time the pager creates a page, so a page created again after being destroyed
         * loads its picture again.
         */
        void load(Context context, String url, LoadCallback lc);
    }

    /**
     * onLoadStarted shows the placeholder, if any, and starts the loading view; the other two
     * callbacks stop it.
     */
    public interface LoadCallback {
        void onResourceReady(Drawable resource);

        void onLoadStarted(Drawable placeholder);

        void onLoadFailed(Drawable errorDrawable);
    }

    /** Supplies the page index view laid over the pictures. */
    public interface IndexProvider {
        View initialView(Context context);

        void onPageChanged(ImageWatcher imageWatcher, int position, List<String> dataList);
    }

    /** Supplies the view shown on a page while its picture loads. */
    public interface LoadingUIProvider {
        View initialView(Context context);

        void start(View loadView);

        void stop(View loadView);
    }

    private final ViewPager pager;
    private final ColorDrawable background = new ColorDrawable(Color.BLACK);
    private Loader loader;
    private OnPictureLongPressListener longPressListener;
    private OnStateChangedListener stateChangedListener;
    private IndexProvider indexProvider;
    private View indexView;
    private LoadingUIProvider loadingUIProvider;

    /**
     * Thumbnails keyed by page index; a page with no entry has no thumbnail to animate from or to
     * stand in for its picture.
     */
    private SparseArray<ImageView> imageGroup;
    private List<String> urls;
    /**
     * True from show until dismiss begins; it keeps dismiss from running twice and decides whether
     * the back key is consumed.
     */
    private boolean showing;
    /**
     * Runs from 0 (thumbnail) to 1 (full screen) and starts at 0; each new animation starts from
     * its current value, so an exit begun mid-enter continues from where the enter stopped.
     */
    private float fraction;
    /**
     * Kept so that a new animation can cancel one still running.
     */
    private ValueAnimator animator;

    public ImageWatcher(Context context) {
        super(context);
        setBackground(background);
        // Focusable in touch mode so that requestFocus in show can take focus and back key events
        // reach dispatchKeyEvent.
        setFocusableInTouchMode(true);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (indexProvider != null) {
                    indexProvider.onPageChanged(ImageWatcher.this, position, urls);
                }
            }
        });
        // Invisible rather than gone, so it is already laid out when the first picture is tapped.
        setVisibility(INVISIBLE);
    }

    void setLoader(Loader loader) {
        this.loader = loader;
    }

    /**
     * Keeps the pictures below a translucent status bar of this height.
     */
    void setTranslucentStatus(int statusBarHeight) {
        setPadding(0, statusBarHeight, 0, 0);
    }

    void setOnPictureLongPressListener(OnPictureLongPressListener listener) {
        this.longPressListener = listener;
    }

    void setOnStateChangedListener(OnStateChangedListener listener) {
        this.stateChangedListener = listener;
    }

    /**
     * Replaces any earlier index view, so at most one is shown; the view is added after the pager
     * and so draws over it.
     */
    void setIndexProvider(IndexProvider provider) {
        if (indexView != null) {
            removeView(indexView);
        }
        indexProvider = provider;
        indexView = provider.initialView(getContext());
        addView(indexView);
    }

    void setLoadingUIProvider(LoadingUIProvider provider) {
        this.loadingUIProvider = provider;
    }

    /**
     * Opens at the picture of the tapped thumbnail; imageGroup holds the thumbnails keyed by their
     * index in urls.
     */
    void show(ImageView clicked, SparseArray<ImageView> imageGroup, List<String> urls) {
        this.imageGroup = imageGroup;
        this.urls = urls;
        // indexOfValue compares views by identity, and the page is the key, not the index: with
        // keys {0, 2, 5}, the view under key 5 sits at index 2 and opens page 5. A clicked view
        // missing from the group opens page 0.
        int index = imageGroup.indexOfValue(clicked);
        int position = index < 0 ? 0 : imageGroup.keyAt(index);
        // A new adapter on each show makes the pages reflect the new urls and group.
        pager.setAdapter(new PicturesAdapter());
        pager.setCurrentItem(position, false);
        // The opening page is reported here; the pager listener reports later swipes.
        if (indexProvider != null) {
            indexProvider.onPageChanged(this, position, urls);
        }
        showing = true;
        // Shown before animating; having been invisible rather than gone, the view is already
        // measured, so applyFraction can place the pager on the first frame.
        setVisibility(VISIBLE);
        requestFocus();
        animateTo(1f);
    }

    private void dismiss() {
        if (showing) {
            showing = false;
            animateTo(0f);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // While showing, both the down and up events of back are consumed so the key goes no
        // further, and dismiss runs once, on the up.
        if (showing && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                dismiss();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private void animateTo(float target) {
        // Cancelling sets the old listener's cancelled flag, so its end work (hiding, dropping the
        // adapter, onStateChanged) is skipped.
        if (animator != null) {
            animator.cancel();
        }
        // Page, url and thumbnail are fixed when the animation starts, so a swipe during it does
        // not change what the animation tracks.
        int position = pager.getCurrentItem();
        String url = urls.get(position);
        ImageView thumb = imageGroup.get(position);
        int state = target > 0 ? STATE_ENTER_DISPLAYING : STATE_EXIT_HIDING;
        // Both directions take a fixed 250 ms, however far the fraction has to travel.
        animator = ValueAnimator.ofFloat(fraction, target);
        animator.setDuration(250);
        animator.addUpdateListener(animation -> {
            fraction = (float) animation.getAnimatedValue();
            applyFraction(thumb);
            if (stateChangedListener != null) {
                stateChangedListener.onStateChangeUpdate(this, thumb, position, url, fraction, state);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // onAnimationEnd also runs after a cancel, so this check stops a superseded
                // animation from hiding the view or reporting a state.
                if (cancelled) {
                    return;
                }
                // Only a finished exit hides the view and sets a null adapter, which removes the
                // pages; a finished enter leaves them in place.
                if (target == 0) {
                    setVisibility(INVISIBLE);
                    pager.setAdapter(null);
                }
                if (stateChangedListener != null) {
                    stateChangedListener.onStateChanged(ImageWatcher.this, position, url, state);
                }
            }
        });
        animator.start();
    }

    /**
     * Places the pictures between the thumbnail (0) and full screen (1), fading the black behind;
     * without a thumbnail on screen the pictures fade instead.
     */
    private void applyFraction(ImageView thumb) {
        // For example, a fraction of 0.5 gives alpha 127.
        background.setAlpha((int) (255 * fraction));
        // The thumbnail must still be attached and laid out, and this view laid out, before
        // positions can be measured; otherwise the else branch fades the pager in place.
        if (thumb != null && thumb.isAttachedToWindow() && thumb.getWidth() > 0 && getWidth() > 0) {
            int[] thumbXY = new int[2];
            int[] selfXY = new int[2];
            thumb.getLocationOnScreen(thumbXY);
            getLocationOnScreen(selfXY);
            // Only widths are matched: a 270 px thumbnail under a 1080 px pager gives 0.25 at
            // fraction 0. The pager scales around its centre, its default pivot, which is why dx
            // and dy compare centres.
            float scale = thumb.getWidth() / (float) pager.getWidth();
            // pager.getLeft and getTop include this view's padding, such as the translucent status
            // bar height.
            float dx = thumbXY[0] + thumb.getWidth() / 2f - (selfXY[0] + pager.getLeft() + pager.getWidth() / 2f);
            float dy = thumbXY[1] + thumb.getHeight() / 2f - (selfXY[1] + pager.getTop() + pager.getHeight() / 2f);
            // Linear blend: with scale 0.25 and fraction 0.6, s = 0.25 + 0.75 * 0.6 = 0.7, and the
            // pager keeps 40% of dx and dy.
            float s = scale + (1 - scale) * fraction;
            pager.setScaleX(s);
            pager.setScaleY(s);
            pager.setTranslationX(dx * (1 - fraction));
            pager.setTranslationY(dy * (1 - fraction));
            pager.setAlpha(1f);
        } else {
            // Resets any transform left by an earlier frame, so that only alpha changes in this
            // branch.
            pager.setScaleX(1f);
            pager.setScaleY(1f);
            pager.setTranslationX(0);
            pager.setTranslationY(0);
            pager.setAlpha(fraction);
        }
    }

    /**
     * Each page is a frame holding the picture and an optional loading view, and its large picture
     * starts loading when the page is created.
     */
    private class PicturesAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // The page view itself is the key object that instantiateItem returns.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            FrameLayout page = new FrameLayout(getContext());
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            page.addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            // The thumbnail stands in until the large picture arrives.
            ImageView thumb = imageGroup.get(position);
            if (thumb != null && thumb.getDrawable() != null) {
                // The constant state gives the page its own drawable instance; without one, the
                // thumbnail's instance is shown in both places.
                Drawable.ConstantState cs = thumb.getDrawable().getConstantState();
                imageView.setImageDrawable(cs != null ? cs.newDrawable() : thumb.getDrawable());
            }
            // Added after the picture so that it draws on top; it is null when no provider is set.
            View loadingView = loadingUIProvider != null ? loadingUIProvider.initialView(getContext()) : null;
            if (loadingView != null) {
                page.addView(loadingView);
            }
            String url = urls.get(position);
            // A tap on any page closes the viewer, and a long press is always consumed, even with
            // no listener set.
            imageView.setOnClickListener(v -> dismiss());
            imageView.setOnLongClickListener(v -> {
                if (longPressListener != null) {
                    longPressListener.onPictureLongPress(imageView, url, position);
                }
                return true;
            });
            // Runs as soon as the pager creates the page, which includes the neighbouring pages it
            // keeps off screen.
            loader.load(getContext(), url, new LoadCallback() {
                @Override
                public void onResourceReady(Drawable resource) {
                    imageView.setImageDrawable(resource);
                    stopLoading(loadingView);
                }

                @Override
                public void onLoadStarted(Drawable placeholder) {
                    // A null placeholder leaves the thumbnail copy in place.
                    if (placeholder != null) {
                        imageView.setImageDrawable(placeholder);
                    }
                    if (loadingView != null) {
                        loadingUIProvider.start(loadingView);
                    }
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    if (errorDrawable != null) {
                        imageView.setImageDrawable(errorDrawable);
                    }
                    stopLoading(loadingView);
                }
            });
            container.addView(page);
            return page;
        }

        /**
         * A loading view exists only if a provider was set when the page was built.
         */
        private void stopLoading(View loadingView) {
            if (loadingView != null) {
                loadingUIProvider.stop(loadingView);
            }
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}

/*
 * Exercises the Discover tab under Robolectric: paging the feed and opening a picture full-screen,
 * recovering after a failed load, publishing posts with and without pictures, the publish
 * refusals, and the picker's GIF loading. Each feed test reaches DiscoverFragment from
 * MainActivity through openDiscover, which waits for a first page of 10 items, and then drives
 * views directly. Between clicks, idle advances the main looper past the app's click guard. Feed
 * text is compared in Base64 form (b64) on the adapter data and in plain form on the rendered
 * rows, which sit one adapter position below their data because of the list header.
 */
package com.torvotix.greenjoy.pager.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.torvotix.greenjoy.R;
import com.torvotix.greenjoy.Standins;
import com.torvotix.greenjoy.bean.response.ShareListResp;
import com.torvotix.greenjoy.http.glide.GlideEngine;
import com.torvotix.greenjoy.pager.MainActivity;
import com.torvotix.greenjoy.view.imagewatcher.ImageWatcher;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * The Discover jobs from the launcher for the seed user; the server's feed holds at least the 12
 * seeded posts, the newest seeded one "First sprouts today" with one picture.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoverTest {

    /** The first page, a post's decoded text and picture, the picture full-screen, the next page. */
    @Test
    public void pageThroughFeedAndOpenPicture() throws Exception {
        MainActivity main = startMain();
        DiscoverFragment discover = openDiscover(main);
        List<ShareListResp.RecordsBean> data = discover.shareAdapter.getDataList();
        int index = 0;
        // shareText is kept Base64-encoded in the adapter data, so the search compares against the
        // encoded form; the loop has no bound, so a feed without this post ends the test with an
        // IndexOutOfBoundsException.
        while (!data.get(index).shareText.equals(b64("First sprouts today"))) {
            index++;
        }
        // row() adds one for the header, so data index 0 is adapter position 1.
        View row = row(discover, index);
        // The row shows the decoded text, while the data holds the Base64 form.
        assertEquals("First sprouts today", ((TextView) row.findViewById(R.id.tvContent)).getText().toString());
        ViewGroup grid = row.findViewById(R.id.mplPic);
        // One grid child for the single picture of this post.
        assertEquals(1, grid.getChildCount());

        // Tapping the thumbnail opens the ImageWatcher overlay; idle drains the looper so the open
        // has happened before the checks.
        grid.getChildAt(0).performClick();
        idle();
        // The watcher is looked up by type anywhere under the decor view, since no binding exposes
        // it.
        ImageWatcher watcher = find((ViewGroup) main.getWindow().getDecorView(), ImageWatcher.class);
        assertEquals(View.VISIBLE, watcher.getVisibility());
        // Full-screen here means as wide as the window's decor view.
        assertEquals(main.getWindow().getDecorView().getWidth(), watcher.getWidth());
        // One pager page, matching the post's one picture.
        assertEquals(1, find(watcher, ViewPager.class).getAdapter().getCount());
        // Only a key-up for BACK is sent to the watcher, and closing leaves it INVISIBLE rather
        // than GONE.
        watcher.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
        assertEquals(View.INVISIBLE, watcher.getVisibility());

        // Reaching the end of the list asks for the second page; more than 10 items and pageIndex
        // 2 show that it arrived.
        scrollToEnd(discover.mBinding.rvShare);
        Standins.await(() -> data.size() > 10);
        assertEquals(2, discover.pageIndex);
    }

    /** After a load fails in transit (onError, no onComplete) the spinner stops and the list loads again. */
    @Test
    public void failedLoadStopsSpinner() throws Exception {
        MainActivity main = startMain();
        DiscoverFragment discover = openDiscover(main);
        RecyclerView list = discover.mBinding.rvShare;
        // The fragment's loads end as a dropped connection would: an error instead of the answer.
        RxJavaPlugins.setOnObservableSubscribe((source, observer) ->
                observer.getClass().getEnclosingClass() != DiscoverFragment.class ? observer : new Observer<Object>() {
                    // The subscription passes through unchanged, so the fragment can still dispose
                    // it; only observers whose class is nested in DiscoverFragment are wrapped,
                    // others are returned as they are.
                    public void onSubscribe(Disposable d) {
                        observer.onSubscribe(d);
                    }

                    // Each item of the answer is turned into an error, so the fragment never
                    // receives data.
                    public void onNext(Object o) {
                        observer.onError(new IOException("connection reset"));
                    }

                    public void onError(Throwable e) {
                        observer.onError(e);
                    }

                    // onComplete is swallowed, so onError is the only terminal signal the fragment
                    // sees.
                    public void onComplete() {
                    }
                });
        // The finally clause removes the global hook even when an assertion fails, so later tests
        // and the reload below get real answers.
        try {
            // A drag down from the top starts a refresh, which shows the header at position 0
            // while it runs.
            pullDown(list);
            View header = list.findViewHolderForAdapterPosition(0).itemView;
            assertEquals(View.VISIBLE, header.getVisibility());
            // The header goes GONE once the error arrives, and the no-data view shows because no
            // page loaded.
            Standins.await(() -> header.getVisibility() == View.GONE);
            assertEquals(View.VISIBLE, discover.mBinding.llNoData.getRoot().getVisibility());
            // The load-more footer at the last adapter position must also stop showing after its
            // load fails.
            scrollToEnd(list);
            Standins.await(() -> !list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1).itemView.isShown());
        } finally {
            RxJavaPlugins.setOnObservableSubscribe(null);
        }
        // With the hook removed, the same scroll loads a real page and the adapter grows past 10
        // again.
        scrollToEnd(list);
        Standins.await(() -> discover.shareAdapter.getItemCount() > 10);
    }

    /** A post with text and two pictures from the gallery, then one with text only, both on top of the feed. */
    @Test
    public void publishPostsWithPicturesAndWithTextOnly() throws Exception {
        MainActivity main = startMain();
        DiscoverFragment discover = openDiscover(main);

        PublishActivity publish = openPublish(discover);
        // Two 8x8 PNGs from the cache directory are returned through the picker.
        pick(publish, png("a"), png("b"));
        // uploadState back at 0 with uploadedPics set is the state in which publishing goes
        // through, as the refusal test below also relies on.
        Standins.await(() -> publish.uploadState == 0 && publish.uploadedPics != null);
        assertEquals(2, publish.uploadedPics.size());
        // Three cells: the two picked pictures plus the add cell, which stays last and is the one
        // pick() taps.
        assertEquals(3, publish.mBinding.pplImages.getChildCount());
        publish.mBinding.etContent.setText("Two pictures of the seedlings");
        publish.mBinding.btnPublish.performClick();
        // The new post is recognised at the top of the feed by its two image URLs once
        // PublishActivity is finishing.
        Standins.await(() -> publish.isFinishing() && top(discover).imgUrlList.size() == 2);
        assertEquals(publish.getString(R.string.publish_success), toast());
        View row = row(discover, 0);
        assertEquals("Two pictures of the seedlings", ((TextView) row.findViewById(R.id.tvContent)).getText().toString());
        assertEquals(2, ((ViewGroup) row.findViewById(R.id.mplPic)).getChildCount());

        // A second PublishActivity opened from the same fragment, this time with nothing picked.
        PublishActivity textOnly = openPublish(discover);
        textOnly.mBinding.etContent.setText("Only words today");
        textOnly.mBinding.btnPublish.performClick();
        Standins.await(() -> textOnly.isFinishing() && top(discover).imgUrlList.isEmpty());
        assertEquals(b64("Only words today"), top(discover).shareText);
        // The picture post has moved down to index 1 under the text-only one.
        assertEquals(b64("Two pictures of the seedlings"), discover.shareAdapter.getDataList().get(1).shareText);
        // Without pictures the grid is hidden rather than left empty.
        assertEquals(View.GONE, row(discover, 0).findViewById(R.id.mplPic).getVisibility());
    }

    /** Publishing is refused with neither text nor pictures and while pictures upload; pictures alone do. */
    @Test
    public void publishRefusedWhenEmptyOrUploading() throws Exception {
        // PublishActivity is built directly, without MainActivity, after logging the seed user in.
        Standins.start();
        Standins.seedUserLoggedIn();
        PublishActivity publish = Robolectric.buildActivity(PublishActivity.class).setup().get();
        // With neither text nor pictures the click only produces the publish_empty toast.
        publish.mBinding.btnPublish.performClick();
        assertEquals(publish.getString(R.string.publish_empty), toast());
        // Lets the click guard expire before the next tap.
        idle();

        pick(publish, png("c"));
        // While the picked picture is still uploading, publishing is refused with
        // pictures_uploading.
        publish.mBinding.btnPublish.performClick();
        assertEquals(publish.getString(R.string.pictures_uploading), toast());
        Standins.await(() -> publish.uploadState == 0);
        idle();
        // After the upload ends, the picture alone, with no text, is enough for the activity to
        // publish and finish.
        publish.mBinding.btnPublish.performClick();
        Standins.await(publish::isFinishing);
    }

    /** The picker's image engine shows a GIF as an animation. */
    @Test
    public void pickerEngineShowsAGif() throws Exception {
        // ImageIO encodes a real 8x8 GIF on the JVM for Glide to decode.
        File gif = new File(RuntimeEnvironment.getApplication().getCacheDir(), "a.gif");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "gif", gif);
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        // Fixed 8x8 layout params give Glide a target size although the view is never laid out.
        view.setLayoutParams(new ViewGroup.LayoutParams(8, 8));
        GlideEngine.createGlideEngine().loadAsGifImage(RuntimeEnvironment.getApplication(), gif.getPath(), view);
        // A GifDrawable rather than a plain bitmap drawable shows the engine loaded the file as an
        // animation.
        Standins.await(() -> view.getDrawable() instanceof GifDrawable);
    }

    /**
     * Idles first so the fab click is not dropped by the guard after earlier clicks; the activity
     * started by the fab is taken with Standins.next.
     */
    private static PublishActivity openPublish(DiscoverFragment discover) {
        idle();
        discover.mBinding.fabPublish.performClick();
        return (PublishActivity) Standins.next(5000);
    }

    /** Taps the add cell, grants the permissions, takes the album option and returns the files as the picker does. */
    private static void pick(PublishActivity publish, File... files) {
        ViewGroup grid = publish.mBinding.pplImages;
        // The last grid child is the add cell, both before and after pictures are added.
        grid.getChildAt(grid.getChildCount() - 1).performClick();
        ShadowActivity shadow = shadowOf(publish);
        // The add cell asks for permissions; they are granted on the shadow application and the
        // result is replayed by hand.
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        // A fresh int array is all zeros, and 0 is PackageManager.PERMISSION_GRANTED, so every
        // permission reads as granted.
        publish.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[request.requestedPermissions.length]);
        idle();
        // Granted permissions lead to the bottom sheet that offers the album option.
        assertTrue(publish.bottomSheetDialog.isShowing());
        publish.bottomSheetDialog.findViewById(R.id.multi_select).performClick();
        // The album option starts the picker for a result; its intent is kept so the answer can be
        // matched to it.
        Intent picker = shadow.getNextStartedActivityForResult().intent;
        ArrayList<LocalMedia> result = new ArrayList<>();
        for (File file : files) {
            LocalMedia media = new LocalMedia();
            media.setPath(file.getPath());
            // Every file is declared image/png, which holds for files written by png().
            media.setMimeType("image/png");
            result.add(media);
        }
        // PictureSelector.putIntentResult packs the list into a result intent, delivered as if the
        // picker had returned it.
        shadow.receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(result));
    }

    private static File png(String name) throws Exception {
        // Named after the argument in the cache directory, so the same name overwrites the earlier
        // file.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    private static ShareListResp.RecordsBean top(DiscoverFragment discover) {
        return discover.shareAdapter.getDataList().get(0);
    }

    /** The row of the adapter's item at this index, below the list's header. */
    private static View row(DiscoverFragment discover, int index) {
        return awaitShown(discover.mBinding.rvShare, index + 1);
    }

    /** Scrolls the list's wrapping adapter position into view and returns its view. */
    private static View awaitShown(RecyclerView list, int position) {
        // Scrolling and idling first lays the row out; findViewHolderForAdapterPosition returns
        // null for a position that is not laid out.
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A finger pulling the list down from its top. */
    private static void pullDown(RecyclerView list) {
        // Every event uses the same timestamp t as both down time and event time.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        // Moves from y=120 to y=500 in 20 px steps, 20 moves, for a 400 px drag from the down
        // point at y=100.
        for (int y = 120; y <= 500; y += 20) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 500, 0));
    }

    /** Scrolls as a fling would, to the list's end, which asks for the next page. */
    private static void scrollToEnd(RecyclerView list) {
        // Starting from the top makes the smooth scroll cover the whole list every time.
        list.scrollToPosition(0);
        idle();
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        // Advances the looper in 100 ms steps until the list cannot scroll further down and is
        // idle, capped at 50 steps, or 5 s of looper time.
        for (int i = 0; i < 50 && (list.canScrollVertically(1) || list.getScrollState() != RecyclerView.SCROLL_STATE_IDLE); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /**
     * Depth-first search in child order that returns the first view of the type below the group,
     * not the group itself, or null if none matches.
     */
    private static <T extends View> T find(ViewGroup group, Class<T> type) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (type.isInstance(child)) {
                return type.cast(child);
            }
            if (child instanceof ViewGroup && find((ViewGroup) child, type) != null) {
                return find((ViewGroup) child, type);
            }
        }
        return null;
    }

    /** ToastUtils shows its text in a view of its own. */
    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    private static String b64(String text) {
        // UTF-8 bytes in standard Base64 with padding, the form compared against shareText.
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    private static MainActivity startMain() throws Exception {
        return Standins.seedUserMain();
    }

    private static DiscoverFragment openDiscover(MainActivity main) {
        // Taps the Discover radio button; idle lets the tab switch attach the fragment.
        main.findViewById(R.id.rb_discover).performClick();
        idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof DiscoverFragment) {
                DiscoverFragment discover = (DiscoverFragment) f;
                // The fragment's first page holds 10 items; waiting for it keeps later index
                // lookups stable.
                Standins.await(() -> discover.shareAdapter.getItemCount() == 10);
                return discover;
            }
        }
        throw new AssertionError("no DiscoverFragment");
    }

    /** IClickListener drops a click within 500 ms of the last one. */
    private static void idle() {
        // 600 ms of looper time clears the 500 ms window with 100 ms to spare and also runs any
        // tasks posted within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }
}

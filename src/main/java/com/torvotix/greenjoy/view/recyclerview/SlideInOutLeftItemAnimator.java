/*
 * Adds and removes run their own horizontal slide as soon as they are asked for, while moves and
 * changes still go through DefaultItemAnimator. Each sliding holder stays in mSliding from the
 * start of its slide to its end, and isRunning and endAnimations read that list, so RecyclerView
 * sees these slides as running and can cut them short.
 */
package com.torvotix.greenjoy.view.recyclerview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Added rows slide in from the left edge of the list and removed rows slide out to the left; moves
 * and changes keep the default animations.
 */
public class SlideInOutLeftItemAnimator extends DefaultItemAnimator {

    private final RecyclerView mRecyclerView;
    /**
     * Holders whose slide has started and not yet ended; the only record of these slides, because
     * super.animateAdd and super.animateRemove are never called.
     */
    private final List<RecyclerView.ViewHolder> mSliding = new ArrayList<>();

    public SlideInOutLeftItemAnimator(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
    }

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        // Stops any animation still on this holder, so an older translation cannot fight the new
        // slide.
        endAnimation(holder);
        // The row starts one full list width to the left, for example at -1080 on a 1080 px wide
        // list, and slides to 0.
        holder.itemView.setTranslationX(-mRecyclerView.getWidth());
        dispatchAddStarting(holder);
        slide(holder, 0, getAddDuration(), true);
        // False tells RecyclerView that no runPendingAnimations pass is needed for this holder,
        // because its slide is already running.
        return false;
    }

    @Override
    public boolean animateRemove(RecyclerView.ViewHolder holder) {
        endAnimation(holder);
        dispatchRemoveStarting(holder);
        slide(holder, -mRecyclerView.getWidth(), getRemoveDuration(), false);
        return false;
    }

    /**
     * Runs the slide at once; the view is put back at x 0 when it ends or is cancelled.
     */
    private void slide(RecyclerView.ViewHolder holder, float toX, long duration, boolean add) {
        View view = holder.itemView;
        // Recorded before the animation starts, so isRunning is true for the whole slide.
        mSliding.add(holder);
        ViewPropertyAnimator animation = view.animate();
        animation.translationX(toX).setDuration(duration).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                // The view's animate() animator is reused for later animations of the same view,
                // so the listener is cleared to keep this end handler from running again.
                animation.setListener(null);
                view.setTranslationX(0);
                // Removed before the isRunning check, so the last slide to end is the one that
                // reports all animations finished.
                mSliding.remove(holder);
                if (add) {
                    dispatchAddFinished(holder);
                } else {
                    dispatchRemoveFinished(holder);
                }
                if (!isRunning()) {
                    dispatchAnimationsFinished();
                }
            }
        }).start();
    }

    @Override
    public void endAnimations() {
        // Cancelling fires the end handler, which removes the holder from mSliding, so the loop
        // walks over a copy.
        for (RecyclerView.ViewHolder holder : new ArrayList<>(mSliding)) {
            holder.itemView.animate().cancel();
        }
        super.endAnimations();
    }

    @Override
    public boolean isRunning() {
        return !mSliding.isEmpty() || super.isRunning();
    }
}

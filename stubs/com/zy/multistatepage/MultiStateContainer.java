// A small stand-in for MultiStatePage's MultiStateContainer (com.zy.multistatepage), written for
// this app from its callers.
package com.zy.multistatepage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Holds a target view and shows either it or one state page over it. Made by
 * MultiStatePage.bindMultiState(View).
 */
@SuppressLint("ViewConstructor")
public class MultiStateContainer extends FrameLayout {
    private final View target;
    private View stateView;
    private OnRetryEventListener onRetryEventListener;

    public MultiStateContainer(Context context, View target) {
        super(context);
        this.target = target;
    }

    public void setOnRetryEventListener(OnRetryEventListener listener) {
        onRetryEventListener = listener;
    }

    /**
     * Shows the state's page in place of the previous one and hides the target, or shows the
     * target again when the state has no page. The shown view fades in over the config's
     * alphaDuration.
     */
    public void show(MultiState state) {
        if (stateView != null) {
            removeView(stateView);
            stateView = null;
        }
        View view = state.onCreateMultiStateView(getContext(), LayoutInflater.from(getContext()), this);
        if (view == null) {
            target.setVisibility(VISIBLE);
            fadeIn(target);
            return;
        }
        state.onMultiStateViewCreate(view);
        View retryView = state.bindRetryView();
        if (state.enableReload() && retryView != null) {
            retryView.setOnClickListener(v -> {
                if (onRetryEventListener != null) {
                    onRetryEventListener.onRetryEvent(this);
                }
            });
        }
        target.setVisibility(INVISIBLE);
        stateView = view;
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        fadeIn(view);
    }

    private void fadeIn(View view) {
        view.setAlpha(0f);
        view.animate().alpha(1f).setDuration(MultiStatePage.getConfig().getAlphaDuration()).start();
    }
}

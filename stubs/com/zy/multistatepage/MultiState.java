// A small stand-in for MultiStatePage's MultiState (com.zy.multistatepage), written for this app
// from its callers and the app's own state (view/state/NetErrorState).
package com.zy.multistatepage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * One page a MultiStateContainer can show in place of its target view.
 */
public abstract class MultiState {

    /**
     * Makes the page's view, not yet attached; null means the state has no page and the container
     * shows its target.
     */
    public abstract View onCreateMultiStateView(Context context, LayoutInflater inflater,
                                                MultiStateContainer container);

    /**
     * Fills the view made by onCreateMultiStateView.
     */
    public abstract void onMultiStateViewCreate(View view);

    /**
     * True when tapping bindRetryView should tell the container's retry listener.
     */
    public boolean enableReload() {
        return false;
    }

    public View bindRetryView() {
        return null;
    }
}

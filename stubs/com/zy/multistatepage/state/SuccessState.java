// A small stand-in for MultiStatePage's SuccessState (com.zy.multistatepage.state), written for
// this app from its callers.
package com.zy.multistatepage.state;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.zy.multistatepage.MultiState;
import com.zy.multistatepage.MultiStateContainer;

/**
 * The content state: it has no page of its own, so the container shows its target.
 */
public class SuccessState extends MultiState {

    @Override
    public View onCreateMultiStateView(Context context, LayoutInflater inflater,
                                       MultiStateContainer container) {
        return null;
    }

    @Override
    public void onMultiStateViewCreate(View view) {
    }
}

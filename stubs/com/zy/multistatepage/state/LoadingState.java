// A small stand-in for MultiStatePage's LoadingState (com.zy.multistatepage.state), written for
// this app from its callers.
package com.zy.multistatepage.state;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zy.multistatepage.MultiState;
import com.zy.multistatepage.MultiStateContainer;
import com.zy.multistatepage.MultiStatePage;

/**
 * A spinning progress bar above the config's loading message.
 */
public class LoadingState extends MultiState {

    @Override
    public View onCreateMultiStateView(Context context, LayoutInflater inflater,
                                       MultiStateContainer container) {
        // Builds a progress bar over a text in code and ignores the inflater, unlike the library,
        // which inflates its own loading layout.
        LinearLayout page = new LinearLayout(context);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER);
        page.addView(new ProgressBar(context));
        page.addView(new TextView(context));
        return page;
    }

    @Override
    public void onMultiStateViewCreate(View view) {
        TextView message = (TextView) ((LinearLayout) view).getChildAt(1);
        message.setText(MultiStatePage.getConfig().getLoadingMsg());
    }
}

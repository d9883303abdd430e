// A small stand-in for MultiStatePage's EmptyState (com.zy.multistatepage.state), written for
// this app from its callers.
package com.zy.multistatepage.state;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zy.multistatepage.MultiState;
import com.zy.multistatepage.MultiStateConfig;
import com.zy.multistatepage.MultiStateContainer;
import com.zy.multistatepage.MultiStatePage;

/**
 * The config's empty icon above its empty message.
 */
public class EmptyState extends MultiState {

    @Override
    public View onCreateMultiStateView(Context context, LayoutInflater inflater,
                                       MultiStateContainer container) {
        // Builds a plain icon-and-text column in code and ignores the inflater, unlike the
        // library, which inflates its own empty-page layout.
        LinearLayout page = new LinearLayout(context);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER);
        page.addView(new ImageView(context));
        page.addView(new TextView(context));
        return page;
    }

    @Override
    public void onMultiStateViewCreate(View view) {
        MultiStateConfig config = MultiStatePage.getConfig();
        LinearLayout page = (LinearLayout) view;
        if (config.getEmptyIcon() != 0) {
            ((ImageView) page.getChildAt(0)).setImageResource(config.getEmptyIcon());
        }
        ((TextView) page.getChildAt(1)).setText(config.getEmptyMsg());
    }
}

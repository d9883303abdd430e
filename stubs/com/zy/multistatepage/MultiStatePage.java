// A small stand-in for MultiStatePage (com.zy.multistatepage), written for this app from its
// callers.
package com.zy.multistatepage;

import android.view.View;
import android.view.ViewGroup;

/**
 * Puts a view into a MultiStateContainer and keeps the config that every state reads.
 */
public final class MultiStatePage {
    private static MultiStateConfig config = new MultiStateConfig.Builder().build();

    private MultiStatePage() {
    }

    /**
     * Puts a container in the target's place (same index and layout params) and the target inside
     * it.
     */
    public static MultiStateContainer bindMultiState(View target) {
        ViewGroup parent = (ViewGroup) target.getParent();
        MultiStateContainer container = new MultiStateContainer(target.getContext(), target);
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        parent.removeViewAt(index);
        parent.addView(container, index, params);
        container.addView(target, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return container;
    }

    public static void config(MultiStateConfig multiStateConfig) {
        config = multiStateConfig;
    }

    public static MultiStateConfig getConfig() {
        return config;
    }
}

// A small stand-in for MultiStatePage's OnRetryEventListener (com.zy.multistatepage), written for
// this app from its callers.
package com.zy.multistatepage;

/**
 * Told when the retry view of a shown state is tapped.
 */
public interface OnRetryEventListener {
    void onRetryEvent(MultiStateContainer container);
}

/*
 * Fragment base that calls `lazyLoad` on the first `onResume` only, so loading waits until the
 * fragment is first shown.
 */
package com.torvotix.greenjoy.base;

import androidx.viewbinding.ViewBinding;

public abstract class LazyFragment<V extends ViewBinding> extends GreenJoyFragment<V> {
    public boolean isFirstResume = true;

    public abstract void lazyLoad();

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared after every resume, so later resumes skip loading.
        if (isFirstResume) {
            lazyLoad();
        }
        isFirstResume = false;
    }

}

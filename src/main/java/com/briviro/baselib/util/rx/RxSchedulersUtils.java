/*
 * Supplies ObservableTransformers for compose() that choose where a stream subscribes and where
 * its items are delivered.
 */
package com.briviro.baselib.util.rx;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * 线程切换
 */
public class RxSchedulersUtils {

    /**
     * 子线程执行，主线程接收
     */
    public static <T> ObservableTransformer<T, T> rxUITransformer() {
        // subscribeOn moves the upstream work to the io pool; observeOn then hands each item to
        // the Android main thread.
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 子线程执行，子线程接收
     */
    public static <T> ObservableTransformer<T, T> rxIOTransformer() {
        // Both stages stay on io, for chains whose results never touch views.
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(Schedulers.io());
    }
}

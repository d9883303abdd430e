/*
 * Builds timed Observables on RxJava's default computation scheduler and sends Runnables straight
 * to the main thread or the io pool. doOnMain and doOnThread keep no handle, so what they schedule
 * cannot be cancelled from here.
 */
package com.briviro.baselib.util.rx;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * 定时、倒计时与线程调度
 */
public class RxUtils {

    /**
     * 延时 millis 毫秒后发出 0，在计算线程上
     */
    public static Observable<Long> timer(long millis) {
        return Observable.timer(millis, TimeUnit.MILLISECONDS);
    }

    /**
     * 倒计时：每秒发出已过去的秒数 1..seconds，发完结束。不切换线程。
     */
    public static Observable<Long> countDown(int seconds) {
        // Start 1, count seconds, first delay 1 s, period 1 s: countDown(3) emits 1, 2, 3 at 1 s,
        // 2 s and 3 s, then completes.
        return Observable.intervalRange(1, seconds, 1, 1, TimeUnit.SECONDS);
    }

    /**
     * 从 start 起每 period 秒发出一个数，共 count 个（start..start+count-1），在主线程接收
     */
    public static Observable<Long> countDown(long start, long period, long count) {
        // The first delay is 0, so countDown(5, 2, 3) emits 5 at once, 6 after 2 s and 7 after 4
        // s, each delivered on the main thread.
        return Observable.intervalRange(start, count, 0, period, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 在主线程执行
     */
    public static void doOnMain(Runnable runnable) {
        AndroidSchedulers.mainThread().scheduleDirect(runnable);
    }

    /**
     * 在子线程执行
     */
    public static void doOnThread(Runnable runnable) {
        Schedulers.io().scheduleDirect(runnable);
    }
}

package com.briviro.baselib.mvp;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Callbacks a presenter can drive on its view: progress display, messages, starting an activity by
 * class, and registering RxJava Disposables.
 */
public interface BaseView {

    //显示进度框
    void showProgress();
    //隐藏进度框
    void hideProgress();
    //显示提示信息
    void showMsg(String msg);
    //跳转activity
    void startActivitySample(Class<?> mClass);
    //添加订阅
    void addSubscribe(Disposable subscription);


}

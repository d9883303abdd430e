/*
 * Base for observers of string streams. Its stream callbacks are empty, and subclasses must
 * implement onSuccess, and onFail taking an int code and a message.
 */
package com.torvotix.greenjoy.http;

import io.reactivex.rxjava3.observers.DisposableObserver;

public abstract class BaseStringObserver extends DisposableObserver<String> {
    @Override
    public void onNext(String s) {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }

    public abstract void onSuccess(String data);
    public abstract void onFail(int code, String msg);
}

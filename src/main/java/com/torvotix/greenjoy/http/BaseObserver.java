/*
 * Turns BaseResponse results into two callbacks: onSuccess receives the unwrapped data only when
 * the code equals SUCCESS, and any other code or stream error ends in onFail. Either token code
 * first restarts the login screen in a fresh task and then still calls onFail with the server
 * message and a null throwable.
 */
package com.torvotix.greenjoy.http;

import android.content.Intent;

import com.torvotix.greenjoy.GreenJoyApplication;
import com.torvotix.greenjoy.pager.login.LoginActivity;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public abstract class BaseObserver<T> implements Observer<BaseResponse<T>> {
    @Override
    public void onComplete() {

    }

    @Override
    public void onError(@NonNull Throwable e) {
        // Transport or parsing errors pass the throwable itself together with its message, which
        // may be null.
        onFail(e, e.getMessage());
    }

    @Override
    public void onNext(@NonNull BaseResponse<T> response) {
        if (response.getCode() == ErrorCode.SUCCESS) {
            onSuccess(response.getData());
        } else {
            switch (response.getCode()) {
                case ErrorCode.TOKEN_WRONG:
                case ErrorCode.TOKEN_TIME_OUT:
                    Intent intent = new Intent(GreenJoyApplication.getInstance(), LoginActivity.class);
                    intent.addFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK |
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    GreenJoyApplication.getInstance().startActivity(intent);
            }
            onFail(null, response.getMsg());
        }
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {

    }

    public abstract void onSuccess(T bean);

    public abstract void onFail(Throwable e, String msg);
}

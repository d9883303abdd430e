package com.briviro.baselib.mvp;

import androidx.annotation.NonNull;

/**
 * Presenter contract: attachView links a non-null view of type T, and detachView releases it.
 */
public interface BasePresenter<T extends BaseView> {

    public void attachView(@NonNull T mView);

    public void detachView();

}

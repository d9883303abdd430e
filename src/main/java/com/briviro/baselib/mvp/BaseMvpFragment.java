/*
 * Fragment version of the MVP base: initPresenter asks the subclass for a presenter and attaches
 * this fragment, and removePresenter detaches it.
 */
package com.briviro.baselib.mvp;

import androidx.viewbinding.ViewBinding;

import com.briviro.baselib.base.BaseFragment;

/**
 * 简易mvp模式Fragment基类
 */

public abstract class BaseMvpFragment<V extends ViewBinding, T extends BasePresenter> extends BaseFragment<V> {

    public T mPresenter;

    /**
     * 使用的模式框架-mvp
     *
     * @return T
     */
    public abstract T createPresenter();

    /**
     * <p>
     * 描    述：根据需求可自行重写该方法不使用mvp模式
     * </p>
     */
    @Override
    public void initPresenter() {
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    @Override
    public void removePresenter() {
        // The field keeps its reference after detachView. A null presenter from createPresenter
        // means neither attach nor detach runs.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }
}

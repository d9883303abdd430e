/*
 * Activity base that gets a presenter from the subclass's createPresenter, attaches this activity
 * to it in initPresenter and detaches it in removePresenter.
 */
package com.briviro.baselib.mvp;

import androidx.viewbinding.ViewBinding;

import com.briviro.baselib.base.BaseActivity;

/**
 * 简易mvp模式Activity基类
 */
public abstract class BaseMvpActivity<V extends ViewBinding, T extends BasePresenter> extends BaseActivity<V> {

    public T mPresenter;

    public abstract T createPresenter();

    /**
     * <p>
     * 描    述：根据需求可自行重写该方法不使用mvp模式
     * </p>
     */
    @Override
    public void initPresenter() {
        mPresenter = createPresenter();
        // A null presenter skips attaching, so a subclass can run without a presenter.
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    @Override
    public void removePresenter() {
       if (mPresenter!=null){
           mPresenter.detachView();
       }
    }
}

/*
 * Inflates the fragment's view binding by reflection from the subclass's type argument, falls back
 * to getViewBinding, and returns the binding root from onCreateView. Setup hooks run in
 * onViewCreated, with EventBus registration last. onDestroyView disposes tracked RxJava
 * subscriptions, calls removePresenter and drops the binding, while EventBus is unregistered only
 * in onDestroy. It also provides child-fragment replacement, window dimming and shortcuts matching
 * BaseActivity, which it requires as its host.
 */
package com.briviro.baselib.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.briviro.baselib.mvp.BaseView;
import com.briviro.baselib.util.eventbus.Event;
import com.briviro.baselib.util.eventbus.EventBusUtil;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment<V extends ViewBinding> extends Fragment implements BaseView {
    public V mBinding;
    public Context mContext;
    /**
     * Set in onAttach by casting the context, so the host must be a BaseActivity.
     */
    public BaseActivity mActivity;
    public CompositeDisposable mCompositeDisposable;
    /**
     * Set in onViewCreated from onGetLayoutInflater.
     */
    public LayoutInflater mInflater;
    /**
     * Child fragment manager used by setContentPage.
     */
    private FragmentManager mFragmentManager;

    @Override
    public void addSubscribe(Disposable disposable) {
        // Null disposables are ignored, unlike in BaseActivity.addSubscribe.
        if (disposable == null) {
            return;
        }
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    public void fitStatusBar(View view) {
        view.post(() -> {
            int statusBarHeight = BarUtils.getStatusBarHeight();
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = view.getHeight() + statusBarHeight;
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight,
                    view.getPaddingRight(), view.getPaddingBottom());
        });
    }

    public int getColorForRes(@ColorRes int id) {
        // Needs mContext, which onAttach sets.
        return ContextCompat.getColor(mContext, id);
    }

    /**
     * 初始化：事件及数据
     */
    public abstract void initEventAndData();

    /**
     * 初始化：点击监听
     */
    public void initClickListener() {
    }

    /*初始化Presenter*/
    public void initPresenter() {
    }

    public void initViewModel() {

    }

    public void initViewBinding(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        Type type = this.getClass().getGenericSuperclass();
        if (type != null) {
            ParameterizedType parameterizedType = (ParameterizedType) type;
            // Requires the subclass to extend this class directly with the binding class as its
            // first type argument.
            Class<V> targetClass = (Class<V>) parameterizedType.getActualTypeArguments()[0];
            try {
                Method method = targetClass.getDeclaredMethod("inflate", LayoutInflater.class);
                // The one-argument inflate does not attach to container; container reaches only
                // the fallback below.
                mBinding = (V) method.invoke(null, inflater);
            } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                // Failures are only printed, not thrown, so mBinding stays null and the fallback
                // is tried.
                e.printStackTrace();
            }
        }
        // Either the reflection or a getViewBinding override must produce a binding, because
        // onCreateView reads its root right after.
        if (mBinding == null) {
            mBinding = getViewBinding(inflater, container, savedInstanceState);
        }
    }

    public V getViewBinding(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        // Throws ClassCastException when the host activity is not a BaseActivity.
        mActivity = (BaseActivity) context;
        mContext = context;
        mFragmentManager = getChildFragmentManager();
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        //初始化ViewBinding
        initViewBinding(inflater, container, savedInstanceState);
        // Opts the fragment into options-menu callbacks.
        setHasOptionsMenu(true);
        return mBinding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Registration happens in onViewCreated but unregistration only here, so
        // isRegisterEventBus must return the same value at both points.
        if (isRegisterEventBus()) {
            EventBusUtil.unregister(this);
        }
    }

    @Override
    public void onDestroyView() {
        // Subscriptions and the presenter are released with the view, and mBinding is cleared so
        // the next onCreateView builds a new one.
        unSubscribe();
        removePresenter();
        mBinding = null;
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(Event event) {
        if (event != null) {
            receiveEvent(event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onStickyEventBusCome(Event event) {
        if (event != null) {
            receiveStickyEvent(event);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        //实例化布局加载器
        mInflater = onGetLayoutInflater(savedInstanceState);

        //初始化Presenter
        initPresenter();

        //初始化ViewModel
        initViewModel();

        //初始化事件及数据
        initEventAndData();

        //初始化点击注册
        initClickListener();

        //注册EventBus
        if (isRegisterEventBus()) {
            // Registration comes after initEventAndData and initClickListener, so sticky events
            // arrive only at this point.
            EventBusUtil.register(this);
        }
    }

    public void setContentPage(int containerId, Fragment page) {
        // Falls back to the child manager if onAttach has not set it yet.
        if (mFragmentManager == null) {
            mFragmentManager = getChildFragmentManager();
        }
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        transaction.replace(containerId, page);
        // commit is asynchronous, so the page appears once the transaction runs, not on return.
        transaction.commit();
    }

    public void setScreenBgDarken() {
        //Activity操作背景变暗
        Window window = requireActivity().getWindow();
        final WindowManager.LayoutParams attributes = window.getAttributes();
        // Unlike BaseActivity, the change is immediate: window alpha and dimAmount are both set to
        // 0.5 without animation.
        attributes.alpha = 0.5f;
        attributes.dimAmount = 0.5f;
        window.setAttributes(attributes);
    }

    public void setScreenBgLight() {
        //Activity操作背景变亮恢复
        Window window = requireActivity().getWindow();
        final WindowManager.LayoutParams attributes = window.getAttributes();
        // Restores alpha and dimAmount to 1.
        attributes.alpha = 1f;
        attributes.dimAmount = 1f;
        window.setAttributes(attributes);
    }

    /**
     * 弹出提示
     */
    @Override
    public void showMsg(String msg) {
        ToastUtils.showShort(msg);
    }

    /**
     * 显示加载等待框，默认不处理
     */
    @Override
    public void showProgress() {
    }

    @Override
    public void startActivitySample(Class<?> cls) {
        // mContext comes from onAttach.
        startActivity(new Intent(mContext, cls));
    }

    public void unSubscribe() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
            mCompositeDisposable.clear();
            // A fresh container replaces the disposed one so later addSubscribe calls still work.
            mCompositeDisposable = new CompositeDisposable();
        }
    }

    /**
     * 可重载此方法，在视图销毁时移除Presenter
     */
    public void removePresenter() {
    }

    public boolean isRegisterEventBus() {
        return false;
    }

    public void receiveEvent(Event event) {
    }

    public void receiveStickyEvent(Event event) {
    }

    @Override
    public void hideProgress() {

    }
}

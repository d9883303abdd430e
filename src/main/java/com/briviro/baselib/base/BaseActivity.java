/*
 * Inflates a view binding by reflection from the subclass's type argument, then runs a fixed chain
 * of overridable setup hooks in onCreate. RxJava disposables for the screen are kept in one
 * CompositeDisposable that onDestroy disposes. When isRegisterEventBus returns true, the activity
 * registers with EventBus and passes non-null events to receiveEvent and receiveStickyEvent. A
 * permission flow built on EasyPermissions stores the requested permissions and callback in fields
 * and checks them in checkPermissions. Results come back through onPermissionsGranted or
 * onPermissionsDenied, which may send the user to the app settings screen and re-check on return.
 */
package com.briviro.baselib.base;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.briviro.baselib.R;
import com.briviro.baselib.base.back.BackHandlerHelper;
import com.briviro.baselib.mvp.BaseView;
import com.briviro.baselib.util.AnimUtil;
import com.briviro.baselib.util.AppManager;
import com.briviro.baselib.util.eventbus.Event;
import com.briviro.baselib.util.eventbus.EventBusUtil;
import com.briviro.baselib.util.notchtools.NotchTools;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Subclasses must extend this class directly and give the binding class as V, because
 * initViewBinding reads the first type argument of the direct superclass.
 */
public abstract class BaseActivity<V extends ViewBinding> extends AppCompatActivity implements BaseView, EasyPermissions.PermissionCallbacks {
    /**
     * Set in onCreate before beforeSetContentView, so every hook from there on can use it.
     */
    public V mBinding;
    /**
     * Assigned in onCreate only after setContentView, so beforeSetContentView and any earlier code
     * still see null.
     */
    public Activity mContext;
    /**
     * Created lazily by addSubscribe and replaced with a fresh instance by unSubscribe.
     */
    private CompositeDisposable mCompositeDisposable;

    private static final int PERMS_REQUEST_CODE = 1122;
    private OnPermissionCallback mOnPermissionCallback;
    /**
     * When false, a missing permission goes straight to onError and the user is never asked.
     */
    private boolean mShowPermissionsDialog;
    /**
     * Read by both checkPermissions and onPermissionsGranted, so initCheckPermissions must run
     * before any permission result arrives.
     */
    private String[] mPerms;
    /**
     * When true, a denial leads to another request or to the settings dialog instead of onError.
     */
    private boolean mLoopPermissionsDialog;

    public void initViewBinding() {
        // getGenericSuperclass returns the direct superclass together with its type arguments; the
        // cast below throws ClassCastException if the subclass did not supply V.
        Type type = this.getClass().getGenericSuperclass();
        if (type != null) {
            ParameterizedType parameterizedType = (ParameterizedType) type;
            // Only the first type argument is read, and it must be the binding class.
            Class<V> targetClass = (Class<V>) parameterizedType.getActualTypeArguments()[0];
            try {
                // Calls the static inflate(LayoutInflater) generated on every ViewBinding class,
                // so the receiver passed to invoke is null. A failure is thrown on with its cause.
                Method method = targetClass.getDeclaredMethod("inflate", LayoutInflater.class);
                mBinding = (V) method.invoke(null, getLayoutInflater());
            } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                e.printStackTrace();
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Returns null here; onCreate gets the binding through initViewBinding, not through this
     * method.
     */
    public V getViewBinding() {
        return null;
    }

    private void initContentView() {
        View view = mBinding.getRoot();
        // The binding's root fills the window in both directions.
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void setStatusBarTrans() {
        // Makes the status bar transparent and turns on light mode for the navigation bar.
        BarUtils.transparentStatusBar(this);
        BarUtils.setNavBarLightMode(this, true);
    }

    @Override
    public void addSubscribe(Disposable disposable) {
        // Created only on first use, so a screen that never subscribes never allocates the
        // container.
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    public void beforeSetContentView() {
        // Portrait is locked on every API level except VERSION_CODES.O (26).
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            // 禁止旋转屏幕
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * 初始化前调用的钩子，可重写
     */
    public void beforeInit() {
    }

    @AfterPermissionGranted(PERMS_REQUEST_CODE)
    public void checkPermissions() {
        // 先判断是否已经获取权限
        if (EasyPermissions.hasPermissions(this, mPerms)) {
            // 执行成功回调
            mOnPermissionCallback.onSuccess();
        } else {
            // EasyPermissions shows the rationale string; the result returns through
            // onRequestPermissionsResult to onPermissionsGranted or onPermissionsDenied.
            if (mShowPermissionsDialog) {
                // Do not have permissions, request them now
                EasyPermissions.requestPermissions(this, getString(R.string.quick_permissions_check_error), PERMS_REQUEST_CODE, mPerms);
            } else {
                // 执行失败回调
                mOnPermissionCallback.onError();
            }
        }
    }

    public void fitStatusBar(View view) {
        // Posting waits until the view is laid out, so getHeight returns the real height, not 0.
        // Height and top padding both grow by the status bar height, e.g. a 56 px view with a 24
        // px bar becomes 80 px with 24 px more top padding.
        view.post(() -> {
            int statusBarHeight = BarUtils.getStatusBarHeight();
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = view.getHeight() + statusBarHeight;
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight,
                    view.getPaddingRight(), view.getPaddingBottom());
        });
    }

    public void fullScreen() {
        // Switches to full screen using the status bar area and logs the notch height passed to
        // the callback.
        NotchTools.getFullScreenTools()
                .fullScreenUseStatus(this,
                        notchProperty -> LogUtils.e(notchProperty.geNotchHeight()));
    }

    public int getColorForRes(@ColorRes int id) {
        // Resolves the color against this activity through ContextCompat.
        return ContextCompat.getColor(this, id);
    }

    /**
     * 初始化：事件及数据
     */
    public abstract void initEventAndData();

    /**
     * 权限申请，使用默认的权限弹框，不循环申请
     *
     * @param perms                申请的权限
     * @param onPermissionCallback 申请权限回调
     */
    public void initCheckPermissions(@NonNull String[] perms,
                                     @NonNull OnPermissionCallback onPermissionCallback) {
        // Defaults: show the system request and do not loop on denial.
        initCheckPermissions(perms, true, false, onPermissionCallback);
    }

    /**
     * 初始化：点击监听
     */
    public void initClickListener() {
    }

    public void initListener() {
    }

    /*初始化Presenter*/
    public void initPresenter() {
    }

    public void initViewModel() {
    }

    @Override
    public void onBackPressed() {
        //如果BackHandlerHelper没有拦截 则执行之后的操作
        if (!BackHandlerHelper.handleBackPress(this)) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters: the binding must exist before initContentView reads its root, and
        // beforeSetContentView runs before the content is set. The hooks from beforeInit to
        // initClickListener run last, so they can use mBinding and mContext.
        super.onCreate(savedInstanceState);
        //设置沉浸式状态栏
        setStatusBarTrans();

        //初始化ViewBinding
        initViewBinding();

        beforeSetContentView();

        initContentView();

        if (isRegisterEventBus()) {
            // Registration happens before any init hook, so sticky events are delivered here,
            // before initEventAndData runs.
            EventBusUtil.register(this);
        }
        mContext = this;
        // Paired with removeActivity in onDestroy.
        AppManager.addActivity(this);

        beforeInit();

        initPresenter();

        initViewModel();

        initEventAndData();

        initListener();

        initClickListener();
    }

    @Override
    public void onDestroy() {
        // Every tracked subscription is disposed before the presenter hook runs and before
        // super.onDestroy.
        unSubscribe();
        removePresenter();
        AppManager.removeActivity(this);
        super.onDestroy();
        // Uses the same isRegisterEventBus answer as onCreate, so an override must return a
        // constant value for registration and unregistration to match.
        if (isRegisterEventBus()) {
            EventBusUtil.unregister(this);
        }
    }

    /**
     * 可重载此方法，在销毁时移除Presenter
     */
    public void removePresenter() {
    }

    /**
     * Override to return true to receive events through receiveEvent and receiveStickyEvent.
     */
    public boolean isRegisterEventBus() {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(Event event) {
        // Null events are dropped; subclasses override receiveEvent rather than this subscriber.
        if (event != null) {
            receiveEvent(event);
        }
    }

    public void receiveEvent(Event event) {
    }

    /**
     * As a sticky subscriber, it also receives the last sticky Event posted before registration.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onStickyEventBusCome(Event event) {
        if (event != null) {
            receiveStickyEvent(event);
        }
    }

    public void receiveStickyEvent(Event event) {
    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On return from the settings screen opened by AppSettingsDialog, the check runs again and
        // succeeds, asks again or reports onError, depending on mShowPermissionsDialog.
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            // Do something after user returned from app settings screen, like showing a Toast.
            checkPermissions();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // 如果拒绝权限中有不再提示的，弹出应用详情
        if (mLoopPermissionsDialog) {
            // A permanently denied permission cannot be requested again, so the user is sent to
            // the settings dialog and onActivityResult re-checks on return. Otherwise
            // checkPermissions asks again when mShowPermissionsDialog is set, repeating until the
            // user grants or permanently denies.
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                new AppSettingsDialog
                        .Builder(this)
                        .setTitle(R.string.quick_permissions_dialog_title_settings)
                        .setRationale(R.string.quick_permissions_dialog_rationale_ask_again)
                        .setNegativeButton(R.string.quick_permissions_dialog_cancel)
                        .setPositiveButton(R.string.quick_permissions_dialog_to_setting)
                        .build()
                        .show();
            } else {
                checkPermissions();
            }
        } else {
            // 执行失败回调
            mOnPermissionCallback.onError();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Success here needs the granted list to cover every requested permission. For example, 2
        // of 3 granted does not call onSuccess, and the denied part goes to onPermissionsDenied.
        if (perms.size() >= mPerms.length) {
            // 执行成功回调
            mOnPermissionCallback.onSuccess();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    public void setScreenBgDarken() {
        //Activity操作背景变暗
        Window window = getWindow();
        // The same attributes object is changed and re-applied on each animation update, fading
        // window alpha from 1.0 to 0.5.
        final WindowManager.LayoutParams attributes = window.getAttributes();
        AnimUtil animUtil = new AnimUtil();
        animUtil.setValueAnimator(1.0f, 0.5f, 1);
        animUtil.addUpdateListener(val -> {
            attributes.alpha = val;
            window.setAttributes(attributes);
        });
        // FLAG_DIM_BEHIND is added before the animation starts.
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        animUtil.startAnimator();
    }

    public void setScreenBgLight() {
        //Activity操作背景变亮恢复
        Window window = getWindow();
        // Reverses setScreenBgDarken by animating alpha from 0.5 back to 1.0.
        final WindowManager.LayoutParams attributes = window.getAttributes();
        AnimUtil animUtil = new AnimUtil();
        animUtil.setValueAnimator(0.5f, 1.0f, 1);
        animUtil.addUpdateListener(val -> {
            attributes.alpha = val;
            window.setAttributes(attributes);
        });
        animUtil.startAnimator();
    }

    public void setStatusBar(boolean isDisplayFont) {
        // isDisplayFont is inverted: true turns status bar light mode off, and false turns it on.
        BarUtils.setStatusBarLightMode(this, !isDisplayFont);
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
        // Uses mContext, which onCreate sets.
        startActivity(new Intent(mContext, cls));
    }

    public void startActivitySample(Class<?> cls, int enterAnim, int exitAnim) {
        startActivity(new Intent(mContext, cls));
        // The transition is overridden right after startActivity so that it applies to this
        // launch.
        overridePendingTransition(enterAnim, exitAnim);
    }

    public void unSubscribe() {
        if (mCompositeDisposable != null) {
            // dispose cancels every tracked subscription. A disposed CompositeDisposable would
            // also dispose anything added later, so a new instance keeps addSubscribe usable.
            mCompositeDisposable.dispose();
            mCompositeDisposable.clear();
            mCompositeDisposable = new CompositeDisposable();
        }
    }

    /**
     * 权限申请（详细调用）
     *
     * @param perms                  申请的权限
     * @param showPermissionsDialog  是否显示默认的权限允许弹框
     * @param loopPermissionsDialog  是否循环显示权限弹框（设置页返回 或 取消会再次显示），默认是 false
     * @param onPermissionCallback   申请权限回调
     */
    public void initCheckPermissions(@NonNull String[] perms,
                                     boolean showPermissionsDialog,
                                     boolean loopPermissionsDialog,
                                     @NonNull OnPermissionCallback onPermissionCallback) {
        // Each call overwrites these fields, so the result handlers use only the latest request's
        // permissions and callback.
        mPerms = perms;
        mShowPermissionsDialog = showPermissionsDialog;
        mLoopPermissionsDialog = loopPermissionsDialog;
        mOnPermissionCallback = onPermissionCallback;
        checkPermissions();
    }

    /**
     * onSuccess means every permission in mPerms is granted; onError means the user was not asked
     * or denied without looping.
     */
    public interface OnPermissionCallback {
        void onSuccess();

        void onError();
    }
}

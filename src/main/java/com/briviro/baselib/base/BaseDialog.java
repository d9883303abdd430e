/*
 * A dialog fragment that takes its content from a subclass-supplied view binding and shows it in a
 * titleless window. The window has a transparent background and uses the animation from getAnim.
 * In onStart the window is sized from the width and height that getSize returns. The helper
 * getSize overloads derive that size from a fraction of the screen width and a width-to-height
 * ratio.
 */
package com.briviro.baselib.base;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.viewbinding.ViewBinding;

import com.briviro.baselib.R;
import com.briviro.baselib.util.MathUtil;

import java.util.Objects;

public abstract class BaseDialog<T extends ViewBinding> extends DialogFragment {
    public T mBinding;

    public int getAnim() {
        return R.style.animate_dialog;
    }

    public int[] getSize(int w, int h) {
        // Uses 80% of the screen width.
        return getSize(0.8f, w, h);
    }

    /**
     * Must return {width, height} in pixels or layout constants; onStart passes index 0 and index
     * 1 to setLayout.
     */
    public abstract int[] getSize();

    public abstract T getViewBinding(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState);

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // requestWindowFeature must run before the dialog's content view is set.
        Objects.requireNonNull(getDialog()).requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The transparent background lets the binding's own background and shape show.
        Objects.requireNonNull(getDialog().getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setWindowAnimations(getAnim());
        mBinding = getViewBinding(inflater, container, savedInstanceState);
        return mBinding.getRoot();
    }

    public abstract void initView();

    @Override
    public void onStart() {
        super.onStart();
        int[] size = getSize();
        // Applied after super.onStart, where the dialog is shown, so this size replaces the
        // window's default layout.
        Objects.requireNonNull(Objects.requireNonNull(getDialog()).getWindow()).setLayout(size[0], size[1]);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    /**
     * @param minWidthPercent 宽度占屏幕宽度的比例
     * @param w               长宽比宽
     * @param h               长宽比高，不大于 0 时直接作为高度使用
     * @return 宽高数组
     */
    public int[] getSize(float minWidthPercent, int w, int h) {
        // 获取屏幕的宽和高
        DisplayMetrics dm = new DisplayMetrics();
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        // 调整dialog背景大小
        float w1 = minWidthPercent * dm.widthPixels;
        int h1;
        if (h > 0) {
            // Height is the width divided by the ratio w/h and truncated to int. For example, a
            // 1080 px screen at 0.8 gives 864; with w = 4 and h = 3, 864 / 1.333 gives about 648.
            h1 = (int) MathUtil.divide(w1, MathUtil.divide(w, h));
        } else {
            // h ≤ 0 passes through unchanged, e.g. WRAP_CONTENT (-2) or MATCH_PARENT (-1); a value
            // of 0 gives zero height.
            h1 = h;
        }
        return new int[]{(int) w1, h1};
    }

}

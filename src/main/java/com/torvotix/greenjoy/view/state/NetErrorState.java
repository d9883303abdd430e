/*
 * Builds the network error page for a MultiStateContainer: the layout is inflated into the
 * binding, the error image is set once the view exists, and the retry button is handed to the
 * container for reloads.
 */
package com.torvotix.greenjoy.view.state;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.torvotix.greenjoy.R;
import com.torvotix.greenjoy.databinding.LayoutNetErrorBinding;
import com.zy.multistatepage.MultiState;
import com.zy.multistatepage.MultiStateContainer;

/**
 * 网络错误页：图片、提示和重试按钮；点重试时通知容器的重试监听
 */
public class NetErrorState extends MultiState {
    /**
     * Set in onCreateMultiStateView, so every other method must run after that.
     */
    private LayoutNetErrorBinding binding;

    @Override
    public View onCreateMultiStateView(Context context, LayoutInflater inflater, MultiStateContainer container) {
        binding = LayoutNetErrorBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onMultiStateViewCreate(View view) {
        binding.ivImg.setImageResource(R.mipmap.ic_state_error);
    }

    @Override
    public boolean enableReload() {
        // True makes the container wire the button from bindRetryView to its retry listener.
        return true;
    }

    @Override
    public View bindRetryView() {
        return binding.btnRetry;
    }
}

/*
 * Shows a message with a single confirm button, which calls the stored listener when one is set
 * and then dismisses the dialog. Unlike ConfirmDialog, no cancel handler is wired. setContent
 * stores the text and updates the view only once mBinding exists, and initView applies the stored
 * text.
 */
package com.torvotix.greenjoy.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torvotix.greenjoy.databinding.DialogMessageBinding;
import com.briviro.baselib.base.BaseDialog;
import com.briviro.baselib.util.IClickListener;

/**
 * 提示确认
 */
public class MessageDialog extends BaseDialog<DialogMessageBinding> {
    public String content;
    public OnConfirmListener confirmListener;

    public void setContent(CharSequence content) {
        // Calling toString on the argument means null throws a NullPointerException.
        this.content = content.toString();
        if (mBinding != null) {
            mBinding.tvContent.setText(this.content);
        }
    }

    public void setConfirmListener(OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public DialogMessageBinding getViewBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return DialogMessageBinding.inflate(inflater);
    }

    @Override
    public void initView() {
        mBinding.btnConfirm.setOnClickListener(new IClickListener() {
            @Override
            public void onIClick(View view) {
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
                dismiss();
            }
        });
        // Applies text set before the view existed; a null content leaves the text view blank.
        mBinding.tvContent.setText(content);
    }

    @Override
    public int[] getSize() {
        return getSize(0.6f, 100, ViewGroup.LayoutParams.WRAP_CONTENT);
    }


    public interface OnConfirmListener {
        void onConfirm();
    }
}

/*
 * Asks the user for one line of text, with a title, initial text, hint and length limit, and
 * passes the trimmed result to a listener. Each setter stores its value and pushes it to the view
 * only once mBinding exists. initView applies all stored values, so the setters work before or
 * after the dialog is shown.
 */
package com.torvotix.greenjoy.dialog;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torvotix.greenjoy.R;
import com.torvotix.greenjoy.databinding.DialogEditBinding;
import com.blankj.utilcode.util.ToastUtils;
import com.briviro.baselib.base.BaseDialog;
import com.briviro.baselib.util.IClickListener;

/**
 * 编辑对话框
 */
public class EditDialog extends BaseDialog<DialogEditBinding> {

    public CharSequence title, text, hint;
    /**
     * The default limit is 10 characters, applied through a LengthFilter in initView unless it is
     * changed first.
     */
    public int maxLength = 10;
    public OnEditListener listener;

    public void setTitle(CharSequence title) {
        this.title = title;
        if (mBinding != null) {
            mBinding.tvTitle.setText(title);
        }
    }

    public void setText(CharSequence text) {
        this.text = text;
        if (mBinding != null) {
            mBinding.etInput.setText(text);
        }
    }

    public void setHint(CharSequence hint) {
        this.hint = hint;
        if (mBinding != null) {
            mBinding.etInput.setHint(hint);
        }
    }

    public void setListener(OnEditListener listener) {
        this.listener = listener;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        if (mBinding != null) {
            // Replaces the whole filter array, so any other input filters on the field are
            // dropped.
            mBinding.etInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
    }

    @Override
    public DialogEditBinding getViewBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return DialogEditBinding.inflate(inflater);
    }

    @Override
    public void initView() {

        mBinding.tvTitle.setText(title);
        mBinding.etInput.setText(text);
        mBinding.etInput.setHint(hint);
        mBinding.etInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});

        mBinding.tvConfirm.setOnClickListener(new IClickListener() {
            @Override
            public void onIClick(View view) {
                // Trimming first means input made only of spaces counts as empty: it shows the
                // input_empty toast and returns without dismissing, so the dialog stays open.
                // Otherwise the listener receives the text without leading or trailing spaces; for
                // example, " ab " arrives as "ab".
                String input = mBinding.etInput.getText().toString().trim();
                if (TextUtils.isEmpty(input)) {
                    ToastUtils.showShort(R.string.input_empty);
                    return;
                }
                if (listener != null) {
                    listener.onSubmit(input);
                }
                dismiss();
            }
        });

        mBinding.tvCancel.setOnClickListener(new IClickListener() {
            @Override
            public void onIClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    public int[] getSize() {
        return getSize(0.6f, 100, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public interface OnEditListener {
        void onSubmit(String input);
    }
}

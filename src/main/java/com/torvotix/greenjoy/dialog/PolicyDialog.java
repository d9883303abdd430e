/*
 * Shows a consent dialog that tapping outside cannot close, with a sentence whose usage agreement
 * and privacy policy phrases open web pages, plus agree and disagree choices reported to an
 * OnButtonClickListener. Agree calls onAgree and then dismisses, while disagree calls onDisagree
 * and leaves the dialog open. Pressing back closes both the dialog and its host activity. Each
 * button skips a null listener without any effect, so the listener has to be set before the user
 * taps.
 */
package com.torvotix.greenjoy.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.torvotix.greenjoy.databinding.DialogPolicyBinding;
import com.torvotix.greenjoy.http.NetConstants;
import com.torvotix.greenjoy.pager.WebActivity;
import com.blankj.utilcode.util.LanguageUtils;
import com.briviro.baselib.R;
import com.briviro.baselib.base.BaseDialog;
import com.briviro.baselib.util.IClickListener;

public class PolicyDialog extends BaseDialog<DialogPolicyBinding> {
    @Override
    public DialogPolicyBinding getViewBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return DialogPolicyBinding.inflate(inflater);
    }

    @Override
    public int[] getSize() {
        return getSize(0.8f,100,ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void initView() {
        // getDialog() can be null before the dialog exists, and then neither outside-tap blocking
        // nor the back key handler is installed.
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(false);
            getDialog().setOnKeyListener(PolicyDialog.this::onKey);
        }
        mBinding.btnAgree.setOnClickListener(new IClickListener() {
            @Override
            public void onIClick(View v) {
                if (getListener(PolicyDialog.this)!=null){
                    getListener(PolicyDialog.this).onAgree();
                }
                // Dismissal happens even with no listener, so agreeing always closes the dialog.
                dismiss();
            }
        });
        // Unlike agree, this handler does not dismiss, so closing after a refusal is left to the
        // listener.
        mBinding.tvDisagree.setOnClickListener(new IClickListener() {
            @Override
            public void onIClick(View v) {
                if (getListener(PolicyDialog.this)!=null){
                    getListener(PolicyDialog.this).onDisagree();
                }
            }
        });
        // The text is built as prefix, agreement link, joining word, privacy link and suffix. Each
        // link span covers its whole piece before it is appended, and appending a spanned piece
        // carries its spans into the builder at the new offsets.
        SpannableStringBuilder span = new SpannableStringBuilder(getString(R.string.title_read_policy));
        SpannableString span1 = new SpannableString(getString(R.string.title_usage_agreement));
        span1.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // The Chinese license page is used only when the context locale's country is
                // exactly CN: zh-CN gets it, while zh-TW or en-US get the English page.
                if ("CN".equals(LanguageUtils.getContextLanguage(requireContext()).getCountry())) {
                    WebActivity.start(requireContext(),NetConstants.URL_LICENSE_ZH);
                } else {
                    WebActivity.start(requireContext(),NetConstants.URL_LICENSE_EN);
                }
            }
        }, 0, span1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The colour span covers the same range as the click span, so exactly the clickable words
        // show in blue.
        span1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.blue)), 0, span1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.append(span1);
        span.append(getString(R.string.title_and));
        SpannableString span2 = new SpannableString(getString(R.string.title_privacy_policy));
        span2.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                LanguageUtils.getContextLanguage(requireContext());
                // The privacy page has a single address, whatever the locale.
                WebActivity.start(requireContext(),NetConstants.URL_PRIVACY);

            }
        }, 0, span2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.blue)), 0, span2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.append(span2);
        span.append(getString(R.string.title_us));
        mBinding.tvPolicy.setText(span);
        // Without LinkMovementMethod the TextView does not route taps to the ClickableSpans, and
        // the links would do nothing.
        mBinding.tvPolicy.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight hides the background a link would otherwise show while it is
        // pressed.
        mBinding.tvPolicy.setHighlightColor(ContextCompat.getColor(requireContext(), R.color.transparent));
    }

    /**
     * Back dismisses and also finishes the host activity, so the context must be an Activity; any
     * other context makes the cast throw ClassCastException.
     */
    private boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            dismiss();
            ((Activity) requireContext()).finish();
        }
        // Returning false leaves the key event unconsumed, so the dialog's default key handling
        // still runs afterwards.
        return false;
    }
    public OnButtonClickListener listener;

    /**
     * This static accessor reads the public field each time a button is tapped, so a listener set
     * after initView still takes effect.
     */
    public static OnButtonClickListener getListener(PolicyDialog dialog) {
        return dialog.listener;
    }

    public void setListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

    public interface OnButtonClickListener{
        //同意
        void onAgree();
        //不同意
        void onDisagree();
    }
}

/*
 * Compound view that swaps a start button for a 60-second countdown label. Inflation and
 * onFinishInflate bind the two buttons and their frames. Tapping start only notifies
 * OnCountdownStartListener; the host must call startCountDown itself. That call hides the start
 * frame, shows the time frame and subscribes to a ticking Rx stream. Each tick rewrites the
 * remaining seconds and completion restores the start frame, while stopCountDown only disposes the
 * subscription.
 */
package com.torvotix.greenjoy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvotix.greenjoy.R;
import com.blankj.utilcode.util.ColorUtils;
import com.briviro.baselib.util.IClickListener;
import com.briviro.baselib.util.rx.RxSchedulersUtils;
import com.briviro.baselib.util.rx.RxUtils;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.Locale;

public class CountDownView extends FrameLayout {

    private Button btnStart;
    private Button btnTime;
    private FrameLayout flStart;
    private FrameLayout flTime;
    private OnCountdownStartListener countdownStartListener;

    /**
     * Held so stopCountDown can cancel the running countdown; replaced on each startCountDown
     * call.
     */
    private Disposable subscribe;

    public interface OnCountdownStartListener {
        void onStart();
    }

    public CountDownView(Context context) {
        this(context, null);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        FrameLayout.inflate(context, R.layout.view_count_down, this);
    }

    /**
     * The emitted value is treated as elapsed seconds, so a value of 5 shows "55s". Both helpers
     * declare throws Throwable so they can be called from the RxJava 3 lambdas, whose Consumer and
     * Action interfaces may throw.
     */
    private void updateCountdownText(Long elapsedTime) throws Throwable {
        if (btnTime != null) {
            btnTime.setText(String.format(Locale.getDefault(), "%ds", 60 - elapsedTime));
        }
    }

    /**
     * Runs only on stream completion, not on dispose, so a cancelled countdown keeps the time
     * frame visible.
     */
    private void showStartState() throws Throwable {
        flStart.setVisibility(View.VISIBLE);
        flTime.setVisibility(View.INVISIBLE);
    }

    public Button getBtnStart() {
        return btnStart;
    }

    /**
     * Only flTime is null-checked before clearing both frames, since both are bound together in
     * onFinishInflate.
     */
    public void hideBackground() {
        if (flTime != null) {
            flTime.setBackground(null);
            flStart.setBackground(null);
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        btnStart = findViewById(R.id.btn_start);
        btnTime = findViewById(R.id.btn_time);
        flStart = findViewById(R.id.fl_start);
        flTime = findViewById(R.id.fl_time);
        // The click only forwards to the listener, leaving the host to decide whether to call
        // startCountDown.
        btnStart.setOnClickListener(new IClickListener() {
            @Override
            public void onIClick(View v) {
                if (countdownStartListener != null) {
                    countdownStartListener.onStart();
                }
            }
        });
    }

    /**
     * Takes a drawable resource id and applies it to both frames so the two states look alike.
     * Call it after inflation, since the frames are bound in onFinishInflate.
     */
    public void setBackground(int id) {
        flStart.setBackgroundResource(id);
        flTime.setBackgroundResource(id);
    }

    public void setCountdownStartListener(OnCountdownStartListener countdownStartListener) {
        this.countdownStartListener = countdownStartListener;
    }

    /**
     * The argument is a colour resource id resolved through ColorUtils, not an ARGB value.
     */
    public void setTextColor(int color) {
        btnTime.setTextColor(ColorUtils.getColor(color));
        btnStart.setTextColor(ColorUtils.getColor(color));
    }

    public void startCountDown() {
        flStart.setVisibility(INVISIBLE);
        flTime.setVisibility(VISIBLE);
        // The sending text stays until the first tick replaces it with the remaining seconds.
        btnTime.setText(getContext().getString(R.string.code_sending));

        // Errors are swallowed, so a failed stream leaves the time frame showing without calling
        // showStartState.
        subscribe = RxUtils.countDown(60)
                .compose(RxSchedulersUtils.<Long>rxUITransformer())
                .subscribe(elapsedTime -> {
                    // 更新按钮文字
                    updateCountdownText(elapsedTime);
                }, error -> {
                    // 忽略错误
                }, () -> {
                    // 完成时的状态
                    // 倒计时完成后的状态
                    showStartState();
                });
    }

    /**
     * Only disposes; the view is not switched back to the start state.
     */
    public void stopCountDown() {
        if (subscribe != null && !subscribe.isDisposed()) {
            subscribe.dispose();
        }
    }
}

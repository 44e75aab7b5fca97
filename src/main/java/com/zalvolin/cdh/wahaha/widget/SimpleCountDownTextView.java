/*
 * TextView counting down whole seconds with a CountDownTimer and forwarding each tick and the
 * finish to a listener; startCountDown first stops any running timer.
 */
package com.zalvolin.cdh.wahaha.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Shows the seconds left. stopCountDown cancels without firing onFinish and may be called again,
 * also from inside onFinish.
 */
public class SimpleCountDownTextView extends TextView {
    private CountDownTimer timer;
    /**
     * Must be set before startCountDown, because onTick and onFinish call it without a null check.
     */
    private OnCountDownListener listener;

    public SimpleCountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCountDownListener(OnCountDownListener listener) {
        this.listener = listener;
    }

    public void startCountDown(int seconds) {
        stopCountDown();
        // seconds * 1000L multiplies in long, so large second counts do not overflow int.
        timer = new CountDownTimer(seconds * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up, so 4 200 ms left shows "5s".
                setText((millisUntilFinished + 999) / 1000 + "s");
                listener.onTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                setText("0s");
                // Cleared before the listener runs, so a startCountDown from inside onFinish
                // begins from a clean state.
                timer = null;
                listener.onFinish();
            }
        };
        timer.start();
    }

    public void stopCountDown() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public interface OnCountDownListener {
        void onTick(long millisUntilFinished);

        void onFinish();
    }
}

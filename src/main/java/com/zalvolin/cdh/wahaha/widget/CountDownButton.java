/*
 * Button that requests an SMS code and then locks itself for a minute. getVCode sends the mobile
 * number plus any extra fields. On success it stores the returned id, sets endTime and calls
 * updateView. updateView reposts itself every second until the deadline passes. The deadline lives
 * in endTime rather than in the posted callback, so a stopped display can catch up later.
 */
package com.zalvolin.cdh.wahaha.widget;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.Button;

import com.zalvolin.cdh.projectbase.network.HttpResultCallback;
import com.zalvolin.cdh.projectbase.util.T;
import com.zalvolin.cdh.wahaha.network.ApiInterface;
import com.zalvolin.cdh.wahaha.network.MySubcriber;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the server for an SMS code, keeps the code id it answers, and stays disabled for 60 s
 * counting down. onStop pauses the display, onStart brings it up to date.
 */
public class CountDownButton extends Button {
    private static final long COUNT_DOWN_MILLIS = 60 * 1000;
    private CharSequence normalText;
    /**
     * Empty until the server answers a getVCode request.
     */
    private String vCodeId = "";
    /**
     * elapsedRealtime deadline, so wall-clock changes do not affect it; the initial 0 means no
     * countdown and an enabled button.
     */
    private long endTime;

    private Runnable tick = new Runnable() {
        @Override
        public void run() {
            updateView();
        }
    };

    public CountDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Captures the layout's label so updateView can restore it when the countdown ends.
        normalText = getText();
    }

    /**
     * params holds extra request fields, or null for none.
     */
    public void getVCode(String mobile, Map<String, String> params) {
        // "mobile" is written into the caller's own map, not into a copy.
        Map<String, String> req = params == null ? new HashMap<String, String>() : params;
        req.put("mobile", mobile);
        HttpResultCallback<String> callback = new HttpResultCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                T.showShort(e.getMessage());
            }

            @Override
            public void onNext(String id) {
                vCodeId = id;
                T.showShort("验证码已发送");
                // The countdown starts only on success, so a failed request leaves the button
                // enabled.
                endTime = SystemClock.elapsedRealtime() + COUNT_DOWN_MILLIS;
                updateView();
            }
        };
        MySubcriber s = new MySubcriber<>(getContext(), callback, req, true, "发送中");
        ApiInterface.getVCode(req, s);
    }

    public String getVCodeId() {
        return vCodeId;
    }

    public void onStart() {
        updateView();
    }

    public void onStop() {
        removeCallbacks(tick);
    }

    /**
     * removeCallbacks first keeps at most one pending tick, however often this runs.
     */
    private void updateView() {
        removeCallbacks(tick);
        // Rounds up. For example, 59 001 ms left gives (59 001 + 999) / 1000 = 60, and 500 ms left
        // still gives 1, so the button re-enables only when no time remains.
        long left = (endTime - SystemClock.elapsedRealtime() + 999) / 1000;
        if (left > 0) {
            setEnabled(false);
            setText(left + "秒后重发");
            postDelayed(tick, 1000);
        } else {
            setEnabled(true);
            setText(normalText);
        }
    }
}

/*
 * Takes a signed order string, runs the Alipay payment for it and reports the outcome through
 * PayCompleteCallback. pay reads resultStatus from the map returned by PayTask and posts either
 * paySuccess or payFailure. The context must be an Activity, since PayTask and runOnUiThread both
 * use it. setPayCallback must be called before pay, because the result is delivered only to that
 * callback.
 */
package com.zalvolin.cdh.wahaha.alipay;

import android.app.Activity;
import android.content.Context;

import com.alipay.sdk.app.PayTask;
import com.zalvolin.cdh.projectbase.manager.ThreadPoolManager;

import java.util.Map;

/**
 * Alipay checkout: the SDK call blocks, so it runs on the pool and the result comes back on the
 * main thread. Result status "9000" means paid.
 */
public class AliPayHelper {
    private Activity activity;
    private PayCompleteCallback callback;

    public AliPayHelper(Context context) {
        activity = (Activity) context;
    }

    public void setPayCallback(PayCompleteCallback callback) {
        this.callback = callback;
    }

    public void pay(final String orderInfo) {
        ThreadPoolManager.execute(new Runnable() {
            @Override
            public void run() {
                // The true argument lets the SDK show its own loading display while the payment
                // runs.
                Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                // Any other status counts as failure, including a missing one. Comparing from the
                // literal side means a null status needs no separate check.
                final boolean paid = "9000".equals(result.get("resultStatus"));
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (paid) {
                            callback.paySuccess();
                        } else {
                            callback.payFailure();
                        }
                    }
                });
            }
        });
    }

    public interface PayCompleteCallback {
        void paySuccess();

        void payFailure();
    }
}

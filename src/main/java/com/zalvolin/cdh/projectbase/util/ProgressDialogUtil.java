/*
 * Shows at most one progress dialog at a time, held in a static field, and dismisses it. Both
 * calls may come from any thread, and their work runs on the main thread.
 */
package com.zalvolin.cdh.projectbase.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class ProgressDialogUtil {

    private static ProgressDialog dlg;

    public static void showProgressDlg(final Context context, final String msg) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (dlg != null) {
                    // An open dialog is closed before the new one replaces it, so repeated shows
                    // leave only one on screen.
                    dlg.dismiss();
                }
                dlg = new ProgressDialog(context);
                dlg.setMessage(msg);
                dlg.setCanceledOnTouchOutside(false);
                dlg.show();
            }
        });
    }

    public static void dismissProgressDlg() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (dlg != null) {
                    dlg.dismiss();
                    dlg = null;
                }
            }
        });
    }

    static void runOnMain(Runnable r) {
        // On the main thread the work runs at once. From any other thread it is posted and runs
        // later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            new Handler(Looper.getMainLooper()).post(r);
        }
    }
}

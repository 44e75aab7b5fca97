/*
 * Shows toasts with the application context from Framework, from any thread, through the
 * main-thread runner. Framework.init must have run first.
 */
package com.zalvolin.cdh.projectbase.util;

import android.widget.Toast;

import com.zalvolin.cdh.projectbase.Framework;

public class T {

    public static void showShort(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void showOnThread(String msg, boolean isShort) {
        // false selects the long duration.
        show(msg, isShort ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG);
    }

    private static void show(final String msg, final int duration) {
        ProgressDialogUtil.runOnMain(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(Framework.context, msg, duration).show();
            }
        });
    }
}

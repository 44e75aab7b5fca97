/*
 * Keeps the application context in a static field once init has run.
 */
package com.zalvolin.cdh.projectbase;

import android.content.Context;

public class Framework {

    public static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }
}

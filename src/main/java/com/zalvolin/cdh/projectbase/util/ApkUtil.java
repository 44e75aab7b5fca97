/*
 * Reads this app's version code and name from the package manager.
 */
package com.zalvolin.cdh.projectbase.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class ApkUtil {

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup gives 0 here rather than throwing, while getVersionName leaves that
            // exception to the caller.
            return 0;
        }
    }

    public static String getVersionName(Context context) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    }
}

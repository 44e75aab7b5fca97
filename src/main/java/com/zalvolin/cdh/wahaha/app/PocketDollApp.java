/*
 * Starts app-wide services when each process of the app is created and keeps the application
 * context in a static field for code that has no context of its own. The manager classes read
 * their preferences through applicationContext, so onCreate sets it before anything else. The IM
 * client is started only in the main process.
 */
package com.zalvolin.cdh.wahaha.app;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.ShareSDK;

import com.zalvolin.cdh.projectbase.Framework;
import com.zalvolin.cdh.wahaha.manager.IMManager;

import java.util.Iterator;
import java.util.List;

public class PocketDollApp extends Application {

    public static Context applicationContext;

    public static final String APP_KEY = "app5wawaji";

    public static String EZ_APP_KEY;
    public static String EZ_TOKEN;

    @Override
    public void onCreate() {
        super.onCreate();
        applicationContext = this;
        Framework.init(this);
        ShareSDK.initSDK(this);
        initJPush();
        initEMSDK();
    }

    private void initJPush() {
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
    }

    public void initEMSDK() {
        int pid = android.os.Process.myPid();
        String processAppName = getAppName(pid);
        //仅在主进程中初始化IM
        if (processAppName != null && processAppName.equalsIgnoreCase(getPackageName())) {
            IMManager.getInstance().init(this);
        }
    }

    private String getAppName(int pID) {
        String processName = null;
        ActivityManager am = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);
        // Walks the running processes and returns the name of the one whose pid matches, or null
        // when none does.
        List processes = am.getRunningAppProcesses();
        Iterator i = processes.iterator();
        this.getPackageManager();
        while (i.hasNext()) {
            ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo) (i.next());
            try {
                if (info.pid == pID) {
                    processName = info.processName;
                    return processName;
                }
            } catch (Exception e) {
            }
        }
        return processName;
    }


}

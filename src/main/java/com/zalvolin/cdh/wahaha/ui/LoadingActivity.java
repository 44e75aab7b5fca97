/*
 * A full-screen loading page that exposes itself through a static field while alive and closes
 * itself two seconds after creation.
 */
package com.zalvolin.cdh.wahaha.ui;

import android.os.Bundle;
import android.os.Handler;

import com.zalvolin.cdh.projectbase.activity.BaseTopActivity;
import com.zalvolin.cdh.wahaha.R;

public class LoadingActivity extends BaseTopActivity {
    public static LoadingActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);
        // Other code can reach the live page through instance. onDestroy clears it so a finished
        // activity is not held.
        instance = this;

        //未登录时没有人关闭启动页，2秒后自行关闭
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 2000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;
    }
}

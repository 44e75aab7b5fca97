package com.zalvolin.cdh.wahaha.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.projection.MediaProjectionManager;
import android.os.IBinder;
import android.util.DisplayMetrics;

import com.zalvolin.cdh.wahaha.service.RecordService;

/**
 * Holds the activity and, once bound, the RecordService; the service reference stays null until
 * the connection callback runs.
 */
public class RecorderHelper {
    private MediaProjectionManager mMPM;
    private RecordService recordService;
    private Activity mContext;
    private static final int REQ_RECORD = 304;

    public RecorderHelper(Activity context) {
        mContext = context;
    }

    public void startRecord() {
    }

    public boolean stopRecord() {
        return false;

    }

    /**
     * Fails with a null reference if called before the service has connected.
     */
    public String getSaveFilePath() {
        return recordService.getOutputFilePath();
    }

    public void release() {
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            DisplayMetrics metrics = new DisplayMetrics();
            // Metrics come from the activity's default display, so the recording config follows
            // the current orientation's width and height.
            mContext.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // The cast assumes the bound service returns its own RecordBinder.
            RecordService.RecordBinder binder = (RecordService.RecordBinder) service;
            recordService = binder.getRecordService();
            // record at the screen's size and density
            recordService.setConfig(metrics.widthPixels, metrics.heightPixels, metrics.densityDpi);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

}

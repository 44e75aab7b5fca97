/*
 * Drives screen recording through a bound RecordService and the media projection consent screen.
 * The host calls startRecord, which binds the service on first use and opens the consent screen.
 * It must forward onActivityResult to handleActivityResult, which hands the granted projection to
 * the service and starts it. stopRecord and getSaveFilePath then go to the connected service, and
 * release unbinds it. mMPM being non-null marks that a bind was made.
 */
package com.zalvolin.cdh.wahaha.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.projection.MediaProjectionManager;
import android.os.IBinder;
import android.util.DisplayMetrics;

import com.zalvolin.cdh.wahaha.service.RecordService;

public class RecorderHelper {
    private MediaProjectionManager mMPM;
    private RecordService recordService;
    private Activity mContext;
    /**
     * Request code used to match the consent result in handleActivityResult.
     */
    private static final int REQ_RECORD = 304;

    public RecorderHelper(Activity context) {
        mContext = context;
    }

    /**
     * Binds RecordService on first use and asks the user for screen capture; recording starts in
     * handleActivityResult. Each recording needs a new grant, as stopping ends the projection.
     */
    public void startRecord() {
        if (mMPM == null) {
            mMPM = (MediaProjectionManager) mContext.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
            mContext.bindService(new Intent(mContext, RecordService.class), conn, Context.BIND_AUTO_CREATE);
        }
        mContext.startActivityForResult(mMPM.createScreenCaptureIntent(), REQ_RECORD);
    }

    /**
     * Returns false when the service has not connected yet; otherwise returns the service's own
     * result.
     */
    public boolean stopRecord() {
        if (recordService != null) {
            return recordService.stopRecord();
        }
        return false;

    }

    /**
     * Needs a connected service; it is only set once onServiceConnected has run.
     */
    public String getSaveFilePath() {
        return recordService.getOutputFilePath();
    }

    /**
     * Unbinds only when startRecord bound earlier; clearing mMPM makes the next startRecord bind
     * again.
     */
    public void release() {
        if (mMPM != null) {
            mContext.unbindService(conn);
            mMPM = null;
            recordService = null;
        }
    }

    /**
     * Results with another request code, or a refusal, are ignored. The service must have
     * connected before the user answers, since it is used here directly.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQ_RECORD && resultCode == Activity.RESULT_OK) {
            recordService.setMediaProject(mMPM.getMediaProjection(resultCode, data));
            recordService.startRecord();
        }
    }

    private ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            DisplayMetrics metrics = new DisplayMetrics();
            mContext.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // The cast requires the binder to be the service's RecordBinder.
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

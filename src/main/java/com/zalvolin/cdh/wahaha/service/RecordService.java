/*
 * Records the screen into a video file for clients that bind to it. A client binds, gets this
 * instance through RecordBinder, passes in a MediaProjection with setMediaProject and may call
 * setConfig; then startRecord and stopRecord bracket one recording. startRecord sets up the single
 * MediaRecorder, mirrors the screen into the recorder's input surface through a virtual display,
 * and starts encoding. The running flag is the only state that tells the two calls apart, and
 * onDestroy stops any recording still in progress before releasing the recorder.
 */
package com.zalvolin.cdh.wahaha.service;

import android.app.Service;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.os.Binder;
import android.os.Environment;
import android.os.HandlerThread;
import android.os.IBinder;

import java.io.File;
import java.io.IOException;

public class RecordService extends Service {

    /**
     * Supplied by the client; startRecord refuses to run while it is null, and stopRecord calls
     * stop on it at the end of every recording.
     */
    private MediaProjection mediaProjection;
    /**
     * One recorder serves the whole service lifetime: created in onCreate, reset after each
     * recording or failed start, released in onDestroy.
     */
    private MediaRecorder mediaRecorder;
    private VirtualDisplay virtualDisplay;
    /**
     * True only between a successful startRecord and the next stopRecord, so a second start or an
     * extra stop is turned away.
     */
    private boolean running;
    private HandlerThread serviceThread;
    /**
     * The 720x1080 default is used unless setConfig runs first, while dpi stays 0 until then.
     */
    private int width = 720;
    private int height = 1080;
    private int dpi;

    /**
     * The binder hands out this service object itself, so a client calls its methods directly.
     */
    public IBinder onBind(Intent intent) {
        return new RecordBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY lets the system recreate the service after killing it, possibly with a null
        // intent, which is harmless because nothing is read from it.
        return START_STICKY;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        serviceThread = new HandlerThread("service_thread",
                android.os.Process.THREAD_PRIORITY_BACKGROUND);
        serviceThread.start();
        running = false;
        mediaRecorder = new MediaRecorder();
    }

    @Override
    public void onDestroy() {
        // Stopping first means the recorder is never released mid-recording, and stopRecord does
        // nothing when no recording is running.
        stopRecord();
        mediaRecorder.release();
        serviceThread.quit();
        super.onDestroy();
    }

    public void setMediaProject(MediaProjection project) {
        mediaProjection = project;
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * Takes effect on the next startRecord, where the same width and height size both the encoded
     * video and the virtual display.
     */
    public void setConfig(int width, int height, int dpi) {
        this.width = width;
        this.height = height;
        this.dpi = dpi;
    }

    public boolean startRecord() {
        // Returns false with nothing touched when no projection is set or a recording is already
        // running.
        if (mediaProjection == null || running) {
            return false;
        }

        try {
            // The recorder must be prepared before its surface can be handed to the virtual
            // display, and it starts only after the display exists so frames reach it.
            initRecorder();
            createVirtualDisplay();
            mediaRecorder.start();
            running = true;
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // a failed start leaves the recorder ready to be set up again
            mediaRecorder.reset();
            if (virtualDisplay != null) virtualDisplay.release();
            return false;
        }
    }

    public boolean stopRecord() {
        boolean isStop = false;
        // running is cleared before teardown begins, and the return value tells the caller whether
        // anything was stopped.
        if (running) {
            running = false;
            mediaRecorder.stop();
            // reset puts the recorder back to its initial state, which lets initRecorder configure
            // it again for the next recording.
            mediaRecorder.reset();
            virtualDisplay.release();
            mediaProjection.stop();
            isStop = true;
        }
        return isStop;
    }

    /**
     * AUTO_MIRROR copies the device screen onto this display, and its frames go straight into the
     * recorder's input surface.
     */
    private void createVirtualDisplay() throws IllegalStateException {
        virtualDisplay = mediaProjection.createVirtualDisplay("MainScreen", width, height, dpi, DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, mediaRecorder.getSurface(), null, null);
    }

    /**
     * The MediaRecorder setters run in the order the recorder requires: source, format, output
     * file, then size, encoder, bit rate and frame rate, and finally prepare.
     */
    private void initRecorder() {
        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        // Deleting an old file first means each recording replaces the previous one at the same
        // path.
        File saveFile = new File(getOutputFilePath());
        if (saveFile.exists()) {
            saveFile.delete();
        }
        mediaRecorder.setOutputFile(getOutputFilePath());
        CamcorderProfile camProfile = CamcorderProfile.get(CamcorderProfile.QUALITY_HIGH);
        int widthHight = camProfile.videoFrameWidth > camProfile.videoFrameHeight ? camProfile.videoFrameHeight : camProfile.videoFrameWidth;
        int heightWidth = camProfile.videoFrameHeight > camProfile.videoFrameWidth ? camProfile.videoFrameHeight : camProfile.videoFrameWidth;
        mediaRecorder.setVideoSize(width, height);
        mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        // 512 * 1024 is 524288 bits per second, at 30 frames per second.
        mediaRecorder.setVideoEncodingBitRate(512 * 1024);
        mediaRecorder.setVideoFrameRate(30);//after setVideoSource(), setOutFormat()
        try {
            mediaRecorder.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取存放录频文件的目录，并创建目录
     */
    public String getsaveDirectory() {

        // Returns null when external storage is not mounted or the ScreenRecord1 folder cannot be
        // created; a folder that already exists is returned as is.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String rootDir = Environment.getExternalStorageDirectory()
                    .getAbsolutePath() + "/ScreenRecord1";

            File file = new File(rootDir);
            if (!file.exists()) {
                if (file.mkdirs()) {
                    return rootDir;
                } else {
                    return null;
                }
            }

            return rootDir;
        } else {
            return null;
        }
    }

    /**
     * 获取保存的录频文件
     */
    public String getOutputFilePath() {
        // The file name is fixed, so only the latest recording is kept.
        return getsaveDirectory() + "/tempRecord.mp4";
    }

    public class RecordBinder extends Binder {
        public RecordService getRecordService() {
            return RecordService.this;
        }
    }
}

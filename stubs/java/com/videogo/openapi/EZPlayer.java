// Stand-in for the Ezviz SDK's EZPlayer (not served; needs native code and the camera cloud): startRealPlay paints a
// plain picture and reports the first frame to the handler (message 102), or 103 without an access token, as the
// real player does; capturePicture gives a plain bitmap of the surface's size.
package com.videogo.openapi;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

public class EZPlayer {
    private Handler handler;
    private SurfaceHolder holder;
    private boolean playing;

    EZPlayer() {
    }

    public boolean setHandler(Handler handler) {
        this.handler = handler;
        return true;
    }

    public boolean setSurfaceHold(SurfaceHolder holder) {
        this.holder = holder;
        return true;
    }

    public boolean startRealPlay() {
        if (TextUtils.isEmpty(EZOpenSDK.getInstance().accessToken)) {
            handler.obtainMessage(103, 110002, 0).sendToTarget();
            return true;
        }
        playing = true;
        Canvas canvas = holder != null ? holder.lockCanvas() : null;
        if (canvas != null) {
            canvas.drawColor(Color.BLACK);
            holder.unlockCanvasAndPost(canvas);
        }
        handler.obtainMessage(102).sendToTarget();
        return true;
    }

    public boolean stopRealPlay() {
        playing = false;
        return true;
    }

    public void release() {
        playing = false;
        holder = null;
    }

    // the surface's size; a surface that does not tell it (not yet laid out) gives the screen's
    public Bitmap capturePicture() {
        if (!playing) return null;
        Rect frame = holder != null ? holder.getSurfaceFrame() : null;
        if (frame == null || frame.isEmpty()) {
            DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
            frame = new Rect(0, 0, dm.widthPixels, dm.heightPixels);
        }
        Bitmap bmp = Bitmap.createBitmap(frame.width(), frame.height(), Bitmap.Config.ARGB_8888);
        bmp.eraseColor(Color.BLACK);
        return bmp;
    }
}

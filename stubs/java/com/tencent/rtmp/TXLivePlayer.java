// Stand-in for Tencent LiteAV's TXLivePlayer (not served; needs native code and a stream server): startPlay shows a
// plain picture in the player view and reports the first frame (event 2004) on the main thread, as the real player
// does; snapshot gives a plain bitmap of the view's size.
package com.tencent.rtmp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePlayer {
    public interface ITXSnapshotListener {
        void onSnapshot(Bitmap bmp);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private TXCloudVideoView view;
    private ITXLivePlayListener listener;
    private boolean playing;

    private final Runnable firstFrame = new Runnable() {
        @Override
        public void run() {
            if (view != null) view.setBackgroundColor(Color.BLACK);
            if (listener != null) listener.onPlayEvent(2004, new Bundle());
        }
    };

    public TXLivePlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
        this.view = view;
    }

    // the plain picture fills the view in every render mode
    public void setRenderMode(int mode) {
    }

    public boolean enableHardwareDecode(boolean enable) {
        return true;
    }

    /**
     * onNetStatus is never called here; LiteAV reports network status to it periodically while
     * playing.
     */
    public void setPlayListener(ITXLivePlayListener listener) {
        this.listener = listener;
    }

    public boolean isPlaying() {
        return playing;
    }

    public int startPlay(String playUrl, int playType) {
        if (TextUtils.isEmpty(playUrl)) return -1;
        playing = true;
        handler.post(firstFrame);
        return 0;
    }

    public int stopPlay(boolean isNeedClearLastImg) {
        playing = false;
        handler.removeCallbacks(firstFrame);
        if (isNeedClearLastImg && view != null) view.setBackground(null);
        return 0;
    }

    public void snapshot(final ITXSnapshotListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Bitmap bmp = null;
                if (playing && view != null && view.getWidth() > 0 && view.getHeight() > 0) {
                    bmp = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                    bmp.eraseColor(Color.BLACK);
                }
                listener.onSnapshot(bmp);
            }
        });
    }
}

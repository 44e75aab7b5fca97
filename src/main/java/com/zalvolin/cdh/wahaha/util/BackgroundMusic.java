/*
 * Process-wide player for one asset track, looping or played once. playBackgroundMusic releases
 * the current MediaPlayer before creating the next, and pause and resume act only when a player
 * exists and is in the matching state.
 */
package com.zalvolin.cdh.wahaha.util;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * One background track at a time, played from assets. end() drops the instance, so the next
 * getInstance makes a new one.
 */
public class BackgroundMusic {
    /**
     * Created on the first getInstance and set back to null by end.
     */
    private static BackgroundMusic instance;
    private Context mContext;
    private MediaPlayer mPlayer;

    private BackgroundMusic(Context context) {
        // The application context is kept so that the static instance does not hold an activity.
        mContext = context.getApplicationContext();
    }

    /**
     * The context matters only when no instance exists; later calls ignore it.
     */
    public static BackgroundMusic getInstance(Context context) {
        if (instance == null) {
            instance = new BackgroundMusic(context);
        }
        return instance;
    }

    public void playBackgroundMusic(String assetName, boolean loop) {
        // The previous player is released first so two tracks never overlap.
        stopBackgroundMusic();
        try {
            AssetFileDescriptor afd = mContext.getAssets().openFd(assetName);
            mPlayer = new MediaPlayer();
            // Offset and length pick the asset's bytes out of the packaged file; the descriptor
            // can be closed once setDataSource has taken it.
            mPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
            mPlayer.setLooping(loop);
            // Prepares synchronously; on IOException the stack trace is printed and the track does
            // not play.
            mPlayer.prepare();
            mPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void resumeBackgroundMusic() {
        if (mPlayer != null && !mPlayer.isPlaying()) {
            mPlayer.start();
        }
    }

    public void pauseBackgroundMusic() {
        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.pause();
        }
    }

    public void stopBackgroundMusic() {
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.release();
            mPlayer = null;
        }
    }

    public void end() {
        stopBackgroundMusic();
        instance = null;
    }
}

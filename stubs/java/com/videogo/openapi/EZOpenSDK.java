// Stand-in for the Ezviz SDK's EZOpenSDK (not served; needs native code and the camera cloud): keeps the app key
// and access token the players need.
package com.videogo.openapi;

import android.app.Application;
import android.text.TextUtils;

import com.videogo.exception.BaseException;

public class EZOpenSDK {
    private static final EZOpenSDK instance = new EZOpenSDK();

    private String appKey;
    String accessToken;

    public static boolean initLib(Application application, String appKey, String apiUrl) {
        instance.appKey = appKey;
        return !TextUtils.isEmpty(appKey);
    }

    public static EZOpenSDK getInstance() {
        return instance;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    // the plain picture is the same at every level; the call fails as the real one does without key or token
    public void setVideoLevel(String deviceSerial, int cameraNo, int videoLevel) throws BaseException {
        if (TextUtils.isEmpty(appKey)) throw new BaseException("app key not set");
        if (TextUtils.isEmpty(accessToken)) throw new BaseException("access token not set");
        if (TextUtils.isEmpty(deviceSerial)) throw new BaseException("no device serial");
    }
}

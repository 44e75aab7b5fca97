// Stand-in for the Ezviz SDK's EzvizAPI (not served; needs native code and the camera cloud): makes players.
package com.videogo.openapi;

import android.text.TextUtils;

public class EzvizAPI {
    private static final EzvizAPI instance = new EzvizAPI();

    public static EzvizAPI getInstance() {
        return instance;
    }

    public EZPlayer createPlayer(String deviceSerial, int cameraNo) {
        return TextUtils.isEmpty(deviceSerial) ? null : new EZPlayer();
    }
}

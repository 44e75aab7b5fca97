// Stand-in for the Ezviz UIKit's EZUIKit (not served; needs native code and the camera cloud): hands the access
// token to the players.
package com.ezvizuikit.open;

import com.videogo.openapi.EZOpenSDK;

public class EZUIKit {
    public static void setAccessToken(String accessToken) {
        EZOpenSDK.getInstance().setAccessToken(accessToken);
    }
}

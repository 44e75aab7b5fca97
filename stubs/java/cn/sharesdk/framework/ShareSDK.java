// Stand-in for ShareSDK (not served; needs the platforms' apps and servers): sign-in answers with the account a run
// or test set beforehand with setAccount, and fails when none was set.
package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class ShareSDK {
    private static final Map<String, String[]> accounts = new HashMap<>();
    private static final Map<String, Platform> platforms = new HashMap<>();

    /**
     * Empty here; the real one initialises the SDK.
     */
    public static void initSDK(Context context) {
    }

    public static synchronized Platform getPlatform(Context context, String name) {
        Platform platform = platforms.get(name);
        if (platform == null) {
            platform = new Platform(name);
            platforms.put(name, platform);
        }
        return platform;
    }

    // the account the user signs in with on that platform (QQ.NAME, Wechat.NAME, ...); gender "m" or "f";
    // a null id removes it
    public static synchronized void setAccount(String platformName, String id, String name, String icon, String gender) {
        if (id == null) {
            accounts.remove(platformName);
        } else {
            accounts.put(platformName, new String[]{id, name, icon, gender});
        }
    }

    static synchronized String[] getAccount(String platformName) {
        return accounts.get(platformName);
    }
}

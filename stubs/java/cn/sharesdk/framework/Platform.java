// Stand-in for ShareSDK's Platform (not served; needs the platforms' apps and servers): showUser signs in with the
// account set through ShareSDK.setAccount (onError when none); share reports the share as sent. Listeners are called
// on the main thread.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class Platform {
    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;
    public static final int SHARE_WEBPAGE = 4;

    public static class ShareParams {
        private final HashMap<String, Object> params = new HashMap<>();

        public void setTitle(String title) {
            params.put("title", title);
        }

        public void setText(String text) {
            params.put("text", text);
        }

        public void setUrl(String url) {
            params.put("url", url);
        }

        public void setTitleUrl(String titleUrl) {
            params.put("titleUrl", titleUrl);
        }

        public void setShareType(int shareType) {
            params.put("shareType", shareType);
        }
    }

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private PlatformActionListener listener;
    private boolean valid;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * account is ignored here; the user is the one ShareSDK.setAccount gave this name.
     */
    public void showUser(String account) {
        final String[] user = ShareSDK.getAccount(name);
        if (user != null) {
            db.userId = user[0];
            db.userName = user[1];
            db.userIcon = user[2];
            db.userGender = user[3];
            valid = true;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                if (user == null) {
                    listener.onError(Platform.this, ACTION_USER_INFOR, new Throwable("no " + name + " account signed in"));
                    return;
                }
                HashMap<String, Object> res = new HashMap<>();
                res.put("id", user[0]);
                res.put("nickname", user[1]);
                res.put("icon", user[2]);
                res.put("gender", user[3]);
                listener.onComplete(Platform.this, ACTION_USER_INFOR, res);
            }
        });
    }

    public boolean isValid() {
        return valid;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void removeAccount() {
        valid = false;
        db.userId = null;
        db.userName = null;
        db.userIcon = null;
        db.userGender = null;
    }

    /**
     * This reports success at once; unlike ShareSDK, nothing is sent.
     */
    public void share(ShareParams params) {
        final HashMap<String, Object> res = new HashMap<>(params.params);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onComplete(Platform.this, ACTION_SHARE, res);
            }
        });
    }
}

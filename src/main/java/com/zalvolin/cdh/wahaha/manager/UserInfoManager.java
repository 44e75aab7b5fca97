/*
 * Keeps the signed-in user in three places: preference flags and strings, a single UserInfo row in
 * the local database, and the static globalUserInfo cache in front of that row. Reads go through
 * getUserInfo, which fills the cache from the database on first use. saveUserInfo and
 * clearUserInfo write on the thread pool, while the money and point updates write on the caller's
 * thread. updateUserInfo fetches the user from the server, saves it, and copies the share texts
 * and reward amounts into ConfigManager.
 */
package com.zalvolin.cdh.wahaha.manager;

import cn.jpush.android.api.JPushInterface;

import com.lidroid.xutils.exception.DbException;
import com.zalvolin.cdh.projectbase.manager.ThreadPoolManager;
import com.zalvolin.cdh.projectbase.network.HttpResultCallback;
import com.zalvolin.cdh.projectbase.util.PreferenceUtils;
import com.zalvolin.cdh.wahaha.app.PocketDollApp;
import com.zalvolin.cdh.wahaha.network.ApiInterface;
import com.zalvolin.cdh.wahaha.network.MySubcriber;
import com.zalvolin.cdh.wahaha.network.bean.UserInfo;
import com.zalvolin.cdh.wahaha.network.response.LoginResponse;

import java.util.HashMap;
import java.util.Map;

public class UserInfoManager {

    private static final String KEY_LOGIN_STATUS = "login_status";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_USER_NAME = "user_name";
    private static final String KEY_USER_PWD = "user_pwd";


    public static UserInfo globalUserInfo = null;

    public static void setLoginStatus(boolean isLogin){
        PreferenceUtils.setPrefBoolean(PocketDollApp.applicationContext, KEY_LOGIN_STATUS, isLogin);
    }

    public static boolean isLogin(){
        // Both the stored flag and a user record are needed; a flag left true with an empty table
        // still reads as logged out.
        return PreferenceUtils.getPrefBoolean(PocketDollApp.applicationContext, KEY_LOGIN_STATUS, false) && getUserInfo() != null;
    }

    public static void setUserId(int userId){
        PreferenceUtils.setPrefInt(PocketDollApp.applicationContext, KEY_USER_ID, userId);
    }

    public static int getUserId(){
        return PreferenceUtils.getPrefInt(PocketDollApp.applicationContext, KEY_USER_ID, 0);
    }

    public static void setUserName(String userName){
        PreferenceUtils.setPrefString(PocketDollApp.applicationContext, KEY_USER_NAME, userName);
    }

    public static String getUserName(){
        return PreferenceUtils.getPrefString(PocketDollApp.applicationContext, KEY_USER_NAME, "");
    }

    public static void setUserPwd(String pwd){
        PreferenceUtils.setPrefString(PocketDollApp.applicationContext, KEY_USER_PWD, pwd);
    }

    public static String getUserPwd(){
        return PreferenceUtils.getPrefString(PocketDollApp.applicationContext, KEY_USER_PWD, "");
    }

    public static UserInfo getUserInfo() {
        try {
            // While the cache is null, each call queries the database again; a DbException is
            // printed and yields null.
            if(globalUserInfo == null) {
                globalUserInfo = DBManager.getInstance().getDB().findFirst(UserInfo.class);

            }
            return globalUserInfo;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void saveUserInfo(final UserInfo userInfo) {
        // The work runs on the thread pool, so right after this returns the cache and table may
        // still hold the old user.
        ThreadPoolManager.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    globalUserInfo = userInfo;
                    // Deleting first keeps at most one UserInfo row, so findFirst reads the
                    // current user.
                    DBManager.getInstance().getDB().deleteAll(UserInfo.class);
                    DBManager.getInstance().getDB().save(userInfo);
                    setUserId(userInfo.id);
                    setUserName(userInfo.account);
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Resets the id, password and login flag but keeps the stored user name.
     */
    public static void clearUserInfo(){
        ThreadPoolManager.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    globalUserInfo = null;
                    DBManager.getInstance().getDB().deleteAll(UserInfo.class);
                    setUserId(0);
                    setUserPwd("");
                    setLoginStatus(false);
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Adds a signed delta and rewrites the row on the caller's thread: money 100 with
     * updateMoney(-30) becomes 70. A user record must already exist, as the result of getUserInfo
     * is used directly.
     */
    public static void updateMoney(int money){
        UserInfo userInfo = getUserInfo();
        userInfo.money += money;
        globalUserInfo = userInfo;
        try {
            DBManager.getInstance().getDB().deleteAll(UserInfo.class);
            DBManager.getInstance().getDB().save(userInfo);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same delta and rewrite as updateMoney, applied to point.
     */
    public static void updatePoint(int point){
        UserInfo userInfo = getUserInfo();
        userInfo.point += point;
        globalUserInfo = userInfo;
        try {
            DBManager.getInstance().getDB().deleteAll(UserInfo.class);
            DBManager.getInstance().getDB().save(userInfo);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public static void updateUserInfo(final UpdateUserCallback userCallback){
        Map<String, String> req = new HashMap<>();
        // Sends the push registration id, so the JPush init in PocketDollApp must have run.
        req.put("registration_id", JPushInterface.getRegistrationID(PocketDollApp.applicationContext));

        HttpResultCallback<LoginResponse> callback = new HttpResultCallback<LoginResponse>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onCompleted() {
            }

            // Failures are dropped and refreshUser is never called.
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(LoginResponse resp) {
                // Share texts are stored in ConfigManager statics before the callback, so any
                // screen reading them after refreshUser sees the new values.
                ConfigManager.shareTitle = resp.share_title;
                ConfigManager.shareContent = resp.share_content;
                ConfigManager.shareUrl = resp.share_url;
                ConfigManager.qrCode = resp.qr_code;
                ConfigManager.catchShareTitle = resp.catch_share_title;
                ConfigManager.catchShareContent = resp.catch_share_content;
                ConfigManager.catchShareUrl = resp.catch_share_url;
                // This save is asynchronous, so refreshUser can run before globalUserInfo holds
                // the new user; resp carries the fresh data.
                UserInfoManager.saveUserInfo(resp.user_info);
                ConfigManager.saveShareCoin(resp.share_money, resp.max_get_money);
                if(userCallback != null){
                    userCallback.refreshUser(resp);
                }
            }
        };

        MySubcriber s = new MySubcriber<>(callback, req);
        ApiInterface.getUserInfo(req, s);
    }

    public interface UpdateUserCallback {
        void refreshUser(LoginResponse loginResponse);
    }
}

/*
 * Holds app configuration in static fields and preferences. Module configs and the description
 * text are fetched from the server once, then served from static caches until recycle clears them.
 * The share texts are filled in from outside, by UserInfoManager after a user refresh. Share
 * reward amounts and the music, sound and record toggles live in preferences reached through
 * PocketDollApp.applicationContext, so these calls need the application created first. All members
 * are static, so the singleton instance carries no state.
 */
package com.zalvolin.cdh.wahaha.manager;

import android.text.TextUtils;

import com.zalvolin.cdh.projectbase.network.HttpResultCallback;
import com.zalvolin.cdh.projectbase.util.PreferenceUtils;
import com.zalvolin.cdh.wahaha.app.PocketDollApp;
import com.zalvolin.cdh.wahaha.network.ApiInterface;
import com.zalvolin.cdh.wahaha.network.MySubcriber;
import com.zalvolin.cdh.wahaha.network.bean.ConfigInfo;
import com.zalvolin.cdh.wahaha.network.response.DescStringResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConfigManager {

    private static ConfigManager instance = null;

    private static final String SHARE_EACH_MONEY = "share_each_money";
    private static final String SHARE_GET_MAX_MONEY = "share_get_max_money";
    private static final String TOGGLE_BGM = "toggle_bgm";
    private static final String TOGGLE_SOUND = "toggle_sound";
    private static final String TOGGLE_RECORD = "toggle_record";

    //模块配置，按config_key索引
    public static Map<String, ConfigInfo> moduleConfig;
    public static String descString;
    //是否显示过广告图了
    public static boolean isShowedAD = false;

    //推广文案
    public static String shareTitle;
    public static String shareContent;
    public static String shareUrl;
    public static String qrCode;

    //抓到娃娃分享文案
    public static String catchShareTitle;
    public static String catchShareContent;
    public static String catchShareUrl;

    private ConfigManager() {

    }

    public static synchronized ConfigManager getInstance() {
        if (instance == null) {
            synchronized (ConfigManager.class) {
                if (instance == null) {
                    instance = new ConfigManager();
                }
            }
        }
        return instance;
    }

    public static void loadMineConfig(final ConfigCallback configCallback) {
        // A cached map answers at once on the caller's thread; otherwise the request is sent with
        // an empty parameter map. If the request fails, the callback is never called and
        // moduleConfig stays null, so the next call retries.
        if (moduleConfig != null) {
            if (configCallback != null) {
                configCallback.loaded(moduleConfig);
            }
        } else {
            HttpResultCallback<List<ConfigInfo>> callback = new HttpResultCallback<List<ConfigInfo>>() {
                @Override
                public void onStart() {
                }

                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onNext(List<ConfigInfo> list) {
                    moduleConfig = new HashMap<>();
                    // Keys are config_key, so a repeated key keeps the last item from the list.
                    for (ConfigInfo item : list) {
                        moduleConfig.put(item.config_key, item);
                    }
                    if (configCallback != null) {
                        configCallback.loaded(moduleConfig);
                    }
                }
            };

            MySubcriber s = new MySubcriber<>(callback, new HashMap<String, String>());
            ApiInterface.getModuleConfig(s.req, s);
        }
    }

    public static void getDescString(final ConfigCallback configCallback) {
        // loaded always receives null here, and callers read descString itself. A null or empty
        // cached text counts as not loaded and triggers a fresh request for the dkContent key.
        if (!TextUtils.isEmpty(descString)) {
            if (configCallback != null) {
                configCallback.loaded(null);
            }
        } else {
            Map<String, String> req = new HashMap<>();
            req.put("key", "dkContent");
            HttpResultCallback<DescStringResponse> callback = new HttpResultCallback<DescStringResponse>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onNext(DescStringResponse resp) {
                    // Assigning before the callback lets the callback read the new text.
                    descString = resp.content;
                    if (configCallback != null) {
                        configCallback.loaded(null);
                    }
                }
            };
            MySubcriber s = new MySubcriber<>(callback, req);
            ApiInterface.getDescString(req, s);
        }
    }

    public interface ConfigCallback {
        void loaded(Map<String, ConfigInfo> configs);
    }

    /**
     * Stores both share reward values, for example 5 per share capped at 50.
     */
    public static void saveShareCoin(int eachCoin, int maxCoin) {
        setShareEachMoney(eachCoin);
        setShareGetMaxMoney(maxCoin);
    }

    public static void setShareEachMoney(int money) {
        PreferenceUtils.setPrefInt(PocketDollApp.applicationContext, SHARE_EACH_MONEY, money);
    }

    public static int getShareEachMoney() {
        return PreferenceUtils.getPrefInt(PocketDollApp.applicationContext, SHARE_EACH_MONEY, 0);
    }

    public static void setShareGetMaxMoney(int money) {
        PreferenceUtils.setPrefInt(PocketDollApp.applicationContext, SHARE_GET_MAX_MONEY, money);
    }

    public static int getShareGetMaxMoney() {
        return PreferenceUtils.getPrefInt(PocketDollApp.applicationContext, SHARE_GET_MAX_MONEY, 0);
    }

    public static void setToggleBgm(boolean isOn) {
        PreferenceUtils.setPrefBoolean(PocketDollApp.applicationContext, TOGGLE_BGM, isOn);
    }

    public static boolean getToggleBGM() {
        // Background music and sound default to on, record defaults to off, and both share amounts
        // default to 0 until saved.
        return PreferenceUtils.getPrefBoolean(PocketDollApp.applicationContext, TOGGLE_BGM, true);
    }

    public static void setToggleSound(boolean isOn) {
        PreferenceUtils.setPrefBoolean(PocketDollApp.applicationContext, TOGGLE_SOUND, isOn);
    }

    public static boolean getToggleSound() {
        return PreferenceUtils.getPrefBoolean(PocketDollApp.applicationContext, TOGGLE_SOUND, true);
    }

    public static void setToggleRecord(boolean isOn) {
        PreferenceUtils.setPrefBoolean(PocketDollApp.applicationContext, TOGGLE_RECORD, isOn);
    }

    public static boolean getToggleRecord() {
        return PreferenceUtils.getPrefBoolean(PocketDollApp.applicationContext, TOGGLE_RECORD, false);
    }


    /**
     * Clears only the in-memory caches so the next load requests fresh data; share texts and
     * stored preferences are kept.
     */
    public static void recycle(){
        moduleConfig = null;
        descString = null;
        isShowedAD = false;
    }
}

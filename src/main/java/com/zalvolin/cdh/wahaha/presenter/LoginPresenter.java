/*
 * Handles third-party sign-in and session restore for LoginActivity. authQQ and authWechat record
 * loginType and ask the platform for the user's profile, with the presenter itself acting as the
 * PlatformActionListener. onComplete copies the platform's user fields into a Message posted to
 * MyHandler, which maps the gender code and calls login. login sends the profile to the backend:
 * onNext stores the returned user in the userInfo field, and onCompleted uses it to start the IM
 * login, save the user and post a MessageEvent. autoLogin skips all of this when UserInfoManager
 * already holds a login.
 */
package com.zalvolin.cdh.wahaha.presenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.zalvolin.cdh.projectbase.entity.MessageEvent;
import com.zalvolin.cdh.projectbase.network.HttpResultCallback;
import com.zalvolin.cdh.projectbase.presenter.BasePresenter;
import com.zalvolin.cdh.projectbase.util.ApkUtil;
import com.zalvolin.cdh.projectbase.util.ProgressDialogUtil;
import com.zalvolin.cdh.projectbase.util.T;
import com.zalvolin.cdh.wahaha.manager.ConfigManager;
import com.zalvolin.cdh.wahaha.manager.UserInfoManager;
import com.zalvolin.cdh.wahaha.manager.VersionManager;
import com.zalvolin.cdh.wahaha.network.ApiInterface;
import com.zalvolin.cdh.wahaha.network.MySubcriber;
import com.zalvolin.cdh.wahaha.network.bean.UserInfo;
import com.zalvolin.cdh.wahaha.network.bean.VersionInfo;
import com.zalvolin.cdh.wahaha.network.response.LoginResponse;
import com.zalvolin.cdh.wahaha.ui.LoadingActivity;
import com.zalvolin.cdh.wahaha.ui.LoginActivity;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class LoginPresenter extends BasePresenter<LoginActivity> implements PlatformActionListener {

    /**
     * Created in attach. onComplete posts to it, so attach must run before any authorization
     * completes.
     */
    private MyHandler mHandler;
    /**
     * Sent as band_type by login: 2 for the QQ path and 3 for the Wechat path. It is set before
     * auth starts, so the later callback-driven login sends the matching type.
     */
    private int loginType;
    /**
     * Written in login's onNext and read in its onCompleted.
     */
    private UserInfo userInfo;

    @Override
    public void attach(LoginActivity context) {
        super.attach(context);
        mHandler = new MyHandler(this);
    }

    public void authQQ() {
        loginType = 2;
        Platform qq = ShareSDK.getPlatform(getContext(), QQ.NAME);
        auth(qq);
    }

    public void authWechat() {
        loginType = 3;
        Platform wechat = ShareSDK.getPlatform(getContext(), Wechat.NAME);
        auth(wechat);
    }

    public void auth(Platform platform) {
        ProgressDialogUtil.showProgressDlg(getContext(), "第三方授权");
        platform.setPlatformActionListener(this);
        // The result comes back through onComplete, onError or onCancel on this presenter, because
        // it was set as the listener on the line above.
        platform.showUser(null);
    }


    //第三方登录回调
    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
        ProgressDialogUtil.dismissProgressDlg();
        // Only the user-info or authorizing actions on a valid platform continue. Any other
        // outcome just closes the progress dialog.
        if (action == Platform.ACTION_USER_INFOR || action == Platform.ACTION_AUTHORIZING) {
            if (platform.isValid()) {
                T.showOnThread("授权成功", true);
                PlatformDb db = platform.getDb();
                String id = db.getUserId();
                String name = db.getUserName();
                String avatar = db.getUserIcon();
                String gender = db.getUserGender();

                Message msg = Message.obtain();
                Bundle b = new Bundle();
                b.putString("id", id);
                b.putString("name", name);
                b.putString("avatar", avatar);
                b.putString("gender", gender);
                msg.setData(b);

                // A no-argument Handler is bound to the looper of the thread that created it in
                // attach, so posting here moves the login call onto that thread.
                mHandler.sendMessage(msg);
            }
        }
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        ProgressDialogUtil.dismissProgressDlg();
        T.showShort("授权失败");
        platform.removeAccount();
    }

    @Override
    public void onCancel(Platform platform, int i) {
        ProgressDialogUtil.dismissProgressDlg();
        T.showShort("授权失败");
        platform.removeAccount();
    }

    /**
     * When already logged in, it posts MessageEvent 12, closes LoadingActivity if one is open, and
     * starts an IM login only if no session exists. Otherwise it leaves the work to
     * VersionManager.checkVersion.
     */
    public void autoLogin() {
        if (UserInfoManager.isLogin()) {
            EventBus.getDefault().post(new MessageEvent(12, 0, null));
            if (LoadingActivity.instance != null) {
                LoadingActivity.instance.finish();
            }
            if (!EMClient.getInstance().isLoggedInBefore()) {
                loginIM(UserInfoManager.getUserInfo());
            }
        } else {
            VersionManager.checkVersion(getContext(), false);
        }
    }

    public void login(String id, String name, String avatar, String gender) {
        Map<String, String> req = new HashMap<>();
        req.put("nick_name", name);
        req.put("user_photo", avatar);
        req.put("band_type", loginType + "");
        req.put("band_id", id);
        req.put("sex", gender);
        // The push registration id is sent along with the profile fields.
        req.put("registration_id", JPushInterface.getRegistrationID(getContext()));

        HttpResultCallback<LoginResponse> callback = new HttpResultCallback<LoginResponse>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onCompleted() {
                // The user is saved only when onCompleted runs while the activity is still
                // attached, and it uses the userInfo that onNext stored.
                if (isAttached()) {
                    loginIM(userInfo);

                    UserInfoManager.setUserName(userInfo.account);
                    UserInfoManager.saveUserInfo(userInfo);
                    UserInfoManager.setLoginStatus(true);

                    EventBus.getDefault().post(new MessageEvent(12, 0, null));
                    if (LoadingActivity.instance != null) {
                        LoadingActivity.instance.finish();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                T.showShort(e.getMessage());
            }

            @Override
            public void onNext(LoginResponse resp) {
                userInfo = resp.user_info;
                ConfigManager.saveShareCoin(resp.share_money, resp.max_get_money);
            }
        };
        MySubcriber sub = new MySubcriber<>(getContext(), callback, req, true, "登录中");
        ApiInterface.loginOther(req, sub);

    }

    /**
     * Same sequence as the home screen's IM login (logout, then login by user id), but on success
     * it also sets the IM nickname to the account.
     */
    public void loginIM(final UserInfo userInfo) {
        if (EMClient.getInstance().isLoggedInBefore()) {
            EMClient.getInstance().logout(true);
        }

        if (userInfo != null) {
            EMClient.getInstance().login(userInfo.id + "", "123456", new EMCallBack() {
                @Override
                public void onSuccess() {
                    Log.e("", "环信login succeed");
                    EMClient.getInstance().updateCurrentUserNick(userInfo.account);
                }

                @Override
                public void onProgress(int progress, String status) {
                    Log.e("", status);
                }

                @Override
                public void onError(int code, String error) {
                    Log.e("", "环信login error " + error);
                }
            });
        }
    }

    /**
     * Sends the app's version code with client_type "1". The mobile entry is shown only when
     * is_pay is 0, and any error shows a fixed message.
     */
    public void checkVersion() {
        Map<String, String> req = new HashMap<>();
        req.put("version_code", ApkUtil.getVersionCode(getContext()) + "");
        req.put("client_type", "1");

        HttpResultCallback<VersionInfo> callback = new HttpResultCallback<VersionInfo>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                T.showShort("网络异常，请退出重试");
            }

            @Override
            public void onNext(VersionInfo versionInfo) {
                if (isAttached()) {
                    if (versionInfo.is_pay == 0) {
                        getContext().showMobileEntry();
                    }
                }
            }
        };
        MySubcriber sub = new MySubcriber<>(callback, req);
        ApiInterface.checkVersion(req, sub);
    }

    /**
     * A static class holding only a weak reference, so queued messages do not keep the presenter
     * alive. If the presenter has been collected, the message is dropped.
     */
    private static class MyHandler extends Handler {

        private WeakReference<LoginPresenter> reference;

        MyHandler(LoginPresenter presenter) {
            reference = new WeakReference<>(presenter);
        }

        @Override
        public void handleMessage(Message msg) {
            LoginPresenter presenter = reference.get();
            if (presenter != null) {
                Bundle b = msg.getData();
                String gender = b.getString("gender");
                // Maps gender codes: null or empty becomes "0", "m" becomes "1" and "f" becomes
                // "2". Any other value is passed on unchanged, so "m" reaches login as "1" but "x"
                // stays "x".
                if (TextUtils.isEmpty(gender)) {
                    gender = "0";
                } else if ("m".equals(gender)) {
                    gender = "1";
                } else if ("f".equals(gender)) {
                    gender = "2";
                }
                presenter.login(b.getString("id"), b.getString("name"), b.getString("avatar"), gender);
            }
        }
    }
}

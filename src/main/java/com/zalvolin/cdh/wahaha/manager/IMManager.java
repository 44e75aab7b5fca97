/*
 * Sets up the chat SDK client once and reacts to forced disconnects. init stores the context and
 * client, initialises the SDK with default options and registers a connection listener.
 * setListener uses emClient, so init must run before it. When the connection is dropped because of
 * another login or changed permissions, the user is marked logged out and a blocking dialog ends
 * the process on confirm.
 */
package com.zalvolin.cdh.wahaha.manager;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;

import com.hyphenate.EMConnectionListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;

public class IMManager {

    protected static final String TAG = IMManager.class.getSimpleName();

    private static IMManager instance;

    private Context applicationContext;
    private EMClient emClient;

    private IMManager() {

    }

    public static synchronized IMManager getInstance() {
        if (instance == null) {
            // The instance is created lazily under the class lock and holds no state until init is
            // called.
            instance = new IMManager();
        }
        return instance;
    }

    public void init(Context context) {

        applicationContext = context;
        emClient = EMClient.getInstance();

        EMOptions options = getChatoptions();

        //初始化
        EMClient.getInstance().init(applicationContext, options);
        EMClient.getInstance().setDebugMode(true);

        setEaseUIProviders();

        setListener();
    }

    //设置Provider提供
    protected void setEaseUIProviders() {
    }

    //获取属性
    private EMOptions getChatoptions() {
        // Default options; nothing is customised.
        return new EMOptions();

    }

    //全局的连接监听
    public void setListener() {
        emClient.addConnectionListener(new EMConnectionListener() {
            @Override
            public void onDisconnected(final int error) {
                // the SDK calls this on its own thread; the dialog is shown on the main one
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        switch (error) {
                            case 206: //登录在别的手机，被挤下线
                                showAlertDialog("您的账号被迫下线！请重新登录！");
                                break;
                            case 207:  //权限被修改
                                showAlertDialog("您的账户权限已被修改！请重新登录！");
                                break;
                            // Any other disconnect code is ignored, so no dialog appears and the
                            // login flag is left unchanged.
                            default:
                                break;
                        }
                    }
                });
            }

            @Override
            public void onConnected() {
            }
        });
    }

    public void showAlertDialog(String content) {
        // The login flag is cleared before the dialog, so isLogin already returns false while it
        // shows.
        UserInfoManager.setLoginStatus(false);
        AlertDialog alert = new AlertDialog.Builder(applicationContext).setTitle(content).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                System.exit(0);
            }
        }).create();
        // The stored context is the Application passed from PocketDollApp, not an Activity, so the
        // dialog needs a system alert window type to be shown.
        alert.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        // Back presses and outside taps cannot dismiss the dialog; the only way out is the button,
        // which ends the whole process.
        alert.setCancelable(false);
        alert.setCanceledOnTouchOutside(false);
        alert.show();
    }
}

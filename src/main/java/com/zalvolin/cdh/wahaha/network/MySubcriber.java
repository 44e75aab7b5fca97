/*
 * Wraps an HttpResultCallback as an RxJava 1 Subscriber. onStart can show a progress dialog, then
 * fills the request map with device and app fields plus the signature. Each next, error or
 * completion event hides the dialog and forwards to the callback if one was given.
 */
package com.zalvolin.cdh.wahaha.network;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.zalvolin.cdh.projectbase.network.ApiException;
import com.zalvolin.cdh.projectbase.network.ApiHost;
import com.zalvolin.cdh.projectbase.network.HttpResultCallback;
import com.zalvolin.cdh.projectbase.util.ApkUtil;
import com.zalvolin.cdh.projectbase.util.DeviceUtil;
import com.zalvolin.cdh.projectbase.util.ProgressDialogUtil;
import com.zalvolin.cdh.wahaha.app.PocketDollApp;

import java.util.Map;

import rx.Subscriber;

/**
 * Description: 封装返回的 Subscriber , 处理显示和隐藏 progress dialog
 */
public class MySubcriber<V> extends Subscriber<V> {

    private HttpResultCallback<V> callback;
    private boolean isShowProgress;
    private Context context;
    private String tipMsg;
    public Map<String, String> req;

    /**
     * Passes no context and turns the progress dialog off, so only the map filling and forwarding
     * apply.
     */
    public MySubcriber(HttpResultCallback<V> callback, Map<String, String> req) {
        this(null, callback, req, false, null);
    }

    public MySubcriber(Context context, HttpResultCallback<V> callback, Map<String, String> req, boolean showProg, String tipMsg) {
        this.context = context;
        this.callback = callback;
        this.isShowProgress = showProg;
        this.tipMsg = tipMsg;
        this.req = req;
    }

    @Override
    public void onStart() {
        // RxJava 1 calls onStart before the Observable's subscribe action runs. So when req is the
        // same map given to the service method, these fields are in place before Retrofit builds
        // the request. req must be non-null and mutable.
        super.onStart();
        if (isShowProgress) {
            ProgressDialogUtil.showProgressDlg(context, tipMsg);
        }
        // 全局参数添加
        String imsi = DeviceUtil.getIMSI(PocketDollApp.applicationContext);
        // An empty or null value is sent as the literal text unkown, so this field is never blank.
        if (TextUtils.isEmpty(imsi))
            imsi = "unkown";
        req.put("imsi", imsi);

        String imei = DeviceUtil.getIMEI(PocketDollApp.applicationContext);
        if (TextUtils.isEmpty(imei))
            imei = "unkown";
        req.put("imei", imei);

        req.put("app_tab", "unknow");

        req.put("system_type", "android"); // 操作系统类型

        req.put("client_version", "" + ApkUtil.getVersionCode(PocketDollApp.applicationContext)); // app的版本号

        // 获取渠道号
        try {
            // Reads channel_type from the manifest meta-data. If the package lookup fails, the
            // exception is printed and the field is left out.
            ApplicationInfo appInfo = PocketDollApp.applicationContext.getPackageManager()
                    .getApplicationInfo(PocketDollApp.applicationContext.getPackageName(), PackageManager.GET_META_DATA);
            req.put("channel_type", appInfo.metaData.getString("UMENG_CHANNEL"));

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        req.put("model", Build.MODEL);

        req.put("system_version", "" + Build.VERSION.SDK_INT); // sdk版本号

        // Runs last and adds sign, timestamp and user_id. The signature covers only the time and
        // user id, not the device fields added above.
        Encrypt.encrypt(req);
    }

    @Override
    public void onCompleted() {
        if (isShowProgress) {
            ProgressDialogUtil.dismissProgressDlg();
        }
        if (callback != null) {
            callback.onCompleted();
        }
    }

    @Override
    public void onError(Throwable e) {
        if (isShowProgress) {
            ProgressDialogUtil.dismissProgressDlg();
        }

        if (callback != null) {
            callback.onError(e);
        }

        if (e instanceof ApiException) {
            int code = ((ApiException) e).code;

            if (code == ApiHost.TOKEN_TIMEOUT) {
            }
        }
    }

    @Override
    public void onNext(V v) {
        // The dialog is hidden on the first item and again on completion.
        if (isShowProgress) {
            ProgressDialogUtil.dismissProgressDlg();
        }

        if (callback != null) {
            callback.onNext(v);
        }
    }
}

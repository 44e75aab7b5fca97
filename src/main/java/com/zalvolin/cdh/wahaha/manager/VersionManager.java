/*
 * Asks the server whether a newer app build exists and, if so, shows an upgrade dialog that opens
 * the download link through a chooser. checkVersion sends the installed version code through
 * ApiInterface.checkVersion. Its callback compares that code with the returned VersionInfo and
 * shows the blocking dialog when status is 1, or the dismissible one otherwise. The upgrade button
 * in both dialogs goes to upgrade.
 */
package com.zalvolin.cdh.wahaha.manager;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zalvolin.cdh.projectbase.network.HttpResultCallback;
import com.zalvolin.cdh.projectbase.util.ApkUtil;
import com.zalvolin.cdh.projectbase.util.T;
import com.zalvolin.cdh.wahaha.network.ApiInterface;
import com.zalvolin.cdh.wahaha.network.MySubcriber;
import com.zalvolin.cdh.wahaha.network.bean.VersionInfo;

import java.util.HashMap;
import java.util.Map;

public class VersionManager {

    /**
     * showTip decides whether the up-to-date and error paths give any feedback, and it is also
     * handed to MySubcriber. With showTip false, a check that finds no newer version shows
     * nothing. An exception while building or sending the request is only printed, and the check
     * is abandoned.
     */
    public static void checkVersion(Context context, boolean showTip) {
        try {
            Map<String, String> req = new HashMap<>();
            // The code is sent as a decimal string because the request map holds only strings.
            req.put("version_code", ApkUtil.getVersionCode(context) + "");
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
                    if (showTip)
                        T.showShort("当前已是最新版本");
                }

                @Override
                public void onNext(VersionInfo versionInfo) {
                    try {
                        // A server code equal to or lower than the installed one counts as
                        // current. Installed 13 against server 13 takes the tip branch, while
                        // installed 12 against server 13 opens a dialog.
                        if (ApkUtil.getVersionCode(context) >= versionInfo.version_code) {
                            if (showTip)
                                T.showShort("当前已是最新版本");
                        } else {
                            // Only status 1 forces the upgrade; any other value, including 0, gets
                            // the dismissible dialog.
                            if (versionInfo.status == 1)
                                showForcecDlg(context, versionInfo);
                            else
                                showTipDlg(context, versionInfo);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            // The same req map goes to the subscriber and to the request. ApiInterface.uploadFile
            // reads a subscriber's req field, so a subscriber is expected to carry its own request
            // map.
            MySubcriber<VersionInfo> s = new MySubcriber<>(context, callback,
                    req, showTip, "获取最新版本中");
            ApiInterface.checkVersion(req, s);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The context must be able to host a dialog window, such as an Activity. The same context is
     * later used to start the chooser from the click handler.
     */
    public static void showForcecDlg(final Context context,
                                     final VersionInfo versionInfo) {
        // getButton is called on the dialog that show() returns because the buttons exist only
        // once the dialog is shown. setCancelable(false) stops the back key and outside touches
        // from closing it.
        new AlertDialog.Builder(context)
                .setTitle("发现新版本：" + versionInfo.version_no + "，此版本强制升级")
                .setMessage(versionInfo.update_content)
                .setCancelable(false)
                .setNegativeButton("升级", null).show().getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The button's own listener leaves the dialog open after the
                                // click, so the app stays blocked until it is upgraded.
                                upgrade(context, versionInfo.version_url);
                            }
                        }
                );
    }

    public static void showTipDlg(final Context context,
                                  final VersionInfo versionInfo) {
        // The positive button has a null listener, so it only dismisses the dialog. The negative
        // button runs upgrade, and the dialog then closes by default, unlike the forced dialog.
        new AlertDialog.Builder(context)
                .setTitle("发现新版本：" + versionInfo.version_no)
                .setMessage(versionInfo.update_content)
                .setPositiveButton("取消", null)
                .setNegativeButton("升级",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                upgrade(context, versionInfo.version_url);
                            }
                        }
                ).show();
    }

    /**
     * Wraps an ACTION_VIEW intent for the parsed URL in a chooser, so the user picks the app to
     * open it each time instead of a saved default.
     */
    public static void upgrade(Context context, String url) {
        Intent it = new Intent();
        it.setAction(Intent.ACTION_VIEW);
        Uri uri = Uri.parse(url);
        it.setData(uri);
        context.startActivity(Intent.createChooser(it, "请选择浏览器"));
    }
}

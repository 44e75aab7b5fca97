/*
 * Backs the profile fragment's logout and avatar change. logout asks for confirmation, signs out
 * of the EMClient chat session, clears stored user info and finishes the host activity with
 * RESULT_OK. updateUserAvatar sends a new photo URL to the user-info endpoint and refreshes local
 * user info once the request completes. The dialog and the request use the fragment's activity
 * field rather than the fragment itself.
 */
package com.zalvolin.cdh.wahaha.presenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.hyphenate.chat.EMClient;
import com.zalvolin.cdh.projectbase.network.HttpResultCallback;
import com.zalvolin.cdh.projectbase.presenter.BasePresenter;
import com.zalvolin.cdh.projectbase.util.T;
import com.zalvolin.cdh.wahaha.manager.UserInfoManager;
import com.zalvolin.cdh.wahaha.network.ApiInterface;
import com.zalvolin.cdh.wahaha.network.MySubcriber;
import com.zalvolin.cdh.wahaha.ui.fragment.MineFragment;

import java.util.HashMap;
import java.util.Map;

public class MinePresenter extends BasePresenter<MineFragment> {

    public void logout() {
        new AlertDialog.Builder(getContext().activity)
                .setTitle("是否确定退出？")
                .setPositiveButton(
                        "退出",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The chat logout and the clearing of user info run before the
                                // result is set and the activity finishes, so RESULT_OK is
                                // delivered only after local state is cleared.
                                EMClient.getInstance().logout(true);
                                UserInfoManager.clearUserInfo();
                                getContext().activity.setResult(Activity.RESULT_OK);
                                getContext().activity.finish();
                            }
                        })
                .setNegativeButton("取消", null)
                .show();
    }

    public void updateUserAvatar(String url) {
        Map<String, String> req = new HashMap<>();
        // The URL is sent unchanged as user_photo; this method does not upload an image itself.
        req.put("user_photo", url);
        HttpResultCallback<Object> callback =
                new HttpResultCallback<Object>() {
                    @Override
                    public void onStart() {}

                    @Override
                    public void onCompleted() {
                        T.showShort("修改成功");
                        // The success toast and the user-info refresh run in onCompleted, because
                        // onNext ignores the empty Object body.
                        UserInfoManager.updateUserInfo(null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        T.showShort(e.getMessage());
                    }

                    @Override
                    public void onNext(Object o) {}
                };
        MySubcriber s = new MySubcriber<>(getContext().activity, callback, req, true, "修改中");
        ApiInterface.updateUserInfo(req, s);
    }
}

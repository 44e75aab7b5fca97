/*
 * Dialog with four share targets. Each button calls share with a ShareSDK platform name, and the
 * dialog then dismisses. This object stays registered as the platform's listener and shows a toast
 * for success, failure or cancel. The public title, content and url must be filled before a button
 * is tapped, since they are read only then.
 */
package com.zalvolin.cdh.wahaha.widget.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.zalvolin.cdh.projectbase.util.T;
import com.zalvolin.cdh.projectbase.widget.dialog.CommonDialog;
import com.zalvolin.cdh.wahaha.R;

import java.util.HashMap;

/**
 * Share sheet: title, content and url are shared as a web page to the tapped platform. The
 * outcome arrives on the SDK's thread, hence showOnThread.
 */
public class ShareMenuWindow extends CommonDialog implements View.OnClickListener, PlatformActionListener {
    public String title;
    public String content;
    public String url;

    public ShareMenuWindow(Context context) {
        super(context, R.layout.window_share_menu, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void initDlgView() {
        getView(R.id.btnShareWechat).setOnClickListener(this);
        getView(R.id.btnShareMoments).setOnClickListener(this);
        getView(R.id.btnShareQQ).setOnClickListener(this);
        getView(R.id.btnShareQZone).setOnClickListener(this);
        getView(R.id.btnShareCancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnShareWechat:
                share(Wechat.NAME);
                break;
            case R.id.btnShareMoments:
                share(WechatMoments.NAME);
                break;
            case R.id.btnShareQQ:
                share(QQ.NAME);
                break;
            case R.id.btnShareQZone:
                share(QZone.NAME);
                break;
        }
        dismiss();
    }

    private void share(String name) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(title);
        sp.setText(content);
        sp.setUrl(url);
        // The same url goes to both link fields because different platforms read different ones.
        sp.setTitleUrl(url);
        sp.setShareType(Platform.SHARE_WEBPAGE);
        Platform platform = ShareSDK.getPlatform(context, name);
        // This window keeps receiving the result after it has been dismissed, since the platform
        // holds it as listener.
        platform.setPlatformActionListener(this);
        platform.share(sp);
    }

    /**
     * All three callbacks ignore the platform and action and only report the outcome.
     */
    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
        T.showOnThread("分享成功", true);
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        T.showOnThread("分享失败", true);
    }

    @Override
    public void onCancel(Platform platform, int action) {
        T.showOnThread("取消分享", true);
    }
}

/*
 * Shows the share-for-coins screen. The intro text is filled with the per-share and maximum reward
 * amounts from ConfigManager, and the user's share code is displayed. A ShareMenuWindow is set up
 * once in onCreate with the configured title, content and url. Tapping the share button only opens
 * that prepared window, so the config values are read when the screen is created, not on each
 * click.
 */
package com.zalvolin.cdh.wahaha.ui;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvolin.cdh.projectbase.activity.BaseTopActivity;
import com.zalvolin.cdh.wahaha.R;
import com.zalvolin.cdh.wahaha.manager.ConfigManager;
import com.zalvolin.cdh.wahaha.manager.UserInfoManager;
import com.zalvolin.cdh.wahaha.widget.dialog.ShareMenuWindow;

public class ShareInviteActivity extends BaseTopActivity {

    @BindView(R.id.tvShareIntroduce)
    TextView tvShareIntroduce;
    @BindView(R.id.tvUserID)
    TextView tvUserID;
    @BindView(R.id.btnShare)
    Button btnShare;

    private  ShareMenuWindow shareWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_invite);
        ButterKnife.bind(this);
        initTopBar("分享送金币");

        // The two amounts are turned into strings and passed to the share_introduce format,
        // per-share amount first and maximum second.
        tvShareIntroduce.setText(getString(R.string.share_introduce,
                ConfigManager.getShareEachMoney() + "",
                ConfigManager.getShareGetMaxMoney() + ""));
        tvUserID.setText(UserInfoManager.getUserInfo().share_code);

        // The window is built once and reused, so every click shows the same share content.
        shareWindow = new ShareMenuWindow(this);
        shareWindow.title = ConfigManager.shareTitle;
        shareWindow.content = ConfigManager.shareContent;
        shareWindow.url = ConfigManager.shareUrl;
    }

    @OnClick(R.id.btnShare)
    public void onViewClicked() {
        shareWindow.showAtBottom();
    }
}

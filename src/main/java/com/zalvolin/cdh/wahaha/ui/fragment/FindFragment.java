/*
 * Presents a set of feature entries whose visibility and icons come from a module config, shows a
 * coin amount, and opens the matching screen or dialog on tap. init requests the config once
 * through setupModuleHide. onStart refreshes user info each time the fragment starts and then
 * rewrites the coin text. No presenter is used; the fragment calls ConfigManager and
 * UserInfoManager directly.
 */
package com.zalvolin.cdh.wahaha.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zalvolin.cdh.projectbase.activity.BaseFragment;
import com.zalvolin.cdh.projectbase.presenter.BasePresenter;
import com.zalvolin.cdh.wahaha.R;
import com.zalvolin.cdh.wahaha.manager.ConfigManager;
import com.zalvolin.cdh.wahaha.manager.UserInfoManager;
import com.zalvolin.cdh.wahaha.network.bean.ConfigInfo;
import com.zalvolin.cdh.wahaha.network.response.LoginResponse;
import com.zalvolin.cdh.wahaha.ui.AchievementActivity;
import com.zalvolin.cdh.wahaha.ui.CDkeyActivity;
import com.zalvolin.cdh.wahaha.ui.DollAtlasActivity;
import com.zalvolin.cdh.wahaha.ui.InputInviteActivity;
import com.zalvolin.cdh.wahaha.ui.MsgCenterActivity;
import com.zalvolin.cdh.wahaha.ui.OpenBoxActivity;
import com.zalvolin.cdh.wahaha.ui.RankListActivity;
import com.zalvolin.cdh.wahaha.ui.ShareInviteActivity;
import com.zalvolin.cdh.wahaha.widget.dialog.DailyTaskWindow;
import com.zalvolin.cdh.wahaha.widget.dialog.SignInWindow;

import java.util.Map;

public class FindFragment extends BaseFragment {

    @BindView(R.id.ivMsgCenter)
    ImageView ivMsgCenter;
    @BindView(R.id.llLottery)
    RelativeLayout llLottery;
    @BindView(R.id.rlGoldEgg)
    RelativeLayout rlGoldEgg;
    @BindView(R.id.btnSignIn)
    RelativeLayout btnSignIn;
    @BindView(R.id.llDailyTask)
    RelativeLayout llDailyTask;
    @BindView(R.id.llMyAchievement)
    RelativeLayout llMyAchievement;
    @BindView(R.id.llAllDoll)
    RelativeLayout llAllDoll;
    @BindView(R.id.llCDkey)
    RelativeLayout llCDkey;
    @BindView(R.id.llShare)
    RelativeLayout llShare;
    @BindView(R.id.llRankList)
    RelativeLayout llRankList;
    @BindView(R.id.rlPublicInterest)
    RelativeLayout rlPublicInterest;
    @BindView(R.id.tvCoinCount)
    TextView tvCoinCount;
    @BindView(R.id.ivLotteryIcon)
    ImageView ivLotteryIcon;
    @BindView(R.id.ivGoldEggIcon)
    ImageView ivGoldEggIcon;
    @BindView(R.id.ivSignIcon)
    ImageView ivSignIcon;
    @BindView(R.id.ivTaskIcon)
    ImageView ivTaskIcon;
    @BindView(R.id.ivAchievementIcon)
    ImageView ivAchievementIcon;
    @BindView(R.id.ivDollIcon)
    ImageView ivDollIcon;
    @BindView(R.id.ivCDKeyIcon)
    ImageView ivCDKeyIcon;
    @BindView(R.id.ivShareIcon)
    ImageView ivShareIcon;
    @BindView(R.id.ivInviteIcon)
    ImageView ivInviteIcon;
    @BindView(R.id.llInviteCode)
    RelativeLayout llInviteCode;
    @BindView(R.id.ivRankIcon)
    ImageView ivRankIcon;
    @BindView(R.id.ivInterestIcon)
    ImageView ivInterestIcon;

    /**
     * This screen works without a presenter, so null is returned here.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_find;
    }

    @Override
    protected void init(View rootView) {
        setupModuleHide();
    }

    /**
     * Runs on every start, not just the first, so the coin text is renewed whenever the fragment
     * comes back after being stopped.
     */
    @Override
    public void onStart() {
        super.onStart();
        UserInfoManager.updateUserInfo(new UserInfoManager.UpdateUserCallback() {
            @Override
            public void refreshUser(LoginResponse loginResponse) {
                updateUserCoin();
            }
        });
    }

    /**
     * Formats ConfigManager.getShareGetMaxMoney into the desc_share_get string resource. Appending
     * "" turns the value into a String before it is passed as the format argument, so 50 becomes
     * "50".
     */
    public void updateUserCoin() {
        tvCoinCount.setText(getString(R.string.desc_share_get, ConfigManager.getShareGetMaxMoney() + ""));
    }

    /**
     * Asks ConfigManager for the module map and, in the callback, applies it to eleven entries:
     * each key toggles one entry container and supplies the icon for one image view. Status and
     * icon are read straight from map.get, so every one of the eleven keys needs an entry in the
     * map. The callback changes views, so it has to run on the main thread while the views are
     * still bound.
     */
    public void setupModuleHide() {
        ConfigManager.loadMineConfig(new ConfigManager.ConfigCallback() {
            @Override
            public void loaded(Map<String, ConfigInfo> moduleConfig) {
                // Only a status of exactly 1 shows an entry. Any other value sets GONE, which also
                // removes the entry's space from the layout; for example, status 0 collapses
                // llAllDoll.
                llAllDoll.setVisibility(moduleConfig.get("tupu").status == 1 ? View.VISIBLE : View.GONE);
                llMyAchievement.setVisibility(moduleConfig.get("xunzhang").status == 1 ? View.VISIBLE : View.GONE);
                llRankList.setVisibility(moduleConfig.get("paihang").status == 1 ? View.VISIBLE : View.GONE);
                llLottery.setVisibility(moduleConfig.get("baibao").status == 1 ? View.VISIBLE : View.GONE);

                llCDkey.setVisibility(moduleConfig.get("fuli").status == 1 ? View.VISIBLE : View.GONE);
                rlGoldEgg.setVisibility(moduleConfig.get("jindan").status == 1 ? View.VISIBLE : View.GONE);

                btnSignIn.setVisibility(moduleConfig.get("qiandao").status == 1 ? View.VISIBLE : View.GONE);
                llDailyTask.setVisibility(moduleConfig.get("renwu").status == 1 ? View.VISIBLE : View.GONE);
                llShare.setVisibility(moduleConfig.get("yaoqing").status == 1 ? View.VISIBLE : View.GONE);
                rlPublicInterest.setVisibility(moduleConfig.get("gongyi").status == 1 ? View.VISIBLE : View.GONE);
                llInviteCode.setVisibility(moduleConfig.get("shuruyaoqingma").status == 1 ? View.VISIBLE : View.GONE);


                // Icons load for every key regardless of status, so hidden entries still have
                // their images fetched. Glide is tied to the host activity, so these requests
                // follow that activity's lifecycle.
                Glide.with(activity).load(moduleConfig.get("tupu").icon).into(ivDollIcon);
                Glide.with(activity).load(moduleConfig.get("xunzhang").icon).into(ivAchievementIcon);
                Glide.with(activity).load(moduleConfig.get("paihang").icon).into(ivRankIcon);
                Glide.with(activity).load(moduleConfig.get("baibao").icon).into(ivLotteryIcon);

                Glide.with(activity).load(moduleConfig.get("fuli").icon).into(ivCDKeyIcon);
                Glide.with(activity).load(moduleConfig.get("jindan").icon).into(ivGoldEggIcon);

                Glide.with(activity).load(moduleConfig.get("qiandao").icon).into(ivSignIcon);
                Glide.with(activity).load(moduleConfig.get("renwu").icon).into(ivTaskIcon);
                Glide.with(activity).load(moduleConfig.get("yaoqing").icon).into(ivShareIcon);
                Glide.with(activity).load(moduleConfig.get("gongyi").icon).into(ivInterestIcon);
                Glide.with(activity).load(moduleConfig.get("shuruyaoqingma").icon).into(ivInviteIcon);
            }
        });
    }

    /**
     * The twelve ids listed are dispatched here and routed by view id. Most branches start an
     * activity with an explicit Intent built from the host activity.
     */
    @OnClick({R.id.ivMsgCenter, R.id.llLottery, R.id.rlGoldEgg, R.id.btnSignIn, R.id.llDailyTask, R.id.llMyAchievement, R.id.llAllDoll, R.id.llCDkey, R.id.llShare, R.id.llRankList, R.id.rlPublicInterest, R.id.llInviteCode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivMsgCenter:
                startActivity(new Intent(activity, MsgCenterActivity.class));
                break;
            case R.id.llLottery:
                startActivity(new Intent(activity, OpenBoxActivity.class));
                break;
            // Sign-in and daily tasks open as windows over this screen instead of starting an
            // activity, and a new window object is built on every tap.
            case R.id.btnSignIn:
                new SignInWindow(activity).show();
                break;
            case R.id.llDailyTask:
                new DailyTaskWindow(activity).show();
                break;
            case R.id.llMyAchievement:
                startActivity(new Intent(activity, AchievementActivity.class));
                break;
            case R.id.llAllDoll:
                startActivity(new Intent(activity, DollAtlasActivity.class));
                break;
            case R.id.llCDkey:
                startActivity(new Intent(activity, CDkeyActivity.class));
                break;
            case R.id.llShare:
                startActivity(new Intent(activity, ShareInviteActivity.class));
                break;
            case R.id.llInviteCode:
                startActivity(new Intent(activity, InputInviteActivity.class));
                break;
            case R.id.llRankList:
                startActivity(new Intent(activity, RankListActivity.class));
                break;
        }
    }
}

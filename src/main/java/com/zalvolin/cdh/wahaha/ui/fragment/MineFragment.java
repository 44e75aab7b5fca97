/*
 * Profile screen: init fills avatar, name, id and gender from the cached user info, restores the
 * two sound toggles from ConfigManager and prepares a photo picker window. Toggle changes are
 * written back to ConfigManager in onCheckedChanged, and onViewClicked maps each tapped item to a
 * screen, a web page, the picker or logout. An avatar change runs from a tap to the picker,
 * through onActivityResult forwarded to the window, to uploadSucceed, which shows the image and
 * hands its url to the presenter. onStart refreshes user info on each start to update the unread
 * indicator.
 */
package com.zalvolin.cdh.wahaha.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zalvolin.cdh.projectbase.activity.BaseFragment;
import com.zalvolin.cdh.projectbase.activity.WebLoadActivity;
import com.zalvolin.cdh.wahaha.R;
import com.zalvolin.cdh.wahaha.manager.ConfigManager;
import com.zalvolin.cdh.wahaha.manager.UserInfoManager;
import com.zalvolin.cdh.wahaha.network.bean.UserInfo;
import com.zalvolin.cdh.wahaha.network.response.LoginResponse;
import com.zalvolin.cdh.wahaha.presenter.MinePresenter;
import com.zalvolin.cdh.wahaha.ui.AboutActivity;
import com.zalvolin.cdh.wahaha.ui.AddrSelectionActivity;
import com.zalvolin.cdh.wahaha.ui.DollAtlasActivity;
import com.zalvolin.cdh.wahaha.ui.FeedbackActivity;
import com.zalvolin.cdh.wahaha.ui.GameRecordsActivity;
import com.zalvolin.cdh.wahaha.ui.MsgCenterActivity;
import com.zalvolin.cdh.wahaha.ui.MyCoinActivity;
import com.zalvolin.cdh.wahaha.ui.MyDollsActivity;
import com.zalvolin.cdh.wahaha.ui.PointLogActivity;
import com.zalvolin.cdh.wahaha.ui.SubmitOrderActivity;
import com.zalvolin.cdh.wahaha.widget.dialog.PickPhotoWindow;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class MineFragment extends BaseFragment<MineFragment, MinePresenter> implements CompoundButton.OnCheckedChangeListener, PickPhotoWindow.PhotoUploadCallback {
    @BindView(R.id.ivUserAvatar)
    RoundedImageView ivUserAvatar;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.ivUserGender)
    ImageView ivUserGender;
    @BindView(R.id.tvUserID)
    TextView tvUserID;
    @BindView(R.id.ivMsgCenter)
    ImageView ivMsgCenter;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.cbBgmToggle)
    CheckBox cbBgmToggle;
    @BindView(R.id.cbSoundToggle)
    CheckBox cbSoundToggle;

    /**
     * Created in init; used by the avatar tap and by onActivityResult, so both rely on init having
     * run.
     */
    private PickPhotoWindow photoWindow;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_mine;
    }

    @Override
    protected void init(View rootView) {
        OverScrollDecoratorHelper.setUpOverScroll(scrollView);
        UserInfo userInfo = UserInfoManager.getUserInfo();
        setupUserAvatar(userInfo.user_photo);
        tvUserName.setText(userInfo.nick_name);
        tvUserID.setText("ID：" + userInfo.id);
        // Sex 1 and 2 pick the male and female icons; any other value leaves the layout's default
        // image.
        if (userInfo.sex == 1) {
            ivUserGender.setImageResource(R.mipmap.gender_male);
        } else if (userInfo.sex == 2) {
            ivUserGender.setImageResource(R.mipmap.gender_female);
        }
        // The saved states are applied before the listeners are attached, so restoring them does
        // not write the same values back.
        cbBgmToggle.setChecked(ConfigManager.getToggleBGM());
        cbSoundToggle.setChecked(ConfigManager.getToggleSound());
        cbBgmToggle.setOnCheckedChangeListener(this);
        cbSoundToggle.setOnCheckedChangeListener(this);

        photoWindow = new PickPhotoWindow(activity);
        // The window gets this fragment and this callback, which is how results come back to
        // onActivityResult and uploadSucceed.
        photoWindow.setFragmentContext(this);
        photoWindow.setPhotoUploadCallback(this);
    }

    @Override
    protected MinePresenter createPresenter() {
        return new MinePresenter();
    }

    public void setupUserAvatar(String url) {
        // Glide ties the load to this fragment's lifecycle and shows fj_67 if the load fails.
        Glide.with(this).load(url).error(R.mipmap.fj_67).into(ivUserAvatar);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Same unread check as the home screen: the icon is selected when the count is above zero.
        UserInfoManager.updateUserInfo(new UserInfoManager.UpdateUserCallback() {
            @Override
            public void refreshUser(LoginResponse loginInfo) {
                ivMsgCenter.setSelected(loginInfo.unread_count > 0);
            }
        });
    }

    @OnClick({R.id.ivMsgCenter, R.id.llAllDoll, R.id.ivUserAvatar, R.id.llMyCoins, R.id.btnMyDolls, R.id.btnGameRecord, R.id.llMyPoint, R.id.llMyAddr, R.id.llReqDeliver, R.id.llFeedback, R.id.llAboutUs,R.id.llOnlineService, R.id.btnLogout})
    public void onViewClicked(View view) {
        Intent it;
        switch (view.getId()) {
            case R.id.llOnlineService:
                it=new Intent(activity, WebLoadActivity.class);
                it.putExtra("params_title","在线客服");
                // The page url comes from the "kefu" entry of the module config loaded through
                // ConfigManager.
                it.putExtra("params_url",ConfigManager.moduleConfig.get("kefu").url);
                startActivity(it);
                break;
            case R.id.ivMsgCenter:
                startActivity(new Intent(activity, MsgCenterActivity.class));
                break;
            case R.id.llAllDoll:
                startActivity(new Intent(activity, DollAtlasActivity.class));
                break;
            case R.id.ivUserAvatar:
                photoWindow.showAtBottom();
                break;
            case R.id.llMyCoins:
                startActivity(new Intent(activity, MyCoinActivity.class));
                break;
            case R.id.btnMyDolls:
                startActivity(new Intent(activity, MyDollsActivity.class));
                break;
            case R.id.btnGameRecord:
                startActivity(new Intent(activity, GameRecordsActivity.class));
                break;
            case R.id.llMyPoint:
                startActivity(new Intent(activity, PointLogActivity.class));
                break;
            case R.id.llMyAddr:
                startActivity(new Intent(activity, AddrSelectionActivity.class));
                break;
            case R.id.llReqDeliver:
                startActivity(new Intent(activity, SubmitOrderActivity.class));
                break;
            case R.id.llFeedback:
                startActivity(new Intent(activity, FeedbackActivity.class));
                break;
            case R.id.llAboutUs:
                startActivity(new Intent(activity, AboutActivity.class));
                break;
            case R.id.btnLogout:
                // Logout is left entirely to the presenter.
                presenter.logout();
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The toggles are told apart by identity, since both share this listener.
        if (buttonView == cbBgmToggle) {
            ConfigManager.setToggleBgm(isChecked);
        } else if (buttonView == cbSoundToggle) {
            ConfigManager.setToggleSound(isChecked);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is passed on to the picker window, whatever its request code.
        photoWindow.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void uploadSucceed(String fileUrl) {
        // The new image is shown at once, then the url is handed to the presenter to save on the
        // profile.
        setupUserAvatar(fileUrl);
        presenter.updateUserAvatar(fileUrl);
    }
}

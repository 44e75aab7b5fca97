/*
 * Shows a home-page advertising banner and sends the user to its target when the image is tapped.
 * is_go picks the target: 1 opens the banner URL in a web page, 2 logs in to the Hyphenate IM
 * service and joins the banner's game room, 3 opens recharge, 4 opens invite and 5 opens the
 * redeem-code page. Any other value only closes the window. A tap on the image always dismisses
 * it, so the room join finishes its network call after the window is gone and starts
 * GameRoomActivity from the saved context.
 */
package com.zalvolin.cdh.wahaha.widget.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zalvolin.cdh.projectbase.activity.WebLoadActivity;
import com.zalvolin.cdh.projectbase.network.HttpResultCallback;
import com.zalvolin.cdh.projectbase.util.T;
import com.zalvolin.cdh.projectbase.widget.dialog.CommonDialog;
import com.zalvolin.cdh.wahaha.R;
import com.zalvolin.cdh.wahaha.app.PocketDollApp;
import com.zalvolin.cdh.wahaha.manager.UserInfoManager;
import com.zalvolin.cdh.wahaha.network.ApiInterface;
import com.zalvolin.cdh.wahaha.network.MySubcriber;
import com.zalvolin.cdh.wahaha.network.bean.BannerInfo;
import com.zalvolin.cdh.wahaha.network.bean.DeviceInfo;
import com.zalvolin.cdh.wahaha.network.bean.RoomInfo;
import com.zalvolin.cdh.wahaha.network.bean.UserInfo;
import com.zalvolin.cdh.wahaha.ui.CDkeyActivity;
import com.zalvolin.cdh.wahaha.ui.GameRoomActivity;
import com.zalvolin.cdh.wahaha.ui.RechargeActivity;
import com.zalvolin.cdh.wahaha.ui.ShareInviteActivity;

import java.util.HashMap;
import java.util.Map;

public class HomeADWindow extends CommonDialog implements View.OnClickListener {

  private RoundedImageView ivAD;
  private BannerInfo banner;

  public HomeADWindow(Context context, BannerInfo banner) {
    super(context, R.layout.window_home_ad, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    this.banner = banner;
  }

  @Override public void initDlgView() {

    ivAD = getView(R.id.ivAD);
    // Glide loads the image asynchronously, so the image view may stay empty briefly after the
    // window appears.
    Glide.with(context)
        .load(banner.banner_imgurl)
            .into(ivAD);
    ivAD.setOnClickListener(this);
    getView(R.id.btnClose).setOnClickListener(this);
  }

  @Override public void onClick(View v) {

    switch (v.getId()) {
      case R.id.btnClose:
        dismiss();
        break;
      case R.id.ivAD:
        // In case 1, the web page receives the banner's title and URL under the keys
        // "params_title" and "params_url".
        if (banner.is_go == 1) {
          Intent it = new Intent(context, WebLoadActivity.class);
          it.putExtra("params_title", banner.title);
          it.putExtra("params_url", banner.url);
          context.startActivity(it);
        } else if (banner.is_go == 2) { //游戏房间
          // The IM login is only started here, not awaited, so the room request runs alongside it.
          loginIM(UserInfoManager.getUserInfo());
          joinRoom(banner.room_info);
        } else if (banner.is_go == 3) { //充值
          context.startActivity(new Intent(context, RechargeActivity.class));
        } else if (banner.is_go == 4) { //邀请好友
          context.startActivity(new Intent(context, ShareInviteActivity.class));
        } else if (banner.is_go == 5) { //兑换码
          context.startActivity(new Intent(context, CDkeyActivity.class));
        }

        // Dismiss runs for every is_go value, including values with no target.
        dismiss();
        break;
    }
  }

  public void loginIM(UserInfo userInfo) {

    // A session left from an earlier login is logged out first, so the login below always starts
    // fresh.
    if (EMClient.getInstance().isLoggedInBefore()) {
      EMClient.getInstance().logout(true);
    }

    // With a null user there is no login, but any earlier session has already been logged out.
    if (userInfo != null) {

      // The IM user name is the numeric user id as a string; for example, id 1024 logs in as
      // "1024". The result is only logged.
      EMClient.getInstance().login(userInfo.id + "", "<im-password>", new EMCallBack() {
        @Override
        public void onSuccess() {
          Log.e("", "环信login succeed");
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

  public void joinRoom(final RoomInfo item) {

    Map<String, String> req = new HashMap<>();
    // The room id is sent as a string, for example 12 as "12".
    req.put("room_id", "" + item.id);

    HttpResultCallback<RoomInfo> callback = new HttpResultCallback<RoomInfo>() {
      @Override
      public void onStart() {

      }

      @Override
      public void onCompleted() {

      }

      @Override
      public void onError(Throwable e) {
        T.showShort(e.getMessage());
      }

      @Override
      public void onNext(RoomInfo roomInfo) {

        // The room's token and key are stored in static fields on PocketDollApp, so
        // GameRoomActivity and any other reader see the values from the latest join.
        PocketDollApp.EZ_TOKEN = roomInfo.token;
        PocketDollApp.EZ_APP_KEY = roomInfo.key;
        Intent it = new Intent(context, GameRoomActivity.class);
        Bundle extras = new Bundle();
        it.putExtra("id", roomInfo.id);
        // dollId comes from the banner's room info, while every other extra comes from the
        // server's reply.
        it.putExtra("dollId", item.doll_id);
        it.putExtra("deviceId", roomInfo.device_id);
        it.putExtra("needMoney", roomInfo.need_money);
        it.putExtra("needPoint", roomInfo.need_point);
        it.putExtra("curUser", roomInfo.cur_user);
        it.putExtra("introduce", roomInfo.photo);
        it.putExtra("imRoomId", roomInfo.im_group_id);
        it.putExtra("joinCount", roomInfo.all_join_count);
        it.putExtra("videoLevel", roomInfo.video_level);
        it.putExtra("videoChannel", roomInfo.video_type);
        it.putExtra("exchangeMoney", roomInfo.exchange_money);
        // The spectator list goes into a separate Bundle, which is attached under the key "data".
        extras.putParcelableArrayList("spectators", roomInfo.user_list);

        if (roomInfo.device_list != null) {
          // place 1 becomes the "front" device and place 2 the "side" device. If two devices share
          // a place, the later one in the list replaces the earlier. Other place values are
          // skipped.
          for (DeviceInfo device : roomInfo.device_list) {
            if (device.place == 1) {
              it.putExtra("front", device);
            }
            if (device.place == 2) {
              it.putExtra("side", device);
            }
          }
        }
        it.putExtra("data", extras);
        context.startActivity(it);
      }
    };
    MySubcriber s = new MySubcriber(context, callback, req, true, "加入中");
    ApiInterface.joinRoom(req, s);
  }

}

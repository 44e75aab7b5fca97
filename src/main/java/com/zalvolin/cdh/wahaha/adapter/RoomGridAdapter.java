/*
 * Shows game rooms as grid cells and turns a tap into entering the room. A cell shows the cover,
 * the label, and a status text and colour picked by game_status, plus a mode badge whose tap loads
 * and shows the mode description. Tapping a cell sends logged-out users to LoginActivity. For
 * logged-in users it starts the EMClient login and, without waiting for it, calls joinRoom. On
 * success, joinRoom stores the returned token and key in PocketDollApp statics and then opens
 * GameRoomActivity with the room details as extras.
 */
package com.zalvolin.cdh.wahaha.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zalvolin.cdh.projectbase.adapter.listview.CommonAdapter;
import com.zalvolin.cdh.projectbase.adapter.listview.ViewHolder;
import com.zalvolin.cdh.projectbase.network.HttpResultCallback;
import com.zalvolin.cdh.projectbase.util.T;
import com.zalvolin.cdh.wahaha.R;
import com.zalvolin.cdh.wahaha.app.PocketDollApp;
import com.zalvolin.cdh.wahaha.manager.ConfigManager;
import com.zalvolin.cdh.wahaha.manager.UserInfoManager;
import com.zalvolin.cdh.wahaha.network.ApiInterface;
import com.zalvolin.cdh.wahaha.network.MySubcriber;
import com.zalvolin.cdh.wahaha.network.bean.ConfigInfo;
import com.zalvolin.cdh.wahaha.network.bean.DeviceInfo;
import com.zalvolin.cdh.wahaha.network.bean.RoomInfo;
import com.zalvolin.cdh.wahaha.network.bean.UserInfo;
import com.zalvolin.cdh.wahaha.ui.GameRoomActivity;
import com.zalvolin.cdh.wahaha.ui.LoginActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RoomGridAdapter extends CommonAdapter<RoomInfo> {

    /**
     * Parallel to statusColor and indexed by RoomInfo.game_status, so game_status must be 0, 1 or
     * 2 and both arrays must keep the same order.
     */
    private String[] statusStr = {"维护中", "游戏中", "空闲中"};
    private int[] statusColor = {R.color.text_gray_light, R.color.text_orange_dark, R.color.colorPrimary};

    public RoomGridAdapter(Context context, List<RoomInfo> datas) {
        super(context, datas, R.layout.item_room_grid);
    }

    @Override
    public void conver(ViewHolder holder, final RoomInfo item, int position) {
        Glide.with(mContext).load(item.room_photo).into((RoundedImageView) holder.getView(R.id.ivRoomCover));
        holder.setText(R.id.tvRoomNo, "房号：" + item.room_label);
        TextView tvStatus = (TextView) holder.getView(R.id.tvRoomStatus);
        tvStatus.setText(statusStr[item.game_status]);
        tvStatus.setTextColor(mContext.getResources().getColor(statusColor[item.game_status]));

        // room_model 1 shows the badge and every other value hides it, which also resets recycled
        // cells.
        if (item.room_model == 1) {
            holder.getView(R.id.ivRoomMad).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.ivRoomMad).setVisibility(View.GONE);
        }

        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UserInfoManager.isLogin()) {
                    T.showShort("您尚未登录，请先登录");
                    // The context is cast to Activity and finished after login is launched, so
                    // this adapter must be built with an Activity.
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    ((Activity) mContext).finish();
                } else {
                    // Both calls run from the same tap: loginIM returns at once because the chat
                    // login is asynchronous, so joinRoom does not wait for it.
                    loginIM(UserInfoManager.getUserInfo(), item);
                    joinRoom(item);
                }
            }
        });
        holder.getView(R.id.ivRoomMad).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog text comes from ConfigManager.descString once the callback fires, not
                // from the map passed to it. The null button listener just dismisses the dialog.
                ConfigManager.getDescString(new ConfigManager.ConfigCallback() {
                    @Override
                    public void loaded(Map<String, ConfigInfo> moduleConfig) {
                        new AlertDialog.Builder(mContext)
                                .setTitle("模式说明")
                                .setMessage(ConfigManager.descString)
                                .setPositiveButton("我知道了", null)
                                .show();
                    }
                });
            }
        });
    }

    public void loginIM(UserInfo userInfo, RoomInfo item) {
        // Logs in only when the chat client has no earlier session and user info exists, using the
        // user id as the account name. All three callbacks only log.
        if (!EMClient.getInstance().isLoggedInBefore()) {
            if (userInfo != null) {
                EMClient.getInstance().login("" + userInfo.id, "<IM_PASSWORD>", new EMCallBack() {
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
    }


    public void joinRoom(RoomInfo item) {
        Map<String, String> req = new HashMap<>();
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
                // The token and key are written to static fields before GameRoomActivity starts,
                // so the room screen finds them already set.
                PocketDollApp.EZ_TOKEN = roomInfo.token;
                PocketDollApp.EZ_APP_KEY = roomInfo.key;
                //跳转到房间页
                Intent it = new Intent(mContext, GameRoomActivity.class);

                // Spectators travel in this Bundle, stored under the key data, while every other
                // value is a direct extra.
                Bundle extras = new Bundle();
                it.putExtra("id", roomInfo.id);
                it.putExtra("dollId", item.doll_id);
                it.putExtra("deviceId", roomInfo.device_id);//房间设备ID
                it.putExtra("needMoney", roomInfo.need_money);
                it.putExtra("needPoint", roomInfo.need_point);
                it.putExtra("curUser", roomInfo.cur_user);
                it.putExtra("introduce", roomInfo.photo);//简介
                it.putExtra("imRoomId", roomInfo.im_group_id);//IM房间ID
                it.putExtra("joinCount", roomInfo.all_join_count);// 总参与次数
                it.putExtra("videoLevel", roomInfo.video_level);// 摄像头清晰度
                it.putExtra("videoChannel", roomInfo.video_type);// 视频通道
                it.putExtra("exchangeMoney", roomInfo.exchange_money);

                extras.putParcelableArrayList("spectators", roomInfo.user_list);
                // Cameras are assigned by place: 1 becomes front, 2 becomes side, and others are
                // ignored. If two devices share a place, the later one in the list wins. A null
                // list leaves both extras unset.
                if (roomInfo.device_list != null) {
                    for (DeviceInfo device : roomInfo.device_list) {
                        if (device.place == 1)
                            it.putExtra("front", device);
                        if (device.place == 2)
                            it.putExtra("side", device);
                    }
                }
                it.putExtra("data", extras);
                mContext.startActivity(it);
            }
        };
        MySubcriber s = new MySubcriber<>(mContext, callback, req, true, "加入中");
        ApiInterface.joinRoom(req, s);
    }
}

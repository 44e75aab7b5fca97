/*
 * Fills the home grid of doll rooms in a list-view CommonAdapter. Each cell shows a status icon, a
 * square cover, prices and play statistics, plus a badge for room_model 1. A tap on a room in
 * maintenance (status 0) only shows a toast. A single-machine room starts an IM login and a
 * joinRoom request, and any other room opens MachineGridActivity to pick a machine. joinRoom
 * stores the returned token and key in static PocketDollApp fields. It then starts
 * GameRoomActivity with the room details as extras.
 */
package com.zalvolin.cdh.wahaha.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zalvolin.cdh.projectbase.adapter.listview.CommonAdapter;
import com.zalvolin.cdh.projectbase.adapter.listview.ViewHolder;
import com.zalvolin.cdh.projectbase.network.HttpResultCallback;
import com.zalvolin.cdh.projectbase.util.BitmapTool;
import com.zalvolin.cdh.projectbase.util.T;
import com.zalvolin.cdh.wahaha.R;
import com.zalvolin.cdh.wahaha.app.PocketDollApp;
import com.zalvolin.cdh.wahaha.manager.ConfigManager;
import com.zalvolin.cdh.wahaha.manager.UserInfoManager;
import com.zalvolin.cdh.wahaha.network.ApiInterface;
import com.zalvolin.cdh.wahaha.network.MySubcriber;
import com.zalvolin.cdh.wahaha.network.bean.ConfigInfo;
import com.zalvolin.cdh.wahaha.network.bean.DeviceInfo;
import com.zalvolin.cdh.wahaha.network.bean.HomeDollInfo;
import com.zalvolin.cdh.wahaha.network.bean.RoomInfo;
import com.zalvolin.cdh.wahaha.network.bean.UserInfo;
import com.zalvolin.cdh.wahaha.ui.GameRoomActivity;
import com.zalvolin.cdh.wahaha.ui.MachineGridActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeDollGridAdapter extends CommonAdapter<HomeDollInfo> {

    //需要对应status
    private int[] statusIcons = {R.mipmap.room_pause, R.mipmap.room_idle, R.mipmap.room_gaming};
    /**
     * Pixel side of the square cover container. It is set once in the constructor.
     */
    private int itemWidth;

    public HomeDollGridAdapter(Context context, List<HomeDollInfo> data) {
        super(context, data, R.layout.item_home_doll);
        // Screen width minus 15dp, halved with integer division. For example, 1080px at density 3
        // gives (1080 - 45) / 2 = 517px.
        itemWidth = (BitmapTool.getScreenWidthPX(mContext) - BitmapTool.dp2px(mContext, 15)) / 2;
    }

    @Override
    public void conver(ViewHolder holder, final HomeDollInfo item, int position) {
        // status is used directly as an index into statusIcons. So 0 maps to pause, 1 to idle and
        // 2 to gaming, and any value outside 0..2 throws ArrayIndexOutOfBoundsException.
        holder.setImageResource(R.id.ivGameStatus, statusIcons[item.status]);

        RelativeLayout rlCoverContainer = (RelativeLayout) holder.getView(R.id.rlCoverContainer);
        rlCoverContainer.setLayoutParams(new LinearLayout.LayoutParams(itemWidth, itemWidth));

        Glide.with(mContext).load(item.doll_photo).into((RoundedImageView) holder.getView(R.id.ivRoomCover));
        holder.setText(R.id.tvRoomName, item.doll_name);
        holder.setText(R.id.tvNeedMoney, "" + item.need_money);
        holder.setText(R.id.tvNeedPoint, "" + item.need_point);
        holder.setText(R.id.tvExchangeMoney, item.exchange_money + "");
        holder.setText(R.id.tvRoomStatistics, mContext.getString(R.string.room_statistics, item.free_count, item.game_count));

        // Both branches set the visibility so a recycled cell does not keep the badge from an
        // earlier room.
        if (item.room_model == 1) {
            holder.getView(R.id.ivRoomMad).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.ivRoomMad).setVisibility(View.GONE);
        }
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.status == 0) {
                    // maintaining
                    T.showShort("房间维护中");
                } else {
                    // loginIM only starts an asynchronous IM login. joinRoom is called right
                    // after, without waiting for that login's callback.
                    if (item.is_single == 1) {
                        loginIM(UserInfoManager.getUserInfo());
                        joinRoom(item.room_info);
                    } else {
                        // Multi-machine rooms pass id, name, coin price and room count on to the
                        // machine list instead of joining a room here.
                        Intent it = new Intent(mContext, MachineGridActivity.class);
                        it.putExtra("id", item.id);
                        it.putExtra("name", item.doll_name);
                        it.putExtra("coin", item.need_money);
                        it.putExtra("count", item.room_count);
                        mContext.startActivity(it);
                    }
                }
            }
        });

        holder.getView(R.id.ivRoomMad).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog shows the static ConfigManager.descString once the config has loaded.
                // It does not read the moduleConfig map passed to the callback.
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

    /**
     * 登录环信
     */
    public void loginIM(UserInfo userInfo) {

        // Any earlier IM session is logged out before the new login. If userInfo is null, that
        // logout still happens but no new login follows.
        if (EMClient.getInstance().isLoggedInBefore()) {
            // 已经登录过，先退出再登录
            EMClient.getInstance().logout(true);
        }

        if (userInfo != null) {
            // The user id, turned into a string, is the IM username. Every callback only logs, so
            // a failed login is not shown to the user.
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
                public void onError(int code, String message) {
                    Log.e("", "环信login error " + message);
                }
            });
        }
    }

    public void joinRoom(final RoomInfo item) {

        Map<String, String> req = new HashMap<>();
        // The request carries only the room id from the grid item's RoomInfo.
        req.put("room_id", item.id + "");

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
                // The token and app key go into static fields on PocketDollApp before the activity
                // starts.
                PocketDollApp.EZ_TOKEN = roomInfo.token;
                PocketDollApp.EZ_APP_KEY = roomInfo.key;
                Intent it = new Intent(mContext, GameRoomActivity.class);
                Bundle extras = new Bundle();
                it.putExtra("id", roomInfo.id);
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
                // The spectator list travels in a nested Bundle that is attached under the "data"
                // extra further down.
                extras.putParcelableArrayList("spectators", roomInfo.user_list);
                // Devices at place 1 become "front" and devices at place 2 become "side"; other
                // places are ignored. If two devices share a place, the later one overwrites the
                // extra. A null list starts the room with neither extra.
                if (roomInfo.device_list != null) {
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
                mContext.startActivity(it);
            }
        };

        MySubcriber s = new MySubcriber(mContext, callback, req, true, "加入中");
        ApiInterface.joinRoom(req, s);
    }
}

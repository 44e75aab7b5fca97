/*
 * Binds room records into a grid of cells and turns a tap on a cell into a join request. conver
 * fills each cell from a RoomInfo and attaches a click listener. The listener checks login state
 * through UserInfoManager, and only a logged-in user reaches joinRoom. joinRoom posts the room id
 * and, when the server returns the room, packs its fields, its camera devices and its spectator
 * list into an Intent for GameRoomActivity.
 */
package com.zalvolin.cdh.wahaha.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zalvolin.cdh.projectbase.adapter.listview.CommonAdapter;
import com.zalvolin.cdh.projectbase.adapter.listview.ViewHolder;
import com.zalvolin.cdh.projectbase.network.HttpResultCallback;
import com.zalvolin.cdh.projectbase.util.T;
import com.zalvolin.cdh.wahaha.R;
import com.zalvolin.cdh.wahaha.manager.UserInfoManager;
import com.zalvolin.cdh.wahaha.network.ApiInterface;
import com.zalvolin.cdh.wahaha.network.MySubcriber;
import com.zalvolin.cdh.wahaha.network.bean.DeviceInfo;
import com.zalvolin.cdh.wahaha.network.bean.RoomInfo;
import com.zalvolin.cdh.wahaha.ui.GameRoomActivity;
import com.zalvolin.cdh.wahaha.ui.LoginActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 房间列表gridview适配器
 */
public class RoomGridAdapter2 extends CommonAdapter<RoomInfo> {

    //房间的游戏状态
    private int[] statusIcons;

    /**
     * The array index is the game_status value, so the order must stay 0 pause, 1 gaming, 2 idle.
     */
    public RoomGridAdapter2(Context mContext, List<RoomInfo> mData) {
        super(mContext, mData, R.layout.item_room_grid);
        statusIcons = new int[]{
                R.mipmap.room_pause,
                R.mipmap.room_gaming,
                R.mipmap.room_idle
        };
    }


    @Override
    public void conver(ViewHolder holder, final RoomInfo item, int position) {
        // game_status must lie in 0 to 2 because it indexes statusIcons directly; a status of 2
        // selects room_idle.
        holder.setImageResource(R.id.ivGameStatus, statusIcons[item.game_status]);

        Glide.with(mContext).load(item.room_photo).into((ImageView) holder.getView(R.id.ivRoomCover));
        holder.setText(R.id.tvRoomName, item.room_name);
        // Concatenating with an empty string turns the numeric price into text before it is set on
        // the label.
        holder.setText(R.id.tvNeedMoney, item.need_money + "");

        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast below requires the adapter's context to be an Activity. A user who is
                // not logged in is sent to the login screen and the current screen is closed, so
                // the join never starts.
                if (!UserInfoManager.isLogin()) {
                    T.showShort("您尚未登录，请先登录");
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    ((Activity) mContext).finish();
                    return ;
                }
                joinRoom(item);
            }
        });
    }

    public void joinRoom(RoomInfo item){
        Map<String, String> req = new HashMap<>();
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
                Intent it = new Intent(mContext, GameRoomActivity.class);
                Bundle extras = new Bundle();
                // Scalar room fields go straight into the Intent, while the spectator list travels
                // inside the nested Bundle stored under the data key.
                it.putExtra("id", roomInfo.id);
                it.putExtra("deviceId", roomInfo.device_id);
                it.putExtra("needMoney", roomInfo.need_money);
                it.putExtra("curUser", roomInfo.cur_user);
                it.putExtra("introduce", roomInfo.photo);
                it.putExtra("imRoomId", roomInfo.im_group_id);
                it.putExtra("joinCount", roomInfo.all_join_count);
                extras.putParcelableArrayList("spectators", roomInfo.user_list);
                if(roomInfo.device_list != null) {
                    // Place 1 fills the front extra and place 2 the side extra; other places are
                    // ignored. If two devices share a place, the later one replaces the earlier
                    // under the same key.
                    for (DeviceInfo device : roomInfo.device_list) {
                        //place：1|前视, 2|侧视,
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
        MySubcriber s = new MySubcriber<>(mContext, callback, req, true, "进入中");
        // The same req map is handed to the subscriber and to the call. On success onNext opens
        // the game room; on failure only the error message is shown.
        ApiInterface.joinRoom(req, s);
    }

}

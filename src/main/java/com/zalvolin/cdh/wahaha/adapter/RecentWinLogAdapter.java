/*
 * Builds win-log rows for a CommonAdapter list, showing either the room or the player depending on
 * flag, plus the log time. Each bind re-attaches click listeners that capture the current item,
 * because the base adapter reuses row views. Tapping a row opens UserGameLogActivity for that
 * record's user.
 */
package com.zalvolin.cdh.wahaha.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zalvolin.cdh.projectbase.adapter.listview.CommonAdapter;
import com.zalvolin.cdh.projectbase.adapter.listview.ViewHolder;
import com.zalvolin.cdh.wahaha.R;
import com.zalvolin.cdh.wahaha.network.bean.GameRecordInfo;
import com.zalvolin.cdh.wahaha.ui.UserGameLogActivity;
import com.zalvolin.cdh.wahaha.ui.VideoPlayActivity;

import java.util.List;

public class RecentWinLogAdapter extends CommonAdapter<GameRecordInfo> {

    /**
     * A value of 1 shows the room photo and name. Any other value, including the default 0 from
     * the two-argument constructor, shows the player's photo and nickname.
     */
    private int flag;

    public RecentWinLogAdapter(Context context, List<GameRecordInfo> datas) {
        this(context, datas, 0);
    }

    public RecentWinLogAdapter(Context context, List<GameRecordInfo> datas, int flag) {
        // Both modes share the item_room_win_log layout and differ only in which fields fill it.
        super(context, datas, R.layout.item_room_win_log);
        this.flag = flag;
    }

    @Override
    public void conver(ViewHolder holder, final GameRecordInfo item, int position) {
        if (flag == 1) {
            Glide.with(mContext).load(item.room_photo).into((RoundedImageView) holder.getView(R.id.ivUserAvatar));
            holder.setText(R.id.tvUserName, item.room_name);
        } else {
            Glide.with(mContext).load(item.user_photo).into((RoundedImageView) holder.getView(R.id.ivUserAvatar));
            holder.setText(R.id.tvUserName, item.nick_name);
        }
        holder.setText(R.id.tvLogTime, item.create_time);
        Button btnPlay = (Button) holder.getView(R.id.btnPlayVideo);
        btnPlay.setVisibility(View.GONE);
        btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(mContext, VideoPlayActivity.class);
                it.putExtra("title", item.room_name);
                it.putExtra("url", item.video_url);
                mContext.startActivity(it);
            }
        });
        // The whole row opens the user's game log, passing user_id under the key userId, in both
        // flag modes.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(mContext, UserGameLogActivity.class);
                it.putExtra("userId", item.user_id);
                mContext.startActivity(it);
            }
        });
    }
}

/*
 * Acts as the ListView counterpart of the catch-count leaderboard. It reuses item_rank and always
 * formats getcount with the catch-count string resource, with no flag to switch the wording.
 */
package com.zalvolin.cdh.wahaha.adapter;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zalvolin.cdh.projectbase.adapter.listview.CommonAdapter;
import com.zalvolin.cdh.projectbase.adapter.listview.ViewHolder;
import com.zalvolin.cdh.wahaha.R;
import com.zalvolin.cdh.wahaha.network.bean.RankInfo;

import java.util.List;

public class RoomCatchRankAdapter extends CommonAdapter<RankInfo> {

    public RoomCatchRankAdapter(Context context, List<RankInfo> datas) {
        super(context, datas, R.layout.item_rank);
    }

    @Override
    public void conver(ViewHolder holder, RankInfo item, int position) {
        // Rows are numbered from 4, so position 0 reads NO.4 and position 2 reads NO.6.
        holder.setText(R.id.tvRankNo, "NO." + (position + 4));
        RoundedImageView avatar = (RoundedImageView) holder.getView(R.id.tvUserAvatar);
        // The avatar falls back to the placeholder image while it loads.
        Glide.with(mContext)
                .load(item.user_photo)
                .placeholder(R.mipmap.fj_67).into(avatar);
        holder.setText(R.id.tvUserName, item.nick_name);
        holder.setText(R.id.tvRankDesc, mContext.getString(R.string.rank_catch_count, item.getcount));
    }
}

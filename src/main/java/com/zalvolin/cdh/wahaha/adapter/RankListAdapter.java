/*
 * Binds leaderboard rows with a rank number, avatar, nickname and a count line whose wording
 * depends on the flag passed at construction.
 */
package com.zalvolin.cdh.wahaha.adapter;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zalvolin.cdh.projectbase.adapter.base.BaseRecyclerAdapter;
import com.zalvolin.cdh.projectbase.adapter.base.ViewHolder;
import com.zalvolin.cdh.wahaha.R;
import com.zalvolin.cdh.wahaha.network.bean.RankInfo;

import java.util.List;

public class RankListAdapter extends BaseRecyclerAdapter<RankInfo> {

    private int flag; //榜单类型 1抓取次数 其他豪迈指数

    public RankListAdapter(Context context, List<RankInfo> datas, int flag) {
        super(context, datas);
        this.flag = flag;
        putItemLayoutId(0, R.layout.item_rank);
    }

    @Override
    public void onBind(ViewHolder holder, RankInfo item, int position) {
        // Numbering starts at 4: position 0 shows NO.4 and position 5 shows NO.9.
        holder.setText(R.id.tvRankNo, "NO." + (position + 4));
        RoundedImageView avatar = (RoundedImageView) holder.getView(R.id.tvUserAvatar);
        // The placeholder image shows while the avatar loads.
        Glide.with(mContext)
                .load(item.user_photo)
                .placeholder(R.mipmap.fj_67).into(avatar);
        holder.setText(R.id.tvUserName, item.nick_name);
        // Flag 1 formats getcount into the catch-count string resource; any other flag appends
        // getcount to a fixed label.
        if (flag == 1)
            holder.setText(R.id.tvRankDesc, mContext.getString(R.string.rank_catch_count, item.getcount));
        else
            holder.setText(R.id.tvRankDesc, "豪迈指数" + item.getcount);
    }
}

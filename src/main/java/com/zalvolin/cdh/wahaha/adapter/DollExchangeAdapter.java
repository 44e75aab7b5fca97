/*
 * Binds each exchanged doll record to an item_exchanged row. The row shows the photo, the name and
 * the time, plus a line that depends on whether the doll was exchanged for coins or points.
 */
package com.zalvolin.cdh.wahaha.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zalvolin.cdh.projectbase.adapter.base.BaseRecyclerAdapter;
import com.zalvolin.cdh.projectbase.adapter.base.ViewHolder;
import com.zalvolin.cdh.wahaha.R;
import com.zalvolin.cdh.wahaha.network.bean.DollInfo;

import java.util.List;

public class DollExchangeAdapter extends BaseRecyclerAdapter<DollInfo> {

    public DollExchangeAdapter(Context context, List<DollInfo> data) {
        super(context, data);
        putItemLayoutId(0, R.layout.item_exchanged);
    }

    @Override
    public void onBind(ViewHolder holder, final DollInfo item, int position) {
        Glide.with(mContext).load(item.room_photo).into((ImageView) holder.getView(R.id.ivDollPhoto));
        holder.setText(R.id.tvDollName, mContext.getString(R.string.label_doll_name, item.room_name));
        holder.setText(R.id.tvExchangeTime, mContext.getString(R.string.label_exchange_time, item.create_time));
        holder.setText(R.id.tvCoinCount, mContext.getString(R.string.label_exchange_count, item.exchange_money + ""));

        // An exchange_type of 1 shows exchange_money. Every other value, 0 included, shows
        // exchange_point. Both branches replace the coin text set on the line above.
        if(item.exchange_type == 1){
            //娃娃币
            holder.setText(R.id.tvCoinCount, "兑换娃娃币：" +item.exchange_money);
        }else {
            //积分
            holder.setText(R.id.tvCoinCount, "兑换积分：" +item.exchange_point);
        }

    }
}

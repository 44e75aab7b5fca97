/*
 * Lays out home-page batch tabs in fixed-width cells showing each batch's icon and name.
 */
package com.zalvolin.cdh.wahaha.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zalvolin.cdh.projectbase.adapter.base.BaseRecyclerAdapter;
import com.zalvolin.cdh.projectbase.adapter.base.ViewHolder;
import com.zalvolin.cdh.projectbase.util.BitmapTool;
import com.zalvolin.cdh.wahaha.R;
import com.zalvolin.cdh.wahaha.network.bean.BatchInfo;

import java.util.List;

public class HomeBatchAdapter extends BaseRecyclerAdapter<BatchInfo> {

    private int itemWidth;

    public HomeBatchAdapter(Context context, List<BatchInfo> data) {
        super(context, data);
        putItemLayoutId(0, R.layout.item_batch_tab);
        // One fifth of the screen width in pixels, so five tabs fill a row. For example, a 1080px
        // screen gives 216px per tab.
        itemWidth = BitmapTool.getScreenWidthPX(mContext) / 5;
    }

    @Override
    public void onBind(ViewHolder holder, final BatchInfo item, int position) {
        // Replaces the item view's layout params on each bind to give it the fixed width and full
        // parent height.
        holder.itemView.setLayoutParams(new ViewGroup.LayoutParams(itemWidth, ViewGroup.LayoutParams.MATCH_PARENT));
        Glide.with(mContext).load(item.icon).into((ImageView) holder.getView(R.id.ivBatchIcon));
        holder.setText(R.id.tvBatchTitle, item.batch_name);
    }
}

/*
 * Binds shipped-doll orders to item_doll_sent rows. Each row shows the photo and formatted labels
 * for courier, tracking number, order number, time and goods name. A copy button passes the
 * tracking number to Utility.copy.
 */
package com.zalvolin.cdh.wahaha.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zalvolin.cdh.projectbase.adapter.base.BaseRecyclerAdapter;
import com.zalvolin.cdh.projectbase.adapter.base.ViewHolder;
import com.zalvolin.cdh.projectbase.util.T;
import com.zalvolin.cdh.projectbase.util.Utility;
import com.zalvolin.cdh.wahaha.R;
import com.zalvolin.cdh.wahaha.network.bean.OrderInfo;

import java.util.List;

public class DollSentAdapter extends BaseRecyclerAdapter<OrderInfo> {

    public DollSentAdapter(Context context, List<OrderInfo> data) {
        super(context, data);
        putItemLayoutId(0, R.layout.item_doll_sent);
    }

    @Override
    public void onBind(ViewHolder holder, final OrderInfo item, int position) {
        Glide.with(mContext).load(item.room_photo).into((ImageView) holder.getView(R.id.ivDollPhoto));
        // Each label comes from a format string resource that takes the matching OrderInfo field
        // as its single argument.
        holder.setText(R.id.tvExpressCompany, mContext.getString(R.string.label_express_company, item.express_company));
        holder.setText(R.id.tvExpressNo, mContext.getString(R.string.label_express_no, item.express_no));
        holder.setText(R.id.tvOrderNo, mContext.getString(R.string.label_order_no, item.order_no));
        holder.setText(R.id.tvOrderTime, mContext.getString(R.string.label_order_time, item.create_time));
        holder.setText(R.id.tvOrderRemarks, mContext.getString(R.string.label_order_remarks, item.order_goodsname));
        // The listener is reattached on every bind so it copies the express_no of the order now
        // shown, not of a recycled row's earlier order. A toast confirms the copy.
        holder.getView(R.id.btnCopy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.copy(mContext, item.express_no);
                T.showShort("复制成功");
            }
        });
    }
}

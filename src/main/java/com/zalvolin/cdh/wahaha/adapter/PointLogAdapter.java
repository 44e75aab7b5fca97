/*
 * Renders point log rows with a description, a time and a signed point change whose selected state
 * marks losses.
 */
package com.zalvolin.cdh.wahaha.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zalvolin.cdh.projectbase.adapter.base.BaseRecyclerAdapter;
import com.zalvolin.cdh.projectbase.adapter.base.ViewHolder;
import com.zalvolin.cdh.wahaha.R;
import com.zalvolin.cdh.wahaha.network.bean.PointLogInfo;

import java.util.List;

public class PointLogAdapter extends BaseRecyclerAdapter<PointLogInfo> {

    public PointLogAdapter(Context context, List<PointLogInfo> datas) {
        super(context, datas);
        putItemLayoutId(0, R.layout.item_deal_log);
    }

    @Override
    public void onBind(ViewHolder holder, PointLogInfo item, int position) {
        holder.setText(R.id.tvLogName, item.description);
        holder.setText(R.id.tvLogTime, item.create_time);

        TextView textView = (TextView) holder.getView(R.id.tvLogCoin);
        // Negative values already carry their minus sign and set the view selected, so a
        // state-based style can tell them apart. Zero and gains get an explicit plus: 20 shows
        // +20, -5 shows -5 and 0 shows +0.
        if (item.get_point < 0) {
            textView.setSelected(true);
            textView.setText("" + item.get_point);
        } else {
            textView.setSelected(false);
            textView.setText("+" + item.get_point);
        }
    }
}

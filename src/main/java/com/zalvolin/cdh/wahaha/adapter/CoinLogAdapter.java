/*
 * Binds each coin log entry's description, time and signed amount into a row of item_deal_log.
 */
package com.zalvolin.cdh.wahaha.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zalvolin.cdh.projectbase.adapter.base.BaseRecyclerAdapter;
import com.zalvolin.cdh.projectbase.adapter.base.ViewHolder;
import com.zalvolin.cdh.wahaha.R;
import com.zalvolin.cdh.wahaha.network.bean.CoinLogInfo;

import java.util.List;

/**
 * Shows coin history rows; the selected state of the amount view marks deductions.
 */
public class CoinLogAdapter extends BaseRecyclerAdapter<CoinLogInfo> {

    public CoinLogAdapter(Context context, List<CoinLogInfo> datas) {
        super(context, datas);
        putItemLayoutId(0, R.layout.item_deal_log);
    }

    @Override
    public void onBind(ViewHolder holder, CoinLogInfo item, int position) {
        holder.setText(R.id.tvLogName, item.description);
        holder.setText(R.id.tvLogTime, item.create_time);

        TextView textView = (TextView) holder.getView(R.id.tvLogCoin);
        // Negative amounts already carry their minus sign, so they are printed as they are and
        // marked selected. Zero and positive amounts get a "+" prefix; for example, -5 shows "-5"
        // and 0 shows "+0".
        if (item.get_money < 0) {
            textView.setSelected(true);
            textView.setText("" + item.get_money);
        } else {
            textView.setSelected(false);
            textView.setText("+" + item.get_money);
        }
    }
}

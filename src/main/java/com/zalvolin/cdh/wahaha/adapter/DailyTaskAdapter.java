/*
 * Binds each daily task's content, coin reward and status label into a row, and the status alone
 * decides whether the label view is enabled.
 */
package com.zalvolin.cdh.wahaha.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zalvolin.cdh.projectbase.adapter.base.BaseRecyclerAdapter;
import com.zalvolin.cdh.projectbase.adapter.base.ViewHolder;
import com.zalvolin.cdh.wahaha.R;
import com.zalvolin.cdh.wahaha.network.bean.DailyTaskInfo;

import java.util.List;

/**
 * Daily task rows. The claim itself is the row click handled by DailyTaskWindow; status 2 is
 * claimable, 1 claimed, anything else not yet done.
 */
public class DailyTaskAdapter extends BaseRecyclerAdapter<DailyTaskInfo> {

    public DailyTaskAdapter(Context context, List<DailyTaskInfo> datas) {
        super(context, datas);
        putItemLayoutId(0, R.layout.item_task_row);
    }

    @Override
    public void onBind(ViewHolder holder, DailyTaskInfo item, int position) {
        holder.setText(R.id.tvTaskContent, item.content);
        // The reward text is "+", then the money value, then the coin unit; for example, money 10
        // gives "+10金币".
        holder.setText(R.id.tvTaskMoney, "+" + item.money + "金币");

        TextView tvStatus = (TextView) holder.getView(R.id.tvTaskStatus);
        // Only status 2 enables the label, so claimed and unfinished tasks share the disabled look
        // and differ only in their text.
        tvStatus.setEnabled(item.status == 2);
        if (item.status == 2) {
            tvStatus.setText("立即领取");
        } else if (item.status == 1) {
            tvStatus.setText("已领取");
        } else {
            tvStatus.setText("未完成");
        }
    }
}

/*
 * Shows each message as a row with one layout, copying its title, content and creation time
 * straight into three text views with no formatting or click handling.
 */
package com.zalvolin.cdh.wahaha.adapter;

import android.content.Context;

import com.zalvolin.cdh.projectbase.adapter.base.BaseRecyclerAdapter;
import com.zalvolin.cdh.projectbase.adapter.base.ViewHolder;
import com.zalvolin.cdh.wahaha.R;
import com.zalvolin.cdh.wahaha.network.bean.MsgInfo;

import java.util.List;

public class MsgListAdapter extends BaseRecyclerAdapter<MsgInfo> {

    public MsgListAdapter(Context context, List<MsgInfo> datas) {
        super(context, datas);
        putItemLayoutId(0, R.layout.item_msg);
    }

    @Override
    public void onBind(ViewHolder holder, MsgInfo item, int position) {
        holder.setText(R.id.tvMsgTitle, item.title);
        holder.setText(R.id.tvMsgContent, item.content);
        // create_time is shown as received, with no date parsing.
        holder.setText(R.id.tvMsgDate, item.create_time);
    }
}

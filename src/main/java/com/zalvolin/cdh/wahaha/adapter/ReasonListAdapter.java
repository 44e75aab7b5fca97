/*
 * Shows appeal reasons as text rows with a single selection tracked by position.
 */
package com.zalvolin.cdh.wahaha.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zalvolin.cdh.projectbase.adapter.base.BaseRecyclerAdapter;
import com.zalvolin.cdh.projectbase.adapter.base.ViewHolder;
import com.zalvolin.cdh.wahaha.R;
import com.zalvolin.cdh.wahaha.network.bean.ReasonInfo;

import java.util.List;

public class ReasonListAdapter extends BaseRecyclerAdapter<ReasonInfo> {

    /**
     * A value of -1 means no row is selected, because no position matches it.
     */
    private int selectedPos = -1;

    public ReasonListAdapter(Context context, List<ReasonInfo> datas) {
        super(context, datas);
        putItemLayoutId(0, R.layout.item_appeal_reason);
    }

    @Override
    public void onBind(ViewHolder holder, ReasonInfo item, int position) {
        TextView textView = (TextView) holder.getView(R.id.tvItem);
        textView.setText(item.word);

        textView.setSelected(selectedPos == position);
    }

    public void selectItem(int position) {
        selectedPos = position;
        // Rebinds every row, so the row selected before loses its selected state and only the new
        // position keeps it.
        notifyDataSetChanged();
    }
}

/*
 * Lists fault causes as text rows and marks at most one row as selected by position. Callers set
 * the selection through selectItem.
 */
package com.zalvolin.cdh.wahaha.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zalvolin.cdh.projectbase.adapter.base.BaseRecyclerAdapter;
import com.zalvolin.cdh.projectbase.adapter.base.ViewHolder;
import com.zalvolin.cdh.wahaha.R;
import com.zalvolin.cdh.wahaha.network.bean.TroubleInfo;

import java.util.List;

public class FaultCauseAdapter extends BaseRecyclerAdapter<TroubleInfo> {

    /**
     * Position of the selected row; -1 matches no position, so nothing is selected until
     * selectItem is called.
     */
    private int selectedPos = -1;

    public FaultCauseAdapter(Context context, List<TroubleInfo> data) {
        super(context, data);
        putItemLayoutId(0, R.layout.item_fault_cause);
    }

    @Override
    public void onBind(ViewHolder holder, TroubleInfo item, int position) {
        TextView textView = (TextView) holder.getView(R.id.tvFaultCause);
        textView.setText(item.word);
        textView.setSelected(selectedPos == position);
    }

    /**
     * notifyDataSetChanged rebinds every row. The old row drops its selected state and the new one
     * gains it.
     */
    public void selectItem(int position) {
        selectedPos = position;
        notifyDataSetChanged();
    }
}

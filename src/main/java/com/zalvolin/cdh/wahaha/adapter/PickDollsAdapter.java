/*
 * Lists won dolls with photo, name, count and a checkbox, and reports the checked selection. The
 * selection lives in each DollInfo.isChecked. onBind only mirrors that flag onto the checkbox,
 * while getPickedCount and getPickDoll read it back across the whole data list.
 */
package com.zalvolin.cdh.wahaha.adapter;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zalvolin.cdh.projectbase.adapter.base.BaseRecyclerAdapter;
import com.zalvolin.cdh.projectbase.adapter.base.ViewHolder;
import com.zalvolin.cdh.wahaha.R;
import com.zalvolin.cdh.wahaha.network.bean.DollInfo;

import java.util.List;

public class PickDollsAdapter extends BaseRecyclerAdapter<DollInfo> {

    public PickDollsAdapter(Context context, List<DollInfo> datas) {
        super(context, datas);
        putItemLayoutId(0, R.layout.item_pick_doll);
    }

    @Override
    public void onBind(ViewHolder holder, final DollInfo item, final int position) {
        Glide.with(mContext).load(item.room_photo).into((ImageView) holder.getView(R.id.ivDollPhoto));
        holder.setText(R.id.tvDollName, item.room_name);
        // The count is prefixed with x, so 3 becomes x3.
        holder.setText(R.id.tvDollCount, "x" + item.count);

        CheckBox cb = (CheckBox) holder.getView(R.id.cbItemSelection);
        cb.setChecked(item.isChecked);
    }

    public int getPickedCount() {
        int count = 0;
        for (DollInfo item : mData) {
            if (item.isChecked)
                count++;
        }
        return count;
    }

    public String getPickDoll() {
        StringBuilder sb = new StringBuilder();
        for (DollInfo item : mData) {
            if (item.isChecked) {
                sb.append(item.room_game_log_id).append(",");
            }
        }
        // Drops the trailing comma, so checked ids 5 and 9 give "5,9". With nothing checked, the
        // builder is empty and an empty string is returned.
        return sb.length() > 0 ? sb.substring(0, sb.length() - 1) : sb.toString();
    }
}

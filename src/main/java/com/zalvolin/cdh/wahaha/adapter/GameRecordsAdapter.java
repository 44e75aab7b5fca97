/*
 * Binds game history records to rows that show cover, title and date, with a success or failure
 * mark. A tap opens the details activity that matches the result, passing the record id under
 * "id".
 */
package com.zalvolin.cdh.wahaha.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zalvolin.cdh.projectbase.adapter.base.BaseRecyclerAdapter;
import com.zalvolin.cdh.projectbase.adapter.base.ViewHolder;
import com.zalvolin.cdh.wahaha.R;
import com.zalvolin.cdh.wahaha.network.bean.GameRecordInfo;
import com.zalvolin.cdh.wahaha.ui.FailedDetailsActivity;
import com.zalvolin.cdh.wahaha.ui.SucceedDetailsActivity;

import java.util.List;

public class GameRecordsAdapter extends BaseRecyclerAdapter<GameRecordInfo> {

    public GameRecordsAdapter(Context context, List<GameRecordInfo> data) {
        super(context, data);
        putItemLayoutId(0, R.layout.item_game_record);
    }

    @Override
    public void onBind(ViewHolder holder, final GameRecordInfo item, int position) {
        // The cover loads through the holder's own URL helper, not through a direct Glide call.
        holder.setImageByURL(R.id.ivRoomCover, item.room_photo);
        holder.setText(R.id.tvRoomTitle, item.room_name);
        holder.setText(R.id.tvPlayDate, item.create_time);

        // Only game_result 1 counts as success, and any other value shows the failed mark. Both
        // views are set every time so recycled rows never show both marks or neither.
        if (item.game_result != 1) {
            holder.getView(R.id.ivGameFailed).setVisibility(View.VISIBLE);
            holder.getView(R.id.ivGameSucceed).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.ivGameFailed).setVisibility(View.GONE);
            holder.getView(R.id.ivGameSucceed).setVisibility(View.VISIBLE);
        }

        // Listener reattached per bind so it captures this item. It uses the same game_result == 1
        // test as the marks above, so the activity opened always agrees with the mark shown.
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (item.game_result == 1) {
                    Intent it = new Intent(mContext, SucceedDetailsActivity.class);
                    it.putExtra("id", item.id);
                    mContext.startActivity(it);
                } else {
                    Intent it = new Intent(mContext, FailedDetailsActivity.class);
                    it.putExtra("id", item.id);
                    mContext.startActivity(it);
                }
            }
        });
    }
}

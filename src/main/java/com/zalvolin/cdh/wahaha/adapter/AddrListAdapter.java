/*
 * Binds each AddrInfo to an address row and wires three buttons per row. The default button calls
 * setDefault unless the row is already the default, edit opens AddrEditActivity with the item, and
 * delete confirms and then calls delete. Both network actions build a map of string form fields
 * and pass it, with an HttpResultCallback wrapped in MySubcriber, to an ApiInterface call. After a
 * delete the hosting AddrSelectionActivity reloads its whole list. After a default change the
 * adapter updates its own data and redraws without a reload. The adapter's context must be that
 * activity for the delete path.
 */
package com.zalvolin.cdh.wahaha.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zalvolin.cdh.projectbase.adapter.base.BaseRecyclerAdapter;
import com.zalvolin.cdh.projectbase.adapter.base.ViewHolder;
import com.zalvolin.cdh.projectbase.network.HttpResultCallback;
import com.zalvolin.cdh.projectbase.util.T;
import com.zalvolin.cdh.wahaha.R;
import com.zalvolin.cdh.wahaha.network.ApiInterface;
import com.zalvolin.cdh.wahaha.network.MySubcriber;
import com.zalvolin.cdh.wahaha.network.bean.AddrInfo;
import com.zalvolin.cdh.wahaha.ui.AddrEditActivity;
import com.zalvolin.cdh.wahaha.ui.AddrSelectionActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Address rows; each row can be edited, deleted or made the default address.
 */
public class AddrListAdapter extends BaseRecyclerAdapter<AddrInfo> {

    public AddrListAdapter(Context context, List<AddrInfo> datas) {
        super(context, datas);
        // There is one view type only: type 0 maps to the row layout.
        putItemLayoutId(0, R.layout.item_addr_row);
    }

    @Override
    public void onBind(ViewHolder holder, final AddrInfo item, int position) {
        holder.setText(R.id.tvAddrUserName, item.user_name);
        holder.setText(R.id.tvAddrMobile, item.mobile);
        // The area name and the street are joined with no separator between them.
        holder.setText(R.id.tvAddrDetail, item.area_name + item.address);

        TextView btnDefault = (TextView) holder.getView(R.id.btnAddrDefault);
        // Both the selected state and the label follow is_default, so the row's look needs no
        // further logic.
        btnDefault.setSelected(item.is_default == 1);
        btnDefault.setText(item.is_default == 1 ? "默认地址" : "设为默认");
        // Listeners are set again on every bind because rows are recycled. Each listener captures
        // the item of the current bind.
        btnDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the current default does nothing, so no request is sent for it.
                if (item.is_default != 1)
                    setDefault(item);
            }
        });
        holder.getView(R.id.btnAddrEdit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(mContext, AddrEditActivity.class);
                // The edit screen receives the item under the key "data".
                it.putExtra("data", item);
                mContext.startActivity(it);
            }
        });
        holder.getView(R.id.btnAddrDelete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deleting needs a confirmation first. The negative button has a null listener, so
                // it only closes the dialog.
                new AlertDialog.Builder(mContext)
                        .setMessage("确定删除该地址吗？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                delete(item);
                            }
                        })
                        .show();
            }
        });
    }

    public void delete(final AddrInfo item) {
        Map<String, String> req = new HashMap<>();
        // Only the id is sent, and "" + turns the number into its decimal string.
        req.put("id", "" + item.id);
        HttpResultCallback<Object> callback = new HttpResultCallback<Object>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {
                T.showShort("删除成功");
                // The server may have made another address the default: show what it holds.
                ((AddrSelectionActivity) mContext).loadData();
            }

            @Override
            public void onError(Throwable e) {
                T.showShort(e.getMessage());
            }

            @Override
            public void onNext(Object o) {

            }
        };
        MySubcriber s = new MySubcriber<>(mContext, callback, req, true, "删除中");
        ApiInterface.deleteAddr(req, s);
    }

    /**
     * Saves the address again with is_default 1; the server clears the flag on the others.
     */
    public void setDefault(final AddrInfo item) {
        Map<String, String> req = new HashMap<>();
        // The request repeats every address field from the item, with only is_default changed to
        // 1.
        req.put("id", "" + item.id);
        req.put("user_name", item.user_name);
        req.put("mobile", item.mobile);
        req.put("address", item.address);
        req.put("province_id", "" + item.province_id);
        req.put("city_id", "" + item.city_id);
        req.put("area_id", "" + item.area_id);
        req.put("area_name", item.area_name);
        req.put("is_default", "1");
        HttpResultCallback<Object> callback = new HttpResultCallback<Object>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {
                T.showShort("设置成功");
                // Local state follows the server rule: every row is cleared first and then only
                // this item is flagged. notifyDataSetChanged rebinds all rows, because both the
                // old default and the new one change.
                for (AddrInfo info : mData) {
                    info.is_default = 0;
                }
                item.is_default = 1;
                notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                T.showShort(e.getMessage());
            }

            @Override
            public void onNext(Object o) {

            }
        };
        MySubcriber s = new MySubcriber<>(mContext, callback, req, true, "设置中");
        ApiInterface.updateAddr(req, s);
    }
}

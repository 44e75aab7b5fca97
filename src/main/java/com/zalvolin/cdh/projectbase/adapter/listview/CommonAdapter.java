/*
 * ListView adapter that inflates one layout per row through the recycling ViewHolder and has
 * subclasses fill each row in conver.
 */
package com.zalvolin.cdh.projectbase.adapter.listview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class CommonAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected List<T> mData;
    private int itemLayoutRes;

    public CommonAdapter(Context context, List<T> data, int itemLayoutRes) {
        mContext = context;
        // The list may be null, and getCount then reports zero rows.
        mData = data;
        this.itemLayoutRes = itemLayoutRes;
    }

    public void setmData(List<T> data) {
        // No notifyDataSetChanged is sent here, so the caller must send it after swapping the
        // list.
        mData = data;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are not stable across data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(mContext, convertView, parent, itemLayoutRes);
        conver(holder, getItem(position), position);
        return holder.getConvertView();
    }

    public abstract void conver(ViewHolder holder, T item, int position);
}

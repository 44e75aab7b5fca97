/*
 * Generic RecyclerView adapter over a list of items. Subclasses map each view type to an item
 * layout with putItemLayoutId and fill rows in onBind, and an optional listener receives row
 * clicks. The list is held by reference, so changes made through getmData need the caller to
 * notify, while remove notifies itself.
 */
package com.zalvolin.cdh.projectbase.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    protected Context mContext;
    protected List<T> mData;
    private SparseIntArray layoutIds = new SparseIntArray();
    private OnRecyclerItemClickListener listener;

    public BaseRecyclerAdapter(Context context, List<T> data) {
        mContext = context;
        // A null list becomes an empty one, so getItemCount never sees null.
        mData = data != null ? data : new ArrayList<T>();
    }

    public void putItemLayoutId(int viewType, int layoutRes) {
        layoutIds.put(viewType, layoutRes);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Unless a subclass overrides getItemViewType, every row has type 0. A type with no
        // registered layout gets 0 from the SparseIntArray, and inflating resource 0 fails.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(layoutIds.get(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read at click time rather than taken from the bind, so the
                    // index stays right after items move.
                    listener.onRecyclerItemClicked(BaseRecyclerAdapter.this, v, holder.getAdapterPosition());
                }
            }
        });
        onBind(holder, mData.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public List<T> getmData() {
        return mData;
    }

    public void remove(T item) {
        mData.remove(item);
        notifyDataSetChanged();
    }

    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener listener) {
        this.listener = listener;
    }

    public abstract void onBind(ViewHolder holder, T item, int position);

    public interface OnRecyclerItemClickListener {
        void onRecyclerItemClicked(BaseRecyclerAdapter adapter, View view, int position);
    }
}

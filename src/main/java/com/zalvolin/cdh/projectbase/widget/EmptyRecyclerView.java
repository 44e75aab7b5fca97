/*
 * Keeps the empty view's visibility in step with the adapter. An observer registered on the
 * current adapter rechecks the item count after every change, insertion and removal. Setting a new
 * adapter moves the observer to it. The empty view exists only after setEmptyView, which needs the
 * list to already sit in a parent.
 */
package com.zalvolin.cdh.projectbase.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A RecyclerView that, once it has an adapter with no items, hides itself and shows the empty view,
 * which sits right after it in its parent.
 */
public class EmptyRecyclerView extends RecyclerView {

    private View emptyView;

    /**
     * Range changes and moves do not alter the item count, so they are not observed.
     */
    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyView();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmptyView();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmptyView();
        }
    };

    public EmptyRecyclerView(Context context) {
        super(context);
    }

    public EmptyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setEmptyView(int layoutRes) {
        ViewGroup parent = (ViewGroup) getParent();
        emptyView = LayoutInflater.from(getContext()).inflate(layoutRes, parent, false);
        emptyView.setVisibility(GONE);
        parent.addView(emptyView, parent.indexOfChild(this) + 1);
        updateEmptyView();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (getAdapter() != null) {
            // The old adapter loses the observer so it no longer toggles this list.
            getAdapter().unregisterAdapterDataObserver(observer);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }
        updateEmptyView();
    }

    private void updateEmptyView() {
        // Nothing happens until both an empty view and an adapter exist.
        if (emptyView != null && getAdapter() != null) {
            boolean empty = getAdapter().getItemCount() == 0;
            emptyView.setVisibility(empty ? VISIBLE : GONE);
            // The list and the empty view always show opposite states: with 0 items the empty view
            // shows and the list hides.
            setVisibility(empty ? GONE : VISIBLE);
        }
    }
}

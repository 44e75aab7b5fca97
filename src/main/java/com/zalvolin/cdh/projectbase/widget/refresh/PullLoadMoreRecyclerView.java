/*
 * Combines a SwipeRefreshLayout, an EmptyRecyclerView and a footer view from one inflated layout
 * into a list. The list reports a pull-down refresh and a scroll to the end to a single
 * PullLoadMoreListener. isLoadingMore is the shared guard: the scroll listener sets it and shows
 * the footer when it fires onLoadMore. setPullLoadMoreCompleted clears the guard, hides the footer
 * and stops the refresh spinner. Callers call setPullLoadMoreCompleted after either kind of load,
 * and no further load-more fires before that. A layout manager, for example from setLinearLayout,
 * must be set before items can be laid out.
 */
package com.zalvolin.cdh.projectbase.widget.refresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.zalvolin.cdh.projectbase.R;
import com.zalvolin.cdh.projectbase.widget.EmptyRecyclerView;

/**
 * A list with pull-to-refresh and a "load more" footer. Reaching the bottom asks for more once, until
 * setPullLoadMoreCompleted.
 */
public class PullLoadMoreRecyclerView extends LinearLayout {

    private SwipeRefreshLayout swipeRefresh;
    private EmptyRecyclerView recyclerView;
    private View loadMoreView;
    private PullLoadMoreListener listener;
    private boolean isLoadingMore;

    public PullLoadMoreRecyclerView(Context context) {
        this(context, null);
    }

    public PullLoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Inflating with this view as root attaches the layout's children directly to this
        // LinearLayout, so the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.base_pull_load_more, this);
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.base_swipe_refresh);
        recyclerView = (EmptyRecyclerView) findViewById(R.id.base_recycler_view);
        loadMoreView = findViewById(R.id.base_load_more);

        swipeRefresh.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(SwipeRefreshLayout parent, View child) {
                // The pull gesture is allowed only when the list cannot scroll further up (-1 is
                // upward), that is, when the list is at its top.
                return recyclerView.canScrollVertically(-1);
            }
        });
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (listener != null) {
                    listener.onRefresh();
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // Fires only on a downward scroll (dy > 0) that has reached the end, where
                // canScrollVertically(1) is false. It also needs no pending load-more, no running
                // refresh and a listener. For example, a fling that hits the bottom fires once,
                // and further scroll events are ignored until setPullLoadMoreCompleted.
                if (dy > 0 && !isLoadingMore && !swipeRefresh.isRefreshing() && !rv.canScrollVertically(1)
                        && listener != null) {
                    // The flag is set before the listener runs, so a scroll event raised during
                    // onLoadMore cannot fire a second request.
                    isLoadingMore = true;
                    loadMoreView.setVisibility(VISIBLE);
                    listener.onLoadMore();
                }
            }
        });
    }

    public void setLinearLayout() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public void setEmptyView(int layoutRes) {
        recyclerView.setEmptyView(layoutRes);
    }

    public void setOnPullLoadMoreListener(PullLoadMoreListener listener) {
        this.listener = listener;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }

    /**
     * Resets both the refresh state and the load-more state in one call, so it fits the end of
     * either kind of load.
     */
    public void setPullLoadMoreCompleted() {
        swipeRefresh.setRefreshing(false);
        isLoadingMore = false;
        loadMoreView.setVisibility(GONE);
    }

    /**
     * Both callbacks are raised from view events on the UI thread, and neither one ends the
     * loading state by itself.
     */
    public interface PullLoadMoreListener {
        void onRefresh();

        void onLoadMore();
    }
}

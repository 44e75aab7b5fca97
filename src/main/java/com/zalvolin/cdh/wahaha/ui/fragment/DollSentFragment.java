/*
 * Shows a pull-to-refresh list of OrderInfo entries backed by DollSentPresenter. init sets up a
 * linear list with an empty-state layout and triggers the first refreshData. A pull calls
 * refreshData again, and load-more calls loadData. Rows enter through setupDollList, which builds
 * a fresh adapter, and appendData, which extends the current one. stopRefreshing ends the widget's
 * pull or load-more state.
 */
package com.zalvolin.cdh.wahaha.ui.fragment;

import android.view.View;

import butterknife.BindView;

import com.zalvolin.cdh.projectbase.activity.BaseFragment;
import com.zalvolin.cdh.projectbase.widget.refresh.PullLoadMoreRecyclerView;
import com.zalvolin.cdh.wahaha.R;
import com.zalvolin.cdh.wahaha.adapter.DollSentAdapter;
import com.zalvolin.cdh.wahaha.network.bean.OrderInfo;
import com.zalvolin.cdh.wahaha.presenter.DollSentPresenter;

import java.util.List;

public class DollSentFragment extends BaseFragment<DollSentFragment, DollSentPresenter> implements PullLoadMoreRecyclerView.PullLoadMoreListener {

    @BindView(R.id.refreshView)
    PullLoadMoreRecyclerView refreshView;

    private DollSentAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_doll_sent;
    }

    @Override
    protected void init(View rootView) {
        refreshView.setLinearLayout();
        refreshView.setEmptyView(R.layout.view_empty);
        refreshView.setOnPullLoadMoreListener(this);
        presenter.refreshData();
    }

    @Override
    protected DollSentPresenter createPresenter() {
        return new DollSentPresenter();
    }

    /**
     * Builds a new adapter on every call, so earlier rows are replaced rather than merged; a
     * refresh therefore shows only the rows passed in here.
     */
    public void setupDollList(List<OrderInfo> data) {
        adapter = new DollSentAdapter(activity, data);
        refreshView.setAdapter(adapter);
    }

    /**
     * Requires setupDollList to have run first, since adapter is only assigned there. New rows go
     * into the list returned by getmData, and every row is then rebound.
     */
    public void appendData(List<OrderInfo> data) {
        adapter.getmData().addAll(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        presenter.refreshData();
    }

    @Override
    public void onLoadMore() {
        presenter.loadData();
    }

    public void stopRefreshing() {
        refreshView.setPullLoadMoreCompleted();
    }
}

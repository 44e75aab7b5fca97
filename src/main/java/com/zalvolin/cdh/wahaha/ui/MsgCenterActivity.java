/*
 * Lists the user's messages in a recycler view that refreshes on pull and loads more at the end.
 * The activity creates MsgCenterPresenter, which loads a fresh list through refreshData and the
 * next page through loadData. Results come back through setupListView, appendData and
 * stopRefreshing.
 */
package com.zalvolin.cdh.wahaha.ui;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvolin.cdh.projectbase.activity.BasePActivity;
import com.zalvolin.cdh.projectbase.widget.refresh.PullLoadMoreRecyclerView;
import com.zalvolin.cdh.wahaha.R;
import com.zalvolin.cdh.wahaha.adapter.MsgListAdapter;
import com.zalvolin.cdh.wahaha.network.bean.MsgInfo;
import com.zalvolin.cdh.wahaha.presenter.MsgCenterPresenter;

import java.util.List;

public class MsgCenterActivity extends BasePActivity<MsgCenterActivity, MsgCenterPresenter> implements PullLoadMoreRecyclerView.PullLoadMoreListener{
    @BindView(R.id.refreshView)
    PullLoadMoreRecyclerView refreshView;

    private MsgListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_center);
        ButterKnife.bind(this);
        initTopBar("我的消息");
        refreshView.setLinearLayout();
        refreshView.setEmptyView(R.layout.view_empty);
        refreshView.setOnPullLoadMoreListener(this);
        presenter.refreshData();
    }

    @Override
    protected MsgCenterPresenter createPresenter() {
        return new MsgCenterPresenter();
    }

    //绑定列表
    public void setupListView(List<MsgInfo> data) {
        // Replaces the adapter, so a refresh shows only the given list.
        adapter = new MsgListAdapter(this, data);
        refreshView.setAdapter(adapter);
    }

    //增量加载数据
    public void appendData(List<MsgInfo> data) {
        // Needs setupListView to have created the adapter first; it adds to the adapter's own list
        // and redraws every row.
        adapter.getmData().addAll(data);
        adapter.notifyDataSetChanged();
    }

    //停止下拉刷新
    public void stopRefreshing() {
        refreshView.setPullLoadMoreCompleted();
    }

    @Override
    public void onRefresh() {
        presenter.refreshData();
    }

    @Override
    public void onLoadMore() {
        presenter.loadData();
    }
}

/*
 * Shows a pull-to-refresh list of game records whose loading is handled by GameRecordsPresenter.
 * onCreate sets up the list and asks the presenter for the first data. Pull-down and load-more
 * events go back to the presenter. setupRecordList, appendData and stopRefreshing are the public
 * entry points through which results and refresh state reach the list.
 */
package com.zalvolin.cdh.wahaha.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.zalvolin.cdh.projectbase.activity.BasePActivity;
import com.zalvolin.cdh.projectbase.adapter.divider.DividerItemDecoration;
import com.zalvolin.cdh.projectbase.widget.refresh.PullLoadMoreRecyclerView;
import com.zalvolin.cdh.wahaha.R;
import com.zalvolin.cdh.wahaha.adapter.GameRecordsAdapter;
import com.zalvolin.cdh.wahaha.network.bean.GameRecordInfo;
import com.zalvolin.cdh.wahaha.presenter.GameRecordsPresenter;

import java.util.List;

public class GameRecordsActivity extends BasePActivity<GameRecordsActivity, GameRecordsPresenter> implements PullLoadMoreRecyclerView.PullLoadMoreListener {
    private PullLoadMoreRecyclerView refreshView;

    private GameRecordsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_records);
        initTopBar("游戏记录");
        refreshView = (PullLoadMoreRecyclerView) findViewById(R.id.refreshView);
        refreshView.setLinearLayout();
        refreshView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        refreshView.setEmptyView(R.layout.view_empty);
        refreshView.setOnPullLoadMoreListener(this);
        // Loading starts only after the layout, divider, empty view and listener are set, so the
        // first result lands in a fully configured list.
        presenter.refreshData();
    }

    @Override
    protected GameRecordsPresenter createPresenter() {
        return new GameRecordsPresenter();
    }

    public void setupRecordList(List<GameRecordInfo> data) {
        // A new adapter is created on every call, replacing whatever rows were shown before.
        adapter = new GameRecordsAdapter(this, data);
        refreshView.setAdapter(adapter);
    }

    public void appendData(List<GameRecordInfo> data) {
        // setupRecordList must have run first, because adapter is null until then. Rows are added
        // to the adapter's own list, and then the whole list is redrawn.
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

/*
 * Shows the user's coin balance and a paged coin log, with a row that opens recharging.
 * MyCoinPresenter drives the log through refreshData and loadData, feeding setupLogView,
 * appendData and stopRefreshing. The balance is fetched through UserInfoManager.updateUserInfo in
 * init, and again whenever a MessageEvent of type 13 arrives. The activity stays registered on the
 * default EventBus from onCreate until onDestroy.
 */
package com.zalvolin.cdh.wahaha.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvolin.cdh.projectbase.activity.BasePActivity;
import com.zalvolin.cdh.projectbase.adapter.divider.DividerItemDecoration;
import com.zalvolin.cdh.projectbase.entity.MessageEvent;
import com.zalvolin.cdh.projectbase.widget.refresh.PullLoadMoreRecyclerView;
import com.zalvolin.cdh.wahaha.R;
import com.zalvolin.cdh.wahaha.adapter.CoinLogAdapter;
import com.zalvolin.cdh.wahaha.manager.UserInfoManager;
import com.zalvolin.cdh.wahaha.network.bean.CoinLogInfo;
import com.zalvolin.cdh.wahaha.network.response.LoginResponse;
import com.zalvolin.cdh.wahaha.presenter.MyCoinPresenter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyCoinActivity extends BasePActivity<MyCoinActivity, MyCoinPresenter> implements PullLoadMoreRecyclerView.PullLoadMoreListener{
    @BindView(R.id.tvMyCoin)
    TextView tvMyCoin;
    @BindView(R.id.llRecharge)
    LinearLayout llRecharge;
    @BindView(R.id.refreshView)
    PullLoadMoreRecyclerView refreshView;

    private CoinLogAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_coin);
        ButterKnife.bind(this);
        // Registered before init runs; the matching unregister in onDestroy stops events from
        // reaching a destroyed screen.
        EventBus.getDefault().register(this);
        init();
    }

    @Override
    protected MyCoinPresenter createPresenter() {
        return new MyCoinPresenter();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent message) {
        // Only type 13 is handled; any other type is ignored.
        if (message.type == 13) {
            UserInfoManager.updateUserInfo(new UserInfoManager.UpdateUserCallback() {
                @Override
                public void refreshUser(LoginResponse resp) {
                    // Here the balance is read from UserInfoManager after the update, whereas init
                    // reads it from resp.
                    tvMyCoin.setText("金币：" + UserInfoManager.getUserInfo().money);
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void init() {
        initTopBar("");
        refreshView.setLinearLayout();
        // Draws dividers between the log rows of the vertical list.
        refreshView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        refreshView.setEmptyView(R.layout.view_empty);
        refreshView.setOnPullLoadMoreListener(this);
        // Loads the first log page, while the balance request below runs separately.
        presenter.refreshData();
        UserInfoManager.updateUserInfo(new UserInfoManager.UpdateUserCallback() {
            @Override
            public void refreshUser(LoginResponse resp) {
                tvMyCoin.setText("金币：" + resp.user_info.money);
            }
        });
    }

    @OnClick(R.id.llRecharge)
    public void onViewClicked() {
        Intent it = new Intent(this, RechargeActivity.class);
        startActivity(it);
    }

    @Override
    public void onRefresh() {
        presenter.refreshData();
    }

    @Override
    public void onLoadMore() {
        presenter.loadData();
    }

    public void setupLogView(List<CoinLogInfo> data) {
        adapter = new CoinLogAdapter(this, data);
        refreshView.setAdapter(adapter);
    }

    /**
     * Needs setupLogView to have created the adapter first; it adds to the adapter's list in place
     * and redraws every row.
     */
    public void appendData(List<CoinLogInfo> data) {
        adapter.getmData().addAll(data);
        adapter.notifyDataSetChanged();
    }

    //停止下拉刷新
    public void stopRefreshing() {
        refreshView.setPullLoadMoreCompleted();
    }
}

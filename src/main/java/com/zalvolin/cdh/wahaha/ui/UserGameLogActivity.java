/*
 * Shows another user's profile and a paged list of their game records. Creation asks
 * UserGameLogPresenter for the profile and the first page. setupDetailView, setupRecordList,
 * appendData and stopRefreshing are public so results can be applied to the header and the list.
 * Pull-to-refresh reloads the first page, and stopping a scroll at the last row asks for the next
 * one.
 */
package com.zalvolin.cdh.wahaha.ui;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalvolin.cdh.projectbase.activity.BasePActivity;
import com.zalvolin.cdh.wahaha.R;
import com.zalvolin.cdh.wahaha.adapter.RecentWinLogAdapter;
import com.zalvolin.cdh.wahaha.network.bean.GameRecordInfo;
import com.zalvolin.cdh.wahaha.network.bean.MedalInfo;
import com.zalvolin.cdh.wahaha.network.response.PersonalInfoResponse;
import com.zalvolin.cdh.wahaha.presenter.UserGameLogPresenter;

import java.util.List;

public class UserGameLogActivity extends BasePActivity<UserGameLogActivity, UserGameLogPresenter> implements SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener {
    private SwipeRefreshLayout refreshLayout;
    private ListView lvData;

    private RecentWinLogAdapter adapter;
    /**
     * The list given to the adapter. appendData grows it in place, so setupRecordList must run
     * before any append.
     */
    private List<GameRecordInfo> records;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_game_log);
        initTopBar("TA的主页");
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(this);
        lvData = (ListView) findViewById(R.id.lvData);
        lvData.setOnScrollListener(this);
        presenter.loadUserDetails();
        presenter.refreshData();
    }

    @Override
    protected UserGameLogPresenter createPresenter() {
        return new UserGameLogPresenter();
    }

    public void setupDetailView(PersonalInfoResponse resp) {
        // The placeholder image shows until the avatar loads.
        Glide.with(this).load(resp.user_info.user_photo).placeholder(R.mipmap.fj_67).into((ImageView) findViewById(R.id.ivAvatar));
        ((TextView) findViewById(R.id.tvNickName)).setText(resp.user_info.nick_name);
        ((TextView) findViewById(R.id.tvUserId)).setText("ID：" + resp.user_info.id);
        ((TextView) findViewById(R.id.tvPlayMedal)).setText("游戏勋章：" + medalName(resp.play_medal));
        ((TextView) findViewById(R.id.tvRechargeMedal)).setText("充值勋章：" + medalName(resp.recharge_medal));
        ((TextView) findViewById(R.id.tvCatchMedal)).setText("抓取勋章：" + medalName(resp.catch_medal));
    }

    private String medalName(MedalInfo medal) {
        // The null check comes first, so medal_name is never read from a null medal. Either a null
        // medal or an empty name yields 暂未获得勋章.
        return medal == null || TextUtils.isEmpty(medal.medal_name) ? "暂未获得勋章" : medal.medal_name;
    }

    public void setupRecordList(List<GameRecordInfo> data) {
        records = data;
        // A new adapter is built on each first-page load, replacing the old rows.
        adapter = new RecentWinLogAdapter(this, records, 1);
        lvData.setAdapter(adapter);
    }

    public void appendData(List<GameRecordInfo> data) {
        records.addAll(data);
        // After growing, records is handed back to the adapter before the redraw.
        adapter.setmData(records);
        adapter.notifyDataSetChanged();
    }

    public void stopRefreshing() {
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        presenter.refreshData();
    }

    //滑到底部时加载下一页
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Loads only once scrolling has settled with the last row showing. For example, with 20
        // rows the last visible position must be 19. With no rows both sides are -1, so an idle
        // scroll also triggers a load.
        if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1) {
            presenter.loadData();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}

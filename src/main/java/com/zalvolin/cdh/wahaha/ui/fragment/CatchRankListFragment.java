/*
 * Shows one ranking list. The presenter loads data once in init and again on every pull-down
 * refresh. Results come back through the public setupView, appendData and setRefreshCompleted.
 * setupView splits off the top entries into the custom header and gives the rest to a fresh
 * RankListAdapter. Load-more is always declined, so the list changes only through a full refresh.
 */
package com.zalvolin.cdh.wahaha.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zalvolin.cdh.projectbase.activity.BaseFragment;
import com.zalvolin.cdh.projectbase.adapter.divider.DividerItemDecoration;
import com.zalvolin.cdh.projectbase.adapter.manager.FullyLinearLayoutManager;
import com.zalvolin.cdh.projectbase.widget.EmptyRecyclerView;
import com.zalvolin.cdh.wahaha.R;
import com.zalvolin.cdh.wahaha.adapter.RankListAdapter;
import com.zalvolin.cdh.wahaha.network.bean.RankInfo;
import com.zalvolin.cdh.wahaha.presenter.CatchRankPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Catch-count ranking of one period ("type" 1 day, 2 week, 3 total): the first three in the
 * header, the rest in the list.
 */
public class CatchRankListFragment extends BaseFragment<CatchRankListFragment, CatchRankPresenter> implements BGARefreshLayout.BGARefreshLayoutDelegate {

    private EmptyRecyclerView rvRank;
    private BGARefreshLayout refreshView;
    private RankListAdapter adapter;
    private View headerView;

    /**
     * Stores typeIndex under the "type" argument key, which survives fragment recreation, unlike a
     * constructor parameter would.
     */
    public static CatchRankListFragment getInstance(int typeIndex) {
        CatchRankListFragment fragment = new CatchRankListFragment();
        Bundle args = new Bundle();
        args.putInt("type", typeIndex);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_rank_list;
    }

    @Override
    protected void init(View rootView) {
        rvRank = (EmptyRecyclerView) rootView.findViewById(R.id.rvRank);
        refreshView = (BGARefreshLayout) rootView.findViewById(R.id.refreshView);

        rvRank.setLayoutManager(new FullyLinearLayoutManager(activity));
        rvRank.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
        rvRank.setEmptyView(R.layout.view_empty);

        refreshView.setDelegate(this);
        refreshView.setRefreshViewHolder(new BGANormalRefreshViewHolder(activity, true));

        // Inflated once with no parent and handed to the refresh layout as its custom header;
        // setupHeaderView later fills this same instance by view id.
        headerView = LayoutInflater.from(activity).inflate(R.layout.view_rank_header, null, false);
        refreshView.setCustomHeaderView(headerView, true);

        // First load goes through the same presenter call as a pull-down refresh.
        presenter.refreshData();
    }

    @Override
    protected CatchRankPresenter createPresenter() {
        return new CatchRankPresenter();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        presenter.refreshData();
    }

    /**
     * Returning false tells the refresh layout that nothing more will load, so no load-more state
     * starts.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        return false;
    }

    /**
     * Takes at most the first three entries for the header. For example, 5 entries put indexes 0-2
     * in the header and leave 2 for the list, while 2 entries all go to the header and leave the
     * list empty. removeAll edits the caller's list in place and matches entries by equals.
     */
    public void setupView(List<RankInfo> mData) {
        // 前三名显示在头部，其余显示在列表
        List<RankInfo> headerData = new ArrayList<>();
        for (int i = 0; i < 3 && i < mData.size(); i++) {
            headerData.add(mData.get(i));
        }
        setupHeaderView(headerData);
        mData.removeAll(headerData);
        // A new adapter is built on every refresh and replaces the previous one, so appendData
        // always extends the list from the latest setupView.
        adapter = new RankListAdapter(activity, mData, 1);
        rvRank.setAdapter(adapter);
    }

    /**
     * Requires setupView to have run first, because adapter is created there; the whole list is
     * redrawn after the append.
     */
    public void appendData(List<RankInfo> data) {
        adapter.getmData().addAll(data);
        adapter.notifyDataSetChanged();
    }

    /**
     * Ends both the refresh and the load-more state, whichever one is active.
     */
    public void setRefreshCompleted() {
        refreshView.endRefreshing();
        refreshView.endLoadingMore();
    }

    /**
     * Fills header slot i from entry i using the three parallel id arrays, which hold three ids
     * each; setupView never passes more than three entries. Slots beyond the list size are not
     * touched and keep whatever they last showed.
     */
    public void setupHeaderView(List<RankInfo> mData) {
        int[] avatarIds = {R.id.ivRankAvatar1, R.id.ivRankAvatar2, R.id.ivRankAvatar3};
        int[] nameIds = {R.id.tvRankName1, R.id.tvRankName2, R.id.tvRankName3};
        int[] valueIds = {R.id.tvRankValue1, R.id.tvRankValue2, R.id.tvRankValue3};
        int[] descIds = {R.id.tvRankDesc1, R.id.tvRankDesc2, R.id.tvRankDesc3};

        for (int i = 0; i < mData.size(); i++) {
            RankInfo mItem = mData.get(i);
            // The avatar loads asynchronously, and the placeholder shows until the image arrives.
            Glide.with(activity).load(mItem.user_photo).placeholder(R.mipmap.fj_67).into((RoundedImageView) headerView.findViewById(avatarIds[i]));
            ((TextView) headerView.findViewById(nameIds[i])).setText(mItem.nick_name);
            ((TextView) headerView.findViewById(valueIds[i])).setText(mItem.getcount);
            ((TextView) headerView.findViewById(descIds[i])).setText("抓中次数");
        }
    }
}

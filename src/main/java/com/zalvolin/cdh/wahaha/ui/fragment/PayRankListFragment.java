/*
 * Shows one ranking list whose first three entries fill a custom header of a pull-to-refresh
 * layout, with the rest in a recycler view below. init wires the list, the refresh header and the
 * tip view, then asks the presenter for data. A pull-down asks for it again. Results come back
 * through the public setupView, appendData and setRefreshCompleted methods. setupView must run
 * before appendData, because setupView creates the adapter that appendData adds to. The views and
 * presenter reached here come from BaseFragment, so init runs once they are ready.
 */
package com.zalvolin.cdh.wahaha.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zalvolin.cdh.projectbase.activity.BaseFragment;
import com.zalvolin.cdh.projectbase.adapter.divider.DividerItemDecoration;
import com.zalvolin.cdh.projectbase.adapter.manager.FullyLinearLayoutManager;
import com.zalvolin.cdh.projectbase.widget.EmptyRecyclerView;
import com.zalvolin.cdh.wahaha.R;
import com.zalvolin.cdh.wahaha.adapter.RankListAdapter;
import com.zalvolin.cdh.wahaha.network.bean.RankInfo;
import com.zalvolin.cdh.wahaha.presenter.PayRankPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the refresh delegate so pull-down gestures reach this fragment; loading more is
 * turned off.
 */
public class PayRankListFragment extends BaseFragment<PayRankListFragment, PayRankPresenter> implements BGARefreshLayout.BGARefreshLayoutDelegate {

    @BindView(R.id.rvRank)
    EmptyRecyclerView rvRank;
    @BindView(R.id.refreshView)
    BGARefreshLayout refreshView;
    /**
     * Created anew on each setupView call, so an earlier list is replaced rather than merged.
     */
    private RankListAdapter adapter;
    /**
     * Inflated once in init and reused by setupHeaderView to show the top three entries.
     */
    private View headerView;

    /**
     * Builds a fragment with its list type stored in the arguments under the key "type"; nothing
     * in this class reads it back.
     */
    public static PayRankListFragment getInstance(int typeIndex) {
        PayRankListFragment fragment = new PayRankListFragment();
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

        // The divider and the empty-view layout are set before any adapter exists, so an empty or
        // missing result still shows the empty layout.
        rvRank.setLayoutManager(new FullyLinearLayoutManager(activity));
        rvRank.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
        rvRank.setEmptyView(R.layout.view_empty);

        // 为BGARefreshLayout设置代理
        refreshView.setDelegate(this);
        // The true argument is passed as given to the normal refresh view holder.
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(activity, true);
        refreshView.setRefreshViewHolder(refreshViewHolder);

        // Inflated with no parent, so the refresh layout becomes its parent once it is added as
        // the custom header.
        headerView = LayoutInflater.from(activity).inflate(R.layout.view_rank_header, null, false);
        refreshView.setCustomHeaderView(headerView, true);

        // Starts the first load; results arrive later through setupView.
        presenter.refreshData();

        // The tip view is shown and filled here on every init.
        getView(R.id.tvTip).setVisibility(View.VISIBLE);
        setText(R.id.tvTip, this.getString(R.string.tip_haomai));
    }

    @Override
    protected PayRankPresenter createPresenter() {
        return new PayRankPresenter();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // A pull-down reloads from the start through the same presenter call that init makes.
        presenter.refreshData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false ends load-more at once, so paging is never started from the refresh
        // layout.
        return false;
    }

    /**
     * Example: with five entries, indices 0 to 2 go to the header and 3 to 4 stay in the list;
     * with two entries, both go to the header and the list is left empty. The passed list is
     * changed in place and handed to the adapter.
     */
    public void setupView(List<RankInfo> mData) {
        if(mData != null) {
            // the first three entries go to the header, the rest to the list
            List<RankInfo> headerData = new ArrayList<>();
            // The loop is capped at three to match the three header slots; the size check keeps
            // short lists from going out of range.
            for (int i = 0; i < 3; i++) {
                if (i < mData.size()) {
                    headerData.add(mData.get(i));

                }
            }
            setupHeaderView(headerData);
            // removeAll drops every element equal to a header entry, not only the first three
            // positions.
            mData.removeAll(headerData);
        }
        adapter = new RankListAdapter(activity, mData, 2);
        rvRank.setAdapter(adapter);
    }

    /**
     * Adds to the adapter's own list and redraws the whole list; this needs an adapter, so
     * setupView must have run first.
     */
    public void appendData(List<RankInfo> data) {
        adapter.getmData().addAll(data);
        adapter.notifyDataSetChanged();
    }

    /**
     * Ends both states, so it can be called after either a refresh or a load-more.
     */
    public void setRefreshCompleted() {
        refreshView.endRefreshing();
        refreshView.endLoadingMore();
    }

    public void setupHeaderView(List<RankInfo> mData) {
        // An empty or null list leaves the header as it was inflated.
        if (mData == null || mData.size() <= 0) {
            return;
        }
        // Slot i of each array belongs to rank i + 1 in the header layout.
        RoundedImageView[] rivAvatar = new RoundedImageView[3];
        TextView[] tvName = new TextView[3];
        TextView[] tvValue = new TextView[3];
        TextView[] tvDesc = new TextView[3];

        rivAvatar[0] = headerView.findViewById(R.id.ivRankAvatar1);
        rivAvatar[1] = headerView.findViewById(R.id.ivRankAvatar2);
        rivAvatar[2] = headerView.findViewById(R.id.ivRankAvatar3);
        tvName[0] = headerView.findViewById(R.id.tvRankName1);
        tvName[1] = headerView.findViewById(R.id.tvRankName2);
        tvName[2] = headerView.findViewById(R.id.tvRankName3);
        tvValue[0] = headerView.findViewById(R.id.tvRankValue1);
        tvValue[1] = headerView.findViewById(R.id.tvRankValue2);
        tvValue[2] = headerView.findViewById(R.id.tvRankValue3);
        tvDesc[0] = headerView.findViewById(R.id.tvRankDesc1);
        tvDesc[1] = headerView.findViewById(R.id.tvRankDesc2);
        tvDesc[2] = headerView.findViewById(R.id.tvRankDesc3);

        // Needs at most three entries, since each array has three slots; setupView never passes
        // more. With fewer than three entries, the unused slots keep whatever they showed before.
        for (int i = 0; i < mData.size(); i++) {
            RankInfo mItem = mData.get(i);

            // The placeholder image is shown while the avatar loads.
            Glide.with(activity).load(mItem.user_photo).placeholder(R.mipmap.fj_67).into(rivAvatar[i]);
            tvName[i].setText(mItem.nick_name);
            tvValue[i].setText(mItem.getcount);
            tvDesc[i].setText("豪迈值指数");
        }
    }
}

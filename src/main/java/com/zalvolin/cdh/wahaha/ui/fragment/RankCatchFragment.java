/*
 * Builds a tab view with three titled tabs, each backed by a CatchRankListFragment for list type
 * 1, 2 or 3. Tab titles and fragments are paired by list position, and the child fragment manager
 * holds the pages so they live inside this fragment.
 */
package com.zalvolin.cdh.wahaha.ui.fragment;

import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.BindView;

import com.zalvolin.cdh.projectbase.activity.BaseFragment;
import com.zalvolin.cdh.projectbase.presenter.BasePresenter;
import com.zalvolin.cdh.projectbase.widget.MyTabView;
import com.zalvolin.cdh.wahaha.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RankCatchFragment extends BaseFragment {

    @BindView(R.id.tabRank)
    MyTabView tabRank;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rank_list;
    }

    @Override
    protected void init(View rootView) {

        // Each map holds one title as its key with a null value; list order sets the tab order.
        List<java.util.Map<String, Integer>> mTitles = new ArrayList<>();
        java.util.Map<String, Integer> map1 = new HashMap<>();
        map1.put("日榜", null);
        mTitles.add(map1);
        java.util.Map<String, Integer> map2 = new HashMap<>();
        map2.put("周榜", null);
        mTitles.add(map2);
        java.util.Map<String, Integer> map3 = new HashMap<>();
        map3.put("总榜", null);
        mTitles.add(map3);

        // Tab i shows the fragment at index i, so this list must stay in step with mTitles.
        List<Fragment> mFragments = new ArrayList<>();
        mFragments.add(CatchRankListFragment.getInstance(1));
        mFragments.add(CatchRankListFragment.getInstance(2));
        mFragments.add(CatchRankListFragment.getInstance(3));

        tabRank.createView(mTitles, mFragments, getChildFragmentManager());

    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter; this fragment only hosts the tabs.
        return null;
    }

}

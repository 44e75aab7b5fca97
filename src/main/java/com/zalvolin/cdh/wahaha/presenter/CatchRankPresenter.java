/*
 * Pages through the catch ranking for CatchRankListFragment, 20 rows at a time, for the rank type
 * given in the fragment's "type" argument. The overrides fill PagingPresenter's hooks: they add
 * the type field, send the request with getCatchRank, and pass the first page to setupView. Later
 * pages go to appendData, and the end of a load goes to setRefreshCompleted.
 */
package com.zalvolin.cdh.wahaha.presenter;

import com.zalvolin.cdh.wahaha.network.ApiInterface;
import com.zalvolin.cdh.wahaha.network.MySubcriber;
import com.zalvolin.cdh.wahaha.ui.fragment.CatchRankListFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CatchRankPresenter extends PagingPresenter<CatchRankListFragment> {
    public int type;

    @Override
    public void attach(CatchRankListFragment context) {
        super.attach(context);
        // This runs after super.attach so that getContext returns the fragment. The fragment must
        // have arguments, and a missing "type" key gives 0.
        type = getContext().getArguments().getInt("type");
        pageSize = 20;
    }

    @Override
    protected Map<String, String> createRequest() {
        Map<String, String> req = new HashMap<>();
        req.put("type", "" + type);
        return req;
    }

    @Override
    protected void postRequest(Map<String, String> req, MySubcriber s) {
        ApiInterface.getCatchRank(req, s);
    }

    @Override
    protected void handleFirstResult(List data) {
        getContext().setupView(data);
    }

    @Override
    protected void handleMoreResult(List data) {
        getContext().appendData(data);
    }

    @Override
    protected void loadCompleted() {
        getContext().setRefreshCompleted();
    }
}

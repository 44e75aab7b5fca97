/*
 * Pages the pay ranking list for one ranking type. The type comes from the fragment's arguments
 * and is sent as type with each page request to getPayRank.
 */
package com.zalvolin.cdh.wahaha.presenter;

import com.zalvolin.cdh.wahaha.network.ApiInterface;
import com.zalvolin.cdh.wahaha.network.MySubcriber;
import com.zalvolin.cdh.wahaha.ui.fragment.PayRankListFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PayRankPresenter extends PagingPresenter<PayRankListFragment> {
    public int type;

    @Override
    public void attach(PayRankListFragment context) {
        super.attach(context);
        // attach must run before loadData because it reads type from the arguments bundle, which
        // must therefore exist. It also raises pageSize from 10 to 20 for this list.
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
        ApiInterface.getPayRank(req, s);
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

/*
 * Feeds DollSentFragment from getOrderList: the first page goes to setupDollList, later pages go
 * to appendData, and the end of any load goes to stopRefreshing.
 */
package com.zalvolin.cdh.wahaha.presenter;

import com.zalvolin.cdh.wahaha.network.ApiInterface;
import com.zalvolin.cdh.wahaha.network.MySubcriber;
import com.zalvolin.cdh.wahaha.ui.fragment.DollSentFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Paged list of shipped orders; no extra request fields beyond the paging ones added by
 * PagingPresenter.
 */
public class DollSentPresenter extends PagingPresenter<DollSentFragment> {
    @Override
    protected Map<String, String> createRequest() {
        // A new map is made on every call, so fields put into one request never carry over into
        // the next.
        return new HashMap<>();
    }

    @Override
    protected void postRequest(Map<String, String> req, MySubcriber s) {
        ApiInterface.getOrderList(req, s);
    }

    @Override
    protected void handleFirstResult(List data) {
        getContext().setupDollList(data);
    }

    @Override
    protected void handleMoreResult(List data) {
        getContext().appendData(data);
    }

    @Override
    protected void loadCompleted() {
        getContext().stopRefreshing();
    }
}

/*
 * Pages the user's game log for GameRecordsActivity. Requests carry no fields of their own and are
 * sent by getGameLog. The first page goes to setupRecordList, later pages go to appendData, and
 * stopRefreshing ends every load.
 */
package com.zalvolin.cdh.wahaha.presenter;

import com.zalvolin.cdh.wahaha.network.ApiInterface;
import com.zalvolin.cdh.wahaha.network.MySubcriber;
import com.zalvolin.cdh.wahaha.ui.GameRecordsActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GameRecordsPresenter extends PagingPresenter<GameRecordsActivity> {
    @Override
    protected Map<String, String> createRequest() {
        return new HashMap<>();
    }

    @Override
    protected void postRequest(Map<String, String> req, MySubcriber s) {
        ApiInterface.getGameLog(req, s);
    }

    @Override
    protected void handleFirstResult(List data) {
        getContext().setupRecordList(data);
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

/*
 * Template for list screens that load page by page. loadData builds the request with the
 * subclass's createRequest, adds page_no and page_size, and passes it with a MySubcriber to
 * postRequest. The response goes to handleFirstResult for page 1 and to handleMoreResult
 * otherwise. pageNo is the next page to load and moves forward only on success, so a failed page
 * is requested again on the next call.
 */
package com.zalvolin.cdh.wahaha.presenter;

import com.zalvolin.cdh.projectbase.network.HttpResultCallback;
import com.zalvolin.cdh.projectbase.presenter.BasePresenter;
import com.zalvolin.cdh.projectbase.util.T;
import com.zalvolin.cdh.wahaha.network.MySubcriber;

import java.util.List;
import java.util.Map;

public abstract class PagingPresenter<P> extends BasePresenter<P> {
    protected int pageNo = 1;
    protected int pageSize = 10;

    public void refreshData() {
        pageNo = 1;
        loadData();
    }

    public void loadData() {
        // createRequest must return a mutable map, because the paging keys are put into it right
        // after.
        Map<String, String> req = createRequest();
        final int page = pageNo;
        req.put("page_no", "" + page);
        req.put("page_size", "" + pageSize);
        HttpResultCallback<List> callback =
                new HttpResultCallback<List>() {
                    @Override
                    public void onStart() {}

                    @Override
                    public void onCompleted() {
                        if (isAttached()) {
                            // Subclasses end their refresh or loading indicator here; it runs on
                            // success and on error alike.
                            loadCompleted();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isAttached()) {
                            loadCompleted();
                        }
                    }

                    @Override
                    public void onNext(List data) {
                        if (isAttached()) {
                            if (page == 1) {
                                if (data.size() == 0) {}
                                handleFirstResult(data);
                            } else {
                                // Only later pages show a toast for an empty result; the empty
                                // list is still passed on to handleMoreResult.
                                if (data.size() == 0) {
                                    T.showShort("已无更多数据");
                                }
                                handleMoreResult(data);
                            }
                            pageNo = page + 1;
                        }
                    }
                };
        MySubcriber s = new MySubcriber<>(callback, req);
        postRequest(req, s);
    }

    protected abstract Map<String, String> createRequest();

    protected abstract void postRequest(Map<String, String> req, MySubcriber s);

    protected abstract void handleFirstResult(List data);

    protected abstract void handleMoreResult(List data);

    protected abstract void loadCompleted();
}

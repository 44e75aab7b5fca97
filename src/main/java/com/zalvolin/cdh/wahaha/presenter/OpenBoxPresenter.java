/*
 * Loads the box list page by page for OpenBoxActivity. It uses the same counter logic as
 * PagingPresenter but is typed to BoxListResponse and hands results to the activity's
 * handleFirstResult and handleMoreResult. pageNo names the next page to fetch, and refreshData
 * resets it to 1 before loading.
 */
package com.zalvolin.cdh.wahaha.presenter;

import com.zalvolin.cdh.projectbase.network.HttpResultCallback;
import com.zalvolin.cdh.projectbase.presenter.BasePresenter;
import com.zalvolin.cdh.wahaha.network.ApiInterface;
import com.zalvolin.cdh.wahaha.network.MySubcriber;
import com.zalvolin.cdh.wahaha.network.response.BoxListResponse;
import com.zalvolin.cdh.wahaha.ui.OpenBoxActivity;

import java.util.HashMap;
import java.util.Map;

public class OpenBoxPresenter extends BasePresenter<OpenBoxActivity> {
    protected int pageNo = 1;
    protected int pageSize = 10;

    public void refreshData() {
        pageNo = 1;
        loadData();
    }

    public void loadData() {
        Map<String, String> req = new HashMap<>();
        // The page is copied into a final local so the callback knows which page it requested,
        // even if pageNo changes before the answer arrives.
        final int page = pageNo;
        req.put("page_no", "" + page);
        req.put("page_size", "" + pageSize);
        HttpResultCallback<BoxListResponse> callback =
                new HttpResultCallback<BoxListResponse>() {
                    @Override
                    public void onStart() {}

                    @Override
                    public void onCompleted() {
                        if (isAttached()) {
                            getContext().loadCompleted();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isAttached()) {
                            getContext().loadCompleted();
                        }
                    }

                    @Override
                    public void onNext(BoxListResponse data) {
                        if (isAttached()) {
                            if (page == 1) {
                                getContext().handleFirstResult(data);
                            } else {
                                getContext().handleMoreResult(data);
                            }
                            // pageNo advances only after a successful response. If page 1 succeeds
                            // it becomes 2; a failure leaves it unchanged, so the next loadData
                            // asks for the same page again.
                            pageNo = page + 1;
                        }
                    }
                };
        MySubcriber s = new MySubcriber<>(callback, req);
        ApiInterface.getBoxList(req, s);
    }
}

/*
 * Shows the user's point total and a paged list of point changes. pageNo is the only paging state:
 * onRefresh resets it to 1, onLoadMore reuses it, and loadData requests that page with 10 rows.
 * Each successful response updates the total. It then builds a new adapter for page 1 or appends
 * to the existing one for later pages, and advances pageNo.
 */
package com.zalvolin.cdh.wahaha.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import com.zalvolin.cdh.projectbase.activity.BaseTopActivity;
import com.zalvolin.cdh.projectbase.adapter.divider.DividerItemDecoration;
import com.zalvolin.cdh.projectbase.network.HttpResultCallback;
import com.zalvolin.cdh.projectbase.util.T;
import com.zalvolin.cdh.projectbase.widget.refresh.PullLoadMoreRecyclerView;
import com.zalvolin.cdh.wahaha.R;
import com.zalvolin.cdh.wahaha.adapter.PointLogAdapter;
import com.zalvolin.cdh.wahaha.network.ApiInterface;
import com.zalvolin.cdh.wahaha.network.MySubcriber;
import com.zalvolin.cdh.wahaha.network.response.PointLogResponse;

import java.util.HashMap;
import java.util.Map;

public class PointLogActivity extends BaseTopActivity implements PullLoadMoreRecyclerView.PullLoadMoreListener {
    private TextView tvMyPoint;
    private PullLoadMoreRecyclerView refreshView;

    private PointLogAdapter adapter;
    /**
     * The next page to request, starting at 1.
     */
    private int pageNo = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_point_log);
        initTopBar("我的积分");
        tvMyPoint = (TextView) findViewById(R.id.tvMyPoint);
        refreshView = (PullLoadMoreRecyclerView) findViewById(R.id.refreshView);
        refreshView.setLinearLayout();
        refreshView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        refreshView.setEmptyView(R.layout.view_empty);
        refreshView.setOnPullLoadMoreListener(this);
        // Creation loads the first page through the same reset path as pull-to-refresh.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        loadData();
    }

    @Override
    public void onLoadMore() {
        loadData();
    }

    //积分记录返回对象，按页加载
    private void loadData() {
        Map<String, String> req = new HashMap<>();
        req.put("page_no", "" + pageNo);
        req.put("page_size", "10");
        HttpResultCallback<PointLogResponse> callback = new HttpResultCallback<PointLogResponse>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onCompleted() {
                refreshView.setPullLoadMoreCompleted();
            }

            @Override
            public void onError(Throwable e) {
                // Also stops the pull indicator on failure. pageNo is left unchanged, so the same
                // page is asked for next time.
                refreshView.setPullLoadMoreCompleted();
                T.showShort(e.getMessage());
            }

            @Override
            public void onNext(PointLogResponse resp) {
                // The (int) cast drops any fractional part; for example, 12.9 would show as 积分：12.
                tvMyPoint.setText("积分：" + (int) resp.point);
                if (pageNo == 1) {
                    adapter = new PointLogAdapter(PointLogActivity.this, resp.list);
                    refreshView.setAdapter(adapter);
                } else {
                    // An empty later page only shows a toast, and the append below then adds
                    // nothing.
                    if (resp.list.size() == 0) {
                        T.showShort("已无更多数据");
                    }
                    adapter.getmData().addAll(resp.list);
                    adapter.notifyDataSetChanged();
                }
                // Advances even when the page was empty. For example, if page 3 returns nothing,
                // the next load asks for page 4.
                ++pageNo;
            }
        };
        MySubcriber s = new MySubcriber<>(callback, req);
        ApiInterface.getPointLog(req, s);
    }
}

/*
 * Lists treasure boxes that can be opened with points, and opens one on request. Paged loading
 * goes through OpenBoxPresenter: creation and pull-to-refresh call refreshData, and reaching the
 * end calls loadData. handleFirstResult, handleMoreResult and loadCompleted are public so that
 * results can be passed back to the list. Opening a box posts its id and shows the result window
 * on success. When that request completes, the header's point total is reloaded through
 * UserInfoManager.
 */
package com.zalvolin.cdh.wahaha.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zalvolin.cdh.projectbase.activity.BasePActivity;
import com.zalvolin.cdh.projectbase.adapter.base.BaseRecyclerAdapter;
import com.zalvolin.cdh.projectbase.adapter.base.ViewHolder;
import com.zalvolin.cdh.projectbase.network.HttpResultCallback;
import com.zalvolin.cdh.projectbase.util.T;
import com.zalvolin.cdh.projectbase.widget.refresh.PullLoadMoreRecyclerView;
import com.zalvolin.cdh.wahaha.R;
import com.zalvolin.cdh.wahaha.manager.UserInfoManager;
import com.zalvolin.cdh.wahaha.network.ApiInterface;
import com.zalvolin.cdh.wahaha.network.MySubcriber;
import com.zalvolin.cdh.wahaha.network.bean.BoxInfo;
import com.zalvolin.cdh.wahaha.network.response.BoxListResponse;
import com.zalvolin.cdh.wahaha.network.response.LoginResponse;
import com.zalvolin.cdh.wahaha.network.response.LotteryResponse;
import com.zalvolin.cdh.wahaha.presenter.OpenBoxPresenter;
import com.zalvolin.cdh.wahaha.widget.dialog.LotteryResultWindow;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OpenBoxActivity extends BasePActivity<OpenBoxActivity, OpenBoxPresenter> implements PullLoadMoreRecyclerView.PullLoadMoreListener {
    private TextView tvMyPoint;
    private PullLoadMoreRecyclerView refreshView;

    /**
     * Null until handleFirstResult runs. handleMoreResult appends to it, so a first page must
     * arrive before any later one.
     */
    private BoxListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_box);
        initTopBar("百宝箱");
        tvMyPoint = (TextView) findViewById(R.id.tvMyPoint);
        refreshView = (PullLoadMoreRecyclerView) findViewById(R.id.refreshView);
        refreshView.setLinearLayout();
        refreshView.setEmptyView(R.layout.view_empty);
        refreshView.setOnPullLoadMoreListener(this);
        refreshPoint();
        presenter.refreshData();
    }

    @Override
    protected OpenBoxPresenter createPresenter() {
        return new OpenBoxPresenter();
    }

    public void handleFirstResult(BoxListResponse resp) {
        // A fresh adapter replaces the old one, dropping the rows from earlier pages.
        adapter = new BoxListAdapter(this, resp.list);
        refreshView.setAdapter(adapter);
    }

    public void handleMoreResult(BoxListResponse resp) {
        // Adds to the adapter's own list in place, then redraws all rows.
        adapter.getmData().addAll(resp.list);
        adapter.notifyDataSetChanged();
    }

    public void loadCompleted() {
        refreshView.setPullLoadMoreCompleted();
    }

    @Override
    public void onRefresh() {
        presenter.refreshData();
    }

    @Override
    public void onLoadMore() {
        presenter.loadData();
    }

    public void openBox(BoxInfo item) {
        Map<String, String> req = new HashMap<>();
        // The id is sent as a string; for example, id 7 becomes "7". The same map is given to both
        // the subscriber and the API call.
        req.put("box_id", "" + item.id);
        HttpResultCallback<LotteryResponse> callback = new HttpResultCallback<LotteryResponse>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onCompleted() {
                // Reloads the header's point total once the open request completes.
                refreshPoint();
            }

            @Override
            public void onError(Throwable e) {
                T.showShort(e.getMessage());
            }

            @Override
            public void onNext(LotteryResponse resp) {
                // The response's get_fee value is passed to the result window, which is shown over
                // this activity.
                new LotteryResultWindow(OpenBoxActivity.this, resp.get_fee).show();
            }
        };
        MySubcriber s = new MySubcriber<>(this, callback, req, true, "开启中");
        ApiInterface.openBox(req, s);
    }

    private void refreshPoint() {
        UserInfoManager.updateUserInfo(new UserInfoManager.UpdateUserCallback() {
            @Override
            public void refreshUser(LoginResponse resp) {
                // Runs when UserInfoManager reports fresh user data; for example, a point value of
                // 350 shows as 积分：350.
                tvMyPoint.setText("积分：" + resp.user_info.point);
            }
        });
    }

    /**
     * Registers item_open_box as the layout for view type 0.
     */
    private class BoxListAdapter extends BaseRecyclerAdapter<BoxInfo> {

        BoxListAdapter(Context context, List<BoxInfo> data) {
            super(context, data);
            putItemLayoutId(0, R.layout.item_open_box);
        }

        @Override
        public void onBind(ViewHolder holder, final BoxInfo item, int position) {
            holder.setImageByURL(R.id.ivBoxIcon, item.box_icon);
            holder.setText(R.id.tvBoxName, item.box_name);
            holder.setText(R.id.tvNeedPoint, item.need_point + "积分");
            // The listener is set again on each bind with that row's own item, so a recycled row
            // opens the box it currently shows.
            holder.getView(R.id.btnOpen).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openBox(item);
                }
            });
        }
    }
}

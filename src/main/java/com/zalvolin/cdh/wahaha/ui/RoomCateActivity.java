/*
 * Loads the doll rooms for one batch and shows them in a grid with pull-to-refresh. init reads the
 * batch id and title from the launching intent, sets up the top bar and refresh listener, then
 * calls loadDollData. Both the first load and every pull-to-refresh go through loadDollData, which
 * calls ApiInterface directly because no presenter is created.
 */
package com.zalvolin.cdh.wahaha.ui;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvolin.cdh.projectbase.activity.BasePActivity;
import com.zalvolin.cdh.projectbase.network.HttpResultCallback;
import com.zalvolin.cdh.projectbase.presenter.BasePresenter;
import com.zalvolin.cdh.projectbase.util.T;
import com.zalvolin.cdh.projectbase.widget.MyGridView;
import com.zalvolin.cdh.wahaha.R;
import com.zalvolin.cdh.wahaha.adapter.HomeDollGridAdapter;
import com.zalvolin.cdh.wahaha.network.ApiInterface;
import com.zalvolin.cdh.wahaha.network.MySubcriber;
import com.zalvolin.cdh.wahaha.network.response.HomeRoomResponse;

import java.util.HashMap;
import java.util.Map;

public class RoomCateActivity extends BasePActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rvRoom)
    MyGridView rvRoom;

    /**
     * Batch id taken from the intent's "id" extra, 0 when the extra is absent; every load sends it
     * as the batch_id value.
     */
    private int id;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_cate);
        ButterKnife.bind(this);

        init();

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }


    public void init() {
        id = getIntent().getIntExtra("id", 0);
        title = getIntent().getStringExtra("title");
        initTopBar(title);
        swipeRefreshLayout.setOnRefreshListener(this);
        // The spinner is switched on before the first fetch so the initial load looks like a
        // pull-to-refresh; the callback switches it off.
        swipeRefreshLayout.setRefreshing(true);
        loadDollData();
    }


    public void loadDollData() {
        // A fresh map is built on each call, so a refresh sends exactly the same batch_id query
        // again.
        Map<String, String> req = new HashMap<>();
        req.put("batch_id", "" + id);

        HttpResultCallback<HomeRoomResponse> callback = new HttpResultCallback<HomeRoomResponse>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onError(Throwable e) {
                T.showShort(e.getMessage());
            }

            @Override
            public void onNext(HomeRoomResponse data) {
                swipeRefreshLayout.setRefreshing(false);
                // Each successful response installs a new adapter over data.list instead of
                // updating the old one, so a refresh replaces the whole grid.
                rvRoom.setAdapter(new HomeDollGridAdapter(RoomCateActivity.this, data.list));
            }
        };
        MySubcriber s = new MySubcriber<>(callback, req);
        ApiInterface.getV3HomeDollGrid(req, s);
    }


    @Override
    public void onRefresh() {
        loadDollData();
    }
}

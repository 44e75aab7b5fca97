/*
 * Shows the user's atlas as a statistics line above a four-column grid. loadData runs once from
 * onCreate with an empty request. On success setupView formats all_count and catch_count into the
 * doll_atlas_statistics string, renders it as HTML, and fills the grid with the response list
 * through a new DollAtlasAdapter.
 */
package com.zalvolin.cdh.wahaha.ui;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvolin.cdh.projectbase.activity.BaseTopActivity;
import com.zalvolin.cdh.projectbase.adapter.manager.FullyGridLayoutManager;
import com.zalvolin.cdh.projectbase.network.HttpResultCallback;
import com.zalvolin.cdh.projectbase.util.T;
import com.zalvolin.cdh.wahaha.R;
import com.zalvolin.cdh.wahaha.adapter.DollAtlasAdapter;
import com.zalvolin.cdh.wahaha.network.ApiInterface;
import com.zalvolin.cdh.wahaha.network.MySubcriber;
import com.zalvolin.cdh.wahaha.network.response.DollAtlasResponse;

import java.util.HashMap;

public class DollAtlasActivity extends BaseTopActivity {

    @BindView(R.id.tvDollStatistics)
    TextView tvDollStatistics;
    @BindView(R.id.rvDollAtlas)
    RecyclerView rvDollAtlas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doll_atlas);
        ButterKnife.bind(this);
        initTopBar("我的图谱");

        // Four items per row.
        rvDollAtlas.setLayoutManager(new FullyGridLayoutManager(this, 4));
        loadData();
    }

    public void loadData() {
        HttpResultCallback<DollAtlasResponse> callback = new HttpResultCallback<DollAtlasResponse>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                T.showShort(e.getMessage());
            }

            @Override
            public void onNext(DollAtlasResponse dollAtlasResponse) {
                setupView(dollAtlasResponse);
            }
        };
        // An empty parameter map; the same map is read back through s.req for the request.
        MySubcriber s = new MySubcriber<>(this, callback, new HashMap<String, String>(), true, "加载中");
        ApiInterface.getDollAtlas(s.req, s);
    }

    public void setupView(DollAtlasResponse resp) {
        // The counts fill the string's format arguments in order, total first and caught second,
        // and Html.fromHtml then applies any markup the resource contains.
        tvDollStatistics.setText(Html.fromHtml(getString(R.string.doll_atlas_statistics, resp.all_count, resp.catch_count)));

        DollAtlasAdapter adapter = new DollAtlasAdapter(this, resp.list);
        rvDollAtlas.setAdapter(adapter);
    }
}

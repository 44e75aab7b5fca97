/*
 * Shows the user's address list and returns the tapped address to the calling screen as its
 * result. onCreate sets up the top bar, a create button that opens AddrEditActivity, and the list
 * with an empty-state layout. onStart then requests the first page of addresses, so the list is
 * fetched again each time the screen becomes visible, including after coming back from the edit
 * screen. When the list arrives, setupView builds a new adapter whose item click puts the chosen
 * AddrInfo into the result Intent with RESULT_OK and closes the screen.
 */
package com.zalvolin.cdh.wahaha.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvolin.cdh.projectbase.activity.BaseTopActivity;
import com.zalvolin.cdh.projectbase.adapter.base.BaseRecyclerAdapter;
import com.zalvolin.cdh.projectbase.adapter.manager.FullyLinearLayoutManager;
import com.zalvolin.cdh.projectbase.network.HttpResultCallback;
import com.zalvolin.cdh.projectbase.util.T;
import com.zalvolin.cdh.projectbase.widget.EmptyRecyclerView;
import com.zalvolin.cdh.wahaha.R;
import com.zalvolin.cdh.wahaha.adapter.AddrListAdapter;
import com.zalvolin.cdh.wahaha.network.ApiInterface;
import com.zalvolin.cdh.wahaha.network.MySubcriber;
import com.zalvolin.cdh.wahaha.network.bean.AddrInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddrSelectionActivity extends BaseTopActivity {

    @BindView(R.id.rvData)
    EmptyRecyclerView rvData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addr_selection);
        ButterKnife.bind(this);

        initTopBar("收货地址");
        setRightImageButton(R.mipmap.btn_create, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AddrSelectionActivity.this, AddrEditActivity.class));
            }
        });

        rvData.setLayoutManager(new FullyLinearLayoutManager(this));
        rvData.setEmptyView(R.layout.view_empty);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Loading here rather than in onCreate picks up addresses added in AddrEditActivity once
        // the user returns.
        loadData();
    }

    public void loadData() {
        // Only page 1 with a size of 30 is requested; nothing here asks for later pages.
        Map<String, String> req = new HashMap<>();
        req.put("page_no", "1");
        req.put("page_size", "30");
        HttpResultCallback<List<AddrInfo>> callback = new HttpResultCallback<List<AddrInfo>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Errors only show the exception message; the list keeps whatever adapter it had
                // before.
                T.showShort(e.getMessage());
            }

            @Override
            public void onNext(List<AddrInfo> addrInfos) {
                setupView(addrInfos);
            }
        };
        MySubcriber s = new MySubcriber<>(this, callback, req, true, "加载中");
        ApiInterface.getAddrList(req, s);
    }

    public void setupView(List<AddrInfo> data) {
        // Every load replaces the previous adapter, so the click listener is attached again each
        // time.
        final AddrListAdapter addrAdapter = new AddrListAdapter(this, data);
        rvData.setAdapter(addrAdapter);
        addrAdapter.setOnRecyclerItemClickListener(new BaseRecyclerAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onRecyclerItemClicked(BaseRecyclerAdapter adapter, View view, int position) {
                // position indexes the adapter's own data, which is the list delivered to onNext.
                AddrInfo item = addrAdapter.getmData().get(position);
                Intent it = new Intent();
                // The caller reads the chosen address back from the "addr" extra of the result
                // Intent.
                it.putExtra("addr", item);
                setResult(RESULT_OK, it);
                finish();
            }
        });
    }
}

/*
 * Shows the user's dolls under three tabs. The saved and exchanged tabs share one RecyclerView.
 * loadDolls shows that list, hides the fragment container and requests the matching data; when the
 * data arrives it installs a two-column grid or a plain list with the fitting adapter. The sent
 * tab hides the RecyclerView and puts a new DollSentFragment in the container instead. The saved
 * list is requested once at creation, before any tab is tapped.
 */
package com.zalvolin.cdh.wahaha.ui;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;

import com.zalvolin.cdh.projectbase.activity.BaseTopActivity;
import com.zalvolin.cdh.projectbase.network.HttpResultCallback;
import com.zalvolin.cdh.projectbase.util.T;
import com.zalvolin.cdh.wahaha.R;
import com.zalvolin.cdh.wahaha.adapter.DollExchangeAdapter;
import com.zalvolin.cdh.wahaha.adapter.DollSaveGridAdapter;
import com.zalvolin.cdh.wahaha.network.ApiInterface;
import com.zalvolin.cdh.wahaha.network.MySubcriber;
import com.zalvolin.cdh.wahaha.network.bean.DollInfo;
import com.zalvolin.cdh.wahaha.ui.fragment.DollSentFragment;

import java.util.HashMap;
import java.util.List;

public class MyDollsActivity extends BaseTopActivity implements RadioGroup.OnCheckedChangeListener {
    /**
     * Holds both the saved and the exchanged lists; its layout manager and adapter are swapped on
     * every response.
     */
    private RecyclerView rvData;
    private View flContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_dolls);
        initTopBar("我的娃娃");
        rvData = (RecyclerView) findViewById(R.id.rvData);
        flContainer = findViewById(R.id.flContainer);
        ((RadioGroup) findViewById(R.id.rgDollTab)).setOnCheckedChangeListener(this);
        loadDolls(true);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rbDollSaved:
                loadDolls(true);
                break;
            case R.id.rbDollExchanged:
                loadDolls(false);
                break;
            case R.id.rbDollSent:
                rvData.setVisibility(View.GONE);
                flContainer.setVisibility(View.VISIBLE);
                // A fresh fragment replaces whatever the container held each time this tab is
                // checked. Leaving the tab only hides the container through loadDolls, so the
                // fragment itself is not removed.
                getSupportFragmentManager().beginTransaction().replace(R.id.flContainer, new DollSentFragment()).commit();
                break;
        }
    }

    //寄存中或已兑换的娃娃
    private void loadDolls(final boolean saved) {
        rvData.setVisibility(View.VISIBLE);
        flContainer.setVisibility(View.GONE);
        HttpResultCallback<List<DollInfo>> callback = new HttpResultCallback<List<DollInfo>>() {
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
            public void onNext(List<DollInfo> data) {
                // The flag captured when the request was made picks the layout. For example,
                // saved=true gives a GridLayoutManager with 2 spans and a DollSaveGridAdapter,
                // while false gives a LinearLayoutManager with a DollExchangeAdapter.
                if (saved) {
                    rvData.setLayoutManager(new GridLayoutManager(MyDollsActivity.this, 2));
                    rvData.setAdapter(new DollSaveGridAdapter(MyDollsActivity.this, data));
                } else {
                    rvData.setLayoutManager(new LinearLayoutManager(MyDollsActivity.this));
                    rvData.setAdapter(new DollExchangeAdapter(MyDollsActivity.this, data));
                }
            }
        };
        // No request parameters are sent: the map is empty, and the subscriber's req map is what
        // gets handed to whichever API call the flag selects.
        MySubcriber s = new MySubcriber<>(this, callback, new HashMap<String, String>(), true, "加载中");
        if (saved) {
            ApiInterface.getMyDollList(s.req, s);
        } else {
            ApiInterface.getExchangedList(s.req, s);
        }
    }
}

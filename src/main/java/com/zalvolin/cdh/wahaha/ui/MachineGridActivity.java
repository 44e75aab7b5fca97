/*
 * Shows the machines for one doll as a grid of rooms, with like and unlike buttons and
 * pull-to-refresh. The doll id, name, coin cost and room count come from the starting Intent, and
 * the summary row is filled straight from those extras. Room data and the like status come from
 * MachineGridPresenter, which reports back through setupRoomView, updateSuggestBtn and
 * setRefreshCompleted. Rooms are reloaded on every onStart and on every pull.
 */
package com.zalvolin.cdh.wahaha.ui;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvolin.cdh.projectbase.activity.BasePActivity;
import com.zalvolin.cdh.projectbase.widget.MyGridView;
import com.zalvolin.cdh.wahaha.R;
import com.zalvolin.cdh.wahaha.adapter.RoomGridAdapter;
import com.zalvolin.cdh.wahaha.network.bean.RoomInfo;
import com.zalvolin.cdh.wahaha.presenter.MachineGridPresenter;

import java.util.List;

public class MachineGridActivity extends BasePActivity<MachineGridActivity, MachineGridPresenter> implements SwipeRefreshLayout.OnRefreshListener{
    @BindView(R.id.tvDollName)
    TextView tvDollName;
    @BindView(R.id.tvNeedMoney)
    TextView tvNeedMoney;
    @BindView(R.id.tvRoomCount)
    TextView tvRoomCount;
    @BindView(R.id.refreshView)
    MyGridView refreshView;
    @BindView(R.id.btnLike)
    Button btnLike;
    @BindView(R.id.btnUnlike)
    Button btnUnlike;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    /**
     * Read from the "id" extra in init and 0 when that extra is missing; it is public and is not
     * used elsewhere in this class.
     */
    public int dollId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_machine_grid);
        ButterKnife.bind(this);

        // init has to run after bind, because it uses the bound views.
        init();
    }

    @Override
    protected MachineGridPresenter createPresenter() {
        return new MachineGridPresenter();
    }

    public void init() {
        dollId = getIntent().getIntExtra("id", 0);
        initTopBar("娃娃机列表");
        setupSummaryView();
        //判断是否已经对该娃娃机进行了评价
        presenter.checkSuggestStatus();

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        // 只有滚动到顶部时才允许下拉刷新
        scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                refreshLayout.setEnabled(scrollView.getScrollY() == 0);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, so the first load happens here rather than in init, and coming
        // back from another screen reloads the rooms.
        presenter.loadRoomData();
    }

    public void setupSummaryView() {
        tvDollName.setText(getIntent().getStringExtra("name"));
        // Appending "" turns the int coin cost into text, because setText with a plain int would
        // treat it as a string resource id.
        tvNeedMoney.setText(getIntent().getIntExtra("coin", 0) + "");
        tvRoomCount.setText(getString(R.string.room_count, getIntent().getIntExtra("count", 0)));
    }

    public void setupRoomView(List<RoomInfo> data) {
        // A new adapter is built on each call, so every reload replaces the grid's contents
        // instead of adding to them.
        RoomGridAdapter adapter = new RoomGridAdapter(this, data);
        refreshView.setAdapter(adapter);
    }

    public void updateSuggestBtn(boolean enable) {
        btnLike.setEnabled(enable);
        btnUnlike.setEnabled(enable);
    }

    @OnClick({R.id.btnLike, R.id.btnUnlike})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnLike:
                presenter.like();
                break;
            case R.id.btnUnlike:
                presenter.unlike();
                break;
        }
    }

    @Override
    public void onRefresh() {
        presenter.loadRoomData();
    }

    public void setRefreshCompleted() {
        // Stops the spinner that a pull started.
        refreshLayout.setRefreshing(false);
    }
}

/*
 * Shows the user's medals in three categories: play, recharge and catch. setupView takes a loaded
 * MedalListResponse, writes each category's current medal name and builds one list adapter per
 * category. Tapping a category header switches which adapter the single RecyclerView shows and
 * which header is highlighted. An EventBus MessageEvent of type 11 makes the presenter load the
 * data again; the activity registers with EventBus in onCreate and unregisters in onDestroy.
 */
package com.zalvolin.cdh.wahaha.ui;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvolin.cdh.projectbase.activity.BasePActivity;
import com.zalvolin.cdh.projectbase.adapter.manager.FullyLinearLayoutManager;
import com.zalvolin.cdh.projectbase.entity.MessageEvent;
import com.zalvolin.cdh.wahaha.R;
import com.zalvolin.cdh.wahaha.adapter.MedalListAdapter;
import com.zalvolin.cdh.wahaha.network.response.MedalListResponse;
import com.zalvolin.cdh.wahaha.presenter.AchievementPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AchievementActivity extends BasePActivity<AchievementActivity, AchievementPresenter> {


    @BindView(R.id.tvPlayMedalName)
    TextView tvPlayMedalName;
    @BindView(R.id.triPlayMedal)
    View triPlayMedal;
    @BindView(R.id.maskPlayMedal)
    View maskPlayMedal;
    @BindView(R.id.rlPlayMedal)
    RelativeLayout rlPlayMedal;
    @BindView(R.id.tvRechargeMedalName)
    TextView tvRechargeMedalName;
    @BindView(R.id.triRechargeMedal)
    View triRechargeMedal;
    @BindView(R.id.maskRechargeMedal)
    View maskRechargeMedal;
    @BindView(R.id.rlRechargeMedal)
    RelativeLayout rlRechargeMedal;
    @BindView(R.id.tvCatchMedalName)
    TextView tvCatchMedalName;
    @BindView(R.id.triCatchMedal)
    View triCatchMedal;
    @BindView(R.id.maskCatchMedal)
    View maskCatchMedal;
    @BindView(R.id.rlCatchMedal)
    RelativeLayout rlCatchMedal;
    @BindView(R.id.rvData)
    RecyclerView rvData;
    /**
     * All three stay null until the first setupView, which is why onViewClicked ignores taps
     * before then.
     */
    private MedalListAdapter playAdapter;
    private MedalListAdapter rechargeAdapter;
    private MedalListAdapter catchAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_achievement);
        ButterKnife.bind(this);
        // Registering after ButterKnife.bind ensures the views exist by the time onEvent can
        // trigger a reload.
        EventBus.getDefault().register(this);
        init();

    }

    @Override
    protected AchievementPresenter createPresenter() {
        return new AchievementPresenter();
    }

    public void init() {
        initTopBar("我的勋章");
        rvData.setLayoutManager(new FullyLinearLayoutManager(this));
        // The first load starts here; later loads come from onEvent.
        presenter.loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering matches the register call in onCreate, so a destroyed activity receives no
        // more events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so the reload it starts begins on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Only type 11 triggers a reload; every other event type is ignored.
        if (event.type == 11) {
            presenter.loadData();
        }
    }

    /**
     * setup view
     */
    public void setupView(MedalListResponse data) {
        // TextUtils.isEmpty is true for null as well as "", so a missing medal name shows the "no
        // medal yet" text.
        tvPlayMedalName.setText(TextUtils.isEmpty(data.play_medal.medal_name) ? "暂未获得勋章" : data.play_medal.medal_name);
        tvRechargeMedalName.setText(TextUtils.isEmpty(data.recharge_medal.medal_name) ? "暂未获得勋章" : data.recharge_medal.medal_name);
        tvCatchMedalName.setText(TextUtils.isEmpty(data.catch_medal.medal_name) ? "暂未获得勋章" : data.catch_medal.medal_name);
        // Each call builds fresh adapters, replacing any from an earlier load.
        playAdapter = new MedalListAdapter(this, data.play_list);
        rechargeAdapter = new MedalListAdapter(this, data.recharge_list);
        catchAdapter = new MedalListAdapter(this, data.catch_list);
        // Shows the list of the tab that is selected, so a reload keeps list and tab together.
        rvData.setAdapter(triRechargeMedal.getVisibility() == View.VISIBLE ? rechargeAdapter
                : triCatchMedal.getVisibility() == View.VISIBLE ? catchAdapter : playAdapter);
    }

    @OnClick({R.id.rlPlayMedal, R.id.rlRechargeMedal, R.id.rlCatchMedal})
    public void onViewClicked(View view) {
        // Taps before the first setupView are dropped, since there would be no adapter to show.
        if (playAdapter == null) {
            return;
        }
        switch (view.getId()) {
            // Each case makes only the chosen category's marker visible and masks the other two
            // headers, so exactly one tab looks selected and its list is shown.
            case R.id.rlPlayMedal:
                triPlayMedal.setVisibility(View.VISIBLE);
                triRechargeMedal.setVisibility(View.GONE);
                triCatchMedal.setVisibility(View.GONE);
                maskPlayMedal.setVisibility(View.GONE);
                maskRechargeMedal.setVisibility(View.VISIBLE);
                maskCatchMedal.setVisibility(View.VISIBLE);
                rvData.setAdapter(playAdapter);
                break;
            case R.id.rlRechargeMedal:
                triPlayMedal.setVisibility(View.GONE);
                triRechargeMedal.setVisibility(View.VISIBLE);
                triCatchMedal.setVisibility(View.GONE);
                maskPlayMedal.setVisibility(View.VISIBLE);
                maskRechargeMedal.setVisibility(View.GONE);
                maskCatchMedal.setVisibility(View.VISIBLE);
                rvData.setAdapter(rechargeAdapter);
                break;
            case R.id.rlCatchMedal:
                triPlayMedal.setVisibility(View.GONE);
                triRechargeMedal.setVisibility(View.GONE);
                triCatchMedal.setVisibility(View.VISIBLE);
                maskPlayMedal.setVisibility(View.VISIBLE);
                maskRechargeMedal.setVisibility(View.VISIBLE);
                maskCatchMedal.setVisibility(View.GONE);
                rvData.setAdapter(catchAdapter);
                break;
        }
    }
}

/*
 * Lets the user buy a VIP card or a coin package, and shows the current coin balance.
 * presenter.loadData is called at creation. setupView takes a RechargePkgResponse and fills two
 * lists; tapping an item calls presenter.recharge with that item's id and price, the current pay
 * channel, and 1 for cards or 0 for packages. The balance is read through UserInfoManager at
 * creation and again whenever an EventBus MessageEvent of type 13 arrives.
 */
package com.zalvolin.cdh.wahaha.ui;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zalvolin.cdh.projectbase.activity.BasePActivity;
import com.zalvolin.cdh.projectbase.adapter.base.BaseRecyclerAdapter;
import com.zalvolin.cdh.projectbase.adapter.manager.FullyLinearLayoutManager;
import com.zalvolin.cdh.projectbase.entity.MessageEvent;
import com.zalvolin.cdh.wahaha.R;
import com.zalvolin.cdh.wahaha.adapter.RechargePkgAdapter;
import com.zalvolin.cdh.wahaha.adapter.VipCardAdapter;
import com.zalvolin.cdh.wahaha.manager.UserInfoManager;
import com.zalvolin.cdh.wahaha.network.bean.RechargePkgInfo;
import com.zalvolin.cdh.wahaha.network.bean.VipCardInfo;
import com.zalvolin.cdh.wahaha.network.response.LoginResponse;
import com.zalvolin.cdh.wahaha.network.response.RechargePkgResponse;
import com.zalvolin.cdh.wahaha.presenter.RechargePresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RechargeActivity extends BasePActivity<RechargeActivity, RechargePresenter> implements RadioGroup.OnCheckedChangeListener {
    private TextView tvMyCoin;
    private RecyclerView rvVipCard;
    private RecyclerView rvRechargePkg;

    /**
     * Read when an offer is tapped, not when the lists are built, so the latest radio choice is
     * the one sent.
     */
    private int payChannel = 2;     //支付方式：1支付宝，2微信

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        // Paired with the unregister in onDestroy. Without it, EventBus would keep a reference to
        // the destroyed activity and keep delivering events to it.
        EventBus.getDefault().register(this);
        initTopBar("充值");

        tvMyCoin = (TextView) findViewById(R.id.tvMyCoin);
        rvVipCard = (RecyclerView) findViewById(R.id.rvVipCard);
        rvVipCard.setLayoutManager(new FullyLinearLayoutManager(this));
        rvRechargePkg = (RecyclerView) findViewById(R.id.rvRechargePkg);
        rvRechargePkg.setLayoutManager(new FullyLinearLayoutManager(this));
        ((RadioGroup) findViewById(R.id.rgPayType)).setOnCheckedChangeListener(this);

        refreshCoin();
        presenter.loadData();
    }

    @Override
    protected RechargePresenter createPresenter() {
        return new RechargePresenter();
    }

    public void setupView(final RechargePkgResponse resp) {
        // is_get_vip is passed to the adapter and is also checked on click below.
        VipCardAdapter cardAdapter = new VipCardAdapter(this, resp.card_list, resp.is_get_vip);
        cardAdapter.setOnRecyclerItemClickListener(new BaseRecyclerAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onRecyclerItemClicked(BaseRecyclerAdapter adapter, View view, int position) {
                //已有卡时不能再买
                if (resp.is_get_vip == 0) {
                    VipCardInfo item = (VipCardInfo) adapter.getmData().get(position);
                    // Cards are charged at sale_fee and flagged with 1 as the last argument.
                    presenter.recharge(item.id, item.sale_fee, payChannel, 1);
                }
            }
        });
        rvVipCard.setAdapter(cardAdapter);

        RechargePkgAdapter pkgAdapter = new RechargePkgAdapter(this, resp.recharge_list);
        pkgAdapter.setOnRecyclerItemClickListener(new BaseRecyclerAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onRecyclerItemClicked(BaseRecyclerAdapter adapter, View view, int position) {
                RechargePkgInfo item = (RechargePkgInfo) adapter.getmData().get(position);
                // Packages are charged at need_money with 0 as the last argument, and they are not
                // gated by is_get_vip.
                presenter.recharge(item.id, item.need_money, payChannel, 0);
            }
        });
        rvRechargePkg.setAdapter(pkgAdapter);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any checked id other than the two pay buttons leaves payChannel unchanged.
        switch (checkedId) {
            case R.id.rbPayAli:
                payChannel = 1;
                break;
            case R.id.rbPayWx:
                payChannel = 2;
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent message) {
        // Events of any other type are ignored.
        if (message.type == 13) {
            refreshCoin();
        }
    }

    private void refreshCoin() {
        UserInfoManager.updateUserInfo(new UserInfoManager.UpdateUserCallback() {
            @Override
            public void refreshUser(LoginResponse resp) {
                // For example, a balance of 120 shows as 金币：120.
                tvMyCoin.setText("金币：" + resp.user_info.money);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}

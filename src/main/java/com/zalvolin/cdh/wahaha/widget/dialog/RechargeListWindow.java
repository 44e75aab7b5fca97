/*
 * Shows a list of recharge packages fetched from the server, with a payment channel chooser above
 * it. initDlgView sets up the list, selects WeChat by default and starts loadData, and the
 * response is bound in setupView. Tapping a package copies its id and price, plus the current
 * channel, into a new PaymentWindow and at once triggers the matching payment request on it. That
 * PaymentWindow is not shown here.
 */
package com.zalvolin.cdh.wahaha.widget.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.zalvolin.cdh.projectbase.adapter.base.BaseRecyclerAdapter;
import com.zalvolin.cdh.projectbase.adapter.divider.DividerItemDecoration;
import com.zalvolin.cdh.projectbase.adapter.manager.FullyLinearLayoutManager;
import com.zalvolin.cdh.projectbase.network.HttpResultCallback;
import com.zalvolin.cdh.projectbase.util.T;
import com.zalvolin.cdh.projectbase.widget.dialog.CommonDialog;
import com.zalvolin.cdh.wahaha.R;
import com.zalvolin.cdh.wahaha.adapter.RechargePkgAdapter;
import com.zalvolin.cdh.wahaha.network.ApiInterface;
import com.zalvolin.cdh.wahaha.network.MySubcriber;
import com.zalvolin.cdh.wahaha.network.bean.RechargePkgInfo;

import java.util.HashMap;
import java.util.List;

public class RechargeListWindow extends CommonDialog implements RadioGroup.OnCheckedChangeListener {
    private RecyclerView rvData;
    /**
     * Starts at -1, but the default selection in initDlgView sets it to 2 before the list is
     * loaded and any item can be tapped.
     */
    private int payChannel = -1;    //支付方式：1支付宝，2微信

    public RechargeListWindow(Context context) {
        // Fixed width of 300 is passed to CommonDialog; the height follows the content.
        super(context, R.layout.window_recharge_list, 300, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void initDlgView() {
        rvData = getView(R.id.rvData);
        rvData.setLayoutManager(new FullyLinearLayoutManager(context));
        rvData.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL));

        getView(R.id.btnClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        ((RadioGroup) getView(R.id.rgPayType)).setOnCheckedChangeListener(this);
        ((RadioButton) getView(R.id.rbPayWx)).setChecked(true);
        loadData();
    }

    public void loadData() {
        HttpResultCallback<List<RechargePkgInfo>> callback = new HttpResultCallback<List<RechargePkgInfo>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                T.showShort(e.getMessage());
                // Without package data the dialog has nothing to show, so it closes after
                // reporting the error.
                dismiss();
            }

            @Override
            public void onNext(List<RechargePkgInfo> rechargePkgInfos) {
                setupView(rechargePkgInfos);
            }
        };
        MySubcriber<List<RechargePkgInfo>> subscriber = new MySubcriber<>(context, callback, new HashMap<String, String>(), true, "加载中");
        // The request map is the empty one given to the subscriber, so the package list is
        // requested with no parameters.
        ApiInterface.getRechargePkgList(subscriber.req, subscriber);
    }

    public void setupView(List<RechargePkgInfo> data) {
        RechargePkgAdapter adapter = new RechargePkgAdapter(context, data);
        adapter.setOnRecyclerItemClickListener(new BaseRecyclerAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onRecyclerItemClicked(BaseRecyclerAdapter adapter, View view, int position) {
                // Reads the item from the adapter's own data list at the clicked position.
                RechargePkgInfo item = (RechargePkgInfo) adapter.getmData().get(position);
                PaymentWindow dlg = new PaymentWindow(context);
                dlg.pkgId = item.id;
                dlg.realFee = item.need_money;
                dlg.payChannel = payChannel;
                // If payChannel is neither 1 nor 2, no payment is requested.
                if (payChannel == 1) {
                    dlg.requestAliPay();
                } else if (payChannel == 2) {
                    dlg.requestWxPay();
                }
            }
        });
        rvData.setAdapter(adapter);
    }

    @Override
    public void show() {
        super.show();
        // Runs after super.show(), so this alpha of 1 is the last one applied.
        setBackgroundAlpha(context, 1f);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rbPayAli:
                payChannel = 1;
                break;

            case R.id.rbPayWx:
                payChannel = 2;
                break;
        }
    }
}

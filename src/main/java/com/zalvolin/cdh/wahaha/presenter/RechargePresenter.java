/*
 * Loads recharge packages for RechargeActivity and starts payment for a chosen package through
 * PaymentWindow. loadData requests the package list with an empty parameter map and passes the
 * response to setupView. recharge copies the package id, fee, channel and order type onto a new
 * window and calls the request method matching the channel.
 */
package com.zalvolin.cdh.wahaha.presenter;

import com.zalvolin.cdh.projectbase.network.HttpResultCallback;
import com.zalvolin.cdh.projectbase.presenter.BasePresenter;
import com.zalvolin.cdh.projectbase.util.T;
import com.zalvolin.cdh.wahaha.network.ApiInterface;
import com.zalvolin.cdh.wahaha.network.MySubcriber;
import com.zalvolin.cdh.wahaha.network.response.RechargePkgResponse;
import com.zalvolin.cdh.wahaha.ui.RechargeActivity;
import com.zalvolin.cdh.wahaha.widget.dialog.PaymentWindow;

import java.util.HashMap;

public class RechargePresenter extends BasePresenter<RechargeActivity> {
    public void loadData() {
        HttpResultCallback<RechargePkgResponse> callback =
                new HttpResultCallback<RechargePkgResponse>() {
                    @Override
                    public void onStart() {}

                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onError(Throwable e) {
                        T.showShort(e.getMessage());
                    }

                    @Override
                    public void onNext(RechargePkgResponse resp) {
                        if (isAttached()) {
                            getContext().setupView(resp);
                        }
                    }
                };
        MySubcriber s =
                new MySubcriber<>(getContext(), callback, new HashMap(), true, "加载中");
        // s.req is read back from the subscriber and used as the request parameters.
        ApiInterface.getRechargePkg(s.req, s);
    }

    public void recharge(final int id, final double realFee, int payChannel, final int orderType) {
        PaymentWindow window = new PaymentWindow(getContext());
        window.pkgId = id;
        window.realFee = realFee;
        window.payChannel = payChannel;
        // The window gets orderType plus one, e.g. an orderType of 0 becomes 1.
        window.orderType = orderType + 1;
        // Channel 1 calls requestAliPay and channel 2 calls requestWxPay; any other value sets up
        // the window but starts no request.
        if (payChannel == 1) {
            window.requestAliPay();
        } else if (payChannel == 2) {
            window.requestWxPay();
        }
    }
}

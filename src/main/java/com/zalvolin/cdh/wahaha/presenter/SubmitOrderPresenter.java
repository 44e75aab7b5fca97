/*
 * Prepares and submits a delivery order for won dolls. loadDefaultAddr stores the default shipping
 * address in shipAddr, loadDeliverDetails stores the shipping fee with its type and count limit,
 * and submti checks these stored values before sending the order. The public fields are the state
 * shared by these calls, so both loads should finish before submti is used. Until an address is
 * stored, submti only asks the user to choose one.
 */
package com.zalvolin.cdh.wahaha.presenter;

import com.zalvolin.cdh.projectbase.network.HttpResultCallback;
import com.zalvolin.cdh.projectbase.presenter.BasePresenter;
import com.zalvolin.cdh.projectbase.util.T;
import com.zalvolin.cdh.wahaha.manager.UserInfoManager;
import com.zalvolin.cdh.wahaha.network.ApiInterface;
import com.zalvolin.cdh.wahaha.network.MySubcriber;
import com.zalvolin.cdh.wahaha.network.bean.AddrInfo;
import com.zalvolin.cdh.wahaha.network.response.DeliverDetailsResponse;
import com.zalvolin.cdh.wahaha.ui.SubmitOrderActivity;
import com.zalvolin.cdh.wahaha.widget.dialog.RechargeListWindow;

import java.util.HashMap;
import java.util.Map;

public class SubmitOrderPresenter extends BasePresenter<SubmitOrderActivity> {
    /**
     * Stays null until loadDefaultAddr receives an address; submti sends its id.
     */
    public AddrInfo shipAddr;
    public double yunFee;
    /**
     * Set equal to yunFee when details load. submti compares this value, not yunFee, with the
     * user's money and sends it as yun_fee.
     */
    public double realYunFee;
    public int yunFeeType;
    public int yunFeeCount;

    public void loadDefaultAddr() {
        HttpResultCallback<AddrInfo> callback =
                new HttpResultCallback<AddrInfo>() {
                    @Override
                    public void onStart() {}

                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onError(Throwable e) {}

                    @Override
                    public void onNext(AddrInfo addrInfo) {
                        // The address is stored even if the activity is detached, so submti can
                        // still use it; only the view update is guarded.
                        shipAddr = addrInfo;
                        if (isAttached()) {
                            getContext().updateAddrView(addrInfo);
                        }
                    }
                };
        MySubcriber s = new MySubcriber<>(callback, new HashMap());
        ApiInterface.getDefaultAddr(s.req, s);
    }

    public void loadDeliverDetails(int dollId) {
        Map<String, String> req = new HashMap<>();
        // The argument is sent under the log_id key.
        req.put("log_id", "" + dollId);
        HttpResultCallback<DeliverDetailsResponse> callback =
                new HttpResultCallback<DeliverDetailsResponse>() {
                    @Override
                    public void onStart() {}

                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onError(Throwable e) {
                        T.showShort(e.getMessage());
                    }

                    @Override
                    public void onNext(DeliverDetailsResponse resp) {
                        // All fee fields are stored before the attach check, so they are set even
                        // if the screen has closed.
                        yunFee = resp.yun_fee;
                        realYunFee = yunFee;
                        yunFeeType = resp.yun_fee_type;
                        yunFeeCount = resp.count_limit;
                        if (isAttached()) {
                            getContext().updateDetailsView(yunFee, resp.doll_list);
                        }
                    }
                };
        MySubcriber s = new MySubcriber<>(getContext(), callback, req, true, "加载中");
        ApiInterface.getDeliverDetails(req, s);
    }

    public void submti(String ids, String remarks) {
        // The checks run in order: missing address first, then balance. For example, with
        // realYunFee 10.0 and money 8, a toast is shown, the recharge list opens and no request is
        // sent.
        if (shipAddr == null) {
            T.showShort("请选择地址");
        } else if (realYunFee > UserInfoManager.getUserInfo().money) {
            T.showShort("娃娃币不足，请充值");
            new RechargeListWindow(getContext()).show();
        } else {
            Map<String, String> req = new HashMap<>();
            req.put("game_log_id", ids);
            req.put("address_id", "" + shipAddr.id);
            req.put("remarks", remarks);
            // A double joined to a string keeps its decimal part, e.g. 10.0 is sent as "10.0".
            req.put("yun_fee", "" + realYunFee);
            HttpResultCallback<Object> callback =
                    new HttpResultCallback<Object>() {
                        @Override
                        public void onStart() {}

                        @Override
                        public void onCompleted() {
                            T.showShort("您的娃娃，我们将尽快打包发货，请耐心等待");
                            if (isAttached()) {
                                // The toast appears before the attach check, so it shows even if
                                // the screen has closed; only finish is guarded.
                                getContext().finish();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            T.showShort(e.getMessage());
                        }

                        @Override
                        public void onNext(Object o) {}
                    };
            MySubcriber s = new MySubcriber<>(getContext(), callback, req, true, "提交中");
            ApiInterface.submitOrder(req, s);
        }
    }
}

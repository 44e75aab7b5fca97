/*
 * Lets the user pick a payment channel and starts a recharge payment through either the Alipay or
 * the WeChat helper. Callers set the public fields (fee, package id, order type and optionally
 * channel) before the view is initialised, because initDlgView shows realFee and both request
 * methods read these fields. The pay button acts on payChannel, which the radio group listener
 * keeps current. For Alipay, order parameters are fetched from the server first, and the returned
 * charge goes to AliPayHelper, which reports back through paySuccess or payFailure.
 */
package com.zalvolin.cdh.wahaha.widget.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.zalvolin.cdh.projectbase.entity.MessageEvent;
import com.zalvolin.cdh.projectbase.network.HttpResultCallback;
import com.zalvolin.cdh.projectbase.util.T;
import com.zalvolin.cdh.projectbase.widget.dialog.CommonDialog;
import com.zalvolin.cdh.wahaha.R;
import com.zalvolin.cdh.wahaha.alipay.AliPayHelper;
import com.zalvolin.cdh.wahaha.manager.UserInfoManager;
import com.zalvolin.cdh.wahaha.network.ApiInterface;
import com.zalvolin.cdh.wahaha.network.MySubcriber;
import com.zalvolin.cdh.wahaha.network.bean.PayParamsInfo;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import sourceforge.WxPayHelper;

public class PaymentWindow extends CommonDialog implements RadioGroup.OnCheckedChangeListener, AliPayHelper.PayCompleteCallback {
    /**
     * -1 means no channel is chosen yet, and the pay button refuses to go on until the radio group
     * sets 1 or 2.
     */
    public int payChannel = -1;     //支付方式：1支付宝，2微信
    public double realFee;      //实际支付费用
    public int pkgId;       //充值包id
    public int orderType = 1;       //订单类型

    private AliPayHelper aliPay;
    private WxPayHelper wxPay;

    public PaymentWindow(Context context) {
        super(context, R.layout.window_payment, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        aliPay = new AliPayHelper(context);
        // Registers this dialog as the Alipay completion callback, so results arrive at paySuccess
        // or payFailure.
        aliPay.setPayCallback(this);
        wxPay = new WxPayHelper(context);
    }

    @Override
    public void initDlgView() {
        setText(R.id.tvRealFee, realFee + "元");
        ((RadioGroup) getView(R.id.rgPayType)).setOnCheckedChangeListener(this);

        getView(R.id.btnPay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (payChannel == -1) {
                    T.showShort("请选择支付方式");
                } else if (payChannel == 1) {
                    //支付宝支付
                    requestAliPay();
                } else if (payChannel == 2) {
                    //微信支付
                    requestWxPay();
                }
            }
        });
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Check ids other than the two pay options leave payChannel unchanged.
        switch (checkedId) {
            case R.id.rbPayAli:
                payChannel = 1;
                break;

            case R.id.rbPayWx:
                payChannel = 2;
                break;
        }
    }

    public void requestAliPay() {
        if (realFee < 0) {
            realFee = 0.01;
        }

        // Channel, package, user and order type are sent as strings; the server answers with a
        // PayParamsInfo whose ali_charge is passed to AliPayHelper.
        Map<String, String> requset = new HashMap<>();
        requset.put("pay_type", "" + payChannel);
        requset.put("recharge_package_id", "" + pkgId);
        requset.put("user_id", "" + UserInfoManager.getUserId());
        requset.put("order_type", "" + orderType);
        HttpResultCallback<PayParamsInfo> callback = new HttpResultCallback<PayParamsInfo>() {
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
            public void onNext(PayParamsInfo resp) {
                aliPay.pay(resp.ali_charge);
            }
        };
        MySubcriber<PayParamsInfo> subscriber = new MySubcriber<>(context, callback, requset, true, "");
        ApiInterface.getPayParams(requset, subscriber);
    }

    public void requestWxPay() {
        // WeChat goes straight to the helper with fee, package id, user id, channel and order
        // type, without the server round trip used for Alipay here.
        wxPay.payFromUrl("充值", "" + pkgId, realFee, UserInfoManager.getUserId() + "", payChannel, orderType);
    }

    @Override
    public void paySuccess() {
        // Other screens learn of the completed payment through this EventBus post; the dialog then
        // closes.
        EventBus.getDefault().post(new MessageEvent(13, 0, null));
        dismiss();
    }

    @Override
    public void payFailure() {
        T.showShort("未成功支付");
    }
}

/*
 * Shows how many days a VIP card has left and its daily reward, and lets the user claim the
 * reward. The caller sets type, day and money before the view is initialised. initDlgView derives
 * the card length from type and builds the message, and the claim button posts the reward request.
 */
package com.zalvolin.cdh.wahaha.widget.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvolin.cdh.projectbase.network.HttpResultCallback;
import com.zalvolin.cdh.projectbase.util.T;
import com.zalvolin.cdh.projectbase.widget.dialog.CommonDialog;
import com.zalvolin.cdh.wahaha.R;
import com.zalvolin.cdh.wahaha.network.ApiInterface;
import com.zalvolin.cdh.wahaha.network.MySubcriber;

import java.util.HashMap;

public class VipRewardWindow extends CommonDialog implements View.OnClickListener {

    public int type;
    public int day;
    public int money;

    private ImageView ivHeader;
    private TextView tvDesc;

    public VipRewardWindow(Context context) {
        super(context, R.layout.window_vip_reward, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void initDlgView() {
        ivHeader = getView(R.id.ivVipHeader);
        tvDesc = getView(R.id.tvVipDesc);

        String typeName;
        int allDay;
        // type 1 is a 7-day week card; any other value is a 30-day month card.
        if (type == 1) {
            typeName = "周卡";
            allDay = 7;
            ivHeader.setBackgroundResource(R.mipmap.tu_1);
        } else {
            typeName = "月卡";
            allDay = 30;
            ivHeader.setBackgroundResource(R.mipmap.yueka);
        }
        // The first value is the days left, allDay minus day. For a week card with day 3 that
        // gives 4 of 7, and for a month card with day 30 it gives 0.
        tvDesc.setText(context.getString(R.string.get_vip_daily_reward, allDay - day, allDay, typeName, money));
        getView(R.id.btnGetReward).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only btnGetReward is registered with this listener, so the click is not checked by id.
        HttpResultCallback<Object> callback = new HttpResultCallback<Object>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onCompleted() {
                // Success is shown in onCompleted, since the response body is not used.
                T.showShort("领取成功");
                dismiss();
            }

            @Override
            public void onError(Throwable e) {
                T.showShort(e.getMessage());
            }

            @Override
            public void onNext(Object object) {

            }
        };
        MySubcriber<Object> subscriber = new MySubcriber<>(context, callback, new HashMap<String, String>(), true, "领取中");
        ApiInterface.getVipReward(subscriber.req, subscriber);
    }
}

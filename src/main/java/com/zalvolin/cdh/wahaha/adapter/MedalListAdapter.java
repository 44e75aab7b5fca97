/*
 * Binds medal entries to rows showing name, icon, a goal text that depends on type, and a claim
 * button, and sends the claim request for a medal whose status allows it. onBind picks the button
 * background from status and wires the click to getReward. getReward sends the medal id and type
 * through ApiInterface.getMedal. On completion it shows a toast and posts a MessageEvent on the
 * default EventBus.
 */
package com.zalvolin.cdh.wahaha.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalvolin.cdh.projectbase.adapter.base.BaseRecyclerAdapter;
import com.zalvolin.cdh.projectbase.adapter.base.ViewHolder;
import com.zalvolin.cdh.projectbase.entity.MessageEvent;
import com.zalvolin.cdh.projectbase.network.HttpResultCallback;
import com.zalvolin.cdh.projectbase.util.T;
import com.zalvolin.cdh.wahaha.R;
import com.zalvolin.cdh.wahaha.network.ApiInterface;
import com.zalvolin.cdh.wahaha.network.MySubcriber;
import com.zalvolin.cdh.wahaha.network.bean.MedalInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MedalListAdapter extends BaseRecyclerAdapter<MedalInfo> {

    /**
     * Indexed directly by MedalInfo.status, so status must be 0, 1 or 2; index 1 is the claimable
     * state that the click handler acts on.
     */
    private int[] btnBg = {R.mipmap.btn_unreach, R.mipmap.btn_get, R.mipmap.btn_has_got};

    public MedalListAdapter(Context context, List<MedalInfo> datas) {
        super(context, datas);
        putItemLayoutId(0, R.layout.item_medal);
    }

    @Override
    public void onBind(ViewHolder holder, final MedalInfo item, int position) {
        holder.setText(R.id.tvMedalName, item.medal_name);
        Glide.with(mContext).load(item.icon).into((ImageView) holder.getView(R.id.ivMedalIcon));

        // A type of 1, 2 or 3 chooses the description template, and each template is formatted
        // with min_count and get_fee.
        int descRes = 0;
        if (item.type == 1)
            descRes = R.string.medal_desc_play;
        else if (item.type == 2)
            descRes = R.string.medal_desc_recharge;
        else if (item.type == 3)
            descRes = R.string.medal_desc_catch;
        TextView tvDesc = (TextView) holder.getView(R.id.tvMedalDesc);
        // The formatted string goes through Html.fromHtml, so markup in the string resource
        // renders as styled text.
        tvDesc.setText(Html.fromHtml(mContext.getString(descRes, item.min_count, item.get_fee)));

        Button btn = (Button) holder.getView(R.id.btnGet);
        btn.setBackgroundResource(btnBg[item.status]);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only status 1 sends a claim; taps on the other two states do nothing.
                if (item.status == 1)
                    getReward(item);
            }
        });
    }

    public void getReward(MedalInfo item) {
        Map<String, String> req = new HashMap<>();
        req.put("medal_id", "" + item.id);
        req.put("type", "" + item.type);
        HttpResultCallback<Object> callback = new HttpResultCallback<Object>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {
                T.showShort("领取成功");
                // Code 11 is posted with no payload, so subscribers can act only on the code.
                EventBus.getDefault().post(new MessageEvent(11, 0, null));
            }

            @Override
            public void onError(Throwable e) {
                T.showShort(e.getMessage());
            }

            @Override
            public void onNext(Object o) {

            }
        };
        MySubcriber s = new MySubcriber<>(mContext, callback, req, true, "领取中");
        ApiInterface.getMedal(req, s);
    }
}

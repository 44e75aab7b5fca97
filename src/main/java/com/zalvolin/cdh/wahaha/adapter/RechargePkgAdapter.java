/*
 * Fills each recharge package row with the coin amount, bonus text, package name and price, with
 * no click handling of its own.
 */
package com.zalvolin.cdh.wahaha.adapter;

import android.content.Context;

import com.zalvolin.cdh.projectbase.adapter.base.BaseRecyclerAdapter;
import com.zalvolin.cdh.projectbase.adapter.base.ViewHolder;
import com.zalvolin.cdh.wahaha.R;
import com.zalvolin.cdh.wahaha.network.bean.RechargePkgInfo;

import java.util.List;

public class RechargePkgAdapter extends BaseRecyclerAdapter<RechargePkgInfo> {

    public RechargePkgAdapter(Context context, List<RechargePkgInfo> datas) {
        super(context, datas);
        putItemLayoutId(0, R.layout.item_recharge_pkg);
    }

    @Override
    public void onBind(ViewHolder holder, RechargePkgInfo item, int position) {
        holder.setText(R.id.tvRechargeCoin, item.fee + "金币");
        holder.setText(R.id.tvPresentCoin, item.recharge_describe);
        holder.setText(R.id.tvPkgDesc, item.package_name);
        // The price is written onto the recharge button itself with a yuan sign, so need_money 6
        // shows ¥6.
        holder.setText(R.id.btnRecharge, "¥" + item.need_money);
    }
}

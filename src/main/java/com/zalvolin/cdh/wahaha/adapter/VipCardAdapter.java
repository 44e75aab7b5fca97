/*
 * Renders VIP card offers in a recycler list. Each row shows the card's description, coin amount
 * and price, with a background picked by card type and a disabling mask when the user already has
 * a card. The has flag is fixed at construction, so changing it needs a new adapter.
 */
package com.zalvolin.cdh.wahaha.adapter;

import android.content.Context;
import android.view.View;

import com.zalvolin.cdh.projectbase.adapter.base.BaseRecyclerAdapter;
import com.zalvolin.cdh.projectbase.adapter.base.ViewHolder;
import com.zalvolin.cdh.wahaha.R;
import com.zalvolin.cdh.wahaha.network.bean.VipCardInfo;

import java.util.List;

public class VipCardAdapter extends BaseRecyclerAdapter<VipCardInfo> {

    /**
     * Zero means no card is held; any other value masks every row.
     */
    private int hasCard;

    public VipCardAdapter(Context context, List<VipCardInfo> list, int has) {
        super(context, list);
        putItemLayoutId(0, R.layout.item_vip_card);
        hasCard = has;
    }

    @Override
    public void onBind(ViewHolder holder, VipCardInfo item, int position) {
        // Only vip_type 1 gets sy_67; every other type, including unexpected ones, falls back to
        // sy_65.
        if (item.vip_type == 1) {
            holder.getView(R.id.rlVipType).setBackgroundResource(R.mipmap.sy_67);
        } else {
            holder.getView(R.id.rlVipType).setBackgroundResource(R.mipmap.sy_65);
        }
        holder.setText(R.id.tvCardDesc, item.vip_describe);
        holder.setText(R.id.tvCardMoney, item.all_money + "金币");
        // For example, a sale_fee of 30 shows as ¥30 on the button.
        holder.setText(R.id.btnRecharge, "¥" + item.sale_fee);
        //已有卡时显示禁用遮罩
        if(hasCard == 0){
            holder.getView(R.id.ivDisableMask).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.ivDisableMask).setVisibility(View.VISIBLE);
        }
    }
}

/*
 * Shows the user's stored dolls in a two-column grid, one square picture cell per doll. Each cell
 * has an exchange button that opens a chooser. The chooser calls exchangePoint or exchangeMoney,
 * which send the doll's room_game_log_id through ApiInterface wrapped in a MySubcriber. When the
 * request succeeds, the doll is removed from the adapter's list. takeLuck follows the same request
 * path, but it acts in onNext: it removes the doll, posts an EventBus message and opens a
 * LuckResultWindow with the returned string.
 */
package com.zalvolin.cdh.wahaha.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zalvolin.cdh.projectbase.adapter.base.BaseRecyclerAdapter;
import com.zalvolin.cdh.projectbase.adapter.base.ViewHolder;
import com.zalvolin.cdh.projectbase.entity.MessageEvent;
import com.zalvolin.cdh.projectbase.network.HttpResultCallback;
import com.zalvolin.cdh.projectbase.util.BitmapTool;
import com.zalvolin.cdh.projectbase.util.T;
import com.zalvolin.cdh.wahaha.R;
import com.zalvolin.cdh.wahaha.manager.UserInfoManager;
import com.zalvolin.cdh.wahaha.network.ApiInterface;
import com.zalvolin.cdh.wahaha.network.MySubcriber;
import com.zalvolin.cdh.wahaha.network.bean.DollInfo;
import com.zalvolin.cdh.wahaha.widget.dialog.LuckResultWindow;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class DollSaveGridAdapter extends BaseRecyclerAdapter<DollInfo> {

    /**
     * Pixel side of the square picture container. It is computed once in the constructor, so it
     * does not follow later screen-size changes.
     */
    private int itemWidth;

    public DollSaveGridAdapter(Context context, List<DollInfo> data) {
        super(context, data);
        putItemLayoutId(0, R.layout.item_doll_save);
        // Takes the screen width minus 50dp and halves it with integer division. For example, a
        // 1080px screen at density 3 gives (1080 - 150) / 2 = 465px per cell.
        itemWidth = (BitmapTool.getScreenWidthPX(mContext) - BitmapTool.dp2px(mContext, 50)) / 2;
    }

    @Override
    public void onBind(ViewHolder holder, final DollInfo item, int position) {
        // Forces the picture container to be itemWidth square, so every grid cell has the same
        // height whatever photo loads.
        holder.getView(R.id.rlPicContainer).setLayoutParams(new LinearLayout.LayoutParams(itemWidth, itemWidth));
        Glide.with(mContext).load(item.room_photo).into((RoundedImageView) holder.getView(R.id.ivDollPhoto));


        holder.setText(R.id.tvDollName, item.room_name);
        holder.setText(R.id.tvDollCount, "X" + item.count);
        holder.setText(R.id.tvCreateTime, item.create_time);
        holder.setText(R.id.tvDayCount, mContext.getString(R.string.save_day_count, item.day_count));
        // doll_type 2 and 4 each get their own mark image. Every other type clears the background,
        // because a recycled holder would otherwise keep the mark from an earlier item.
        switch (item.doll_type) {
            case 2:
                //乐透
                holder.getView(R.id.ivTypeMark).setBackgroundResource(R.mipmap.grzx_91);
                break;
            case 4:
                //系统赠送
                holder.getView(R.id.ivTypeMark).setBackgroundResource(R.mipmap.system_present);
                break;
            default:
                holder.getView(R.id.ivTypeMark).setBackground(null);
                break;
        }

        // A new listener is set on every bind, so the button always captures the item currently
        // shown in this recycled holder.
        final Button btnExchange = (Button) holder.getView(R.id.btnExchange);
        btnExchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Dialog option 0 offers points (exchange_point) and option 1 offers coins
                // (exchange_money). The "which" checks below map these indexes to exchangePoint
                // and exchangeMoney.
                String[] items = {"兑换" + item.exchange_point + "积分", "兑换" + item.exchange_money + "金币"};
                new AlertDialog.Builder(mContext)
                        .setTitle("请选择")
                        .setItems(items, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (which == 0) {
                                    //兑换积分
                                    exchangePoint(item);
                                } else if (which == 1) {
                                    //兑换金币
                                    exchangeMoney(item);
                                } else if (which == 2) {
                                    //抽大礼
                                    new AlertDialog.Builder(mContext)
                                            .setTitle(R.string.tip_take_luck_title)
                                            .setMessage(R.string.tip_take_luck_content)
                                            .setNegativeButton("算了，我放弃", null)
                                            .setPositiveButton("放手一搏", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    takeLuck(item);
                                                }
                                            })
                                            .show();
                                }

                            }
                        }).show();
            }
        });
    }

    /**
     * Asks the server to exchange this doll for coins, identified by its game log id. Nothing
     * changes locally until the request completes.
     */
    public void exchangeMoney(final DollInfo item){
        Map<String, String> req = new HashMap<>();
        req.put("game_log_id", item.room_game_log_id);

        HttpResultCallback<Object> callback = new HttpResultCallback<Object>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {
                // On completion, the user gets a toast, exchange_money is passed to
                // UserInfoManager.updateMoney, and the item is removed. A failure only toasts the
                // error message and leaves the doll in the grid.
                T.showShort("恭喜您，兑换成功");
                UserInfoManager.updateMoney(item.exchange_money);
                remove(item);
            }

            @Override
            public void onError(Throwable e) {
                T.showShort(e.getMessage());

            }

            @Override
            public void onNext(Object o) {

            }
        };

        // MySubcriber wraps the callback with the request map, a flag and a progress label.
        // ApiInterface uses it as the subscriber for the exchange call.
        MySubcriber s = new MySubcriber(mContext, callback, req, true, "兑换中");
        ApiInterface.exchangeCoin(req, s);
    }

    /**
     * Same request shape as exchangeMoney, sent to the points endpoint. On completion it only
     * toasts and removes the item; it makes no local balance update.
     */
    public void exchangePoint(final DollInfo item){
        Map<String, String> req = new HashMap<>();
        req.put("game_log_id", item.room_game_log_id);

        HttpResultCallback<Object> callback = new HttpResultCallback<Object>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {
                T.showShort("恭喜您，兑换成功");
                remove(item);
            }

            @Override
            public void onError(Throwable e) {
                T.showShort(e.getMessage());

            }

            @Override
            public void onNext(Object o) {

            }
        };

        MySubcriber s = new MySubcriber(mContext, callback, req, true, "兑换中");
        ApiInterface.exchangePoint(req, s);
    }

    /**
     * Unlike the two exchange methods, all work happens in onNext, so it depends on the response
     * carrying a value. That value is cast to String for the result window.
     */
    public void takeLuck(final DollInfo item){
        Map<String, String> req = new HashMap<>();
        req.put("game_log_id", item.room_game_log_id);

        HttpResultCallback<Object> callback = new HttpResultCallback<Object>() {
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
            public void onNext(Object o) {
                // The doll is removed first. Then the EventBus event is posted, and last the
                // result window opens with the returned text.
                remove(item);

                // Posts a MessageEvent with code 11 on the default EventBus so other subscribers
                // can react. The event carries no payload.
                EventBus.getDefault().post(new MessageEvent(11, 0, null));

                //结果窗口
                LuckResultWindow window = new LuckResultWindow(mContext, (String) o);
                window.show();
            }
        };

        MySubcriber s = new MySubcriber(mContext, callback, req, true, "兑换中");
        ApiInterface.takeLuck(req, s);
    }
}

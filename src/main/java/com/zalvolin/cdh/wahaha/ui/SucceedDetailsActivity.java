/*
 * Shows one game record and the actions available on a won doll. The record id comes from the
 * intent, and loadData fetches the record on every onStart, so the screen updates after returning
 * from another screen. setupView draws the record and keeps it in data, which replay, exchange and
 * luck all read. exchangePoint, exchangeMoney and takeLuck each post the record's id as
 * game_log_id and then call loadData to redraw the changed status.
 */
package com.zalvolin.cdh.wahaha.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvolin.cdh.projectbase.activity.BaseTopActivity;
import com.zalvolin.cdh.projectbase.network.HttpResultCallback;
import com.zalvolin.cdh.projectbase.util.T;
import com.zalvolin.cdh.wahaha.R;
import com.zalvolin.cdh.wahaha.manager.UserInfoManager;
import com.zalvolin.cdh.wahaha.network.ApiInterface;
import com.zalvolin.cdh.wahaha.network.MySubcriber;
import com.zalvolin.cdh.wahaha.network.bean.GameRecordInfo;
import com.zalvolin.cdh.wahaha.widget.dialog.LuckResultWindow;

import java.util.HashMap;
import java.util.Map;

public class SucceedDetailsActivity extends BaseTopActivity {
    @BindView(R.id.ivRoomCover)
    ImageView ivRoomCover;
    @BindView(R.id.tvRoomTitle)
    TextView tvRoomTitle;
    @BindView(R.id.tvPlayDate)
    TextView tvPlayDate;
    @BindView(R.id.tvGameNo)
    TextView tvGameNo;
    @BindView(R.id.tvCurStatus)
    TextView tvCurStatus;
    @BindView(R.id.tvDollCount)
    TextView tvDollCount;
    @BindView(R.id.llExchangePanel)
    LinearLayout llExchangePanel;
    @BindView(R.id.tvExchangeCount)
    TextView tvExchangeCount;
    @BindView(R.id.btnExchange)
    Button btnExchange;
    @BindView(R.id.btnRequestDeliver)
    Button btnRequestDeliver;
    @BindView(R.id.llDeliverPanel)
    LinearLayout llDeliverPanel;
    @BindView(R.id.ivGameSucceed)
    ImageView ivGameSucceed;
    @BindView(R.id.ivGameFailed)
    ImageView ivGameFailed;

    /**
     * The last loaded record; null until the first response arrives, and replaced on each reload.
     */
    private GameRecordInfo data;
    /**
     * Labels indexed by record status 0 to 4. setupView overrides most of them, and statuses
     * outside this range start as an empty string.
     */
    private String[] statusStr = new String[]{"", "寄存中", "已发放", "已兑换", "已兑换"};
    /**
     * Record id from the "id" extra, 0 when the extra is absent; it is sent as log_id.
     */
    private int recordId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_succeed_details);
        ButterKnife.bind(this);

        init();
    }

    private void init() {
        recordId = getIntent().getIntExtra("id", 0);

        initTopBar("游戏详情");
    }

    @Override
    protected void onStart() {
        // Loading in onStart rather than onCreate means each return to this screen fetches the
        // record again.
        super.onStart();
        loadData();
    }

    public void loadData() {
        Map<String, String> req = new HashMap<>();
        req.put("log_id", recordId + "");

        HttpResultCallback<GameRecordInfo> callback = new HttpResultCallback<GameRecordInfo>() {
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
            public void onNext(GameRecordInfo gameRecordInfo) {
                setupView(gameRecordInfo);
            }
        };
        MySubcriber s = new MySubcriber<>(this, callback, req, true, "加载中");
        ApiInterface.getGameRecordDetails(req, s);
    }


    public void setupView(GameRecordInfo data) {
        this.data = data;
        setImageByURL(R.id.ivRoomCover, data.room_photo);
        setText(R.id.tvRoomTitle, data.room_name);
        setText(R.id.tvPlayDate, data.create_time);
        // Any result other than 1 counts as a failure and shows the failure image.
        if(data.game_result != 1){
            getView(R.id.ivGameFailed).setVisibility(View.VISIBLE);
            getView(R.id.ivGameSucceed).setVisibility(View.GONE);
        }else{
            getView(R.id.ivGameFailed).setVisibility(View.GONE);
            getView(R.id.ivGameSucceed).setVisibility(View.VISIBLE);
        }
        setText(R.id.tvGameNo, getString(R.string.game_record_no, data.id + ""));
        // The bounds check keeps statuses 5 to 7, or negative values, from indexing past the
        // array; they start as an empty string.
        String status = data.status >= 0 && data.status < statusStr.length ? statusStr[data.status] : "";
        if (data.status == 1) {
            // Status 1 appends the days left out of 15: day_count 3 gives the label followed by
            // 12. This is the only status that leaves the exchange and deliver panels as the
            // layout set them.
            status += (15 - data.day_count);
        } else {
            // Every other status hides both action panels and picks its label by status. Status 0
            // and unlisted values keep an empty label.
            llExchangePanel.setVisibility(View.GONE);
            llDeliverPanel.setVisibility(View.GONE);
            if(data.status == 2){
                status = "已发放";
            } else if(data.status == 3 || data.status == 4){
                status = "已兑换金币" + data.exchange_money;
            }else if(data.status == 5){
                status = "已兑换银币"+data.exchange_point;
            }else if(data.status == 6 || data.status == 7){
                status = "已用于拼手气";
            }
        }
        tvCurStatus.setText(getString(R.string.label_save_status, status));
        // The exchange amounts are filled in for every status, even when their panel is hidden.
        tvExchangeCount.setText(getString(R.string.label_exchange_coin_point,
                data.exchange_money + "", data.exchange_point + ""));
    }

    @OnClick({R.id.btnReplay, R.id.btnExchange, R.id.btnRequestDeliver})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnReplay:
                // Replay does nothing until the record has loaded.
                if (data != null) {
                    Intent it = new Intent(this, VideoPlayActivity.class);
                    it.putExtra("title", data.room_name);
                    it.putExtra("url", data.video_url);
                    startActivity(it);
                }
                break;
            case R.id.btnExchange:
                // The item order sets the which index below: 0 for points, 1 for coins, 2 for
                // luck.
                final String[] items = new String[]{
                        "兑换" + data.exchange_point + "积分",
                        "兑换" + data.exchange_money + "金币",
                        "拼手气"
                };
                new AlertDialog.Builder(this)
                        .setTitle("请选择")
                        .setItems(items, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (which == 0) {
                                    exchangePoint();
                                } else if (which == 1) {
                                    exchangeMoney();
                                } else if(which == 2){
                                    // The luck option asks again in a second dialog; only the
                                    // positive button calls takeLuck, and the negative one just
                                    // closes the dialog.
                                    new AlertDialog.Builder(SucceedDetailsActivity.this)
                                            .setTitle(R.string.tip_take_luck_title)
                                            .setMessage(R.string.tip_take_luck_content)
                                            .setNegativeButton("算了，我放弃",null)
                                            .setPositiveButton("放手一搏",new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    takeLuck();
                                                }
                                            })
                                            .show();
                                }
                            }
                        })
                        .show();
                break;
            case R.id.btnRequestDeliver:
                // No dollId extra is passed, so the order screen's lookup falls back to 0.
                startActivity(new Intent(this, SubmitOrderActivity.class));
                break;
        }
    }

    public void exchangeMoney() {
        Map<String, String> req = new HashMap<>();
        // Reads the id from the last loaded record, so a record must already be shown.
        req.put("game_log_id", data.id + "");

        HttpResultCallback<Object> callback = new HttpResultCallback<Object>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {
                // Success is handled in onCompleted because the response body is not used; the
                // record is then reloaded to show its new status.
                T.showShort("恭喜您，换币成功");
                loadData();
                // Here data is the activity's record field, not the response. The int cast drops
                // any fraction, so 12.5 becomes 12.
                UserInfoManager.updateMoney((int) data.exchange_money);
            }

            @Override
            public void onError(Throwable e) {
                T.showShort(e.getMessage());
            }

            @Override
            public void onNext(Object data) {

            }
        };
        MySubcriber s = new MySubcriber<>(this, callback, req, true, "兑换中");
        ApiInterface.exchangeCoin(req, s);
    }

    public void exchangePoint() {
        Map<String, String> req = new HashMap<>();
        req.put("game_log_id", data.id + "");

        HttpResultCallback<Object> callback = new HttpResultCallback<Object>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {
                T.showShort("恭喜您，兑换成功");
                // Unlike exchangeMoney, no local balance is changed; only the record is reloaded.
                loadData();
            }

            @Override
            public void onError(Throwable e) {
                T.showShort(e.getMessage());
            }

            @Override
            public void onNext(Object data) {

            }
        };
        MySubcriber s = new MySubcriber<>(this, callback, req, true, "兑换中");
        ApiInterface.exchangePoint(req, s);
    }

    /**
     * This is the only action that reacts in onNext, because it needs the response body to show
     * the result.
     */
    public void takeLuck() {
        Map<String, String> req = new HashMap<>();
        req.put("game_log_id", data.id + "");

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
            public void onNext(Object data) {
                // The response is cast to String and shown as the luck result, and then the record
                // is reloaded.
                new LuckResultWindow(SucceedDetailsActivity.this,(String)data).show();
                loadData();
            }
        };
        MySubcriber s = new MySubcriber<>(this, callback, req, true, "兑换中");
        ApiInterface.takeLuck(req, s);
    }
}

/*
 * Shows the details of one game record, chosen by the int "id" extra, with replay and appeal
 * actions. onStart fetches the record by log_id each time the screen becomes visible, so returning
 * from AppealActivity reloads it and can disable the appeal button. setupView keeps the record in
 * data, fills the views, shows either the failed or the succeeded image, and marks a record that
 * has already been appealed. The click handler reads data, so taps do nothing until the first load
 * has succeeded.
 */
package com.zalvolin.cdh.wahaha.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvolin.cdh.projectbase.activity.BaseTopActivity;
import com.zalvolin.cdh.projectbase.network.HttpResultCallback;
import com.zalvolin.cdh.projectbase.util.T;
import com.zalvolin.cdh.wahaha.R;
import com.zalvolin.cdh.wahaha.network.ApiInterface;
import com.zalvolin.cdh.wahaha.network.MySubcriber;
import com.zalvolin.cdh.wahaha.network.bean.GameRecordInfo;

import java.util.HashMap;
import java.util.Map;

public class FailedDetailsActivity extends BaseTopActivity {

    @BindView(R.id.ivRoomCover)
    ImageView ivRoomCover;
    @BindView(R.id.tvRoomTitle)
    TextView tvRoomTitle;
    @BindView(R.id.tvPlayDate)
    TextView tvPlayDate;
    @BindView(R.id.btnReplay)
    Button btnReplay;
    @BindView(R.id.tvGameNo)
    TextView tvGameNo;
    @BindView(R.id.ivGameFailed)
    ImageView ivGameFailed;
    @BindView(R.id.ivGameSucceed)
    ImageView ivGameSucceed;
    @BindView(R.id.btnAppeal)
    Button btnAppeal;

    private int recordId;
    private GameRecordInfo data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_failed_details);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onStart() {
        super.onStart();
        loadData();
    }

    private void init() {
        // A missing extra gives 0, which is still sent as log_id "0".
        recordId = getIntent().getIntExtra("id", 0);
        initTopBar("游戏详情");
    }

    public void loadData() {
        Map<String, String> req = new HashMap<>();
        req.put("log_id", "" + recordId);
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
        // Kept so the replay and appeal buttons use the most recently loaded record.
        this.data = data;

        setImageByURL(R.id.ivRoomCover, data.room_photo);
        setText(R.id.tvRoomTitle, data.room_name);
        setText(R.id.tvPlayDate, data.create_time);
        setText(R.id.tvGameNo, getString(R.string.game_record_no, "" + data.id));

        // Any result other than 1 counts as failed: 0 or 2 both show the failed image.
        if (data.game_result != 1) {
            getView(R.id.ivGameFailed).setVisibility(View.VISIBLE);
            getView(R.id.ivGameSucceed).setVisibility(View.GONE);
        } else {
            getView(R.id.ivGameFailed).setVisibility(View.GONE);
            getView(R.id.ivGameSucceed).setVisibility(View.VISIBLE);
        }

        // The button is only disabled here and nothing enables it again, so once is_appeal is 1 it
        // stays disabled for this screen.
        if (data.is_appeal == 1) {
            btnAppeal.setEnabled(false);
            btnAppeal.setText("已申诉");
        }
    }

    @OnClick({R.id.btnReplay, R.id.btnAppeal})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnReplay:
                if (data != null) {
                    Intent it = new Intent(this, VideoPlayActivity.class);
                    it.putExtra("title", data.room_name);
                    it.putExtra("url", data.video_url);
                    startActivity(it);
                }
                break;
            case R.id.btnAppeal:
                if (data != null) {
                    Intent it = new Intent(this, AppealActivity.class);
                    // The whole record is passed; AppealActivity reads it from "data" in onCreate
                    // and cannot start without it.
                    it.putExtra("data", data);
                    startActivity(it);
                }
                break;
        }
    }
}

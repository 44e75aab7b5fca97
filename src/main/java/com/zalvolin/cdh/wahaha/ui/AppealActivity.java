/*
 * Lets the user file an appeal against one game record passed in the "data" extra. init reads that
 * record and shows its cover, name and creation time, and loadData fetches the appeal reasons into
 * a list whose clicks store reasonId and reasonContent. Submit sends either the text typed in the
 * other-reason box or, when that box is empty, the selected reason's word, together with the
 * record id. On completion it shows a toast and closes the screen. Replay opens VideoPlayActivity
 * with the record's name and video URL.
 */
package com.zalvolin.cdh.wahaha.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zalvolin.cdh.projectbase.activity.BaseTopActivity;
import com.zalvolin.cdh.projectbase.adapter.base.BaseRecyclerAdapter;
import com.zalvolin.cdh.projectbase.adapter.manager.FullyLinearLayoutManager;
import com.zalvolin.cdh.projectbase.network.HttpResultCallback;
import com.zalvolin.cdh.projectbase.util.T;
import com.zalvolin.cdh.projectbase.util.ViewUtil;
import com.zalvolin.cdh.wahaha.R;
import com.zalvolin.cdh.wahaha.adapter.ReasonListAdapter;
import com.zalvolin.cdh.wahaha.network.ApiInterface;
import com.zalvolin.cdh.wahaha.network.MySubcriber;
import com.zalvolin.cdh.wahaha.network.bean.GameRecordInfo;
import com.zalvolin.cdh.wahaha.network.bean.ReasonInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppealActivity extends BaseTopActivity {

    @BindView(R.id.ivRoomCover)
    ImageView ivRoomCover;
    @BindView(R.id.tvDollName)
    TextView tvDollName;
    @BindView(R.id.tvHasVideo)
    TextView tvHasVideo;
    @BindView(R.id.btnReplay)
    Button btnReplay;
    @BindView(R.id.rvReason)
    RecyclerView rvReason;
    @BindView(R.id.edOtherReason)
    EditText edOtherReason;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;

    /**
     * init dereferences this at once, so starting the activity without a GameRecordInfo under
     * "data" fails in onCreate.
     */
    private GameRecordInfo data;
    /**
     * Zero means no reason selected; the submit handler tests for this, so a reason whose id is 0
     * cannot be submitted from the list.
     */
    private int reasonId;
    /**
     * Text sent as the appeal content when the free-text box is empty.
     */
    private String reasonContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appeal);
        ButterKnife.bind(this);
        init();
        loadData();
    }

    private void init() {
        initTopBar("我要申诉");

        data = (GameRecordInfo) getIntent().getSerializableExtra("data");
        Glide.with(this).load(data.room_photo).into(ivRoomCover);
        tvDollName.setText(data.room_name);
        tvHasVideo.setText(data.create_time);

        ViewUtil.setEditWithClearButton(edOtherReason, R.mipmap.btn_close_gray);
        rvReason.setLayoutManager(new FullyLinearLayoutManager(this));
    }

    @OnClick({R.id.btnReplay, R.id.btnSubmit})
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
            case R.id.btnSubmit:
                // Typed text wins over the list: with a reason selected and "x" typed, "x" is sent
                // and the selection is ignored.
                if (!TextUtils.isEmpty(edOtherReason.getText().toString())) {
                    submit(edOtherReason.getText().toString());
                } else if (reasonId != 0) {
                    submit(reasonContent);
                } else {
                    T.showShort("请选择申诉理由");
                }
                break;
        }
    }

    public void loadData() {
        HttpResultCallback<List<ReasonInfo>> callback = new HttpResultCallback<List<ReasonInfo>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            // Failures loading reasons are silent; the list stays empty and only typed text can be
            // submitted.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(List<ReasonInfo> reasonInfos) {
                setupView(reasonInfos);
            }
        };
        MySubcriber s = new MySubcriber<>(this, callback, new HashMap<String, String>(), true, "加载中");
        ApiInterface.getReasonList(s.req, s);
    }

    public void setupView(List<ReasonInfo> data) {
        final ReasonListAdapter reasonAdapter = new ReasonListAdapter(this, data);
        rvReason.setAdapter(reasonAdapter);
        reasonAdapter.setOnRecyclerItemClickListener(new BaseRecyclerAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onRecyclerItemClicked(BaseRecyclerAdapter adapter, View view, int position) {
                ReasonInfo item = reasonAdapter.getmData().get(position);
                // Each tap overwrites the previous selection, and the same position is passed to
                // the adapter's selectItem.
                reasonId = item.id;
                reasonContent = item.word;

                reasonAdapter.selectItem(position);
            }
        });
    }

    public void submit(String content) {
        Map<String, String> req = new HashMap<>();
        // The record id is sent as a decimal string, e.g. id 42 becomes "42".
        req.put("game_log_id", "" + data.id);
        req.put("appeal_content", content);
        HttpResultCallback<Object> callback = new HttpResultCallback<Object>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {
                T.showShort("已经收到您的申请，请耐心等待");
                finish();
            }

            @Override
            public void onError(Throwable e) {
                T.showShort(e.getMessage());
            }

            @Override
            public void onNext(Object o) {

            }
        };
        MySubcriber s = new MySubcriber<>(this, callback, req, true, "提交中");
        ApiInterface.submitAppeal(req, s);
    }
}

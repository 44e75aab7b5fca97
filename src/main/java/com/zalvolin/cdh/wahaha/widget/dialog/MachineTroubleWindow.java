/*
 * Lets the user report a machine fault by choosing a cause from a list the server provides and
 * submitting it with the room and doll ids. initDlgView loads the causes. Tapping a row stores its
 * text in selectedReason and highlights that row. Submit sends that text and closes the window on
 * success. If the cause list fails to load, the window closes immediately.
 */
package com.zalvolin.cdh.wahaha.widget.dialog;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.zalvolin.cdh.projectbase.adapter.base.BaseRecyclerAdapter;
import com.zalvolin.cdh.projectbase.adapter.manager.FullyLinearLayoutManager;
import com.zalvolin.cdh.projectbase.network.HttpResultCallback;
import com.zalvolin.cdh.projectbase.util.T;
import com.zalvolin.cdh.projectbase.widget.dialog.CommonDialog;
import com.zalvolin.cdh.wahaha.R;
import com.zalvolin.cdh.wahaha.adapter.FaultCauseAdapter;
import com.zalvolin.cdh.wahaha.network.ApiInterface;
import com.zalvolin.cdh.wahaha.network.MySubcriber;
import com.zalvolin.cdh.wahaha.network.bean.TroubleInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MachineTroubleWindow extends CommonDialog implements View.OnClickListener {

  private RecyclerView rvData;
  /**
   * Holds the text of the last tapped cause. It stays null until a row is tapped, and submit
   * ignores a null or empty value.
   */
  private String selectedReason;
  private String roomId;
  private String dollId;

  public MachineTroubleWindow(Context context, String roomId, String dollId) {
    super(context, R.layout.window_machine_trouble, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    this.roomId = roomId;
    this.dollId = dollId;
  }

  @Override public void initDlgView() {

    rvData = getView(R.id.rvData);
    rvData.setLayoutManager(new FullyLinearLayoutManager(context));
    getView(R.id.btnClose).setOnClickListener(this);
    getView(R.id.btnSubmit).setOnClickListener(this);

    loadData();
  }

  public void loadData() {

    HttpResultCallback<List<TroubleInfo>> callback = new HttpResultCallback<List<TroubleInfo>>() {
      @Override public void onStart() {

      }

      @Override public void onCompleted() {

      }

      @Override public void onError(Throwable e) {
        T.showShort(e.getMessage());
        // The init flag is reset before closing on a failed load.
        isInitComplete = false;
        dismiss();
      }

      @Override public void onNext(List<TroubleInfo> troubleInfos) {

        FaultCauseAdapter adapter = new FaultCauseAdapter(context, troubleInfos);
        // The adapter is attached before its click listener is set; both happen in this same
        // callback, before any tap can arrive.
        rvData.setAdapter(adapter);
        adapter.setOnRecyclerItemClickListener(new BaseRecyclerAdapter.OnRecyclerItemClickListener() {
          @Override
          public void onRecyclerItemClicked(BaseRecyclerAdapter adapter, View view, int position) {
            TroubleInfo item = (TroubleInfo) adapter.getmData().get(position);
            // Only the cause text is kept; a later tap replaces it.
            selectedReason = item.word;
            ((FaultCauseAdapter) adapter).selectItem(position);
          }
        });
      }
    };
    MySubcriber s = new MySubcriber(context, callback, new HashMap(), true, "加载中");
    ApiInterface.getFaultCause(s.req, s);
  }

  @Override public void onClick(View v) {

    switch (v.getId()) {
      case R.id.btnSubmit:
        // Without a selected cause, submit does nothing and the window stays open.
        submit(selectedReason);
        break;
      case R.id.btnClose:
        dismiss();
        break;
    }
  }

  public void submit(String reason) {
    if (!TextUtils.isEmpty(reason)) {

      Map<String, String> req = new HashMap<>();
      // All three values are sent as given; for example, a room id "3" and doll id "8" go
      // unchanged under "room_id" and "doll_id".
      req.put("doll_id", dollId);
      req.put("room_id", roomId);
      req.put("reason", reason);

      HttpResultCallback<Object> callback = new HttpResultCallback<Object>() {
        @Override
        public void onStart() {

        }

        @Override
        public void onCompleted() {
          // Success is handled in onCompleted because the response body is unused. The window
          // closes only after the server accepts the report.
          T.showShort("提交成功，感谢您的反馈");
          dismiss();

        }

        @Override
        public void onError(Throwable e) {

          // On a failed submit the window stays open with the same selection, so the user can
          // submit again.
          T.showShort(e.getMessage());
        }

        @Override
        public void onNext(Object o) {

        }
      };
      MySubcriber s = new MySubcriber(context, callback, req, true, "提交中");
      ApiInterface.submitTrouble(req, s);
    }
  }
}

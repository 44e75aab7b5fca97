/*
 * Shows a full-screen list of daily tasks and lets the user claim a task's reward by tapping its
 * row. initDlgView sets up the list and calls loadData, whose response builds the adapter in
 * setupTaskView. A tap on a claimable row calls receive. A successful claim calls loadData again,
 * so the list is rebuilt from fresh server data rather than edited in place.
 */
package com.zalvolin.cdh.wahaha.widget.dialog;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.zalvolin.cdh.projectbase.adapter.base.BaseRecyclerAdapter;
import com.zalvolin.cdh.projectbase.adapter.manager.FullyLinearLayoutManager;
import com.zalvolin.cdh.projectbase.network.HttpResultCallback;
import com.zalvolin.cdh.projectbase.util.T;
import com.zalvolin.cdh.projectbase.widget.dialog.CommonDialog;
import com.zalvolin.cdh.wahaha.R;
import com.zalvolin.cdh.wahaha.adapter.DailyTaskAdapter;
import com.zalvolin.cdh.wahaha.network.ApiInterface;
import com.zalvolin.cdh.wahaha.network.MySubcriber;
import com.zalvolin.cdh.wahaha.network.bean.DailyTaskInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DailyTaskWindow extends CommonDialog {

  private RecyclerView rvData;

  public DailyTaskWindow(Context context) {
    super(context, R.layout.window_daily_task, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
  }

  @Override public void initDlgView() {

    rvData = getView(R.id.rvData);
    // FullyLinearLayoutManager is set before any adapter exists, so the list can be drawn as soon
    // as setupTaskView attaches one.
    rvData.setLayoutManager(new FullyLinearLayoutManager(context));
    getView(R.id.btnClose).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        dismiss();
      }
    });

    loadData();
  }

  /**
   * The request starts from an empty HashMap and sends s.req, the map held by the MySubcriber.
   * Only onNext touches the list; a failure just shows the error text and leaves the current rows
   * in place.
   */
  public void loadData() {

    HttpResultCallback<List<DailyTaskInfo>> callback = new HttpResultCallback<List<DailyTaskInfo>>() {
      @Override public void onStart() {

      }

      @Override public void onCompleted() {

      }

      @Override public void onError(Throwable e) {
        T.showShort(e.getMessage());
      }

      @Override public void onNext(List<DailyTaskInfo> dailyTaskInfos) {

        setupTaskView(dailyTaskInfos);
      }
    };
    MySubcriber s = new MySubcriber(context, callback, new HashMap(), true, "加载中");
    ApiInterface.getTaskList(s.req, s);
  }

  /**
   * Each call makes a new DailyTaskAdapter and replaces the old one, so a reload after a claim
   * shows the server's updated statuses.
   */
  public void setupTaskView(List<DailyTaskInfo> data) {

    DailyTaskAdapter adapter = new DailyTaskAdapter(context, data);
    adapter.setOnRecyclerItemClickListener(new BaseRecyclerAdapter.OnRecyclerItemClickListener() {
      @Override public void onRecyclerItemClicked(BaseRecyclerAdapter adapter, View view, int position) {
        // The item is read from the adapter's own data list, so the position must index the list
        // this adapter was built with.
        DailyTaskInfo item = (DailyTaskInfo) adapter.getmData().get(position);
        // Only status 2 can be claimed. Taps on rows with any other status are ignored.
        if (item.status == 2) { //立即领取
          receive(item);
        }
      }
    });
    rvData.setAdapter(adapter);
  }

  public void receive(DailyTaskInfo item) {

    Map<String, String> req = new HashMap<>();
    // The task id goes to the server as a string under "renwu_id"; for example, id 15 is sent as
    // "15".
    req.put("renwu_id", "" + item.id);
    HttpResultCallback<Object> callback = new HttpResultCallback<Object>() {
      @Override public void onStart() {

      }

      // Success is handled in onCompleted, not onNext, because the response body is ignored. The
      // reload then rebuilds the list.
      @Override public void onCompleted() {
        T.showShort("领取成功");
        loadData();
      }

      @Override public void onError(Throwable e) {

        T.showShort(e.getMessage());
      }

      @Override public void onNext(Object o) {

      }
    };
    MySubcriber s = new MySubcriber(context, callback, req, true, "领取中");
    ApiInterface.receiveTask(req, s);
  }
}

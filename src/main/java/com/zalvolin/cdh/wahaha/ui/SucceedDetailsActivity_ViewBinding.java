/*
 * Binds SucceedDetailsActivity's game-result view with ButterKnife. The constructor stores
 * thirteen views on the activity. It wires three buttons (exchange, request-deliver and replay) to
 * the shared onViewClicked(View), which gets the clicked view. Replay has a listener but no field
 * on the activity. unbind runs once: it nulls the thirteen fields, detaches all three listeners,
 * and throws if called again.
 */
package com.zalvolin.cdh.wahaha.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvolin.cdh.wahaha.R;

public class SucceedDetailsActivity_ViewBinding implements Unbinder {
  private SucceedDetailsActivity target;

  /**
   * Holds the replay button only so its listener can be removed; the activity never receives this
   * view.
   */
  private View btnReplayView;
  private View btnExchangeView;
  private View btnRequestDeliverView;

  @UiThread
  public SucceedDetailsActivity_ViewBinding(SucceedDetailsActivity target) {
    // Looks up views under the decor view, which requires the layout to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SucceedDetailsActivity_ViewBinding(final SucceedDetailsActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type makes the lookup throw, with the quoted field name
    // in the message.
    target.ivRoomCover = Utils.findRequiredViewAsType(source, R.id.ivRoomCover, "field 'ivRoomCover'", ImageView.class);
    target.tvRoomTitle = Utils.findRequiredViewAsType(source, R.id.tvRoomTitle, "field 'tvRoomTitle'", TextView.class);
    target.tvPlayDate = Utils.findRequiredViewAsType(source, R.id.tvPlayDate, "field 'tvPlayDate'", TextView.class);
    target.tvGameNo = Utils.findRequiredViewAsType(source, R.id.tvGameNo, "field 'tvGameNo'", TextView.class);
    target.tvCurStatus = Utils.findRequiredViewAsType(source, R.id.tvCurStatus, "field 'tvCurStatus'", TextView.class);
    target.tvDollCount = Utils.findRequiredViewAsType(source, R.id.tvDollCount, "field 'tvDollCount'", TextView.class);
    target.llExchangePanel = Utils.findRequiredViewAsType(source, R.id.llExchangePanel, "field 'llExchangePanel'", LinearLayout.class);
    target.tvExchangeCount = Utils.findRequiredViewAsType(source, R.id.tvExchangeCount, "field 'tvExchangeCount'", TextView.class);
    // The exchange button is both a field and a click target, so it is found as a plain View,
    // stored, and then cast.
    view = Utils.findRequiredView(source, R.id.btnExchange, "field 'btnExchange' and method 'onViewClicked'");
    target.btnExchange = Utils.castView(view, R.id.btnExchange, "field 'btnExchange'", Button.class);
    btnExchangeView = view;
    // Each listener is debounced, so rapid repeat taps are dropped before reaching onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRequestDeliver, "field 'btnRequestDeliver' and method 'onViewClicked'");
    target.btnRequestDeliver = Utils.castView(view, R.id.btnRequestDeliver, "field 'btnRequestDeliver'", Button.class);
    btnRequestDeliverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llDeliverPanel = Utils.findRequiredViewAsType(source, R.id.llDeliverPanel, "field 'llDeliverPanel'", LinearLayout.class);
    target.ivGameSucceed = Utils.findRequiredViewAsType(source, R.id.ivGameSucceed, "field 'ivGameSucceed'", ImageView.class);
    target.ivGameFailed = Utils.findRequiredViewAsType(source, R.id.ivGameFailed, "field 'ivGameFailed'", ImageView.class);
    // Only the method is named in the description because replay is bound to a click handler and
    // has no field.
    view = Utils.findRequiredView(source, R.id.btnReplay, "method 'onViewClicked'");
    btnReplayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field is nulled first, so a second unbind finds null
    // and throws.
    SucceedDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRoomCover = null;
    target.tvRoomTitle = null;
    target.tvPlayDate = null;
    target.tvGameNo = null;
    target.tvCurStatus = null;
    target.tvDollCount = null;
    target.llExchangePanel = null;
    target.tvExchangeCount = null;
    target.btnExchange = null;
    target.btnRequestDeliver = null;
    target.llDeliverPanel = null;
    target.ivGameSucceed = null;
    target.ivGameFailed = null;

    // Listeners come off through the stored views, which remain set after the activity's fields
    // are cleared.
    btnReplayView.setOnClickListener(null);
    btnReplayView = null;
    btnExchangeView.setOnClickListener(null);
    btnExchangeView = null;
    btnRequestDeliverView.setOnClickListener(null);
    btnRequestDeliverView = null;
  }
}

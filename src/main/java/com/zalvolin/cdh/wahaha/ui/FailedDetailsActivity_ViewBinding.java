/*
 * Binds FailedDetailsActivity's room cover, title, date, game number, two result images, and the
 * replay and appeal buttons from a root view with ButterKnife. Both buttons route to the same
 * onViewClicked(View). That method receives the tapped view, so it can tell the two buttons apart
 * by id. unbind reverses all of this once: it nulls the activity's fields, then detaches both
 * listeners.
 */
package com.zalvolin.cdh.wahaha.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvolin.cdh.wahaha.R;

public class FailedDetailsActivity_ViewBinding implements Unbinder {
  private FailedDetailsActivity target;

  /**
   * Both button views are held only so unbind can remove their listeners, because each listener
   * captures the activity.
   */
  private View btnReplayView;
  private View btnAppealView;

  @UiThread
  public FailedDetailsActivity_ViewBinding(FailedDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FailedDetailsActivity_ViewBinding(final FailedDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type. A layout
    // change that drops one of these views therefore fails when the binding is built, and fields
    // set by earlier lines stay in place.
    target.ivRoomCover = Utils.findRequiredViewAsType(source, R.id.ivRoomCover, "field 'ivRoomCover'", ImageView.class);
    target.tvRoomTitle = Utils.findRequiredViewAsType(source, R.id.tvRoomTitle, "field 'tvRoomTitle'", TextView.class);
    target.tvPlayDate = Utils.findRequiredViewAsType(source, R.id.tvPlayDate, "field 'tvPlayDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnReplay, "field 'btnReplay' and method 'onViewClicked'");
    target.btnReplay = Utils.castView(view, R.id.btnReplay, "field 'btnReplay'", Button.class);
    btnReplayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked button, so the shared handler must branch on its id to know whether
        // replay or appeal was tapped.
        target.onViewClicked(p0);
      }
    });
    target.tvGameNo = Utils.findRequiredViewAsType(source, R.id.tvGameNo, "field 'tvGameNo'", TextView.class);
    target.ivGameFailed = Utils.findRequiredViewAsType(source, R.id.ivGameFailed, "field 'ivGameFailed'", ImageView.class);
    target.ivGameSucceed = Utils.findRequiredViewAsType(source, R.id.ivGameSucceed, "field 'ivGameSucceed'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnAppeal, "field 'btnAppeal' and method 'onViewClicked'");
    target.btnAppeal = Utils.castView(view, R.id.btnAppeal, "field 'btnAppeal'", Button.class);
    btnAppealView = view;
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
    FailedDetailsActivity target = this.target;
    // A repeated unbind call stops here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRoomCover = null;
    target.tvRoomTitle = null;
    target.tvPlayDate = null;
    target.btnReplay = null;
    target.tvGameNo = null;
    target.ivGameFailed = null;
    target.ivGameSucceed = null;
    target.btnAppeal = null;

    btnReplayView.setOnClickListener(null);
    btnReplayView = null;
    btnAppealView.setOnClickListener(null);
    btnAppealView = null;
  }
}

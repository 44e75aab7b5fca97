/*
 * Binds RoomCateActivity's swipe-refresh container and room grid with ButterKnife. The constructor
 * assigns both fields from the given root and fails if either view is missing or has the wrong
 * type. unbind nulls them once and throws on a second call. No click listeners are involved.
 */
package com.zalvolin.cdh.wahaha.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvolin.cdh.projectbase.widget.MyGridView;
import com.zalvolin.cdh.wahaha.R;

public class RoomCateActivity_ViewBinding implements Unbinder {
  private RoomCateActivity target;

  @UiThread
  public RoomCateActivity_ViewBinding(RoomCateActivity target) {
    // Searches from the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoomCateActivity_ViewBinding(RoomCateActivity target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rvRoom = Utils.findRequiredViewAsType(source, R.id.rvRoom, "field 'rvRoom'", MyGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomCateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.rvRoom = null;
  }
}

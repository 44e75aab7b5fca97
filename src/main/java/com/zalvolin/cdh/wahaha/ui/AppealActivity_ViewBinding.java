/*
 * Binds AppealActivity's views and clicks from a root view, and clears them again in unbind. The
 * constructor looks up each required view by id, stores it in the activity's fields and wires
 * btnReplay and btnSubmit to the activity's onViewClicked. DebouncingOnClickListener ignores a
 * second click until the first one has been handled. unbind nulls the fields and the listeners so
 * the views and the activity can be released, and it may run only once.
 */
package com.zalvolin.cdh.wahaha.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvolin.cdh.wahaha.R;

public class AppealActivity_ViewBinding implements Unbinder {
  private AppealActivity target;

  private View btnReplayView;
  private View btnSubmitView;

  @UiThread
  public AppealActivity_ViewBinding(AppealActivity target) {
    // The activity form binds against the window's decor view, which contains the content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppealActivity_ViewBinding(final AppealActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // text names the field in that error.
    target.ivRoomCover = Utils.findRequiredViewAsType(source, R.id.ivRoomCover, "field 'ivRoomCover'", ImageView.class);
    target.tvDollName = Utils.findRequiredViewAsType(source, R.id.tvDollName, "field 'tvDollName'", TextView.class);
    target.tvHasVideo = Utils.findRequiredViewAsType(source, R.id.tvHasVideo, "field 'tvHasVideo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnReplay, "field 'btnReplay' and method 'onViewClicked'");
    target.btnReplay = Utils.castView(view, R.id.btnReplay, "field 'btnReplay'", Button.class);
    // The raw view is kept so that unbind can remove its listener.
    btnReplayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons pass the clicked view to the same onViewClicked.
        target.onViewClicked(p0);
      }
    });
    target.rvReason = Utils.findRequiredViewAsType(source, R.id.rvReason, "field 'rvReason'", RecyclerView.class);
    target.edOtherReason = Utils.findRequiredViewAsType(source, R.id.edOtherReason, "field 'edOtherReason'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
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
    AppealActivity target = this.target;
    // A second unbind throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRoomCover = null;
    target.tvDollName = null;
    target.tvHasVideo = null;
    target.btnReplay = null;
    target.rvReason = null;
    target.edOtherReason = null;
    target.btnSubmit = null;

    // Removing the listeners drops their reference to the activity held through target.
    btnReplayView.setOnClickListener(null);
    btnReplayView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}

/*
 * Connects ShareInviteActivity's fields and its click handler to views. The constructor looks up
 * each view by id, casts it, stores it in the activity's field, and routes clicks on the share
 * button to onViewClicked. unbind later clears those fields and the listener. The one-argument
 * constructor searches the window's decor view, so it must run after the layout has been set.
 */
package com.zalvolin.cdh.wahaha.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvolin.cdh.wahaha.R;

public class ShareInviteActivity_ViewBinding implements Unbinder {
  private ShareInviteActivity target;

  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  private View btnShareView;

  @UiThread
  public ShareInviteActivity_ViewBinding(ShareInviteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareInviteActivity_ViewBinding(final ShareInviteActivity target, View source) {
    this.target = target;

    View view;
    target.tvShareIntroduce = Utils.findRequiredViewAsType(source, R.id.tvShareIntroduce, "field 'tvShareIntroduce'", TextView.class);
    target.tvUserID = Utils.findRequiredViewAsType(source, R.id.tvUserID, "field 'tvUserID'", TextView.class);
    // The button is looked up as a plain View first because it serves both as the field and as the
    // click target.
    view = Utils.findRequiredView(source, R.id.btnShare, "field 'btnShare' and method 'onViewClicked'");
    target.btnShare = Utils.castView(view, R.id.btnShare, "field 'btnShare'", Button.class);
    btnShareView = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks, so a double tap does not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareInviteActivity target = this.target;
    // target is nulled before the fields are cleared, so a second unbind throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvShareIntroduce = null;
    target.tvUserID = null;
    target.btnShare = null;

    btnShareView.setOnClickListener(null);
    btnShareView = null;
  }
}

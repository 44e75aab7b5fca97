/*
 * Binds MachineGridActivity's annotated fields to views found under a source view, and sends taps
 * on the like and unlike buttons to its onViewClicked. The constructor looks up each required view
 * by id. It also keeps the two button views here, so that unbind can remove their click listeners.
 * unbind clears the target's fields and this object's references, and it works only once.
 */
package com.zalvolin.cdh.wahaha.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvolin.cdh.projectbase.widget.MyGridView;
import com.zalvolin.cdh.wahaha.R;

public class MachineGridActivity_ViewBinding implements Unbinder {
  private MachineGridActivity target;

  private View btnLikeView;
  private View btnUnlikeView;

  @UiThread
  public MachineGridActivity_ViewBinding(MachineGridActivity target) {
    // With one argument, the window's decor view is the search root, so any view in the activity's
    // layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MachineGridActivity_ViewBinding(final MachineGridActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has a different type; the
    // quoted text names the field in that error message.
    target.tvDollName = Utils.findRequiredViewAsType(source, R.id.tvDollName, "field 'tvDollName'", TextView.class);
    target.tvNeedMoney = Utils.findRequiredViewAsType(source, R.id.tvNeedMoney, "field 'tvNeedMoney'", TextView.class);
    target.tvRoomCount = Utils.findRequiredViewAsType(source, R.id.tvRoomCount, "field 'tvRoomCount'", TextView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refreshView, "field 'refreshView'", MyGridView.class);
    view = Utils.findRequiredView(source, R.id.btnLike, "field 'btnLike' and method 'onViewClicked'");
    target.btnLike = Utils.castView(view, R.id.btnLike, "field 'btnLike'", Button.class);
    btnLikeView = view;
    // DebouncingOnClickListener drops clicks that follow one another too quickly, so a rapid
    // double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnUnlike, "field 'btnUnlike' and method 'onViewClicked'");
    target.btnUnlike = Utils.castView(view, R.id.btnUnlike, "field 'btnUnlike'", Button.class);
    btnUnlikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MachineGridActivity target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDollName = null;
    target.tvNeedMoney = null;
    target.tvRoomCount = null;
    target.refreshView = null;
    target.btnLike = null;
    target.btnUnlike = null;
    target.scrollView = null;
    target.refreshLayout = null;

    // Listeners are removed through the views saved here, because the target's button fields were
    // already set to null above.
    btnLikeView.setOnClickListener(null);
    btnLikeView = null;
    btnUnlikeView.setOnClickListener(null);
    btnUnlikeView = null;
  }
}

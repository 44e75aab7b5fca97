/*
 * Attaches a click listener to the point log button that calls MallFragment.onViewClicked, and
 * unbind removes it again; a second unbind throws.
 */
package com.zalvolin.cdh.wahaha.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvolin.cdh.wahaha.R;

public class MallFragment_ViewBinding implements Unbinder {
  private MallFragment target;

  private View btnPointLogView;

  public MallFragment_ViewBinding(final MallFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnPointLog, "method 'onViewClicked'");
    btnPointLogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is ignored because the target method takes no argument.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MallFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    btnPointLogView.setOnClickListener(null);
    btnPointLogView = null;
  }
}

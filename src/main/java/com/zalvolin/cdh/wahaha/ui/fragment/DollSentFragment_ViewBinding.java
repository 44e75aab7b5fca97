/*
 * Finds R.id.refreshView in the inflated layout, checks that it is a PullLoadMoreRecyclerView and
 * assigns it to DollSentFragment.refreshView; unbind releases it again.
 */
package com.zalvolin.cdh.wahaha.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvolin.cdh.projectbase.widget.refresh.PullLoadMoreRecyclerView;
import com.zalvolin.cdh.wahaha.R;

public class DollSentFragment_ViewBinding implements Unbinder {
  private DollSentFragment target;

  public DollSentFragment_ViewBinding(DollSentFragment target, View source) {
    this.target = target;

    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refreshView, "field 'refreshView'", PullLoadMoreRecyclerView.class);
  }

  @Override
  public void unbind() {
    DollSentFragment target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshView = null;
  }
}

/*
 * Binds PayRankListFragment's two annotated view fields to views in its inflated layout, and
 * clears them again on unbind.
 */
package com.zalvolin.cdh.wahaha.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.zalvolin.cdh.projectbase.widget.EmptyRecyclerView;
import com.zalvolin.cdh.wahaha.R;

public class PayRankListFragment_ViewBinding implements Unbinder {
  private PayRankListFragment target;

  /**
   * Each lookup fails with an error naming the field if the view id is missing or has another
   * type.
   */
  public PayRankListFragment_ViewBinding(PayRankListFragment target, View source) {
    this.target = target;

    target.rvRank = Utils.findRequiredViewAsType(source, R.id.rvRank, "field 'rvRank'", EmptyRecyclerView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refreshView, "field 'refreshView'", BGARefreshLayout.class);
  }

  @Override
  public void unbind() {
    // A second unbind finds the target already null and throws, so each binding can be cleared
    // only once.
    PayRankListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRank = null;
    target.refreshView = null;
  }
}

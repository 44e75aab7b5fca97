/*
 * Fills RankCatchFragment's tab view field from the inflated layout and clears it on unbind.
 */
package com.zalvolin.cdh.wahaha.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvolin.cdh.projectbase.widget.MyTabView;
import com.zalvolin.cdh.wahaha.R;

public class RankCatchFragment_ViewBinding implements Unbinder {
  private RankCatchFragment target;

  public RankCatchFragment_ViewBinding(RankCatchFragment target, View source) {
    this.target = target;

    target.tabRank = Utils.findRequiredViewAsType(source, R.id.tabRank, "field 'tabRank'", MyTabView.class);
  }

  @Override
  public void unbind() {
    // Clearing the target first makes a second unbind throw instead of running again.
    RankCatchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabRank = null;
  }
}

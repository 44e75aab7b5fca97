/*
 * Looks up RankMoneyFragment's tab view by id when bound and sets the field back to null on
 * unbind.
 */
package com.zalvolin.cdh.wahaha.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvolin.cdh.projectbase.widget.MyTabView;
import com.zalvolin.cdh.wahaha.R;

public class RankMoneyFragment_ViewBinding implements Unbinder {
  private RankMoneyFragment target;

  public RankMoneyFragment_ViewBinding(RankMoneyFragment target, View source) {
    this.target = target;

    target.tabRank = Utils.findRequiredViewAsType(source, R.id.tabRank, "field 'tabRank'", MyTabView.class);
  }

  @Override
  public void unbind() {
    // Throws if unbind is called twice, because the target is cleared on the first call.
    RankMoneyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabRank = null;
  }
}

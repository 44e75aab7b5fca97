/*
 * Assigns the EmptyRecyclerView with id rvData, found under a root view, to the activity's rvData
 * field, and clears that field again when unbind is called.
 */
package com.zalvolin.cdh.wahaha.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvolin.cdh.projectbase.widget.EmptyRecyclerView;
import com.zalvolin.cdh.wahaha.R;

public class AddrSelectionActivity_ViewBinding implements Unbinder {
  private AddrSelectionActivity target;

  @UiThread
  public AddrSelectionActivity_ViewBinding(AddrSelectionActivity target) {
    // The one-argument form searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddrSelectionActivity_ViewBinding(AddrSelectionActivity target, View source) {
    this.target = target;

    target.rvData = Utils.findRequiredViewAsType(source, R.id.rvData, "field 'rvData'", EmptyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddrSelectionActivity target = this.target;
    // unbind works once; target is nulled below, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvData = null;
  }
}

/*
 * Looks up the statistics TextView and the atlas RecyclerView by id under a root view and assigns
 * them to the activity's fields; unbind sets both fields back to null.
 */
package com.zalvolin.cdh.wahaha.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvolin.cdh.wahaha.R;

public class DollAtlasActivity_ViewBinding implements Unbinder {
  private DollAtlasActivity target;

  @UiThread
  public DollAtlasActivity_ViewBinding(DollAtlasActivity target) {
    // The one-argument form searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DollAtlasActivity_ViewBinding(DollAtlasActivity target, View source) {
    this.target = target;

    target.tvDollStatistics = Utils.findRequiredViewAsType(source, R.id.tvDollStatistics, "field 'tvDollStatistics'", TextView.class);
    target.rvDollAtlas = Utils.findRequiredViewAsType(source, R.id.rvDollAtlas, "field 'rvDollAtlas'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DollAtlasActivity target = this.target;
    // unbind works once; target is nulled next, so a second call throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDollStatistics = null;
    target.rvDollAtlas = null;
  }
}

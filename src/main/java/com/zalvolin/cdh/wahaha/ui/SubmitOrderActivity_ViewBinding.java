/*
 * Binds SubmitOrderActivity's order form with ButterKnife. Twelve views are looked up in the given
 * root and stored on the activity. The submit and edit buttons both forward clicks to the single
 * onViewClicked(View); it receives the clicked view, so it can tell the two apart. unbind clears
 * all twelve fields and both listeners exactly once; a second call throws IllegalStateException.
 */
package com.zalvolin.cdh.wahaha.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvolin.cdh.wahaha.R;

public class SubmitOrderActivity_ViewBinding implements Unbinder {
  private SubmitOrderActivity target;

  /**
   * The two button views are kept separately so unbind can still detach their listeners after the
   * activity's fields are nulled.
   */
  private View btnSubmitView;
  private View btnEditView;

  @UiThread
  public SubmitOrderActivity_ViewBinding(SubmitOrderActivity target) {
    // The decor view is the lookup root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubmitOrderActivity_ViewBinding(final SubmitOrderActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails immediately, with the quoted description, if the id is absent or the view
    // has another type.
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rvData, "field 'rvData'", RecyclerView.class);
    target.llEmptyPanel = Utils.findRequiredViewAsType(source, R.id.llEmptyPanel, "field 'llEmptyPanel'", LinearLayout.class);
    target.rlAddrPanel = Utils.findRequiredViewAsType(source, R.id.rlAddrPanel, "field 'rlAddrPanel'", RelativeLayout.class);
    target.tvCurCoin = Utils.findRequiredViewAsType(source, R.id.tvCurCoin, "field 'tvCurCoin'", TextView.class);
    // findRequiredView is followed by castView here because the same view gets both a field and a
    // click listener.
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    // Clicks are debounced, so rapid repeat taps are dropped before reaching onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edRemarks = Utils.findRequiredViewAsType(source, R.id.edRemarks, "field 'edRemarks'", EditText.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvUserMobile = Utils.findRequiredViewAsType(source, R.id.tvUserMobile, "field 'tvUserMobile'", TextView.class);
    target.tvUserAddr = Utils.findRequiredViewAsType(source, R.id.tvUserAddr, "field 'tvUserAddr'", TextView.class);
    target.tvYunFeeDesc = Utils.findRequiredViewAsType(source, R.id.tvYunFeeDesc, "field 'tvYunFeeDesc'", TextView.class);
    target.tvYunFee = Utils.findRequiredViewAsType(source, R.id.tvYunFee, "field 'tvYunFee'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnEdit, "field 'btnEdit' and method 'onViewClicked'");
    target.btnEdit = Utils.castView(view, R.id.btnEdit, "field 'btnEdit'", Button.class);
    btnEditView = view;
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
    // The target is copied to a local and the field is nulled before teardown, so a repeated call
    // sees null and throws.
    SubmitOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvData = null;
    target.llEmptyPanel = null;
    target.rlAddrPanel = null;
    target.tvCurCoin = null;
    target.btnSubmit = null;
    target.edRemarks = null;
    target.tvUserName = null;
    target.tvUserMobile = null;
    target.tvUserAddr = null;
    target.tvYunFeeDesc = null;
    target.tvYunFee = null;
    target.btnEdit = null;

    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    btnEditView.setOnClickListener(null);
    btnEditView = null;
  }
}

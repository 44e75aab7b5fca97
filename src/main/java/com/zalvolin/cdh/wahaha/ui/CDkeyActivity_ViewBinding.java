/*
 * Binds CDkeyActivity's code input, submit button and banner from a root view with ButterKnife,
 * and undoes this in unbind. The constructor assigns the activity's fields and hooks the submit
 * button to the activity's no-argument onViewClicked(). unbind clears those fields and the
 * listener, and it can run only once per binding.
 */
package com.zalvolin.cdh.wahaha.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.zalvolin.cdh.wahaha.R;

public class CDkeyActivity_ViewBinding implements Unbinder {
  private CDkeyActivity target;

  /**
   * Kept only so unbind can detach the click listener, which holds on to the activity through the
   * captured target.
   */
  private View btnSubmitView;

  @UiThread
  public CDkeyActivity_ViewBinding(CDkeyActivity target) {
    // With no explicit root, views are looked up under the window's decor view, so the activity's
    // layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CDkeyActivity_ViewBinding(final CDkeyActivity target, View source) {
    this.target = target;

    View view;
    target.edInputCode = Utils.findRequiredViewAsType(source, R.id.edInputCode, "field 'edInputCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    // The debouncing listener drops repeated taps that arrive before the previous click has
    // finished being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.bannerCDkey = Utils.findRequiredViewAsType(source, R.id.bannerCDkey, "field 'bannerCDkey'", ConvenientBanner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CDkeyActivity target = this.target;
    // target is nulled first, so a second unbind fails here instead of touching fields that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edInputCode = null;
    target.btnSubmit = null;
    target.bannerCDkey = null;

    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}

/*
 * Connects AboutActivity's annotated fields and click method to the views of its layout. The
 * constructor looks up each view by id and casts it to TextView. The two clickable views also get
 * listeners that forward taps to target.onViewClicked. unbind clears the fields and listeners
 * again, and a second unbind call fails.
 */
package com.zalvolin.cdh.wahaha.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvolin.cdh.wahaha.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View tvFAQView;

  private View tvUserProtocolView;

  public AboutActivity_ViewBinding(AboutActivity target) {
    // Uses the window's decor view as the root to search, so it finds views only after the
    // activity has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is absent, naming both the
    // field and the method that needed it.
    view = Utils.findRequiredView(source, R.id.tvFAQ, "field 'tvFAQ' and method 'onViewClicked'");
    target.tvFAQ = Utils.castView(view, R.id.tvFAQ, "field 'tvFAQ'", TextView.class);
    // The view is kept so that unbind can later remove its click listener.
    tvFAQView = view;
    // DebouncingOnClickListener filters out repeated taps that arrive together, so a double tap
    // opens one page rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvUserProtocol, "field 'tvUserProtocol' and method 'onViewClicked'");
    target.tvUserProtocol = Utils.castView(view, R.id.tvUserProtocol, "field 'tvUserProtocol'", TextView.class);
    tvUserProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVersionCode = Utils.findRequiredViewAsType(source, R.id.tvVersionCode, "field 'tvVersionCode'", TextView.class);
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFAQ = null;
    target.tvUserProtocol = null;
    target.tvVersionCode = null;

    // Removing the listeners drops their references to the activity held through target.
    tvFAQView.setOnClickListener(null);
    tvFAQView = null;
    tvUserProtocolView.setOnClickListener(null);
    tvUserProtocolView = null;
  }
}

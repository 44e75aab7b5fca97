/*
 * Binds LoginMobileActivity's back icon, phone number field, verification code button, code field
 * and login button with ButterKnife. The three tappable views share one debouncing handler,
 * onViewClicked(View), which receives the tapped view. unbind nulls the five fields and detaches
 * the three listeners, and it can run only once.
 */
package com.zalvolin.cdh.wahaha.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvolin.cdh.wahaha.R;
import com.zalvolin.cdh.wahaha.widget.CountDownButton;

public class LoginMobileActivity_ViewBinding implements Unbinder {
  private LoginMobileActivity target;

  /**
   * Stored only so unbind can detach the listeners, each of which captures the activity.
   */
  private View ivBackView;
  private View btnVCodeView;
  private View btnLoginView;

  @UiThread
  public LoginMobileActivity_ViewBinding(LoginMobileActivity target) {
    // Uses the window's decor view as the root, which holds the layout once setContentView has
    // run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginMobileActivity_ViewBinding(final LoginMobileActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edLoginMobile = Utils.findRequiredViewAsType(source, R.id.edLoginMobile, "field 'edLoginMobile'", EditText.class);
    // btnVCode must be a CountDownButton in the layout, or castView throws while the binding is
    // built.
    view = Utils.findRequiredView(source, R.id.btnVCode, "field 'btnVCode' and method 'onViewClicked'");
    target.btnVCode = Utils.castView(view, R.id.btnVCode, "field 'btnVCode'", CountDownButton.class);
    btnVCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This is the same handler as ivBack and btnLogin use, so the activity must distinguish
        // them by p0's id.
        target.onViewClicked(p0);
      }
    });
    target.edLoginVCode = Utils.findRequiredViewAsType(source, R.id.edLoginVCode, "field 'edLoginVCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btnLogin, "field 'btnLogin'", Button.class);
    btnLoginView = view;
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
    LoginMobileActivity target = this.target;
    // Fails fast on a second call, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.edLoginMobile = null;
    target.btnVCode = null;
    target.edLoginVCode = null;
    target.btnLogin = null;

    // Listeners come off after the fields are nulled, which releases the last references from the
    // views back to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnVCodeView.setOnClickListener(null);
    btnVCodeView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
  }
}

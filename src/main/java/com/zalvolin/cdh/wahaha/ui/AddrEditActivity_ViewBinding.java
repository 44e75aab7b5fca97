/*
 * Connects AddrEditActivity's four form fields, its region picker view and its click method to the
 * activity's layout. Each view is looked up by id and cast to its field's type. Only tvPickCity
 * gets a listener, which forwards taps to the no-argument onViewClicked. unbind nulls the fields,
 * removes that listener, and may run only once.
 */
package com.zalvolin.cdh.wahaha.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvolin.cdh.wahaha.R;

public class AddrEditActivity_ViewBinding implements Unbinder {
  private AddrEditActivity target;

  private View tvPickCityView;

  public AddrEditActivity_ViewBinding(AddrEditActivity target) {
    // Searches from the window's decor view, so it works only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public AddrEditActivity_ViewBinding(final AddrEditActivity target, View source) {
    this.target = target;

    View view;
    target.edUserName = Utils.findRequiredViewAsType(source, R.id.edUserName, "field 'edUserName'", EditText.class);
    target.edUserMobile = Utils.findRequiredViewAsType(source, R.id.edUserMobile, "field 'edUserMobile'", EditText.class);
    // Both the field and the click method need this view, so it is cast for the field and also
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.tvPickCity, "field 'tvPickCity' and method 'onViewClicked'");
    target.tvPickCity = Utils.castView(view, R.id.tvPickCity, "field 'tvPickCity'", TextView.class);
    tvPickCityView = view;
    // Debounced, so two quick taps open the city picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.edAddr = Utils.findRequiredViewAsType(source, R.id.edAddr, "field 'edAddr'", EditText.class);
    target.cbDefault = Utils.findRequiredViewAsType(source, R.id.cbDefault, "field 'cbDefault'", CheckBox.class);
  }

  @Override
  public void unbind() {
    AddrEditActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edUserName = null;
    target.edUserMobile = null;
    target.tvPickCity = null;
    target.edAddr = null;
    target.cbDefault = null;

    // Removing the listener drops its captured reference to the activity.
    tvPickCityView.setOnClickListener(null);
    tvPickCityView = null;
  }
}

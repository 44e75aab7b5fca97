/*
 * Connects AchievementActivity's annotated fields and click method to its layout. For each
 * category it looks up the name text, marker view, mask view and clickable header by id, in that
 * order, and casts each one where the field's type needs it. A listener on each of the three
 * headers forwards taps to target.onViewClicked with the tapped view, which the activity switches
 * on by id. The RecyclerView is bound last. unbind nulls every field and removes the three
 * listeners, and it may run only once.
 */
package com.zalvolin.cdh.wahaha.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvolin.cdh.wahaha.R;

public class AchievementActivity_ViewBinding implements Unbinder {
  private AchievementActivity target;

  private View rlPlayMedalView;

  private View rlRechargeMedalView;

  private View rlCatchMedalView;

  public AchievementActivity_ViewBinding(AchievementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AchievementActivity_ViewBinding(final AchievementActivity target, View source) {
    this.target = target;

    View view;
    target.tvPlayMedalName = Utils.findRequiredViewAsType(source, R.id.tvPlayMedalName, "field 'tvPlayMedalName'", TextView.class);
    // Marker and mask fields are plain View, so they are looked up without a cast.
    target.triPlayMedal = Utils.findRequiredView(source, R.id.triPlayMedal, "field 'triPlayMedal'");
    target.maskPlayMedal = Utils.findRequiredView(source, R.id.maskPlayMedal, "field 'maskPlayMedal'");
    // The header needs both a field and a click listener, so the found view is cast separately and
    // also kept for unbind.
    view = Utils.findRequiredView(source, R.id.rlPlayMedal, "field 'rlPlayMedal' and method 'onViewClicked'");
    target.rlPlayMedal = Utils.castView(view, R.id.rlPlayMedal, "field 'rlPlayMedal'", RelativeLayout.class);
    rlPlayMedalView = view;
    // Debounced, so two quick taps on a header run onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRechargeMedalName = Utils.findRequiredViewAsType(source, R.id.tvRechargeMedalName, "field 'tvRechargeMedalName'", TextView.class);
    target.triRechargeMedal = Utils.findRequiredView(source, R.id.triRechargeMedal, "field 'triRechargeMedal'");
    target.maskRechargeMedal = Utils.findRequiredView(source, R.id.maskRechargeMedal, "field 'maskRechargeMedal'");
    // Same pattern as the play header: cast, keep the view, forward its taps.
    view = Utils.findRequiredView(source, R.id.rlRechargeMedal, "field 'rlRechargeMedal' and method 'onViewClicked'");
    target.rlRechargeMedal = Utils.castView(view, R.id.rlRechargeMedal, "field 'rlRechargeMedal'", RelativeLayout.class);
    rlRechargeMedalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCatchMedalName = Utils.findRequiredViewAsType(source, R.id.tvCatchMedalName, "field 'tvCatchMedalName'", TextView.class);
    target.triCatchMedal = Utils.findRequiredView(source, R.id.triCatchMedal, "field 'triCatchMedal'");
    target.maskCatchMedal = Utils.findRequiredView(source, R.id.maskCatchMedal, "field 'maskCatchMedal'");
    // Same pattern again for the catch header.
    view = Utils.findRequiredView(source, R.id.rlCatchMedal, "field 'rlCatchMedal' and method 'onViewClicked'");
    target.rlCatchMedal = Utils.castView(view, R.id.rlCatchMedal, "field 'rlCatchMedal'", RelativeLayout.class);
    rlCatchMedalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType looks up the view and checks its type in one step.
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rvData, "field 'rvData'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AchievementActivity target = this.target;
    // Calling unbind a second time throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field stops the activity from holding views after unbind.
    target.tvPlayMedalName = null;
    target.triPlayMedal = null;
    target.maskPlayMedal = null;
    target.rlPlayMedal = null;
    target.tvRechargeMedalName = null;
    target.triRechargeMedal = null;
    target.maskRechargeMedal = null;
    target.rlRechargeMedal = null;
    target.tvCatchMedalName = null;
    target.triCatchMedal = null;
    target.maskCatchMedal = null;
    target.rlCatchMedal = null;
    target.rvData = null;

    // The listeners capture target, so they are removed here along with the saved header views.
    rlPlayMedalView.setOnClickListener(null);
    rlPlayMedalView = null;
    rlRechargeMedalView.setOnClickListener(null);
    rlRechargeMedalView = null;
    rlCatchMedalView.setOnClickListener(null);
    rlCatchMedalView = null;
  }
}

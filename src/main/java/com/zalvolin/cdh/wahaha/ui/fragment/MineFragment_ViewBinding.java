/*
 * Binds the views of a MineFragment layout to that fragment. The constructor looks up each view by
 * id in source and stores typed references in the fragment's fields. It also wires every clickable
 * view to the fragment's single onViewClicked handler through a debouncing listener. The binding
 * keeps its own reference to each clickable view so that unbind can detach the listeners. unbind
 * then nulls the fragment's fields and may run only once per binding.
 */
package com.zalvolin.cdh.wahaha.ui.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zalvolin.cdh.wahaha.R;

/**
 * Held by the fragment as its Unbinder; target stays set from construction until unbind, and a
 * second unbind throws.
 */
public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * One reference per view that got a click listener, kept so unbind can detach it. For llAllDoll
   * through btnLogout this binding is the only holder, because the fragment has no field for them.
   */
  private View ivMsgCenterView;
  private View llAllDollView;
  private View ivUserAvatarView;
  private View llMyCoinsView;
  private View btnMyDollsView;
  private View btnGameRecordView;
  private View llMyPointView;
  private View llMyAddrView;
  private View llReqDeliverView;
  private View llFeedbackView;
  private View llAboutUsView;
  private View llOnlineServiceView;
  private View btnLogoutView;

  /**
   * source must contain every id used below. findRequiredView and findRequiredViewAsType throw an
   * exception naming the field or method when an id is missing, and castView fails the same way
   * when the view has the wrong class.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Scratch slot reused for each clickable view between lookup, cast and listener setup.
    View view;
    view = Utils.findRequiredView(source, R.id.ivUserAvatar, "field 'ivUserAvatar' and method 'onViewClicked'");
    target.ivUserAvatar = Utils.castView(view, R.id.ivUserAvatar, "field 'ivUserAvatar'", RoundedImageView.class);
    ivUserAvatarView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, and
    // this gate is shared by all its instances. Two quick taps on different rows therefore start
    // one action, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view routes to the same onViewClicked, which must tell them apart by
        // p0's id.
        target.onViewClicked(p0);
      }
    });
    // Display-only views and, below, the two checkboxes: they are looked up and typed, with no
    // click listener attached here.
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.ivUserGender = Utils.findRequiredViewAsType(source, R.id.ivUserGender, "field 'ivUserGender'", ImageView.class);
    target.tvUserID = Utils.findRequiredViewAsType(source, R.id.tvUserID, "field 'tvUserID'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivMsgCenter, "field 'ivMsgCenter' and method 'onViewClicked'");
    target.ivMsgCenter = Utils.castView(view, R.id.ivMsgCenter, "field 'ivMsgCenter'", ImageView.class);
    ivMsgCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.cbBgmToggle = Utils.findRequiredViewAsType(source, R.id.cbBgmToggle, "field 'cbBgmToggle'", CheckBox.class);
    target.cbSoundToggle = Utils.findRequiredViewAsType(source, R.id.cbSoundToggle, "field 'cbSoundToggle'", CheckBox.class);
    // From here on the views exist only for their click: the fragment gets no field, and the
    // reference stays in this binding.
    view = Utils.findRequiredView(source, R.id.llAllDoll, "method 'onViewClicked'");
    llAllDollView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llMyCoins, "method 'onViewClicked'");
    llMyCoinsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMyDolls, "method 'onViewClicked'");
    btnMyDollsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnGameRecord, "method 'onViewClicked'");
    btnGameRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llMyPoint, "method 'onViewClicked'");
    llMyPointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llMyAddr, "method 'onViewClicked'");
    llMyAddrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llReqDeliver, "method 'onViewClicked'");
    llReqDeliverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llFeedback, "method 'onViewClicked'");
    llFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llAboutUs, "method 'onViewClicked'");
    llAboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llOnlineService, "method 'onViewClicked'");
    llOnlineServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLogout, "method 'onViewClicked'");
    btnLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied to a local and cleared first, so a repeated call finds null and throws
    // instead of running the clean-up twice.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the fragment's view fields so it no longer holds the views of this layout.
    target.ivUserAvatar = null;
    target.tvUserName = null;
    target.ivUserGender = null;
    target.tvUserID = null;
    target.ivMsgCenter = null;
    target.scrollView = null;
    target.cbBgmToggle = null;
    target.cbSoundToggle = null;

    // Each listener reaches the fragment through target, so it is detached before the view
    // reference is dropped; the order among the views does not matter.
    ivMsgCenterView.setOnClickListener(null);
    ivMsgCenterView = null;
    llAllDollView.setOnClickListener(null);
    llAllDollView = null;
    ivUserAvatarView.setOnClickListener(null);
    ivUserAvatarView = null;
    llMyCoinsView.setOnClickListener(null);
    llMyCoinsView = null;
    btnMyDollsView.setOnClickListener(null);
    btnMyDollsView = null;
    btnGameRecordView.setOnClickListener(null);
    btnGameRecordView = null;
    llMyPointView.setOnClickListener(null);
    llMyPointView = null;
    llMyAddrView.setOnClickListener(null);
    llMyAddrView = null;
    llReqDeliverView.setOnClickListener(null);
    llReqDeliverView = null;
    llFeedbackView.setOnClickListener(null);
    llFeedbackView = null;
    llAboutUsView.setOnClickListener(null);
    llAboutUsView = null;
    llOnlineServiceView.setOnClickListener(null);
    llOnlineServiceView = null;
    btnLogoutView.setOnClickListener(null);
    btnLogoutView = null;
  }
}

/*
 * Looks up every view FindFragment declares, casts each one to its field's type and assigns it.
 * Twelve of these views are wired to FindFragment.onViewClicked. Each clickable view is also kept
 * in a private field here, because unbind first nulls the fragment's fields and still needs those
 * views to remove their listeners. unbind may be called once, after binding. It drops both sets of
 * references so that neither the fragment nor its listeners keep holding the view tree.
 */
package com.zalvolin.cdh.wahaha.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvolin.cdh.wahaha.R;

public class FindFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value marks the binding as already released.
   */
  private FindFragment target;

  /**
   * Holds the clickable views apart from the fragment's fields, so unbind can still detach their
   * listeners after the fragment's references are cleared.
   */
  private View ivMsgCenterView;
  private View llLotteryView;
  private View rlGoldEggView;
  private View btnSignInView;
  private View llDailyTaskView;
  private View llMyAchievementView;
  private View llAllDollView;
  private View llCDkeyView;
  private View llShareView;
  private View llRankListView;
  private View rlPublicInterestView;
  private View llInviteCodeView;

  /**
   * A lookup throws an exception naming the field, and the method where one applies, if an id is
   * missing from source or the view has another type, so a layout mismatch shows up at bind time.
   * Views without clicks use findRequiredViewAsType in one step. Clickable ones are found, cast,
   * stored and given a listener.
   */
  public FindFragment_ViewBinding(final FindFragment target, View source) {
    this.target = target;

    // Reused for each clickable view in turn; each block copies it into its own private field
    // first, so reusing it loses nothing.
    View view;
    view = Utils.findRequiredView(source, R.id.ivMsgCenter, "field 'ivMsgCenter' and method 'onViewClicked'");
    target.ivMsgCenter = Utils.castView(view, R.id.ivMsgCenter, "field 'ivMsgCenter'", ImageView.class);
    ivMsgCenterView = view;
    // The anonymous listener captures target, which is why unbind has to remove it.
    // DebouncingOnClickListener drops clicks that arrive in quick succession before doClick
    // forwards the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view itself, so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llLottery, "field 'llLottery' and method 'onViewClicked'");
    target.llLottery = Utils.castView(view, R.id.llLottery, "field 'llLottery'", RelativeLayout.class);
    llLotteryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlGoldEgg, "field 'rlGoldEgg' and method 'onViewClicked'");
    target.rlGoldEgg = Utils.castView(view, R.id.rlGoldEgg, "field 'rlGoldEgg'", RelativeLayout.class);
    rlGoldEggView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSignIn, "field 'btnSignIn' and method 'onViewClicked'");
    target.btnSignIn = Utils.castView(view, R.id.btnSignIn, "field 'btnSignIn'", RelativeLayout.class);
    btnSignInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llDailyTask, "field 'llDailyTask' and method 'onViewClicked'");
    target.llDailyTask = Utils.castView(view, R.id.llDailyTask, "field 'llDailyTask'", RelativeLayout.class);
    llDailyTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llMyAchievement, "field 'llMyAchievement' and method 'onViewClicked'");
    target.llMyAchievement = Utils.castView(view, R.id.llMyAchievement, "field 'llMyAchievement'", RelativeLayout.class);
    llMyAchievementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llAllDoll, "field 'llAllDoll' and method 'onViewClicked'");
    target.llAllDoll = Utils.castView(view, R.id.llAllDoll, "field 'llAllDoll'", RelativeLayout.class);
    llAllDollView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llCDkey, "field 'llCDkey' and method 'onViewClicked'");
    target.llCDkey = Utils.castView(view, R.id.llCDkey, "field 'llCDkey'", RelativeLayout.class);
    llCDkeyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llShare, "field 'llShare' and method 'onViewClicked'");
    target.llShare = Utils.castView(view, R.id.llShare, "field 'llShare'", RelativeLayout.class);
    llShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llRankList, "field 'llRankList' and method 'onViewClicked'");
    target.llRankList = Utils.castView(view, R.id.llRankList, "field 'llRankList'", RelativeLayout.class);
    llRankListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlPublicInterest, "field 'rlPublicInterest' and method 'onViewClicked'");
    target.rlPublicInterest = Utils.castView(view, R.id.rlPublicInterest, "field 'rlPublicInterest'", RelativeLayout.class);
    rlPublicInterestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These text and icon views have no click handler, so they are neither stored here nor part of
    // the listener cleanup.
    target.tvCoinCount = Utils.findRequiredViewAsType(source, R.id.tvCoinCount, "field 'tvCoinCount'", TextView.class);
    target.ivLotteryIcon = Utils.findRequiredViewAsType(source, R.id.ivLotteryIcon, "field 'ivLotteryIcon'", ImageView.class);
    target.ivGoldEggIcon = Utils.findRequiredViewAsType(source, R.id.ivGoldEggIcon, "field 'ivGoldEggIcon'", ImageView.class);
    target.ivSignIcon = Utils.findRequiredViewAsType(source, R.id.ivSignIcon, "field 'ivSignIcon'", ImageView.class);
    target.ivTaskIcon = Utils.findRequiredViewAsType(source, R.id.ivTaskIcon, "field 'ivTaskIcon'", ImageView.class);
    target.ivAchievementIcon = Utils.findRequiredViewAsType(source, R.id.ivAchievementIcon, "field 'ivAchievementIcon'", ImageView.class);
    target.ivDollIcon = Utils.findRequiredViewAsType(source, R.id.ivDollIcon, "field 'ivDollIcon'", ImageView.class);
    target.ivCDKeyIcon = Utils.findRequiredViewAsType(source, R.id.ivCDKeyIcon, "field 'ivCDKeyIcon'", ImageView.class);
    target.ivShareIcon = Utils.findRequiredViewAsType(source, R.id.ivShareIcon, "field 'ivShareIcon'", ImageView.class);
    target.ivInviteIcon = Utils.findRequiredViewAsType(source, R.id.ivInviteIcon, "field 'ivInviteIcon'", ImageView.class);
    // Bound after the icon lookups, but handled like the other clickable views: it is stored, then
    // given the forwarding listener.
    view = Utils.findRequiredView(source, R.id.llInviteCode, "field 'llInviteCode' and method 'onViewClicked'");
    target.llInviteCode = Utils.castView(view, R.id.llInviteCode, "field 'llInviteCode'", RelativeLayout.class);
    llInviteCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivRankIcon = Utils.findRequiredViewAsType(source, R.id.ivRankIcon, "field 'ivRankIcon'", ImageView.class);
    target.ivInterestIcon = Utils.findRequiredViewAsType(source, R.id.ivInterestIcon, "field 'ivInterestIcon'", ImageView.class);
  }

  /**
   * Clears the fragment's view fields first, then detaches each stored view's listener and drops
   * the stored reference.
   */
  @Override
  public void unbind() {
    FindFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fragment code that runs after this, including callbacks still pending, sees null in these
    // fields.
    target.ivMsgCenter = null;
    target.llLottery = null;
    target.rlGoldEgg = null;
    target.btnSignIn = null;
    target.llDailyTask = null;
    target.llMyAchievement = null;
    target.llAllDoll = null;
    target.llCDkey = null;
    target.llShare = null;
    target.llRankList = null;
    target.rlPublicInterest = null;
    target.tvCoinCount = null;
    target.ivLotteryIcon = null;
    target.ivGoldEggIcon = null;
    target.ivSignIcon = null;
    target.ivTaskIcon = null;
    target.ivAchievementIcon = null;
    target.ivDollIcon = null;
    target.ivCDKeyIcon = null;
    target.ivShareIcon = null;
    target.ivInviteIcon = null;
    target.llInviteCode = null;
    target.ivRankIcon = null;
    target.ivInterestIcon = null;

    // Removing the listener breaks the chain from view to listener to fragment, so a view that
    // outlives the binding no longer holds the fragment.
    ivMsgCenterView.setOnClickListener(null);
    ivMsgCenterView = null;
    llLotteryView.setOnClickListener(null);
    llLotteryView = null;
    rlGoldEggView.setOnClickListener(null);
    rlGoldEggView = null;
    btnSignInView.setOnClickListener(null);
    btnSignInView = null;
    llDailyTaskView.setOnClickListener(null);
    llDailyTaskView = null;
    llMyAchievementView.setOnClickListener(null);
    llMyAchievementView = null;
    llAllDollView.setOnClickListener(null);
    llAllDollView = null;
    llCDkeyView.setOnClickListener(null);
    llCDkeyView = null;
    llShareView.setOnClickListener(null);
    llShareView = null;
    llRankListView.setOnClickListener(null);
    llRankListView = null;
    rlPublicInterestView.setOnClickListener(null);
    rlPublicInterestView = null;
    llInviteCodeView.setOnClickListener(null);
    llInviteCodeView = null;
  }
}

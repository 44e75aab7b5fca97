/*
 * Binds GameRoomActivity's room screen with ButterKnife. This covers the exit, mode and share
 * icons, two SurfaceView and two TXCloudVideoView surfaces, the spectator and current-player
 * panels, the claw countdown, the danmaku layer, the tab radio group with its detail panels, the
 * direction buttons, the price and balance labels, the action panels, and a three-entry ranking
 * block. Ten views get a debouncing click listener that forwards the tapped view to the activity's
 * single onViewClicked(View), and each of these views is also stored here. unbind nulls every
 * field it set on the activity, then removes and drops those ten listeners; it can run only once.
 */
package com.zalvolin.cdh.wahaha.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.mikhaellopez.circularfillableloaders.CircularFillableLoaders;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.zalvolin.cdh.projectbase.widget.MyGridView;
import com.zalvolin.cdh.wahaha.R;
import com.zalvolin.cdh.wahaha.widget.SimpleCountDownTextView;
import master.flame.danmaku.ui.widget.DanmakuView;

public class GameRoomActivity_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind; while it is non-null, the binding is live.
   */
  private GameRoomActivity target;

  /**
   * The ten View fields exist only so unbind can detach the listeners attached in the constructor.
   * Adding a clickable view needs a field here, a listener in the constructor, and two lines in
   * unbind.
   */
  private View ivRoomExitView;
  private View ivRoomShareView;
  private View rlPreviewPanelView;
  /**
   * Kept for the CheckBox's listener; unbind removes that listener but does not reset the checked
   * state.
   */
  private View cbSwitchCameraView;
  private View btnTroubleView;
  private View llSendMsgView;
  private View llStartGameView;
  private View llStartGamePointView;
  private View llRechargeView;
  private View rlGameCatchView;

  @UiThread
  public GameRoomActivity_ViewBinding(GameRoomActivity target) {
    // Looks views up under the activity window's decor view, so setContentView must already have
    // been called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GameRoomActivity_ViewBinding(final GameRoomActivity target, View source) {
    // The field assignments below do not depend on each other. Order matters only because a
    // missing or wrongly typed view throws at that line, after earlier fields are already set and
    // their listeners attached.
    this.target = target;

    View view;
    // findRequiredView returns a plain View, and castView then checks the type separately. This
    // lets the same View be stored for unbind and also assigned to the typed field.
    view = Utils.findRequiredView(source, R.id.ivRoomExit, "field 'ivRoomExit' and method 'onViewClicked'");
    target.ivRoomExit = Utils.castView(view, R.id.ivRoomExit, "field 'ivRoomExit'", ImageView.class);
    ivRoomExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All ten listeners call this same method with the tapped view, so the activity tells them
        // apart by p0's id.
        target.onViewClicked(p0);
      }
    });
    // Bound as a field only, with no listener attached here.
    target.ivRoomMode = Utils.findRequiredViewAsType(source, R.id.ivRoomMode, "field 'ivRoomMode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ivRoomShare, "field 'ivRoomShare' and method 'onViewClicked'");
    target.ivRoomShare = Utils.castView(view, R.id.ivRoomShare, "field 'ivRoomShare'", ImageView.class);
    ivRoomShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Two SurfaceView and two TXCloudVideoView surfaces are bound side by side. This binding
    // attaches nothing to them and only hands them to the activity.
    target.realplayView = Utils.findRequiredViewAsType(source, R.id.realplayView, "field 'realplayView'", SurfaceView.class);
    target.realplayView2 = Utils.findRequiredViewAsType(source, R.id.realplayView2, "field 'realplayView2'", SurfaceView.class);
    target.txVideoView = Utils.findRequiredViewAsType(source, R.id.txVideoView, "field 'txVideoView'", TXCloudVideoView.class);
    target.txVideoView2 = Utils.findRequiredViewAsType(source, R.id.txVideoView2, "field 'txVideoView2'", TXCloudVideoView.class);
    // ivLoading is bound next to the video surfaces but gets no listener or image from this
    // binding.
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.ivLoading, "field 'ivLoading'", ImageView.class);
    // For a CheckBox, Android toggles the checked state before the click listener runs, so
    // onViewClicked already sees the new state.
    view = Utils.findRequiredView(source, R.id.cbSwitchCamera, "field 'cbSwitchCamera' and method 'onViewClicked'");
    target.cbSwitchCamera = Utils.castView(view, R.id.cbSwitchCamera, "field 'cbSwitchCamera'", CheckBox.class);
    cbSwitchCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The marquee images and the spectator panel are plain fields with no listener.
    target.ivMarqueeLeft = Utils.findRequiredViewAsType(source, R.id.ivMarqueeLeft, "field 'ivMarqueeLeft'", ImageView.class);
    target.ivMarqueeRight = Utils.findRequiredViewAsType(source, R.id.ivMarqueeRight, "field 'ivMarqueeRight'", ImageView.class);
    target.llSpectorsPanel = Utils.findRequiredViewAsType(source, R.id.llSpectorsPanel, "field 'llSpectorsPanel'", LinearLayout.class);
    // Setting a click listener also makes this RelativeLayout clickable, so the whole panel area
    // responds to taps. The same holds for rlGameCatch and for the LinearLayout panels further
    // down.
    view = Utils.findRequiredView(source, R.id.rlPreviewPanel, "field 'rlPreviewPanel' and method 'onViewClicked'");
    target.rlPreviewPanel = Utils.castView(view, R.id.rlPreviewPanel, "field 'rlPreviewPanel'", RelativeLayout.class);
    rlPreviewPanelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPlayerCount = Utils.findRequiredViewAsType(source, R.id.tvPlayerCount, "field 'tvPlayerCount'", TextView.class);
    // No layout manager or adapter is set on this RecyclerView here.
    target.rvPlayerShow = Utils.findRequiredViewAsType(source, R.id.rvPlayerShow, "field 'rvPlayerShow'", RecyclerView.class);
    target.llCurPlayerPanel = Utils.findRequiredViewAsType(source, R.id.llCurPlayerPanel, "field 'llCurPlayerPanel'", LinearLayout.class);
    // ivCurAvatar and the three rank avatars are typed as RoundedImageView, so the lookup throws
    // if the layout declares a different view class for them.
    target.ivCurAvatar = Utils.findRequiredViewAsType(source, R.id.ivCurAvatar, "field 'ivCurAvatar'", RoundedImageView.class);
    target.tvCurName = Utils.findRequiredViewAsType(source, R.id.tvCurName, "field 'tvCurName'", TextView.class);
    target.llRootContainer = Utils.findRequiredViewAsType(source, R.id.llRootContainer, "field 'llRootContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rlGameCatch, "field 'rlGameCatch' and method 'onViewClicked'");
    target.rlGameCatch = Utils.castView(view, R.id.rlGameCatch, "field 'rlGameCatch'", RelativeLayout.class);
    rlGameCatchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // waveClaw and cdClaw come right after rlGameCatch but are plain fields; nothing in this
    // binding starts them.
    target.waveClaw = Utils.findRequiredViewAsType(source, R.id.waveClaw, "field 'waveClaw'", CircularFillableLoaders.class);
    target.cdClaw = Utils.findRequiredViewAsType(source, R.id.cdClaw, "field 'cdClaw'", SimpleCountDownTextView.class);
    view = Utils.findRequiredView(source, R.id.btnTrouble, "field 'btnTrouble' and method 'onViewClicked'");
    target.btnTrouble = Utils.castView(view, R.id.btnTrouble, "field 'btnTrouble'", Button.class);
    btnTroubleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This binding neither prepares nor releases the DanmakuView.
    target.danmakuView = Utils.findRequiredViewAsType(source, R.id.danmakuView, "field 'danmakuView'", DanmakuView.class);
    // The tab RadioGroup and its three RadioButtons are bound here without any listeners.
    target.rgRoomTab = Utils.findRequiredViewAsType(source, R.id.rgRoomTab, "field 'rgRoomTab'", RadioGroup.class);
    target.rbIntroduce = Utils.findRequiredViewAsType(source, R.id.rbIntroduce, "field 'rbIntroduce'", RadioButton.class);
    target.rbRecentLog = Utils.findRequiredViewAsType(source, R.id.rbRecentLog, "field 'rbRecentLog'", RadioButton.class);
    target.rbRank = Utils.findRequiredViewAsType(source, R.id.rbRank, "field 'rbRank'", RadioButton.class);
    target.llDetailPics = Utils.findRequiredViewAsType(source, R.id.llDetailPics, "field 'llDetailPics'", LinearLayout.class);
    // Unlike the ten action views, the four direction buttons get no click listener from this
    // binding.
    target.btnGameLeft = Utils.findRequiredViewAsType(source, R.id.btnGameLeft, "field 'btnGameLeft'", Button.class);
    target.btnGameTop = Utils.findRequiredViewAsType(source, R.id.btnGameTop, "field 'btnGameTop'", Button.class);
    target.btnGameRight = Utils.findRequiredViewAsType(source, R.id.btnGameRight, "field 'btnGameRight'", Button.class);
    target.btnGameBottom = Utils.findRequiredViewAsType(source, R.id.btnGameBottom, "field 'btnGameBottom'", Button.class);
    target.llGameControl = Utils.findRequiredViewAsType(source, R.id.llGameControl, "field 'llGameControl'", LinearLayout.class);
    target.llDetailPanel = Utils.findRequiredViewAsType(source, R.id.llDetailPanel, "field 'llDetailPanel'", LinearLayout.class);
    target.llReadyPanel = Utils.findRequiredViewAsType(source, R.id.llReadyPanel, "field 'llReadyPanel'", LinearLayout.class);
    target.tvNeedMoney = Utils.findRequiredViewAsType(source, R.id.tvNeedMoney, "field 'tvNeedMoney'", TextView.class);
    target.tvNeedPoint = Utils.findRequiredViewAsType(source, R.id.tvNeedPoint, "field 'tvNeedPoint'", TextView.class);
    target.tvMyCoin = Utils.findRequiredViewAsType(source, R.id.tvMyCoin, "field 'tvMyCoin'", TextView.class);
    target.tvMyPoint = Utils.findRequiredViewAsType(source, R.id.tvMyPoint, "field 'tvMyPoint'", TextView.class);
    target.tvExchangeMoney = Utils.findRequiredViewAsType(source, R.id.tvExchangeMoney, "field 'tvExchangeMoney'", TextView.class);
    // llSendMsg, llRecharge, llStartGame and llStartGamePoint are LinearLayouts turned into click
    // targets. Each forwards to onViewClicked like the buttons do.
    view = Utils.findRequiredView(source, R.id.llSendMsg, "field 'llSendMsg' and method 'onViewClicked'");
    target.llSendMsg = Utils.castView(view, R.id.llSendMsg, "field 'llSendMsg'", LinearLayout.class);
    llSendMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llRecharge, "field 'llRecharge' and method 'onViewClicked'");
    target.llRecharge = Utils.castView(view, R.id.llRecharge, "field 'llRecharge'", LinearLayout.class);
    llRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llStartGame, "field 'llStartGame' and method 'onViewClicked'");
    target.llStartGame = Utils.castView(view, R.id.llStartGame, "field 'llStartGame'", LinearLayout.class);
    llStartGameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llStartGamePoint, "field 'llStartGamePoint' and method 'onViewClicked'");
    target.llStartGamePoint = Utils.castView(view, R.id.llStartGamePoint, "field 'llStartGamePoint'", LinearLayout.class);
    llStartGamePointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llSurfacePanel and llCatchRank are container layouts bound with no listener.
    target.llSurfacePanel = Utils.findRequiredViewAsType(source, R.id.llSurfacePanel, "field 'llSurfacePanel'", LinearLayout.class);
    target.llCatchRank = Utils.findRequiredViewAsType(source, R.id.llCatchRank, "field 'llCatchRank'", LinearLayout.class);
    // gvData and gvRank are MyGridView instances, and no adapter is set on them here.
    target.gvData = Utils.findRequiredViewAsType(source, R.id.gvData, "field 'gvData'", MyGridView.class);
    target.gvRank = Utils.findRequiredViewAsType(source, R.id.gvRank, "field 'gvRank'", MyGridView.class);
    // The ranking block is three fixed groups of avatar, name, value and description, numbered 1
    // to 3. More entries would need new ids, new fields and new unbind lines.
    target.ivRankAvatar1 = Utils.findRequiredViewAsType(source, R.id.ivRankAvatar1, "field 'ivRankAvatar1'", RoundedImageView.class);
    target.tvRankName1 = Utils.findRequiredViewAsType(source, R.id.tvRankName1, "field 'tvRankName1'", TextView.class);
    target.tvRankValue1 = Utils.findRequiredViewAsType(source, R.id.tvRankValue1, "field 'tvRankValue1'", TextView.class);
    target.tvRankDesc1 = Utils.findRequiredViewAsType(source, R.id.tvRankDesc1, "field 'tvRankDesc1'", TextView.class);
    target.ivRankAvatar2 = Utils.findRequiredViewAsType(source, R.id.ivRankAvatar2, "field 'ivRankAvatar2'", RoundedImageView.class);
    target.tvRankName2 = Utils.findRequiredViewAsType(source, R.id.tvRankName2, "field 'tvRankName2'", TextView.class);
    target.tvRankValue2 = Utils.findRequiredViewAsType(source, R.id.tvRankValue2, "field 'tvRankValue2'", TextView.class);
    target.tvRankDesc2 = Utils.findRequiredViewAsType(source, R.id.tvRankDesc2, "field 'tvRankDesc2'", TextView.class);
    target.ivRankAvatar3 = Utils.findRequiredViewAsType(source, R.id.ivRankAvatar3, "field 'ivRankAvatar3'", RoundedImageView.class);
    target.tvRankName3 = Utils.findRequiredViewAsType(source, R.id.tvRankName3, "field 'tvRankName3'", TextView.class);
    target.tvRankValue3 = Utils.findRequiredViewAsType(source, R.id.tvRankValue3, "field 'tvRankValue3'", TextView.class);
    target.tvRankDesc3 = Utils.findRequiredViewAsType(source, R.id.tvRankDesc3, "field 'tvRankDesc3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameRoomActivity target = this.target;
    // target is nulled before any field is touched, so a second unbind fails here rather than
    // half-clearing the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled so the activity drops its view references
    // after unbinding. Any field added in the constructor must also be cleared here.
    target.ivRoomExit = null;
    target.ivRoomMode = null;
    target.ivRoomShare = null;
    target.realplayView = null;
    target.realplayView2 = null;
    target.txVideoView = null;
    target.txVideoView2 = null;
    target.ivLoading = null;
    target.cbSwitchCamera = null;
    target.ivMarqueeLeft = null;
    target.ivMarqueeRight = null;
    target.llSpectorsPanel = null;
    target.rlPreviewPanel = null;
    target.tvPlayerCount = null;
    target.rvPlayerShow = null;
    target.llCurPlayerPanel = null;
    target.ivCurAvatar = null;
    target.tvCurName = null;
    target.llRootContainer = null;
    target.rlGameCatch = null;
    target.waveClaw = null;
    target.cdClaw = null;
    target.btnTrouble = null;
    target.danmakuView = null;
    target.rgRoomTab = null;
    target.rbIntroduce = null;
    target.rbRecentLog = null;
    target.rbRank = null;
    target.llDetailPics = null;
    target.btnGameLeft = null;
    target.btnGameTop = null;
    target.btnGameRight = null;
    target.btnGameBottom = null;
    target.llGameControl = null;
    target.llDetailPanel = null;
    target.llReadyPanel = null;
    target.tvNeedMoney = null;
    target.tvNeedPoint = null;
    target.tvMyCoin = null;
    target.tvMyPoint = null;
    target.tvExchangeMoney = null;
    target.llSendMsg = null;
    target.llRecharge = null;
    target.llStartGame = null;
    target.llStartGamePoint = null;
    target.llSurfacePanel = null;
    target.llCatchRank = null;
    target.gvData = null;
    target.gvRank = null;
    target.ivRankAvatar1 = null;
    target.tvRankName1 = null;
    target.tvRankValue1 = null;
    target.tvRankDesc1 = null;
    target.ivRankAvatar2 = null;
    target.tvRankName2 = null;
    target.tvRankValue2 = null;
    target.tvRankDesc2 = null;
    target.ivRankAvatar3 = null;
    target.tvRankName3 = null;
    target.tvRankValue3 = null;
    target.tvRankDesc3 = null;

    // Listeners are removed after the fields. Each anonymous listener captured target, so leaving
    // one attached would keep the activity reachable from its view.
    ivRoomExitView.setOnClickListener(null);
    ivRoomExitView = null;
    ivRoomShareView.setOnClickListener(null);
    ivRoomShareView = null;
    rlPreviewPanelView.setOnClickListener(null);
    rlPreviewPanelView = null;
    cbSwitchCameraView.setOnClickListener(null);
    cbSwitchCameraView = null;
    btnTroubleView.setOnClickListener(null);
    btnTroubleView = null;
    llSendMsgView.setOnClickListener(null);
    llSendMsgView = null;
    llStartGameView.setOnClickListener(null);
    llStartGameView = null;
    llStartGamePointView.setOnClickListener(null);
    llStartGamePointView = null;
    llRechargeView.setOnClickListener(null);
    llRechargeView = null;
    rlGameCatchView.setOnClickListener(null);
    rlGameCatchView = null;
  }
}

/*
 * Connects HomeFragment's annotated fields to views in the inflated layout and routes taps on the
 * message icon and close button to onViewClicked. The constructor looks up each view by id,
 * failing with the given description if a required view is missing or of the wrong type. It keeps
 * the two clickable views so unbind can detach their listeners. unbind sets every bound field back
 * to null and may run only once; a second call throws.
 */
package com.zalvolin.cdh.wahaha.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zalvolin.cdh.projectbase.widget.MyGridView;
import com.zalvolin.cdh.wahaha.R;
import com.zalvolin.cdh.wahaha.widget.HomeNoticeMarquee;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and used there as the guard against a repeated call.
   */
  private HomeFragment target;

  /**
   * Both views are kept only so unbind can remove their click listeners.
   */
  private View ivMsgCenterView;
  private View ivCloseMarqueeView;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // ivMsgCenter is both a field and a click target, so one lookup serves both uses.
    view = Utils.findRequiredView(source, R.id.ivMsgCenter, "field 'ivMsgCenter' and method 'onViewClicked'");
    target.ivMsgCenter = Utils.castView(view, R.id.ivMsgCenter, "field 'ivMsgCenter'", ImageView.class);
    ivMsgCenterView = view;
    // DebouncingOnClickListener filters clicks that come in quick succession before handing the
    // view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bannerHome = Utils.findRequiredViewAsType(source, R.id.bannerHome, "field 'bannerHome'", ConvenientBanner.class);
    target.rvTabType = Utils.findRequiredViewAsType(source, R.id.rvTabType, "field 'rvTabType'", RecyclerView.class);
    target.rvRoom = Utils.findRequiredViewAsType(source, R.id.rvRoom, "field 'rvRoom'", MyGridView.class);
    target.ivNoticeAvatar = Utils.findRequiredViewAsType(source, R.id.ivNoticeAvatar, "field 'ivNoticeAvatar'", RoundedImageView.class);
    target.tvNoticeContent = Utils.findRequiredViewAsType(source, R.id.tvNoticeContent, "field 'tvNoticeContent'", TextView.class);
    target.marqueeHome = Utils.findRequiredViewAsType(source, R.id.marqueeHome, "field 'marqueeHome'", HomeNoticeMarquee.class);
    target.llHomeMarquee = Utils.findRequiredViewAsType(source, R.id.llHomeMarquee, "field 'llHomeMarquee'", LinearLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.ivMarqueeLeft = Utils.findRequiredViewAsType(source, R.id.ivMarqueeLeft, "field 'ivMarqueeLeft'", ImageView.class);
    target.ivMarqueeRight = Utils.findRequiredViewAsType(source, R.id.ivMarqueeRight, "field 'ivMarqueeRight'", ImageView.class);
    // The close button has no field in the fragment; it is looked up only to attach its listener.
    view = Utils.findRequiredView(source, R.id.ivCloseMarquee, "method 'onViewClicked'");
    ivCloseMarqueeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // Fails fast on a second unbind instead of clearing an already cleared fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMsgCenter = null;
    target.bannerHome = null;
    target.rvTabType = null;
    target.rvRoom = null;
    target.ivNoticeAvatar = null;
    target.tvNoticeContent = null;
    target.marqueeHome = null;
    target.llHomeMarquee = null;
    target.swipeRefreshLayout = null;
    target.ivMarqueeLeft = null;
    target.ivMarqueeRight = null;

    // Removing the listeners drops their references to the fragment held by the views.
    ivMsgCenterView.setOnClickListener(null);
    ivMsgCenterView = null;
    ivCloseMarqueeView.setOnClickListener(null);
    ivCloseMarqueeView = null;
  }
}

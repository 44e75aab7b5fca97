/*
 * Tells the user they are short of coins and offers to close, invite friends or recharge.
 */
package com.zalvolin.cdh.wahaha.widget.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.zalvolin.cdh.projectbase.widget.dialog.CommonDialog;
import com.zalvolin.cdh.wahaha.R;
import com.zalvolin.cdh.wahaha.ui.ShareInviteActivity;

public class NoMoneyWindow extends CommonDialog implements View.OnClickListener {

  public NoMoneyWindow(Context context) {
    super(context, R.layout.window_no_money, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
  }

  @Override public void initDlgView() {

    getView(R.id.btnClose).setOnClickListener(this);
    getView(R.id.btnToInvite).setOnClickListener(this);
    getView(R.id.btnToRecharge).setOnClickListener(this);
  }

  @Override public void onClick(View v) {

    switch (v.getId()) {
      case R.id.btnClose:
        dismiss();
        break;
      case R.id.btnToInvite:
        // Opening the invite page does not dismiss this window, so it is still showing when the
        // user returns.
        context.startActivity(new Intent(context, ShareInviteActivity.class));
        break;
      case R.id.btnToRecharge:
        // The recharge list opens as a second window on top of this one, and this window is left
        // open.
        new RechargeListWindow(context).show();
        break;
    }
  }
}

/*
 * Shows how many coins were won in a lottery, with an OK button that closes it.
 */
package com.zalvolin.cdh.wahaha.widget.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zalvolin.cdh.projectbase.widget.dialog.CommonDialog;
import com.zalvolin.cdh.wahaha.R;

public class LotteryResultWindow extends CommonDialog {

  private int winMoney;

  public LotteryResultWindow(Context context, int winMoney) {
    // The window is a fixed 300 wide, while its height follows its content.
    super(context, R.layout.window_lottery_result, 300, ViewGroup.LayoutParams.WRAP_CONTENT);
    this.winMoney = winMoney;
  }

  @Override public void initDlgView() {

    // The amount is followed directly by the coin unit, so 50 is shown as "50娃娃币".
    setText(R.id.tvWinMoney, winMoney + "娃娃币");
    getView(R.id.btnOK).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {

        dismiss();
      }
    });
  }
}

/*
 * Shows a luck result string in a full-screen window, with an OK button that closes it.
 */
package com.zalvolin.cdh.wahaha.widget.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zalvolin.cdh.projectbase.widget.dialog.CommonDialog;
import com.zalvolin.cdh.wahaha.R;

public class LuckResultWindow extends CommonDialog {

  private String result;

  public LuckResultWindow(Context context, String result) {
    super(context, R.layout.window_luck_result, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    this.result = result;
  }

  @Override public void initDlgView() {

    // The result text is shown exactly as passed in, with no formatting added.
    setText(R.id.tvLuckResult, result);
    getView(R.id.btnOK).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {

        dismiss();
      }
    });
  }
}

/*
 * A bottom-docked text box for typing a danmaku message and handing it to a SendCallback. show
 * focuses the field and opens the soft keyboard. Send passes non-empty text to the callback,
 * clears the field and dismisses. The back key or loss of focus also dismisses the window.
 */
package com.zalvolin.cdh.wahaha.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.zalvolin.cdh.projectbase.util.ViewUtil;
import com.zalvolin.cdh.projectbase.widget.dialog.CommonDialog;
import com.zalvolin.cdh.wahaha.R;

public class DanmakuInputWindow extends CommonDialog {

  private EditText edInput;
  private SendCallback callback;

  public DanmakuInputWindow(Context context) {
    super(context, R.layout.window_danmaku_input, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
  }

  @Override public void show(int gravity, View targetView) {

    super.show(gravity, targetView);
    // Focus is requested only after super.show has displayed the window, since the field must be
    // on screen to take focus.
    edInput.setFocusable(true);
    edInput.setFocusableInTouchMode(true);
    edInput.requestFocus();
    // The keyboard toggle waits 100 ms so the window and focus are settled before the input method
    // is asked to open.
    edInput.postDelayed(new Runnable() {
      @Override
      public void run() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
      }
    }, 100);
    // Alpha 1.0f keeps the background behind the box at full opacity.
    setBackgroundAlpha(context, 1.0f);
  }

  @Override public void initDlgView() {

    edInput = getView(R.id.edInput);
    ViewUtil.setEditWithClearButton(edInput, R.mipmap.btn_close_gray);
    edInput.setOnKeyListener(new View.OnKeyListener() {
      @Override
      public boolean onKey(View v, int keyCode, KeyEvent event) {
        //点击返回键时，对话框消失
        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
          dismiss();
          return true;
        }
        return false;
      }
    });

    getView(R.id.btnSend).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        // Empty text is ignored: the window stays open and the callback is not called.
        if (!TextUtils.isEmpty(edInput.getText().toString())) {
          if (callback != null) {
            callback.onSend(edInput.getText().toString());
          }
          // The field is cleared only after the callback has read the text, so the next opening
          // starts empty.
          edInput.setText("");
          dismiss();
        }
      }
    });

    edInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override public void onFocusChange(View view, boolean hasFocus) {

        // Any loss of focus closes the window, which is how tapping elsewhere dismisses it.
        if (!hasFocus) {

          dismiss();
        }
      }
    });
  }

  public void setSendCallback(SendCallback callback) {

    this.callback = callback;
  }

  public interface SendCallback {
    void onSend(String text);
  }
}

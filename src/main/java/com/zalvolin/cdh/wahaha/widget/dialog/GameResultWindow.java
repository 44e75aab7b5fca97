/*
 * Shows the outcome of a game round and asks the user to retry or give up, with a 10-step
 * countdown that gives up by default. result 1 means a win: win header, win text and a share
 * button. Any other value shows the failure header and hides sharing. Give up, countdown expiry
 * and any other dismissal all end in onDismiss, which reports giveUp. Retry reports retry and
 * clears the callback so that giveUp is not reported as well.
 */
package com.zalvolin.cdh.wahaha.widget.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zalvolin.cdh.projectbase.widget.dialog.CommonDialog;
import com.zalvolin.cdh.wahaha.R;
import com.zalvolin.cdh.wahaha.manager.ConfigManager;
import com.zalvolin.cdh.wahaha.manager.UserInfoManager;
import com.zalvolin.cdh.wahaha.widget.SimpleCountDownTextView;

public class GameResultWindow extends CommonDialog implements View.OnClickListener {

  private GameResultCallback callback;
  private RoundedImageView roundedIv;
  private TextView tvTip1;
  private Button btnShare;
  private SimpleCountDownTextView countDownView;
  private boolean isBackClose;
  private int result;
  private int roomId;

  /**
   * roomId defaults to 0, and that 0 is what the share link carries.
   */
  public GameResultWindow(Context context, int result) {
    this(context, result, 0);
  }

  public GameResultWindow(Context context, int result, int roomId) {
    super(context, R.layout.window_game_result, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    this.result = result;
    this.roomId = roomId;
  }

  @Override public void initDlgView() {

    // Touches outside the window do not close it, so the user must pick a button or wait out the
    // countdown.
    dlg.setOutsideTouchable(false);
    roundedIv = getView(R.id.roundedIv);
    tvTip1 = getView(R.id.tvResultTip1);
    countDownView = getView(R.id.countDownView);
    btnShare = getView(R.id.btnCatchShare);
    countDownView.setTextColor(context.getResources().getColor(R.color.text_game_result_highlight));
    if (result == 1) {
      roundedIv.setImageResource(R.drawable.dlg_header_win);
      tvTip1.setText(context.getString(R.string.game_succeed_tip1));
      btnShare.setVisibility(View.VISIBLE);
    } else {
      roundedIv.setImageResource(R.drawable.dlg_header_failed);
      tvTip1.setText(context.getString(R.string.game_failed_tip1));
      btnShare.setVisibility(View.GONE);
    }
    getView(R.id.btnGiveUp).setOnClickListener(this);
    getView(R.id.btnRetry).setOnClickListener(this);
    btnShare.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {

        ShareMenuWindow window = new ShareMenuWindow(context);
        window.title = ConfigManager.catchShareTitle;
        window.content = ConfigManager.catchShareContent;
        // The query string is appended directly to the configured URL; for example, user 42 in
        // room 7 gives "...?user_id=42&room_id=7".
        window.url = ConfigManager.catchShareUrl + "?user_id=" + UserInfoManager.getUserId() + "&room_id=" + roomId;
        window.showAtBottom();
      }
    });

    countDownView.setOnCountDownListener(new SimpleCountDownTextView.OnCountDownListener() {
      @Override public void onTick(long millisUntilFinished) {

      }

      @Override public void onFinish() {

        dismiss();
      }
    });
  }

  @Override public void onClick(View v) {

    switch (v.getId()) {
      case R.id.btnGiveUp:
        // Give up does nothing here on purpose: the dismiss below leads to onDismiss, which calls
        // giveUp.
        break;
      case R.id.btnRetry:
        if (callback != null) {
          callback.retry();
        }
        // Clearing callback after retry means onDismiss finds it null and skips giveUp.
        callback = null;
        break;
    }

    countDownView.stopCountDown();
    dismiss();
  }

  @Override public void show(int gravity, View targetView) {
    super.show(gravity, targetView);
    // The countdown starts only in this overload, and only after the window is showing.
    countDownView.startCountDown(10);
  }

  @Override public void onDismiss() {
    super.onDismiss();
    // Stopping the countdown here covers every way of closing, so the timer cannot call dismiss
    // again later.
    countDownView.stopCountDown();
    if (callback != null) {
      callback.giveUp();
    }
  }

  public void setGameResultCallback(GameResultCallback callback) {

    this.callback = callback;
  }


  public interface GameResultCallback {
    void retry();

    void giveUp();
  }

  /**
   * This overload sets the background alpha but does not start the countdown.
   */
  @Override
  public void show() {
    super.show();
    setBackgroundAlpha(context, 1.0f);
  }
}

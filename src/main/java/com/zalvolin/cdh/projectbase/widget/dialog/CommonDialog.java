/*
 * Wraps a focusable PopupWindow around an inflated layout and dims the host activity's window
 * while the popup is up. The constructor builds the popup and registers this object as its dismiss
 * listener. show builds the subclass views if needed, places the popup over the target view and
 * sets the window alpha to 0.5. onDismiss sets the alpha back to 1.0, so the activity is undimmed
 * whether the popup closes by an outside touch, the back key or dismiss. The context must be an
 * Activity for show and for the alpha changes.
 */
package com.zalvolin.cdh.projectbase.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalvolin.cdh.projectbase.util.BitmapTool;

/**
 * A popup window over the activity. Sizes above 0 are dp; -1 and -2 are match and wrap. The views are
 * set up by initDlgView on the first show (again after isInitComplete is cleared), so subclasses may set
 * their fields after the constructor.
 */
public abstract class CommonDialog implements PopupWindow.OnDismissListener {

    protected Context context;
    protected PopupWindow dlg;
    protected boolean isInitComplete;
    private View contentView;

    public CommonDialog(Context context, int layoutRes, int width, int height) {
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(layoutRes, null);
        // toPx leaves 0 and negative sizes untouched, so a width of -1 passes through as match and
        // 200 becomes 200dp in pixels. The true flag makes the popup focusable, so it takes key
        // and touch input.
        dlg = new PopupWindow(contentView, toPx(width), toPx(height), true);
        // A background drawable is set together with outside-touchable so that a touch outside the
        // popup closes it.
        dlg.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dlg.setOutsideTouchable(true);
        dlg.setOnDismissListener(this);
    }

    private int toPx(int size) {
        // Zero also passes through unchanged, which gives a size of 0 pixels.
        return size > 0 ? BitmapTool.dp2px(context, size) : size;
    }

    public abstract void initDlgView();

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        return (T) contentView.findViewById(id);
    }

    public void setText(int id, String text) {
        ((TextView) getView(id)).setText(text);
    }

    public void show() {
        show(Gravity.CENTER, ((Activity) context).getWindow().getDecorView());
    }

    public void showAtBottom() {
        show(Gravity.BOTTOM, ((Activity) context).getWindow().getDecorView());
    }

    public void show(int gravity, View targetView) {
        // The flag stays true after the first show, so later shows reuse the views built then.
        // Clearing the flag makes the next show call initDlgView again.
        if (!isInitComplete) {
            initDlgView();
            isInitComplete = true;
        }
        dlg.showAtLocation(targetView, gravity, 0, 0);
        // The window is dimmed on every show, and onDismiss undoes it.
        setBackgroundAlpha(context, 0.5f);
    }

    public void dismiss() {
        dlg.dismiss();
    }

    @Override
    public void onDismiss() {
        setBackgroundAlpha(context, 1.0f);
    }

    /**
     * The alpha applies to the whole activity window behind the popup: 0.5 while the popup is
     * shown and 1.0 after it closes.
     */
    public void setBackgroundAlpha(Context ctx, float alpha) {
        Window window = ((Activity) ctx).getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = alpha;
        window.setAttributes(lp);
    }
}

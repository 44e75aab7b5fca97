/*
 * ViewFlipper that shows one single-line notice per record. Once started, it flips to the next
 * notice every 3 s with a 0.5 s upward slide. setDataArray rebuilds the children, startRolling
 * installs the animations and begins flipping, and stopRolling halts it.
 */
package com.zalvolin.cdh.wahaha.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.zalvolin.cdh.wahaha.network.bean.GameRecordInfo;

import java.util.List;

/**
 * Rolls "who caught what" notices upwards one line at a time.
 */
public class HomeNoticeMarquee extends ViewFlipper {
    public int orientation;

    public HomeNoticeMarquee(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDataArray(List<GameRecordInfo> data) {
        // Replaces all previous notices; an empty list leaves nothing to flip.
        removeAllViews();
        for (GameRecordInfo item : data) {
            TextView tv = new TextView(getContext());
            tv.setSingleLine();
            tv.setEllipsize(TextUtils.TruncateAt.END);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setText(item.nick_name + " 抓中了 " + item.room_name);
            addView(tv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void startRolling() {
        // Values are fractions of the view's own height. The incoming line slides from one height
        // below into place, and the outgoing one from its place to one height above.
        setInAnimation(slide(1, 0));
        setOutAnimation(slide(0, -1));
        // 3000 ms between flips, well above the 500 ms slide, so each line rests before the next
        // one moves.
        setFlipInterval(3000);
        startFlipping();
    }

    public void stopRolling() {
        stopFlipping();
    }

    private Animation slide(float fromY, float toY) {
        TranslateAnimation anim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        anim.setDuration(500);
        return anim;
    }
}

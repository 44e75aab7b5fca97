/*
 * Helpers for text fields: a clear icon on the right side, and an empty check that shows a toast.
 */
package com.zalvolin.cdh.projectbase.util;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

public class ViewUtil {

    /**
     * Shows the clear icon at the right while the field has text; tapping the icon empties the field.
     */
    public static void setEditWithClearButton(final EditText edit, int clearDrawableRes) {
        final Drawable clear = edit.getContext().getDrawable(clearDrawableRes);
        // Bounds must be set here because setCompoundDrawables draws each drawable at its own
        // bounds.
        clear.setBounds(0, 0, clear.getIntrinsicWidth(), clear.getIntrinsicHeight());
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showClear(edit, s.length() > 0 ? clear : null);
            }
        });
        edit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A tap clears the field when the finger lifts, the icon is shown and x falls
                // within the icon's width left of the right padding. For example, a 600-pixel
                // field with 20 padding and a 48-pixel icon clears for x above 532.
                if (event.getAction() == MotionEvent.ACTION_UP && edit.getCompoundDrawables()[2] != null
                        && event.getX() > edit.getWidth() - edit.getPaddingRight() - clear.getIntrinsicWidth()) {
                    edit.setText("");
                    // Returning true consumes the release, so the field gets no click from it.
                    return true;
                }
                return false;
            }
        });
        // Sets the icon for any text already present.
        showClear(edit, edit.length() > 0 ? clear : null);
    }

    private static void showClear(EditText edit, Drawable right) {
        Drawable[] d = edit.getCompoundDrawables();
        // Keeps the left, top and bottom drawables and replaces only the right one.
        edit.setCompoundDrawables(d[0], d[1], right, d[3]);
    }

    public static boolean checkEditEmpty(EditText edit, String tip) {
        // Text made only of spaces counts as empty.
        if (TextUtils.isEmpty(edit.getText().toString().trim())) {
            T.showShort(tip);
            return true;
        }
        return false;
    }
}

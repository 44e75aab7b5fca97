/*
 * Activity base with helpers for a shared top bar and for setting text and URL images on views
 * found by id. initTopBar and setRightImageButton look up the base_top ids, so they need a content
 * view holding them and must run after setContentView. The back button finishes the activity.
 */
package com.zalvolin.cdh.projectbase.activity;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalvolin.cdh.projectbase.R;

public class BaseTopActivity extends FragmentActivity {

    public void initTopBar(String title) {
        setText(R.id.base_top_title, title);
        getView(R.id.base_top_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void setRightImageButton(int drawableRes, View.OnClickListener listener) {
        ImageButton btn = (ImageButton) getView(R.id.base_top_right);
        btn.setImageResource(drawableRes);
        btn.setOnClickListener(listener);
        btn.setVisibility(View.VISIBLE);
    }

    public void setText(int viewId, String text) {
        ((TextView) getView(viewId)).setText(text);
    }

    public void setImageByURL(int viewId, String url) {
        // Glide ties the load to this activity's lifecycle.
        Glide.with(this).load(url).into((ImageView) getView(viewId));
    }

    public View getView(int viewId) {
        return findViewById(viewId);
    }
}

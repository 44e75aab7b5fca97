/*
 * Shows introduction images in a list, each stretched to nearly the full screen width. Each
 * image's height is set from its own aspect ratio once the bitmap has loaded.
 */
package com.zalvolin.cdh.wahaha.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.zalvolin.cdh.projectbase.adapter.listview.CommonAdapter;
import com.zalvolin.cdh.projectbase.adapter.listview.ViewHolder;
import com.zalvolin.cdh.projectbase.util.BitmapTool;
import com.zalvolin.cdh.wahaha.R;

import java.util.List;

public class IntroducePicAdapter extends CommonAdapter<String> {

    private int itemWidth;

    public IntroducePicAdapter(Context context, List<String> data) {
        super(context, data, R.layout.item_image);
        // Screen width minus 20dp. For example, 1080px at density 3 gives 1080 - 60 = 1020px.
        itemWidth = BitmapTool.getScreenWidthPX(mContext) - BitmapTool.dp2px(mContext, 20);
    }

    @Override
    public void conver(ViewHolder holder, String item, int position) {
        final ImageView imageView = (ImageView) holder.getView(R.id.ivItem);

        // Loading as a Bitmap into a custom target gives access to the real pixel size before the
        // image is shown.
        Glide.with(mContext).load(item).asBitmap().into(new BitmapImageViewTarget(imageView) {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                int w = resource.getWidth();
                int h = resource.getHeight();
                // Height over width. An 800x600 bitmap gives a scale of 0.75, so at 1020px wide
                // the view becomes 1020 x 765 px (the cast to int truncates).
                float scale = (float) h / w;
                imageView.setLayoutParams(new LinearLayout.LayoutParams(itemWidth, (int) (itemWidth * scale)));
                // The bitmap is set by hand because this override replaces the target's default
                // handling of the loaded resource.
                imageView.setImageBitmap(resource);
            }
        });
    }
}

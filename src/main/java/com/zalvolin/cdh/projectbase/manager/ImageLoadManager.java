/*
 * Single shared instance that loads a URL into an ImageView with Glide, tied to the view's
 * context.
 */
package com.zalvolin.cdh.projectbase.manager;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImageLoadManager {

    private static ImageLoadManager instance = new ImageLoadManager();

    public static ImageLoadManager getInstance() {
        return instance;
    }

    /**
     * The options are the placeholder image, also shown when loading fails.
     */
    public int getOptions(int placeholderRes) {
        return placeholderRes;
    }

    public void displayImage(String url, ImageView view, int options) {
        // dontAnimate stops the placeholder from cross-fading into the loaded image.
        Glide.with(view.getContext()).load(url).placeholder(options).error(options).dontAnimate().into(view);
    }
}

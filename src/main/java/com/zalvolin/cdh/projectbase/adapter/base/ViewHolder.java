/*
 * RecyclerView holder that caches child views by id after their first lookup, and sets text or
 * loads a URL image into them with Glide.
 */
package com.zalvolin.cdh.projectbase.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

public class ViewHolder extends RecyclerView.ViewHolder {

    private SparseArray<View> views = new SparseArray<>();

    public ViewHolder(View itemView) {
        super(itemView);
    }

    public View getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            // An id that is not found is stored as null, which reads as a miss, so every call
            // repeats that lookup.
            views.put(id, view);
        }
        return view;
    }

    public void setText(int id, String text) {
        ((TextView) getView(id)).setText(text);
    }

    public void setImageByURL(int id, String url) {
        Glide.with(itemView.getContext()).load(url).into((ImageView) getView(id));
    }
}

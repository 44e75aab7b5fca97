/*
 * ListView row holder stored in its row view's tag, so a recycled row hands back the same holder
 * with its cached child views.
 */
package com.zalvolin.cdh.projectbase.adapter.listview;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class ViewHolder {

    private SparseArray<View> views = new SparseArray<>();
    private View convertView;

    private ViewHolder(Context context, ViewGroup parent, int layoutRes) {
        convertView = LayoutInflater.from(context).inflate(layoutRes, parent, false);
        // Setting the tag is what lets get recover this holder from a recycled convertView.
        convertView.setTag(this);
    }

    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutRes) {
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutRes);
        }
        // A recycled view keeps the layout it was first inflated with, so layoutRes matters only
        // for new rows.
        return (ViewHolder) convertView.getTag();
    }

    public View getView(int id) {
        View view = views.get(id);
        if (view == null) {
            // Lookups are cached per id. A null result is stored too, but it still misses the
            // cache on the next call.
            view = convertView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }

    public void setText(int id, String text) {
        ((TextView) getView(id)).setText(text);
    }

    public void setImageResource(int id, int drawableRes) {
        ((ImageView) getView(id)).setImageResource(drawableRes);
    }

    public View getConvertView() {
        return convertView;
    }
}

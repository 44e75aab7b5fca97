/*
 * Binds each HomeDollInfo to a catalogue cell with its name and a Glide-loaded photo, whose
 * opacity shows whether the doll has been caught.
 */
package com.zalvolin.cdh.wahaha.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zalvolin.cdh.projectbase.adapter.base.BaseRecyclerAdapter;
import com.zalvolin.cdh.projectbase.adapter.base.ViewHolder;
import com.zalvolin.cdh.wahaha.R;
import com.zalvolin.cdh.wahaha.network.bean.HomeDollInfo;

import java.util.List;

/**
 * Catalogue cells; dolls the user has not caught yet (get_count 0) are dimmed.
 */
public class DollAtlasAdapter extends BaseRecyclerAdapter<HomeDollInfo> {

    public DollAtlasAdapter(Context context, List<HomeDollInfo> datas) {
        super(context, datas);
        putItemLayoutId(0, R.layout.item_atlas_cell);
    }

    @Override
    public void onBind(ViewHolder holder, HomeDollInfo item, int position) {
        holder.setText(R.id.tvAtlasName, item.doll_name);
        ImageView ivPhoto = (ImageView) holder.getView(R.id.ivAtlasPhoto);
        Glide.with(mContext).load(item.doll_photo).into(ivPhoto);
        // The alpha is set on every bind, so a recycled cell never keeps the state of its previous
        // item. Any count above 0 gives full opacity, and 0 or below gives 0.3.
        ivPhoto.setAlpha(item.get_count > 0 ? 1f : 0.3f);
    }
}

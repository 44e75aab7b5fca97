/*
 * Shows up to three spectator avatars in a recycler list, loading each user's photo into a rounded
 * image with a fixed placeholder resource.
 */
package com.zalvolin.cdh.wahaha.adapter;

import android.content.Context;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zalvolin.cdh.projectbase.adapter.base.BaseRecyclerAdapter;
import com.zalvolin.cdh.projectbase.adapter.base.ViewHolder;
import com.zalvolin.cdh.projectbase.manager.ImageLoadManager;
import com.zalvolin.cdh.wahaha.R;
import com.zalvolin.cdh.wahaha.network.bean.PlayerInfo;

import java.util.List;

public class SpectatorsAvatarAdapter extends BaseRecyclerAdapter<PlayerInfo> {
    public SpectatorsAvatarAdapter(Context context, List<PlayerInfo> list) {
        super(context, list);
        // Only view type 0 is registered, so every row uses item_avatar.
        putItemLayoutId(0, R.layout.item_avatar);
    }

    @Override
    public int getItemCount() {
        // Caps the visible rows at three without trimming the list: five spectators give three
        // avatars, two give two.
        return Math.min(super.getItemCount(), 3);
    }

    @Override
    public void onBind(ViewHolder holder, PlayerInfo item, int position) {
        ImageLoadManager.getInstance().displayImage(item.user_photo,
                (RoundedImageView)holder.getView(R.id.ivUserAvatar),
                ImageLoadManager.getInstance().getOptions(R.mipmap.fj_67));
    }
}

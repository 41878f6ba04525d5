/*
 * Shows a list of stickers as thumbnails, one inflated row per sticker, with each image loaded
 * from the sticker's picUrl. Each row's view holder remembers the sticker it last bound. It hands
 * itself and the adapter to a StickerClickListener on the row container, so taps are handled
 * outside this class. The list is read in place, not copied.
 */
package com.quaronia.main.photoeditor.views.adapter;

import android.net.Uri;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.facebook.drawee.drawable.ScalingUtils;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Sticker;

import java.util.List;

import unnamed.StickerClickListener;

public class BottomStickerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Public and read directly; a null list is shown as empty rather than failing.
     */
    public List<Sticker> stickerList;

    public BottomStickerListAdapter(List<Sticker> stickerList) {
        this.stickerList = stickerList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_photo_editor_sticker_package, viewGroup, false);
        return new StickerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int i) {
        Sticker sticker = stickerList.get(i);
        StickerViewHolder holder = (StickerViewHolder) viewHolder;
        try {
            // The sticker is assigned before the URL is parsed, so if loading throws, the
            // exception is only printed and the holder still refers to this row's sticker.
            holder.sticker = sticker;
            holder.thumbnail.setUri(Uri.parse(sticker.picUrl));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return stickerList != null ? stickerList.size() : 0;
    }

    public final class StickerViewHolder extends RecyclerView.ViewHolder {

        RemoteDraweeView thumbnail;
        private RelativeLayout container;

        public Sticker sticker;

        public StickerViewHolder(View v) {
            super(v);
            this.thumbnail = (RemoteDraweeView) v.findViewById(R.id.image);
            this.container = (RelativeLayout) v.findViewById(R.id.image_layout);
            // A transparent placeholder fills the cell until the image arrives, and FIT_CENTER
            // keeps the whole sticker visible inside the view.
            this.thumbnail.getHierarchy().setPlaceholderImage(R.drawable.transparent);
            this.thumbnail.getHierarchy().setActualImageScaleType(
                    ScalingUtils.ScaleType.FIT_CENTER);
            this.container.setOnClickListener(new StickerClickListener(this, BottomStickerListAdapter.this));
        }
    }
}

/*
 * Adapts a StickerContent to RecyclerView cells. isTemplateGroup is checked on each call and picks
 * two things: the list that gives the count and the pictures, and the cell size handed to each new
 * holder. A bound cell loads the template's normal_pic or the sticker's picUrl into a
 * RemoteDraweeView, fitted inside a square of that size. A click reports the holder's current
 * adapter position to the listener set through setOnItemClickLitener.
 */
package com.quaronia.main.data.adapters;

import android.net.Uri;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.drawable.ScalingUtils;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Sticker;
import com.quaronia.main.data.enumerable.Template;

import unnamed.StickerContent;

/**
 * The grid of one sticker group in the photo editor's sticker panel: the stickers of a paster
 * package, or the templates of a template group. Templates take cells of templateItemWidth,
 * stickers cells of stickerItemWidth (both in pixels).
 */
public class PhotoEditPanelStickerContentAdapter extends RecyclerView.Adapter<PhotoEditPanelStickerContentAdapter.ItemHolder> {

    private final StickerContent content;
    private final int templateItemWidth;
    private final int stickerItemWidth;
    private OnItemClickListener onItemClickListener;

    /**
     * The float widths are cut to whole pixels, e.g. 120.7 becomes 120.
     */
    public PhotoEditPanelStickerContentAdapter(StickerContent content, float templateItemWidth, float stickerItemWidth) {
        this.content = content;
        this.templateItemWidth = (int) templateItemWidth;
        this.stickerItemWidth = (int) stickerItemWidth;
    }

    public void setOnItemClickLitener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * A null content counts as a sticker group; getItemCount then reports 0, so nothing is ever
     * bound for it.
     */
    private boolean isTemplateGroup() {
        return content != null && content.type == StickerContent.StickerGroupType.TEMPLATE_GROUP;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo_editor_sticker_withnew, parent, false);
        // Every cell shares one view type, so the size follows the group type rather than the
        // position.
        return new ItemHolder(view, isTemplateGroup() ? templateItemWidth : stickerItemWidth);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        String url;
        if (isTemplateGroup()) {
            Template template = content.templateGroup.templates.get(position);
            url = template.normal_pic;
        } else {
            Sticker sticker = content.pasterPackage.stickers.get(position);
            url = sticker.picUrl;
        }
        // A null or empty url sets no uri at all.
        if (!TextUtils.isEmpty(url)) {
            holder.picture.setUri(Uri.parse(url));
        }
    }

    @Override
    public int getItemCount() {
        if (content == null) {
            return 0;
        }
        // A missing group or missing list counts as empty, giving a count of 0 instead of failing.
        if (isTemplateGroup()) {
            return content.templateGroup == null || content.templateGroup.templates == null ? 0 : content.templateGroup.templates.size();
        }
        return content.pasterPackage == null || content.pasterPackage.stickers == null ? 0 : content.pasterPackage.stickers.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    final class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final RemoteDraweeView picture;

        ItemHolder(View view, int size) {
            super(view);
            picture = (RemoteDraweeView) view.findViewById(R.id.image);
            // Width and height both take size, so every cell is square.
            ViewGroup.LayoutParams params = picture.getLayoutParams();
            params.width = size;
            params.height = size;
            picture.setLayoutParams(params);
            picture.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // NO_POSITION means the item was removed or the data changed before layout ran; such
            // clicks are dropped.
            if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(v, position);
            }
        }
    }
}

/*
 * Displays the stickers of one package in fixed-size cells and marks new stickers with a badge.
 * The cell and picture sizes given to the constructor are applied to every holder when it is
 * created. Binding then sets each sticker's image and badge. Each holder shares its current
 * sticker with its StickerImageBinder, which is bound to the picture together with a
 * PackageStickerClickListener built from the holder, the adapter and the row view.
 */
package com.quaronia.main.photoeditor.views.adapter;

import android.net.Uri;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.drawee.drawable.ScalingUtils;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Sticker;

import java.util.List;

import com.quaronia.main.utils.DeviceInfoUtils;
import unnamed.PackageStickerClickListener;
import unnamed.StickerImageBinder;

public class PhotoEditorStickerPackageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = PhotoEditorStickerPackageAdapter.class.getSimpleName();
    private List<Sticker> stickerList;
    /**
     * Pixel sizes read by each holder's constructor; passing 0 makes the cell or picture zero
     * pixels wide and high.
     */
    private int stickerViewItemSize = 0;
    private int stickerViewPicSize = 0;

    public PhotoEditorStickerPackageAdapter(List<Sticker> stickerList, int stickerViewItemSize, int stickerViewPicSize) {
        this.stickerList = stickerList;
        this.stickerViewItemSize = stickerViewItemSize;
        this.stickerViewPicSize = stickerViewPicSize;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_photo_editor_sticker_withnew, viewGroup, false);
        return new PackageStickerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The outer try also covers stickerList.get and the cast, so an out-of-range position, a
        // null list or another holder type is only printed and the row keeps its old content.
        try {
            final Sticker sticker = stickerList.get(i);
            final PackageStickerViewHolder holder = (PackageStickerViewHolder) viewHolder;
            try {
                holder.sticker = sticker;
                // Holders are recycled, so the binder's sticker is refreshed on every bind along
                // with the holder's.
                holder.imageLoader.sticker = sticker;
                holder.picture.setUri(Uri.parse(sticker.picUrl));

                if (sticker.isNew) {
                    holder.badgeView.setVisibility(View.VISIBLE);
                    boolean lollipop = DeviceInfoUtils.isLollipopOrAbove(holder.badgeView.getContext());
                    if (lollipop) {
                        holder.badgeView.setImageResource(R.drawable.new_sticker_bg);
                    } else {
                        holder.badgeView.setImageResource(R.drawable.new_sticker_bg_graphics);
                    }
                } else {
                    // Hiding the badge here matters because holders are reused: without it, a
                    // recycled cell that once showed a new sticker would keep the badge.
                    holder.badgeView.setVisibility(View.GONE);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return stickerList == null ? 0 : stickerList.size();
    }

    public final class PackageStickerViewHolder extends RecyclerView.ViewHolder {

        RemoteDraweeView picture;
        ImageView badgeView;
        private RelativeLayout itemLayout;
        StickerImageBinder imageLoader;
        public Sticker sticker;

        public PackageStickerViewHolder(View view) {
            super(view);

            picture = (RemoteDraweeView) view.findViewById(R.id.image);
            itemLayout = (RelativeLayout) view.findViewById(R.id.image_layout);
            badgeView = (ImageView) view.findViewById(R.id.badge);

            // Holders are inner instances, so they read the sizes of the adapter that created
            // them; the cell takes stickerViewItemSize on both sides, making it square.
            ViewGroup.LayoutParams layoutParams = itemLayout.getLayoutParams();
            layoutParams.height = stickerViewItemSize;
            layoutParams.width = stickerViewItemSize;
            itemLayout.setLayoutParams(layoutParams);

            // The picture is also set square, to stickerViewPicSize, inside the cell; for example,
            // a 120 pixel cell with a 90 pixel picture leaves 30 pixels to spare.
            ViewGroup.LayoutParams picParm = picture.getLayoutParams();
            picParm.height = stickerViewPicSize;
            picParm.width = stickerViewPicSize;
            picture.setLayoutParams(picParm);

            picture.getHierarchy().setPlaceholderImage(R.drawable.transparent);
            picture.getHierarchy().setActualImageScaleType(
                    ScalingUtils.ScaleType.FIT_CENTER);

            imageLoader = new StickerImageBinder();
            imageLoader.bind(picture, new PackageStickerClickListener(this, PhotoEditorStickerPackageAdapter.this, view));
        }
    }

    /**
     * Public, so code outside the adapter can read it; it is set through setOnItemClickLitener and
     * may stay null.
     */
    public OnItemClickListener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickListener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public interface OnItemClickListener {
        public void onItemClick(Sticker data);
    }
}

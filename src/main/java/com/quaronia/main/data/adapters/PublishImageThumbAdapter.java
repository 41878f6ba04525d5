/*
 * Shows the images picked for a post as a draggable grid of square thumbnails, with an extra add
 * tile after the images while fewer than nine are chosen. The adapter reads a list it shares with
 * the caller and never changes it. The caller edits that list, then calls
 * updateImageOperationStateList, moveItem or removeImageOperationState so RecyclerView can catch
 * up. Taps, remove taps, long presses and drag moves become calls on
 * OnSelectPublishThumbImageListener. A long press turns on editor mode, which shows the remove
 * buttons and is the only state in which a drag may start.
 */
package com.quaronia.main.data.adapters;

import android.content.Context;
import android.net.Uri;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemState;
import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemViewHolder;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.photoeditor.imageoperation.ImageOperationState;
import com.quaronia.nicevideo.R;

import java.util.List;

import unnamed.DisplayUtils;

/**
 * 发布图片缩略图Adapter，支持拖拽排序
 */
public class PublishImageThumbAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements DraggableItemAdapter<RecyclerView.ViewHolder> {


    /**
     * Writing this field directly instead of through setEditorMode changes click and drag
     * behaviour without a rebind, so remove buttons keep their old visibility until rows are next
     * bound.
     */
    public boolean inEditorMode = false;

    private OnSelectPublishThumbImageListener onSelectPublishThumbImageListener;
    /**
     * Held by reference, not copied, so the caller's later edits to this list are what the adapter
     * shows after a notify call.
     */
    private List<ImageOperationState> imageOperationStateList;

    public PublishImageThumbAdapter(List<ImageOperationState> list) {
        super();

        this.imageOperationStateList = list;
    }

    /**
     * 更新选择的图片列表
     */
    public void updateImageOperationStateList(List<ImageOperationState> selectedImageList) {
        // Replaces the reference and rebinds every row, so the item count and the add tile are
        // worked out again from the new size.
        this.imageOperationStateList = selectedImageList;
        this.notifyDataSetChanged();
    }

    public void moveItem(int fromPosition, int toPosition) {
        // Only tells RecyclerView to animate the move, so the list must already be in the new
        // order. Equal positions are skipped because nothing moves.
        if (fromPosition != toPosition) {
            notifyItemMoved(fromPosition, toPosition);
        }
    }

    public void setEditorMode(boolean enable) {
        // Rebinding every row is what shows or hides each remove button. The guard avoids a full
        // rebind when the mode is unchanged.
        if (this.inEditorMode != enable) {
            this.inEditorMode = enable;
            this.notifyDataSetChanged();
        }
    }

    /**
     * 删除图片选择操作状态
     */
    public void removeImageOperationState(int index) {
        // Only sends the notice, so the entry must already be gone from the shared list or the row
        // count RecyclerView expects will not match.
        this.notifyItemRemoved(index);
    }

    @Override
    public long getItemId(int position) {
        // With nine images every row is an image, and its id is that image's last-modified value.
        // Below nine, the add tile at position size takes the size as its id: with four images,
        // position 4 has id 4.
        return imageOperationStateList.size() == 9 ? imageOperationStateList
                .get(position).getLastModified() : (position == imageOperationStateList.size() ? imageOperationStateList.size() : imageOperationStateList
                .get(position).getLastModified());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View itemView = LayoutInflater.from(context).inflate(R.layout.publish_image_thumb_adapter_item_view, parent, false);

        NiceApplication.getApplication();
        // Three equal columns across the screen width less 38dp of spacing. For example, a 1080 px
        // screen where dp2px(38.0f) gives 114 yields (1080 - 114) / 3 = 322 px. Integer division
        // drops any remainder.
        int width = (DisplayUtils.getScreenWidth() - DisplayUtils.dp2px(38.0f)) / 3;
        int height = width;

        itemView.setLayoutParams(new RelativeLayout.LayoutParams(width, height));

        return new ThumbViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ThumbViewHolder thumbViewHolder = (ThumbViewHolder) holder;
        final boolean inEditorMode = this.inEditorMode;
        // At nine images every position maps to an image. Below nine, the extra last position is
        // the add tile, handled in the else branch.
        if (imageOperationStateList.size() == 9) {
            ImageOperationState imageOperationState = imageOperationStateList.get(position);
            // Prefers the edited image, then the source image, then originalUri.
            Uri imageUri = null;
            if (imageOperationState.getEditedImageUri() != null) {
                imageUri = imageOperationState.getEditedImageUri();
            } else if (imageOperationState.getSourceImageUri() != null) {
                imageUri = imageOperationState.getSourceImageUri();
            } else {
                imageUri = imageOperationState.originalUri;
            }
            // The tag holds the Uri this holder last loaded, so rebinding the same image starts no
            // new request. A different Uri or an empty tag reloads.
            if (thumbViewHolder.thumbView.getTag() == null || !thumbViewHolder.thumbView.getTag().equals(imageUri)) {
                // Evicting first makes Fresco decode the file again instead of reusing a cached
                // bitmap stored under the same Uri.
                Fresco.getImagePipeline().evictFromCache(imageUri);
                // Asks for a decode resized toward 256x256 and rotated to match the image's
                // orientation metadata.
                ImageRequest request = ImageRequestBuilder.newBuilderWithSource(imageUri)
                        .setLocalThumbnailPreviewsEnabled(true)
                        .setResizeOptions(new ResizeOptions(256, 256))
                        .setAutoRotateEnabled(true)
                        .build();
                thumbViewHolder.thumbView.setUri(request);
                thumbViewHolder.thumbView.setTag(imageUri);
            }

            if (inEditorMode) {
                thumbViewHolder.removeLayout.setVisibility(View.VISIBLE);
            } else {
                thumbViewHolder.removeLayout.setVisibility(View.GONE);
            }
        } else {
            // The add tile shows a fixed drawable and never a remove button. Clearing the tag
            // makes a holder recycled from this tile reload when it next shows an image.
            if (position == imageOperationStateList.size()) {
                thumbViewHolder.thumbView.setImageResource(R.drawable.publish_image_thumb_adapter_image_resource);
                thumbViewHolder.thumbView.setTag(null);
                thumbViewHolder.removeLayout.setVisibility(View.GONE);
            } else if (position >= 0 && position < imageOperationStateList.size()) {
                ImageOperationState imageOperationState = imageOperationStateList.get(position);
                Uri imageUri = null;
                if (imageOperationState.getEditedImageUri() != null) {
                    imageUri = imageOperationState.getEditedImageUri();
                } else if (imageOperationState.getSourceImageUri() != null) {
                    imageUri = imageOperationState.getSourceImageUri();
                } else {
                    imageUri = imageOperationState.originalUri;
                }
                if (thumbViewHolder.thumbView.getTag() == null || !thumbViewHolder.thumbView.getTag().equals(imageUri)) {
                    Fresco.getImagePipeline().evictFromCache(imageUri);
                    ImageRequest request = ImageRequestBuilder.newBuilderWithSource(imageUri)
                            .setLocalThumbnailPreviewsEnabled(true)
                            .setResizeOptions(new ResizeOptions(256, 256))
                            .setAutoRotateEnabled(true)
                            .build();
                    thumbViewHolder.thumbView.setUri(request);
                    thumbViewHolder.thumbView.setTag(imageUri);
                }

                if (inEditorMode) {
                    thumbViewHolder.removeLayout.setVisibility(View.VISIBLE);
                } else {
                    thumbViewHolder.removeLayout.setVisibility(View.GONE);
                }
            }
        }

        // Listeners are attached on every bind. The holder finds its position at click time
        // through getAdapterPosition.
        thumbViewHolder.itemView.setOnClickListener(thumbViewHolder);
        thumbViewHolder.itemView.setOnLongClickListener(thumbViewHolder);
    }

    @Override
    public int getItemCount() {
        // For example, 4 images give 5 rows (four thumbnails and the add tile), while 9 images
        // give 9 rows and no add tile.
        return imageOperationStateList.size() == 9 ? imageOperationStateList.size() : imageOperationStateList.size() + 1;
    }

    public OnSelectPublishThumbImageListener getOnSelectPublishThumbImageListener() {
        return onSelectPublishThumbImageListener;
    }

    public void setOnSelectPublishThumbImageListener(
            OnSelectPublishThumbImageListener onSelectPublishThumbImageListener) {
        this.onSelectPublishThumbImageListener = onSelectPublishThumbImageListener;
    }

    @Override
    public boolean onCheckCanStartDrag(RecyclerView.ViewHolder holder, int position, int x, int y) {
        // Drags start only in editor mode and never from the add tile, which sits at position size
        // when fewer than nine images are shown.
        if(!inEditorMode) {
            return false;
        } else {
            if(imageOperationStateList.size() != 9) {
                if(position == imageOperationStateList.size()) {
                    return false;
                }
            }
            return true;
        }
    }

    @Override
    public ItemDraggableRange onGetItemDraggableRange(RecyclerView.ViewHolder holder, int position) {
        // Limits dragging to the image rows 0..size-1, so nothing can be moved onto or past the
        // add tile.
        return new ItemDraggableRange(0, imageOperationStateList.size() - 1);
    }

    @Override
    public void onMoveItem(int fromPosition, int toPosition) {
        // Passes the reorder to the listener and leaves this adapter's list untouched. The
        // listener must already be set, because it is called without a null check.
        onSelectPublishThumbImageListener.onImagesSwapped(fromPosition, toPosition);
    }

    @Override
    public boolean onCheckCanDrop(int draggingPosition, int dropPosition) {
        // Every drop position inside the draggable range is accepted.
        return true;
    }

    @Override
    public void onItemDragStarted(int position) {
    }

    @Override
    public void onItemDragFinished(int fromPosition, int toPosition, boolean result) {
    }

    /**
     * Holds one tile's views and drag flags. Turns taps and long presses into listener calls,
     * reading the adapter's mode and list at the moment of the event.
     */
    public final class ThumbViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener, DraggableItemViewHolder {

        RemoteDraweeView thumbView;
        RelativeLayout removeLayout;
        /**
         * Written by the drag framework through setDragStateFlags and read back by getDragState.
         */
        private int dragStateFlags;

        public ThumbViewHolder(View itemView) {
            super(itemView);

            thumbView = (RemoteDraweeView) itemView.findViewById(R.id.image);
            itemView.findViewById(R.id.layout);
            removeLayout = (RelativeLayout) itemView.findViewById(R.id.rl_remove_layout);
            // The remove button gets its click listener here, while the tile itself is wired in
            // onBindViewHolder.
            removeLayout.setOnClickListener(this);
        }

        @Override
        public final int getDragStateFlags() {
            return dragStateFlags;
        }

        @Override
        public final void setDragStateFlags(int flags) {
            dragStateFlags = flags;
        }

        @Override
        public DraggableItemState getDragState() {
            // Builds a new state object on each call from the stored flags.
            DraggableItemState state = new DraggableItemState();
            state.setFlags(dragStateFlags);
            return state;
        }

        @Override
        public final void onClick(View v) {
            if (onSelectPublishThumbImageListener != null) {
                // Dispatches by view id: R.id.layout for the tile and R.id.rl_remove_layout for
                // the remove button. Any other id does nothing.
                switch (v.getId()) {
                    case R.id.layout: {
                        // With nine images and editing off, every tile is an image, so a tap opens
                        // it. Otherwise the tile at position size is the add tile. An image tap
                        // opens the image only when editing is off, so in editor mode image taps
                        // do nothing.
                        if (!inEditorMode && imageOperationStateList.size() == 9) {
                            onSelectPublishThumbImageListener.onImageClick(this.getAdapterPosition());
                        } else {
                            if (this.getAdapterPosition() == imageOperationStateList.size()) {
                                onSelectPublishThumbImageListener.onAddImageClick();
                            } else if (!inEditorMode) {
                                onSelectPublishThumbImageListener.onImageClick(this.getAdapterPosition());
                            }
                        }
                    }
                    break;
                    case R.id.rl_remove_layout: {
                        // isLastImage is true only when the list holds exactly one image, so
                        // removing from a one-image list passes true.
                        onSelectPublishThumbImageListener.onRemoveClick(this.getAdapterPosition(), imageOperationStateList.size() == 1);
                    }
                    break;
                }

            }
        }

        @Override
        public final boolean onLongClick(View v) {
            // A long press on any tile, the add tile included, enters editor mode once and tells
            // the listener. Returning false leaves the event unconsumed.
            if (!inEditorMode) {
                setEditorMode(true);
                if (onSelectPublishThumbImageListener != null) {
                    onSelectPublishThumbImageListener.onEnterEditMode();
                }
            }
            return false;
        }
    }

    /**
     * 编辑图片列表监听器
     */
    public interface OnSelectPublishThumbImageListener {
        public void onImageClick(int position);

        public void onRemoveClick(int position, boolean isLastImage);

        public void onImagesSwapped(int fromPosition, int toPosition);

        public void onEnterEditMode();

        public void onAddImageClick();
    }
}

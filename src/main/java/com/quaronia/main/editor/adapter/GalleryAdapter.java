/*
 * Shows a square-cell, three-column photo and video grid in which the user can tick pictures, and
 * numbers each ticked picture by its place in the selection. The adapter keeps two lists: the
 * gallery items, and the selected URIs in the order they were picked. Every selection change is
 * made on the adapter and then redrawn through notify calls. Each view holder reads that state
 * back while binding. Clicks go from the holder to the adapter: unselectable items are routed to
 * onUnselectableClick, video or hideSelect cells give plain item clicks, and tick taps first
 * report to the GalleryListener and then change the selection.
 */
package com.quaronia.main.editor.adapter;

import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.common.RotationOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.quaronia.common.data.enumerable.PhotoGalleryItem;
import com.quaronia.common.image.ImageDisplayer;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.utils.ImageUtils;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.live.widget.TimeTextView;
import com.quaronia.main.views.ToastUtils;
import com.quaronia.utils.Log;
import com.quaronia.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GalleryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int DEFAULT_MAX_SELECT_COUNT = 9;
    private static final String TAG = "GalleryAdapter";
    /**
     * Replaced by update and grown in place by append and insertSelect, so callers that pass a
     * list share it with the adapter.
     */
    private List<PhotoGalleryItem> galleryItems;
    /**
     * Kept in pick order, because a URI's index in this list becomes the number shown on its tick.
     */
    private List<Uri> selectedUris;
    private GalleryListener listener;
    /**
     * Pixel edge of each square cell, applied once to every holder when it is created.
     */
    private final int itemSize;
    /**
     * Added to a URI's index in selectedUris to get the number shown on its tick; the constructor
     * sets it to index + 1, so with index 0 the first pick shows "1".
     */
    private int startIndex = 0;

    /**
     * Checked only while newPublish is true; otherwise onSelectClick applies no limit.
     */
    private int maxSelectCount = DEFAULT_MAX_SELECT_COUNT;
    private boolean newPublish = false;
    // 是否在图片上显示选择框
    private final boolean hideSelect;

    public GalleryAdapter(List<PhotoGalleryItem> galleryItems, int itemSize, int index) {
        this(galleryItems, itemSize, index, false);
    }

    public GalleryAdapter(List<PhotoGalleryItem> galleryItems, int itemSize, int index, boolean hideSelect) {
        this.galleryItems = galleryItems;
        this.itemSize = itemSize;
        this.selectedUris = new ArrayList<>();
        this.startIndex = index + 1;
        this.hideSelect = hideSelect;
    }

    public List<PhotoGalleryItem> getGalleryItems() {
        return galleryItems;
    }

    public int getMaxSelectCount() {
        return maxSelectCount;
    }

    public boolean isNewPublish() {
        return newPublish;
    }

    @Override
    public int getItemCount() {
        return galleryItems.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        GalleryItemViewHolder viewHolder = (GalleryItemViewHolder) holder;
        viewHolder.bind(galleryItems.get(position));
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it moves with the item whenever items are inserted
        // before it.
        return position;
    }

    public void update(List<PhotoGalleryItem> photoGalleryItems) {
        this.galleryItems = photoGalleryItems;
        this.notifyDataSetChanged();
    }

    /**
     * The item is placed in the grid at index but its URI is appended to the end of selectedUris,
     * so it is numbered after the earlier picks rather than by its grid position.
     */
    public void insertSelect(PhotoGalleryItem item, int index) {
        galleryItems.add(index, item);
        selectedUris.add(item.uri);
        notifyDataSetChanged();
    }

    /**
     * Copies into a new list, so later changes to the caller's list do not change what is shown;
     * null clears the selection.
     */
    public void updateSelect(List<Uri> uris) {
        this.selectedUris = new ArrayList<>();
        if (uris != null) {
            this.selectedUris.addAll(uris);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_nice_photo_gallery_with_bg, parent, false);
        return new GalleryItemViewHolder(view, itemSize, this);
    }

    public void removeAllSelected() {
        this.selectedUris = new ArrayList<>();
        notifyDataSetChanged();
    }

    /**
     * Only the new tail is announced: for example, with 30 items and 10 appended, rows 30 to 39
     * are inserted and the existing rows are not rebound.
     */
    public void append(List<PhotoGalleryItem> items) {
        int currentItemCount = galleryItems.size();
        galleryItems.addAll(items);
        notifyItemRangeInserted(currentItemCount, items.size());
    }

    public void setListener(GalleryListener listener) {
        this.listener = listener;
    }

    public void setMaxSelectCount(int maxSelectCount) {
        this.maxSelectCount = maxSelectCount;
    }

    public void setNewPublish(boolean newPublish) {
        this.newPublish = newPublish;
    }

    /**
     * 取消选择一个位置上的图片
     */
    public void removeSelectPhotoUri(int position) {
        selectedUris.remove(galleryItems.get(position).uri);
        notifyDataSetChanged();
    }

    /**
     * Sizes its views once from itemSize, then redraws everything in bind from the adapter's
     * current state, because recycled holders keep whatever their previous item left behind.
     */
    public static class GalleryItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        RemoteDraweeView image;
        RelativeLayout container;
        RelativeLayout selectContainer;
        TextView selectText;
        View mask;
        TextView videoDuration;
        View videoInfo;

        GalleryAdapter adapter;
        int itemSize;

        public GalleryItemViewHolder(View view, int itemSize, GalleryAdapter adapter) {
            super(view);
            this.adapter = adapter;
            this.itemSize = itemSize;
            this.container = view.findViewById(R.id.container);
            this.image = view.findViewById(R.id.image);
            this.selectContainer = view.findViewById(R.id.select_textview_container);
            this.selectText = view.findViewById(R.id.select_textview);
            this.mask = view.findViewById(R.id.mask);
            this.videoDuration = view.findViewById(R.id.video_duration);
            this.videoInfo = view.findViewById(R.id.video_info);

            // The image, the mask and the container all share the square edge, and the tick area
            // is a third of it; with itemSize 300 the tick area is 100 by 100 pixels.
            this.container.getLayoutParams().height = itemSize;
            this.container.getLayoutParams().width = itemSize;
            this.image.getLayoutParams().height = itemSize;
            this.image.getLayoutParams().width = itemSize;
            this.mask.getLayoutParams().height = itemSize;
            this.mask.getLayoutParams().width = itemSize;
            this.selectContainer.getLayoutParams().height = itemSize / 3;
            this.selectContainer.getLayoutParams().width = itemSize / 3;
            this.selectContainer.requestLayout();
            this.container.requestLayout();
            this.image.requestLayout();

            container.setOnClickListener(this);
            selectContainer.setOnClickListener(this);
        }

        /**
         * Unselectable items are reported and stop here, so onItemClick is only called for items
         * whose image has not failed to load.
         */
        private void onContainerClick(View view, int position) {
            if (adapter.handleUnselectable(position)) {
                return;
            }
            if (adapter.listener != null) {
                adapter.listener.onItemClick(view, position);
            }
        }

        // 处理单击图片上勾勾的事件
        private void onSelectClick(View view, int position) {
            // onSelectChanged may throw; any exception in this path is handed to the listener's
            // onError instead of reaching the click dispatcher.
            try {
                if (adapter.handleUnselectable(position)) {
                    return;
                }
                PhotoGalleryItem item = adapter.galleryItems.get(position);
                Uri uri = item.uri;
                // The Boolean tag is set by bind on selectContainer, and this method receives that
                // same view, so a missing or false tag means the cell is not selected yet.
                if (view.getTag() == null || !(Boolean) view.getTag()) {
                    if (adapter.newPublish && adapter.selectedUris.size() >= adapter.getMaxSelectCount()) {
                        ToastUtils.show(String.format(Locale.CHINA, "最多能选%d张图片", adapter.getMaxSelectCount()));
                    } else {
                        // The listener is told before the selection changes, so if it throws,
                        // selectItem is skipped and the cell stays unselected.
                        if (adapter.listener != null) {
                            adapter.listener.onSelectChanged(uri, true);
                        }
                        adapter.selectItem(position);
                    }
                } else {
                    if (adapter.listener != null) {
                        adapter.listener.onSelectChanged(uri, false);
                    }
                    adapter.removeSelectPhotoUri(position);
                }
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
                if (adapter.listener != null) {
                    adapter.listener.onError(e);
                }
            }

        }

        /**
         * Builds spacing for a three-column grid, setting only top and right: the first row gets
         * no top gap and the last column no right gap. For index 4, row 1 and column 1 give both a
         * top and a right gap of 1.5dp; index 5 is column 2, so its right gap is 0.
         */
        private static Rect getItemPadding(int index) {
            int padding = ScreenUtils.dp2px(1.5f);
            Rect rect = new Rect();
            final int row = index / 3;
            if (row < 1) {
                rect.top = 0;
            } else {
                rect.top = padding;
            }
            final int column = index % 3;
            if (column != 2) {
                rect.right = padding;
            } else {
                rect.right = 0;
            }
            return rect;
        }

        public void bind(PhotoGalleryItem item) {

            container.setPadding(getItemPadding(this.getAbsoluteAdapterPosition()).left, getItemPadding(this.getAbsoluteAdapterPosition()).top,
                    getItemPadding(this.getAbsoluteAdapterPosition()).right, getItemPadding(this.getAbsoluteAdapterPosition()).bottom);

            Uri uri = item.uri;
            if (uri == null) {
                return;
            }

            // The camera entry is a fixed marker URI that is drawn with a local camera icon.
            // Because uri is reassigned, the selection checks below look for the icon's URI and
            // not the marker.
            boolean isCamera = "nice://camera".equals(uri.toString());
            if (isCamera == true) {
                uri = ImageUtils.getResourceUri(NiceApplication.getApplication(), R.drawable.icon_camera_in_layer_white);
                image.setUri(uri);
                image.setTag(uri);
            } else {
                // The tag keeps the URI that was last requested, so rebinding the same item does
                // not start a new load. A new request is downsampled to the cell size and rotated
                // automatically.
                if (image.getTag() == null || !image.getTag().equals(uri)) {
                    image.setTag(uri);
                    ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(uri)
                            .setResizeOptions(new ResizeOptions(itemSize, itemSize))
                            .setProgressiveRenderingEnabled(false).setRotationOptions(RotationOptions.autoRotate())
                            .build();
                    image.setOnImageChangeListener(true, new ImageDisplayer.OnImageChangeListener() {
                        @Override
                        public void onImageLoading(int progress) {
                        }

                        @Override
                        public void onImageLoadError() {
                            Log.e(TAG, "onImageLoadError  >>>>>" + item.uri.toString());
                            // A failed load hides the tick and marks the item unselectable, so
                            // later taps are sent to onUnselectableClick through
                            // handleUnselectable.
                            if (selectText.getVisibility() == View.VISIBLE) {
                                selectText.setVisibility(View.GONE);
                            }
                            item.selectable = false;
                        }

                        @Override
                        public void onImageLoaded(ImageInfo imageInfo) {
                            if (selectText.getVisibility() != View.VISIBLE) {
                                selectText.setVisibility(View.VISIBLE);
                            }
                            item.selectable = true;
                        }
                    });
                    image.setUri(imageRequest);
                }
            }

            // 显示是否选择
            selectContainer.setVisibility(View.VISIBLE);
            // 如果被选中，换一张图片遮罩，显示索引
            if (adapter.selectedUris.contains(uri)) {
                // For example, with startIndex 1 and this URI third in selectedUris, the tick
                // shows "3".
                selectText.setText(String.valueOf(adapter.startIndex + adapter.selectedUris.indexOf(uri)));
                selectText.setBackgroundResource(R.drawable.common_checkbox_1_selected);
                mask.setVisibility(View.VISIBLE);
                selectContainer.setTag(true);
            }
            // 如果未被选中，不显示遮罩
            else {
                selectText.setText("");
                selectText.setBackgroundResource(R.drawable.common_checkbox_1);
                mask.setVisibility(View.GONE);
                selectContainer.setTag(false);
            }
            // 视频特殊显示
            if (item.isVideo == true) {
                // The duration is treated as milliseconds and whole seconds are passed to
                // secToTime, so 65,500 becomes 65.
                String duration = GalleryAdapter.secToTime((int)(item.duration / 1000L));
                videoDuration.setText(duration);
                videoInfo.setVisibility(View.VISIBLE);

                selectText.setVisibility(View.GONE);
                selectContainer.setVisibility(View.GONE);
                mask.setBackgroundColor(Color.parseColor("#99ffffff"));

                // 已选中显示mask
                if (adapter.selectedUris.size() > 0) {
                    mask.setVisibility(View.VISIBLE);
                }

            } else {
                videoInfo.setVisibility(View.GONE);

                selectText.setVisibility(View.VISIBLE);
                selectContainer.setVisibility(View.VISIBLE);
                mask.setBackgroundColor(Color.parseColor("#99000000"));
            }


            // 拍照不显示选择框
            if (isCamera || adapter.hideSelect) {
                selectText.setVisibility(View.GONE);
                selectContainer.setVisibility(View.GONE);
            }

        }

        @Override
        public void onClick(View view) {
            int position = this.getAbsoluteAdapterPosition();
            // NO_POSITION means the holder is not bound to an adapter position at the moment, so
            // there is no item to act on.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // Video cells and hideSelect grids give a plain item click, but only while nothing is
            // selected; with a selection in place the tap is ignored.
            if ((adapter.galleryItems.get(position).isVideo || adapter.hideSelect) && adapter.listener != null) {
                if (adapter.selectedUris.size() == 0) {
                    adapter.listener.onItemClick(view, position);
                }
                return;
            }

            int id = view.getId();
            if (id == R.id.container) {
                onContainerClick(view, position);
            } else if (id == R.id.select_textview_container) {
                onSelectClick(view, position);
            }
        }
    }

    /**
     * Only the changed cell is redrawn here, but onSelectClick follows with a full redraw so that
     * other cells update too.
     */
    private void selectItem(int position) {
        Uri uri = galleryItems.get(position).uri;
        selectedUris.add(uri);
        notifyItemChanged(position);
    }

    private void addSelectUri(int position, Uri uri) {
        selectedUris.add(uri);
        notifyItemChanged(position);
    }

    /**
     * True means the click has been consumed. A lookup failure such as a stale position is printed
     * and treated as selectable.
     */
    private boolean handleUnselectable(int position) {
        try {
            if (!galleryItems.get(position).selectable) {
                if (listener != null) {
                    listener.onUnselectableClick(position);
                }
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    // 主要的用意是，将秒转换为【分:秒】，若将分钟数置满60后，即时小时表示
    public static String secToTime(int time) {
        String first;
        String second;
        String third;
        if (time <= 0) {
            return "00:00";
        } else {
            int minute;
            if ((minute = time / 60) < 60) {
                time %= 60;
                first = TimeTextView.padTwoDigits(minute);
                second = TimeTextView.padTwoDigits(time);
                return first + ":" + second;
            } else {
                int hour = minute / 60;
                if (hour > 99) {
                    return "99:59:59";
                } else {
                    minute %= 60;
                    time -= hour * 3600 + minute * 60;
                    first = TimeTextView.padTwoDigits(hour);
                    second = TimeTextView.padTwoDigits(minute);
                    third = TimeTextView.padTwoDigits(time);
                    return first + ":" + second + ":" + third;
                }
            }
        }
    }

    /**
     * onSelectChanged may throw to veto a change; GalleryAdapter catches the exception and passes
     * it to onError.
     */
    public interface GalleryListener {
        // 单击到可以选择内容上
        void onItemClick(View view, int position);

        void onSelectChanged(Uri uri, boolean isSelect) throws Exception;

        /**
         * Called when an item whose image failed to load is tapped, in place of either click
         * action.
         */
        void onUnselectableClick(int position);

        void onError(Exception e);
    }
}

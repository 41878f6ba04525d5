/*
 * Feeds the editor's main panel strip, with one row per PasterEntry: a filter entry, a signature
 * entry, sticker library and my-stickers entries, and recommended or smart sticker packages, each
 * showing its own set of badges. A single selected row is tracked through each entry's visible
 * flag, which bindItem turns into the selection marker. Row 0 can also draw a filter background
 * bitmap. The adapter holds that bitmap and the one last bound to row 0, and recycles each once
 * row 0 can no longer be drawing it. Clicks travel from the holder back through the adapter, which
 * converts the entry into its index for the panel's listener.
 */
package com.quaronia.main.photoeditor.views.adapter;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.editor.view.RoundCornerImageView;
import com.quaronia.main.photoeditor.data.model.PasterEntry;
import com.quaronia.main.photoeditor.data.model.PasterPackage;
import com.quaronia.main.videoeditor.bean.PasterPackageType;
import com.quaronia.main.photoeditor.views.PhotoEditorMainPanelView;
import com.quaronia.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 编辑页主面版控件适配器
 */
public class PhotoEditorMainPanelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * After update this is the caller's own list, not a copy, so flag changes made here show up in
     * the caller's entries.
     */
    private List<PasterEntry> items;
    /**
     * Starts at 0. updateSelectPosition clears the flag at this index before moving to the new
     * one.
     */
    private int selectedPosition;
    /**
     * The newest filter background passed to updateFilterBgPic. bindItem draws it only for a
     * FILTER_ICON entry.
     */
    private Bitmap filterBgBitmap;
    // The bitmap last handed to row 0 when it was bound; it may still be on screen.
    private Bitmap boundFilterBgBitmap;
    private PhotoEditorMainPanelView.OnItemClickListener listener;
    /**
     * Read only when a holder is created, so setItemHeight must come before rows are built for it
     * to affect them.
     */
    private int itemHeight;

    /**
     * Ends the adapter's use: items becomes null, so the adapter must not be bound or counted
     * again. The bound bitmap is recycled only when it differs from the current one, so one bitmap
     * is not recycled twice here.
     */
    public void destroy() {
        items = null;
        listener = null;
        if (boundFilterBgBitmap != null && boundFilterBgBitmap != filterBgBitmap) {
            boundFilterBgBitmap.recycle();
        }
        boundFilterBgBitmap = null;
        if (filterBgBitmap != null) {
            filterBgBitmap.recycle();
            filterBgBitmap = null;
        }
    }

    public PhotoEditorMainPanelAdapter() {
        items = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.listitem_main_pannel_view, parent, false);
        // The holder reports the entry rather than its position. indexOf looks it up in the
        // current list at click time, so clicks map correctly after update swaps the list.
        // setListener must have been called before any row is clicked.
        return new MainPanelRvItemViewHolder(view, itemHeight, new ItemClickListener() {
            @Override
            public void onItemClick(PasterEntry pasterEntry) {
                listener.onClick(items.indexOf(pasterEntry));
            }
        });
    }

    public void update(List<PasterEntry> data) {
        // A null list is ignored. Any other list, even an empty one, replaces the rows without
        // being copied.
        if (data == null) {
            return;
        }
        this.items = data;
        notifyDataSetChanged();
    }

    /**
     * 更新效果器背景图的图片路径
     */
    public void updateFilterBgPic(String picPath) {
        // Only the label of a leading FILTER_ICON entry changes, but row 0 is notified either way.
        // The label becomes the row's picture URI, and the filter picture falls back to it when no
        // live bitmap is set.
        if (items != null && items.size() > 0 && items.get(0).source == PasterEntry.PasterSource.FILTER_ICON) {
            items.get(0).label = picPath;
        }
        notifyItemChanged(0);
    }

    /**
     * 更新选中图标的位置
     */
    public void updateSelectPosition(int position) {
        // Example: with 2 selected and a call with 5 on a list of six, entry 2's flag is cleared,
        // entry 5's is set, and rows 2 and 5 are rebound. Flags are written only for indexes below
        // the list size, but both rows are still notified.
        int lastSelectedPosition = selectedPosition;
        selectedPosition = position;
        if (items != null && lastSelectedPosition < items.size()) {
            items.get(lastSelectedPosition).visible = false;
        }

        if (items != null && selectedPosition < items.size()) {
            items.get(selectedPosition).visible = true;
        }

        notifyItemChanged(lastSelectedPosition);
        notifyItemChanged(selectedPosition);
    }
    
    /**
     * 取消position位置的icon选中状态
     */
    public void updateUnselectedPosition(int position) {
        // selectedPosition is left unchanged, so the next updateSelectPosition still clears the
        // flag at the stored index, not at this one.
        if (items != null && position < items.size()) {
            items.get(position).visible = false;
        }
        notifyItemChanged(position);
    }

    /**
     * 更新效果器背景图
     */
    public void updateFilterBgPic(Bitmap image) {
        // Null, recycled or already-current bitmaps are ignored, so the current bitmap is never
        // recycled as its own replacement.
        if (image == null || image.isRecycled()) {
            return;
        }
        if (filterBgBitmap == image) {
            return;
        }

        Bitmap oldBitmap = null;
        if (filterBgBitmap != null && filterBgBitmap != image) {
            oldBitmap = filterBgBitmap;
        }

        filterBgBitmap = image;
        // The payload call still reaches onBindViewHolder(holder, position) through RecyclerView's
        // default three-argument binding, which is where row 0 takes over the new bitmap.
        notifyItemChanged(0, image);

        // A bitmap still held by row 0 is recycled when row 0 is next bound.
        if (oldBitmap != null && oldBitmap != boundFilterBgBitmap && !oldBitmap.isRecycled()) {
            // Example: A is bound on row 0 and B arrives, so A is kept until row 0 rebinds. If C
            // arrives before that rebind, B was never bound, so B is recycled here at once.
            oldBitmap.recycle();
        }
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MainPanelRvItemViewHolder mainPanelRvItemViewHolder = (MainPanelRvItemViewHolder) holder;
        // Every row receives the current bitmap, but only a FILTER_ICON entry draws it.
        mainPanelRvItemViewHolder.bindItem(items.get(position), filterBgBitmap);
        // Row 0's bound bitmap is tracked whatever the entry type. Once row 0 is rebound with a
        // newer bitmap, the older one can no longer be on screen and is recycled here. For
        // example, with A bound and then B, binding B recycles A.
        if (position == 0) {
            if (boundFilterBgBitmap != null && boundFilterBgBitmap != filterBgBitmap
                    && !boundFilterBgBitmap.isRecycled()) {
                boundFilterBgBitmap.recycle();
            }
            boundFilterBgBitmap = filterBgBitmap;
        }
    }

    public void setItemHeight(int height) {
        this.itemHeight = height;
    }

    /**
     * Passes the bound entry rather than a position, so the adapter looks up the index itself.
     */
    private interface ItemClickListener {
        void onItemClick(PasterEntry pasterEntry);
    }

    /**
     * Keeps the views found in the row layout and a click callback. bindItem resets which badges
     * show for each entry source.
     */
    public static class MainPanelRvItemViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout picContainer;
        private TextView nameView;
        private SquareDraweeView pic;
        private RoundCornerImageView filterPic;
        private ImageView watermark;
        private ImageView iconFilter;
        private ImageView selectedStickerIcon;
        private ImageView sceneStickerIcon;
        private ImageView prizeStickerIcon;
        private ImageView newStickerIcon;
        private ImageView recStickerIcon;
        private ImageView limitStickerIcon;
        private ImageView sgLockIcon;
        private ItemClickListener listener;

        public MainPanelRvItemViewHolder(View itemView, int height, ItemClickListener listener) {
            super(itemView);
            picContainer = itemView.findViewById(R.id.pic_container);
            nameView = itemView.findViewById(R.id.name);
            pic = itemView.findViewById(R.id.pic);
            filterPic = itemView.findViewById(R.id.filter_pic);
            // Rounds the filter picture's corners by 4dp, converted to pixels for the screen
            // density.
            filterPic.setCornerRadius(ScreenUtils.dp2px(4));

            watermark = itemView.findViewById(R.id.watermark);
            iconFilter = itemView.findViewById(R.id.icon_filter);
            selectedStickerIcon = itemView.findViewById(R.id.selected_sticker_icon);
            sceneStickerIcon = itemView.findViewById(R.id.scene_sticker_icon);
            prizeStickerIcon = itemView.findViewById(R.id.prize_sticker_icon);
            newStickerIcon = itemView.findViewById(R.id.new_sticker_icon);
            recStickerIcon = itemView.findViewById(R.id.rec_sticker_icon);
            limitStickerIcon = itemView.findViewById(R.id.limit_sticker_icon);
            sgLockIcon = itemView.findViewById(R.id.sg_lock_icon);
            // Makes the picture area a square with the given height on both sides, so 60 gives
            // 60×60. An itemHeight never set by setItemHeight stays 0 and gives a zero-size area.
            RelativeLayout.LayoutParams picLayoutParams =
                    (RelativeLayout.LayoutParams) picContainer.getLayoutParams();
            picLayoutParams.height = height;
            picLayoutParams.width = height;
            picContainer.setLayoutParams(picLayoutParams);

            this.listener = listener;
        }

        /**
         * Each branch sets the visibility of the badges it handles because holders are reused. A
         * source not listed in the switch leaves the badges as the previous entry set them.
         */
        public void bindItem(final PasterEntry item, Bitmap filterPicFile) {
            switch (item.source) {
                // The filter entry shows the rounded filter picture with its watermark and icon,
                // hides every sticker badge, and never shows the selection marker.
                case FILTER_ICON: //效果器图标
                    iconFilter.setVisibility(View.VISIBLE);
                    sceneStickerIcon.setVisibility(View.GONE);
                    prizeStickerIcon.setVisibility(View.GONE);
                    limitStickerIcon.setVisibility(View.GONE);
                    newStickerIcon.setVisibility(View.GONE);
                    recStickerIcon.setVisibility(View.GONE);
                    selectedStickerIcon.setVisibility(View.GONE);
                    watermark.setVisibility(View.VISIBLE);
                    filterPic.setVisibility(View.VISIBLE);
                    pic.setVisibility(View.GONE);
                    sgLockIcon.setVisibility(View.GONE);
                    nameView.setText(R.string.filters);
                    break;
                case SIGNATURE: //个性签名图标
                    pic.setVisibility(View.VISIBLE);
                    filterPic.setVisibility(View.GONE);
                    nameView.setText(R.string.sticker_signature);
                    // A selected signature shows the lock and leaves the new and limit badges as
                    // they were. Otherwise the package badge picks the new icon, matched ignoring
                    // case, or the time-limited icon, matched exactly.
                    if (item.selected) {
                        sgLockIcon.setVisibility(View.VISIBLE);
                    } else {
                        sgLockIcon.setVisibility(View.GONE);
                        if (item.pasterPackage != null
                                && !android.text.TextUtils.isEmpty(item.pasterPackage.badge)
                                && item.pasterPackage.badge.equalsIgnoreCase("new")) {
                            newStickerIcon.setVisibility(View.VISIBLE);
                            limitStickerIcon.setVisibility(View.GONE);
                        } else if (item.pasterPackage != null
                                && !android.text.TextUtils.isEmpty(item.pasterPackage.badge)
                                && item.pasterPackage.badge.equals("time_limited")) {
                            newStickerIcon.setVisibility(View.GONE);
                            limitStickerIcon.setVisibility(View.VISIBLE);
                        } else {
                            newStickerIcon.setVisibility(View.GONE);
                            limitStickerIcon.setVisibility(View.GONE);
                        }
                    }
                    iconFilter.setVisibility(View.GONE);
                    sceneStickerIcon.setVisibility(View.GONE);
                    prizeStickerIcon.setVisibility(View.GONE);
                    recStickerIcon.setVisibility(View.GONE);
                    watermark.setVisibility(View.GONE);
                    // For sticker entries, the visible flag set by updateSelectPosition drives the
                    // selection marker.
                    if (item.visible) {
                        selectedStickerIcon.setVisibility(View.VISIBLE);
                    } else {
                        selectedStickerIcon.setVisibility(View.GONE);
                    }
                    break;
                case STICKER_LIBRARY: //贴纸图标
                    iconFilter.setVisibility(View.GONE);
                    sceneStickerIcon.setVisibility(View.GONE);
                    newStickerIcon.setVisibility(View.GONE);
                    prizeStickerIcon.setVisibility(View.GONE);
                    sgLockIcon.setVisibility(View.GONE);
                    recStickerIcon.setVisibility(View.GONE);
                    watermark.setVisibility(View.GONE);
                    limitStickerIcon.setVisibility(View.GONE);
                    filterPic.setVisibility(View.GONE);
                    pic.setVisibility(View.VISIBLE);
                    nameView.setText(R.string.sticker_title);
                    if (item.visible) {
                        selectedStickerIcon.setVisibility(View.VISIBLE);
                    } else {
                        selectedStickerIcon.setVisibility(View.GONE);
                    }
                    break;
                case MY_STICKER: //我的贴纸图标
                    iconFilter.setVisibility(View.GONE);
                    sceneStickerIcon.setVisibility(View.GONE);
                    newStickerIcon.setVisibility(View.GONE);
                    prizeStickerIcon.setVisibility(View.GONE);
                    sgLockIcon.setVisibility(View.GONE);
                    recStickerIcon.setVisibility(View.GONE);
                    watermark.setVisibility(View.GONE);
                    limitStickerIcon.setVisibility(View.GONE);
                    filterPic.setVisibility(View.GONE);
                    pic.setVisibility(View.VISIBLE);
                    nameView.setText(R.string.sticker_me);
                    if (item.visible) {
                        selectedStickerIcon.setVisibility(View.VISIBLE);
                    } else {
                        selectedStickerIcon.setVisibility(View.GONE);
                    }
                    break;
                case RECOMMEND_STICKER_PACKAGE: //推荐贴纸图标
                case STICKER_SMART:
                    iconFilter.setVisibility(View.GONE);
                    newStickerIcon.setVisibility(View.GONE);
                    watermark.setVisibility(View.GONE);
                    filterPic.setVisibility(View.GONE);
                    sgLockIcon.setVisibility(View.GONE);
                    pic.setVisibility(View.VISIBLE);

                    // These sources need a package. Its name replaces the row title only when
                    // non-empty, and its type picks at most one of the reward, scene, time-limit
                    // or recommend badges. Reward is matched by its string value and the rest by
                    // enum identity.
                    PasterPackage pasterPackage = item.pasterPackage;
                    if (!TextUtils.isEmpty(pasterPackage.name)) {
                        nameView.setText(pasterPackage.name);
                    }
                    if (pasterPackage.type != null && "reward".equals(pasterPackage.type.getValue())) {
                        //设置奖品贴纸图标
                        prizeStickerIcon.setVisibility(View.VISIBLE);
                        sceneStickerIcon.setVisibility(View.GONE);
                        limitStickerIcon.setVisibility(View.GONE);
                        recStickerIcon.setVisibility(View.GONE);
                    } else if (pasterPackage.type == PasterPackageType.SCENE_PASTER) {
                        //设置场景贴纸图标
                        prizeStickerIcon.setVisibility(View.GONE);
                        limitStickerIcon.setVisibility(View.GONE);
                        sceneStickerIcon.setVisibility(View.VISIBLE);
                        recStickerIcon.setVisibility(View.GONE);
                    } else if (pasterPackage.type == PasterPackageType.TIME_LIMIT_PASTER) {
                        //设置限时贴纸
                        prizeStickerIcon.setVisibility(View.GONE);
                        sceneStickerIcon.setVisibility(View.GONE);
                        limitStickerIcon.setVisibility(View.VISIBLE);
                        recStickerIcon.setVisibility(View.GONE);
                    } else if (pasterPackage.type == PasterPackageType.RECOMMEND) {
                        //设置推荐贴纸
                        recStickerIcon.setVisibility(View.VISIBLE);
                        prizeStickerIcon.setVisibility(View.GONE);
                        sceneStickerIcon.setVisibility(View.GONE);
                        limitStickerIcon.setVisibility(View.GONE);
                    } else {
                        recStickerIcon.setVisibility(View.GONE);
                        prizeStickerIcon.setVisibility(View.GONE);
                        sceneStickerIcon.setVisibility(View.GONE);
                        limitStickerIcon.setVisibility(View.GONE);
                    }

                    if (item.visible) {
                        selectedStickerIcon.setVisibility(View.VISIBLE);
                    } else {
                        selectedStickerIcon.setVisibility(View.GONE);
                    }
                    break;
                default:
                    break;
            }

            // The label is parsed as a URI for the main picture of every source, including the
            // filter entry, where that picture is hidden.
            pic.setUri(Uri.parse(item.label));
            try {
                // A live bitmap wins for the filter entry. Otherwise the filter picture loads the
                // label URI, and any exception while setting it is printed and dropped so binding
                // continues.
                if (filterPicFile != null && !filterPicFile.isRecycled()
                        && item.source == PasterEntry.PasterSource.FILTER_ICON) {
                    filterPic.setImageBitmap(filterPicFile);
                } else {
                    filterPic.setImageURI(Uri.parse(item.label));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The listener is replaced on each bind, so a reused holder reports the entry it now
            // shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(item);
                }
            });
        }
    }

    public void setListener(PhotoEditorMainPanelView.OnItemClickListener listener) {
        this.listener = listener;
    }
}

/*
 * Lays out sticker suggestions below a fixed head: position 0 is the hot sticker header, 1 a pager
 * of the hot package's stickers, 2 the suggestion header, and each later position shows the
 * suggestStickerBeanList entry at that position minus 3. The pixel sizes passed to the constructor
 * are forwarded unchanged to the pager and to each suggestion view at bind time.
 * setSuggestStickerBeanList swaps in new data, and the two Intellij methods insert or replace the
 * entry at list index 1.
 */
package com.quaronia.main.photoeditor.views.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;
import com.quaronia.main.photoeditor.views.PhotoEditorStickerPackageViewPager;
import com.quaronia.main.photoeditor.views.PhotoEditorStickerPackageViewPager_;
import com.quaronia.main.views.StickerEditPanelItemView;
import com.quaronia.main.views.StickerEditPanelItemView_;

import java.util.ArrayList;
import java.util.List;

import unnamed.StickerContent;
import unnamed.StickerSuggestClickListener;

public class StickerSuggestAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int HOT_STICKER_HEADER_TYPE = 100;
    public static final int HOT_STICKER_ITEM_TYPE = 101;
    public static final int SUGGEST_STICKER_HEADER_TYPE = 102;
    public static final int SUGGEST_STICKER_ITEM_TYPE = 103;
    /**
     * getItemCount reads this list directly, so it must never be null; the three head rows are
     * counted even when it is empty.
     */
    public List<StickerContent> suggestStickerBeanList = new ArrayList<>();
    public OnItemClickListener onItemClickListener;
    /**
     * Source of the hot pager's stickers; when it or its stickerPackage is null, the pager row is
     * left unbound.
     */
    private StickerContent hotStickerEditPanelItem;
    private int hotStickerRecyclerViewItemSize;
    private int hotStickerRecyclerViewItemPicSize;

    private int hotStickerTotalHeight;
    private int hotStickerRecyclerViewHeight;
    private int hotStickerRecyclerViewWidth;

    private int suggestStickerRecyclerViewItemWidth;
    private int suggestStickerRecyclerViewItemHeight;
    private int suggestStickerRecyclerViewItemPicSize;

    public StickerSuggestAdapter(int hotStickerTotalHeight, int hotStickerRecyclerViewHeight, int hotStickerRecyclerViewWidth, int hotStickerRecyclerViewItemSize, int hotStickerRecyclerViewItemPicSize, int suggestStickerRecyclerViewItemWidth, int suggestStickerRecyclerViewItemHeight, int suggestStickerRecyclerViewItemPicSize) {
        this.hotStickerTotalHeight = hotStickerTotalHeight;
        this.hotStickerRecyclerViewHeight = hotStickerRecyclerViewHeight;
        this.hotStickerRecyclerViewWidth = hotStickerRecyclerViewWidth;
        this.hotStickerRecyclerViewItemSize = hotStickerRecyclerViewItemSize;
        this.hotStickerRecyclerViewItemPicSize = hotStickerRecyclerViewItemPicSize;
        this.suggestStickerRecyclerViewItemWidth = suggestStickerRecyclerViewItemWidth;
        this.suggestStickerRecyclerViewItemHeight = suggestStickerRecyclerViewItemHeight;
        this.suggestStickerRecyclerViewItemPicSize = suggestStickerRecyclerViewItemPicSize;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Stores the caller's list itself, so later inserts by addIntellijStickerItem also change the
     * caller's list; every row is then redrawn.
     */
    public void setSuggestStickerBeanList(List<StickerContent> stickerBeanList, StickerContent hotStickerEditPanelItem) {
        suggestStickerBeanList = stickerBeanList;
        this.hotStickerEditPanelItem = hotStickerEditPanelItem;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == HOT_STICKER_HEADER_TYPE) {
            View v0 = LayoutInflater.from(parent.getContext()).inflate(R.layout.photo_editor_sticker_suggest_header_hot, parent, false);
            return new HotHeaderViewHolder(v0);
        } else if (viewType == HOT_STICKER_ITEM_TYPE) {
            PhotoEditorStickerPackageViewPager photoEditorStickerPackageViewPager = PhotoEditorStickerPackageViewPager_.build(parent.getContext(), null);
            return new PackageViewHolder(photoEditorStickerPackageViewPager);
        } else if (viewType == SUGGEST_STICKER_HEADER_TYPE) {
            View v2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.photo_editor_sticker_suggest_header_suggest, parent, false);
            return new SuggestHeaderViewHolder(v2);
        } else if (viewType == SUGGEST_STICKER_ITEM_TYPE) {
            StickerEditPanelItemView stickerEditPanelItemView = StickerEditPanelItemView_.build(parent.getContext(), null);
            return new StickerItemViewHolder(stickerEditPanelItemView);
        } else {
            return null;
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header rows need no binding. Each suggestion row gets a new StickerSuggestClickListener,
        // built from this adapter and the holder, on every bind.
        if (getItemViewType(position) == SUGGEST_STICKER_ITEM_TYPE && holder instanceof StickerItemViewHolder) {
            // For example, position 5 reads list index 2.
            int positionNew = getOffsetPosition(position);
            ((StickerItemViewHolder) holder).editPanelItemView.setData(suggestStickerBeanList.get(positionNew), suggestStickerRecyclerViewItemWidth,suggestStickerRecyclerViewItemHeight,suggestStickerRecyclerViewItemPicSize);
            ((StickerItemViewHolder) holder).editPanelItemView.setOnClickListener(new StickerSuggestClickListener(this, holder));
        } else if (getItemViewType(position) == HOT_STICKER_ITEM_TYPE && holder instanceof PackageViewHolder) {
            if (hotStickerEditPanelItem != null && hotStickerEditPanelItem.stickerPackage != null) {
                ((PackageViewHolder) holder).packageViewPager.setData(hotStickerEditPanelItem.stickerPackage.stickers, 4,hotStickerTotalHeight,hotStickerRecyclerViewHeight,hotStickerRecyclerViewWidth,hotStickerRecyclerViewItemSize,hotStickerRecyclerViewItemPicSize);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Three head rows plus one row per suggestion, so 5 suggestions give 8 rows.
        return suggestStickerBeanList.size() + 3;
    }

    /**
     * Returns -1 for the three head positions, which have no list entry behind them.
     */
    public int getOffsetPosition(int position) {
        if (getItemViewType(position) == SUGGEST_STICKER_ITEM_TYPE) {
            return position - 3;
        } else {
            return -1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return HOT_STICKER_HEADER_TYPE;
        } else if (position == 1) {
            return HOT_STICKER_ITEM_TYPE;
        } else if (position == 2) {
            return SUGGEST_STICKER_HEADER_TYPE;
        } else {
            return SUGGEST_STICKER_ITEM_TYPE;
        }
    }

    /**
     * List index 1 appears at adapter position 4 because of the three head rows; the list must
     * already hold at least one entry, or the insert throws.
     */
    public void addIntellijStickerItem(StickerContent stickerContent) {
        suggestStickerBeanList.add(1, stickerContent);
        notifyItemInserted(4);
    }

    /**
     * Replaces the same index 1 slot and redraws adapter position 4; the list needs at least two
     * entries.
     */
    public void updateIntellijStickerItem(StickerContent stickerContent) {
        suggestStickerBeanList.set(1, stickerContent);
        notifyItemChanged(4);
    }

    public static final class HotHeaderViewHolder extends RecyclerView.ViewHolder {
        public HotHeaderViewHolder(View itemView) {
            super(itemView);
        }

    }

    public static final class PackageViewHolder extends RecyclerView.ViewHolder {
        PhotoEditorStickerPackageViewPager packageViewPager;

        public PackageViewHolder(PhotoEditorStickerPackageViewPager itemView) {
            super(itemView);
            packageViewPager = itemView;
        }
    }

    public static final class SuggestHeaderViewHolder extends RecyclerView.ViewHolder {
        public SuggestHeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static final class StickerItemViewHolder extends RecyclerView.ViewHolder {
        StickerEditPanelItemView editPanelItemView;

        public StickerItemViewHolder(StickerEditPanelItemView itemView) {
            super(itemView);
            editPanelItemView = itemView;
        }

    }

    /**
     * Receives a position and the clicked StickerContent; the registered instance is held in the
     * public onItemClickListener field.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, StickerContent stickerContent);
    }
}

/*
 * Shows one tab's size-price rows as an expandable list. Each IndexedItem is a group whose
 * getPosition() value doubles as its view type, and type-0 groups hold a SizePrice whose nested
 * items become child rows. Expansion state is kept in three places that must stay in step: the
 * library's expand manager, each SizePrice's selected flag, and expandedPositions, which setData
 * uses to carry the state onto a new list. The expand button calls the manager, the manager's
 * listeners update the flag and the list, and a rebind hides or shows the divider. For pre-sale
 * lists, scrollToPresetPrice scrolls to the first batched price and pins a guide popup beside it
 * through a scroll listener until the popup is dismissed.
 */
package com.quaronia.main.shop.buysize;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder;
import com.quaronia.main.R;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.shop.buysize.views.BuyIconTipView;
import com.quaronia.main.shop.buysize.views.BuyIconTipView_;
import com.quaronia.main.shop.buysize.views.BuySizeItemTipViewV2;
import com.quaronia.main.shop.buysize.views.BuySizeItemTipViewV2_;
import com.quaronia.main.shop.buysize.views.BuySizeItemView;
import com.quaronia.main.shop.buysize.views.BuySizeItemView_;
import com.quaronia.main.shop.enumerable.SkuBuySize;
import com.quaronia.main.views.ListEmptyView;
import com.quaronia.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class SizePriceAdapter extends AbstractExpandableItemAdapter<SizePriceAdapter.MyGroupViewHolder, SizePriceAdapter.MyChildViewHolder> {

    /**
     * Holds whichever of four row views the group was created with. At most one field is set,
     * chosen by the view's runtime class, and the other getters return null, so each bind case
     * checks its own getter before use.
     */
    public static class MyGroupViewHolder extends AbstractExpandableItemViewHolder {
        private BuySizeItemView sizeView;
        private BuySizeItemTipViewV2 tipViewV2;
        private BuyIconTipView iconTipView;
        private ListEmptyView emptyView;

        public MyGroupViewHolder(View itemView) {
            super(itemView);
            if (itemView instanceof BuySizeItemView) {
                sizeView = (BuySizeItemView) itemView;
            } else if (itemView instanceof BuySizeItemTipViewV2) {
                tipViewV2 = (BuySizeItemTipViewV2) itemView;
            } else if (itemView instanceof BuyIconTipView) {
                iconTipView = (BuyIconTipView) itemView;
            } else if (itemView instanceof ListEmptyView) {
                emptyView = (ListEmptyView) itemView;
            }
        }

        public BuyIconTipView getIconTipView() {
            return iconTipView;
        }

        public BuySizeItemTipViewV2 getTipViewV2() {
            return tipViewV2;
        }


        public com.quaronia.main.shop.buysize.views.BuySizeItemView getSizeView() {
            return sizeView;
        }

        public ListEmptyView getEmptyView() {
            return emptyView;
        }
    }

    public static class MyChildViewHolder extends AbstractExpandableItemViewHolder {
        private BuySizeItemView sizeView;

        /**
         * itemView must be a BuySizeItemView, as onCreateChildViewHolder builds; any other view
         * fails this cast.
         */
        public MyChildViewHolder(View itemView) {
            super(itemView);
            sizeView = (BuySizeItemView) itemView;
        }

        public com.quaronia.main.shop.buysize.views.BuySizeItemView getSizeView() {
            return sizeView;
        }
    }


    /**
     * Set through setExpandManager; until then the expand button does nothing.
     */
    private RecyclerViewExpandableItemManager expandManager;
    private List<IndexedItem> items;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    /**
     * Group indexes that are currently expanded, maintained by onGroupExpanded and
     * onGroupCollapsed and read by setData to restore selection on a new list.
     */
    private ArrayList<Integer> expandedPositions = new ArrayList<>();
    /**
     * Built on first show and reused for every later show and update.
     */
    private PopupWindow guidePopup;
    /**
     * Group index of the preset-price row, or -1 when none has been found.
     */
    private int scrollTargetPosition = -1;
    /**
     * Screen x of the popup, 16dp from the left edge.
     */
    private int popupOffsetX = ScreenUtils.dp2px(16);
    private BuySizeType saleType;
    private String styleCode;

    // Keeps the guide popup next to the preset item while it is visible, hides it otherwise
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (SizePriceAdapter.this.recyclerView != null && layoutManager != null) {
                int min = layoutManager.findFirstVisibleItemPosition();
                // The upper bound is the last completely visible item, so the popup hides as soon
                // as the target row is partly cut off at the bottom.
                int max = layoutManager.findLastCompletelyVisibleItemPosition();
                if (scrollTargetPosition <= max && scrollTargetPosition >= min) {
                    updateGuidePopup(context);
                } else {
                    // Dismissing runs onGuidePopupDismissed, which removes this listener, so once
                    // the target scrolls out the popup does not return on later scrolls.
                    if (guidePopup != null && guidePopup.isShowing()) {
                        guidePopup.dismiss();
                    }
                }
            }
        }
    };
    private Context context;

    /**
     * items may be null; the group count, bind and lookup methods treat a null list as empty.
     */
    public SizePriceAdapter(Context context, RecyclerView recyclerView, BuySizeType saleType, String styleCode, List<IndexedItem> items) {
        setHasStableIds(true);
        this.recyclerView = recyclerView;
        this.saleType = saleType;
        this.styleCode = styleCode;
        this.items = items;
        this.context = context;
    }

    /**
     * Returns the screen y 54dp below the top of the preset row, or 0 when that row has no
     * laid-out view, which updateGuidePopup takes as a signal not to show.
     */
    private int getAnchorY() {
        View view = layoutManager.findViewByPosition(scrollTargetPosition);
        if (view == null) return 0;
        int[] pos = new int[2];
        view.getLocationOnScreen(pos);
        return pos[1] + ScreenUtils.dp2px(54);
    }

    /**
     * Compares size, a size id, with each SizePrice's size id and returns the first matching group
     * index, or -1. size must not be null.
     */
    private int findPositionBySize(String size) {
        // For example, with size "42" this returns the group index of the first item whose sizeId
        // prints as "42"; non-SizePrice items such as the footer tip are skipped.
        if (items == null || items.isEmpty()) {
            return -1;
        }
        for (int i = 0; i < items.size(); ++i) {
            IndexedItem item = items.get(i);
            if (item == null) {
                continue;
            }
            if (item.getItem() instanceof SkuBuySize.SizePrice) {
                SkuBuySize.SizePrice sp = (SkuBuySize.SizePrice) item.getItem();
                if (sp == null) {
                    continue;
                }
                if (size.equals(String.valueOf(sp.sizeId))) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * 查询是否有预定价位置
     */
    private int findPresetPosition() {
        // Only PRE lists can have a preset row; any other sale type returns -1 at once.
        if (items == null || items.isEmpty() || saleType != BuySizeType.PRE) {
            return -1;
        }
        for (int i = 0; i < items.size(); ++i) {
            IndexedItem item = items.get(i);
            if (item == null) {
                continue;
            }
            if (item.getItem() instanceof SkuBuySize.SizePrice) {
                SkuBuySize.SizePrice sp = (SkuBuySize.SizePrice) item.getItem();
                if (sp == null) {
                    continue;
                }
                // The first price whose batch is non-empty and not "0" counts as the preset price;
                // a null, empty or "0" batch counts as no batch.
                if (!TextUtils.isEmpty(sp.batch) && !"0".equals(sp.batch)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Creates the 300x63dp guide image popup once, then shows it at screen coordinates x and y
     * over the recycler's window.
     */
    private void showGuidePopup(Context context, int x, int y) {
        if (guidePopup == null) {
            LinearLayout root = new LinearLayout(context);

            ImageView i = new ImageView(context);
            int width = ScreenUtils.dp2px(300);
            int height = ScreenUtils.dp2px(63);
            i.setLayoutParams(new LinearLayout.LayoutParams(width, height));
            i.setImageResource(R.drawable.icon_resell_guide);
            i.setScaleType(ImageView.ScaleType.FIT_START);
            root.addView(i);

            guidePopup = new PopupWindow(
                    root,
                    width,
                    height
            );
            guidePopup.setFocusable(false);
            // With a background drawable set, this non-focusable, outside-touchable popup lets
            // touches reach the list and closes on a touch outside it.
            guidePopup.setOutsideTouchable(true);
            guidePopup.setBackgroundDrawable(new BitmapDrawable());
            // Any dismissal, whether by an outside touch or by the scroll listener, detaches the
            // scroll listener.
            guidePopup.setOnDismissListener(() -> SizePriceAdapter.this.onGuidePopupDismissed());
        }

        // Showing needs a live Activity window, so a non-Activity or finishing context stops here
        // after the popup is built.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }

        guidePopup.showAtLocation(recyclerView, Gravity.NO_GRAVITY, x, y);
    }

    private void onGuidePopupDismissed() {
        if (recyclerView != null) {
            recyclerView.removeOnScrollListener(scrollListener);
        }
    }

    /**
     * The selected flag mirrors expansion through the group listeners, so a selected group is
     * collapsed and any other group is expanded; with no manager set, the click is ignored.
     */
    private void onSizeExpandClick(SkuBuySize.SizePrice sizePrice, int groupPosition, View view) {
        boolean selected = sizePrice.isSelected();
        if (expandManager != null) {
            if (selected) {
                expandManager.collapseGroup(groupPosition);
            } else {
                expandManager.expandGroup(groupPosition);
            }
        }
    }

    public void setData(List<IndexedItem> items) {
        // Restoring runs only when something was expanded. Each SizePrice at index i in the new
        // list becomes selected exactly when i was expanded before, matched by index and not by
        // size. For example, expandedPositions [0, 3] on a five-item list selects items 0 and 3
        // and clears the rest. If expandedPositions is empty, the flags in the new list are left
        // as they came.
        if (expandedPositions != null && !expandedPositions.isEmpty() && items != null && !items.isEmpty()) {
            for (int i = 0; i < items.size(); ++i) {
                IndexedItem its = items.get(i);
                if (its != null) {
                    if (its.getItem() instanceof SkuBuySize.SizePrice) {
                        SkuBuySize.SizePrice item = (SkuBuySize.SizePrice) its.getItem();
                        item.setSelected(expandedPositions.contains(i));
                    }
                }
            }
        }
        this.items = items;
        notifyDataSetChanged();
    }

    private void onGroupCollapsed(int groupPosition, boolean fromUser, Object payload) {
        // Null or out-of-range groups are ignored, so a stray callback cannot throw.
        if (items == null || groupPosition >= items.size() || items.get(groupPosition) == null) {
            return;
        }
        Object item = items.get(groupPosition).getItem();
        if (item instanceof SkuBuySize.SizePrice) {
            ((SkuBuySize.SizePrice) item).setSelected(false);
            // Boxing makes this remove by value; passing the int would remove by index.
            expandedPositions.remove(Integer.valueOf(groupPosition));
            // Rebinding lets onBindGroupViewHolder show the divider again now that the row is no
            // longer selected.
            notifyItemChanged(groupPosition);
        }
    }

    private void onGroupExpanded(int groupPosition, boolean fromUser, Object payload) {
        if (items == null || groupPosition >= items.size() || items.get(groupPosition) == null) {
            return;
        }
        Object item = items.get(groupPosition).getItem();
        if (item instanceof SkuBuySize.SizePrice) {
            ((SkuBuySize.SizePrice) item).setSelected(true);
            expandedPositions.add(groupPosition);
            // Rebinding hides the group's divider, since its children now follow it.
            notifyItemChanged(groupPosition);
        }
    }

    /**
     * manager must not be null. Routes the library's expand and collapse callbacks into
     * onGroupExpanded and onGroupCollapsed.
     */
    public void setExpandManager(RecyclerViewExpandableItemManager manager) {
        this.expandManager = manager;
        expandManager.setOnGroupCollapseListener(this::onGroupCollapsed);
        expandManager.setOnGroupExpandListener(this::onGroupExpanded);
    }

    /**
     * 滚动到指定尺码位置
     */
    void scrollToSize(String size) {
        if (recyclerView == null) {
            return;
        }

        int pos = findPositionBySize(size);
        if (pos < 0) return;
        if (expandManager != null) {
            // Adapter positions differ from group indexes once groups above are expanded, so the
            // group index is packed and converted to a flat position. For example, group 2 sits at
            // flat position 5 when group 0 is expanded with three children.
            pos = expandManager.getFlatPosition(RecyclerViewExpandableItemManager.getPackedPositionForGroup(pos));
            if (pos < 0) return;
        }

        recyclerView.smoothScrollToPosition(pos);
    }

    /**
     * 滚动到预定价
     */
    void scrollToPresetPrice() {
        if (saleType != BuySizeType.PRE || recyclerView == null) {
            return;
        }

        // Kept in the field so the scroll listener and getAnchorY follow the same row.
        scrollTargetPosition = findPresetPosition();
        if (scrollTargetPosition == -1) {
            return;
        }
        recyclerView.smoothScrollToPosition(scrollTargetPosition);


        // Caches the recycler's layout manager for the scroll listener and getAnchorY; with none
        // set, no popup is shown.
        if ((layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager()) == null) {
            return;
        }
        // Tries to show the popup at once. If the row is not laid out yet, getAnchorY gives 0, and
        // the listener shows the popup once the row scrolls into view.
        updateGuidePopup(context);
        recyclerView.addOnScrollListener(scrollListener);
    }

    private void updateGuidePopup(Context context) {
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }

        int y = getAnchorY();
        if (y == 0) {
            return;
        }
        // A popup that is already showing is moved to the new anchor and keeps its size; otherwise
        // it is shown fresh.
        if (guidePopup != null && guidePopup.isShowing()) {
            guidePopup.update(popupOffsetX, y, guidePopup.getWidth(), guidePopup.getHeight());
        } else {
            showGuidePopup(context, popupOffsetX, y);
        }
    }

    @Override
    public int getChildCount(int groupPosition) {
        // Only type-0 groups have children; tip, footer and empty rows report none.
        if (items == null || items.size() <= groupPosition || items.get(groupPosition) == null || items.get(groupPosition).getItem() == null || items.get(groupPosition).getPosition() != 0) {
            return 0;
        }
        // Type-0 items hold a SizePrice, as SizeViewPagerAdapter.buildItems creates them.
        SkuBuySize.SizePrice item = (SkuBuySize.SizePrice) items.get(groupPosition).getItem();
        if (item.items == null) {
            return 0;
        }
        return item.items.size();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids need only be unique within their group; the expandable manager combines them
        // with the group id.
        return childPosition;
    }

    @Override
    public MyChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        final BuySizeItemView view = BuySizeItemView_.build(parent.getContext(), saleType, styleCode);
        view.setIsChild(true);
        return new MyChildViewHolder(view);
    }

    @Override
    public void onBindChildViewHolder(@NonNull MyChildViewHolder holder, int groupPosition, int childPosition, int viewType) {
        if (items == null || items.size() <= groupPosition || items.get(groupPosition) == null) {
            return;
        }
        SkuBuySize.SizePrice item = (SkuBuySize.SizePrice) items.get(groupPosition).getItem();
        if (item == null || item.items == null || item.items.size() <= childPosition) {
            return;
        }
        SkuBuySize.SizePrice sud = item.items.get(childPosition);

        if (holder == null || holder.getSizeView() == null) {
            return;
        }

        holder.getSizeView().bindSizePrice(sud);
        // The last child hides its divider, and every other child shows one.
        holder.getSizeView().setLineVisibility(childPosition != item.items.size() - 1);
    }

    @Override
    public int getGroupCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids follow the index, so with stable ids on, the row at a given index is treated as the
        // same row across setData calls.
        return groupPosition;
    }

    @Override
    public int getGroupItemViewType(int groupPosition) {
        // Null or out-of-range groups fall back to type 2, the plain tip view.
        if (items == null || items.size() <= groupPosition || items.get(groupPosition) == null) {
            return 2;
        }
        return items.get(groupPosition).getPosition();
    }

    @Override
    public MyGroupViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        // Types follow the IndexedItem position values: 0 is a size-price row, 1 and 2 the tip
        // view, 3 an icon tip on white with 16dp by 8dp padding, and 5 the empty view.
        switch (viewType) {
            case 0: {
                final BuySizeItemView view = BuySizeItemView_.build(parent.getContext(), saleType, styleCode);
                view.setIsChild(false);
                return new MyGroupViewHolder(view);
            }
            case 1:
            case 2: {
                BuySizeItemTipViewV2 view = BuySizeItemTipViewV2_.create(parent.getContext());
                return new MyGroupViewHolder(view);
            }
            case 3: {
                BuyIconTipView view = BuyIconTipView_.create(parent.getContext());
                view.setBackgroundColor(Color.WHITE);
                view.setPadding(ScreenUtils.dp2px(16), ScreenUtils.dp2px(8), ScreenUtils.dp2px(16), ScreenUtils.dp2px(8));
                return new MyGroupViewHolder(view);
            }
            case 4:
                break;
            case 5: {
                ListEmptyView view = new ListEmptyView(parent.getContext());
                return new MyGroupViewHolder(view);
            }
        }
        return null;
    }

    @Override
    public void onBindGroupViewHolder(@NonNull MyGroupViewHolder holder, int groupPosition, int viewType) {
        switch (viewType) {
            case 0: {
                if (items == null || items.size() <= groupPosition || items.get(groupPosition) == null) {
                    return;
                }
                SkuBuySize.SizePrice item = (SkuBuySize.SizePrice) items.get(groupPosition).getItem();
                if (item == null || holder == null || holder.getSizeView() == null) {
                    return;
                }

                com.quaronia.main.shop.buysize.views.BuySizeItemView view = holder.getSizeView();
                view.bindSizePrice(item);
                // A selected (expanded) row hides its divider because its children follow directly
                // beneath it.
                view.setLineVisibility(!item.isSelected());

                AppCompatImageButton expandButton = view.findViewById(R.id.iv_expand);

                if (expandButton == null) {
                    return;
                }
                // The listener is set on every bind, so a recycled view refers to its current item
                // and group index.
                expandButton.setOnClickListener(v -> onSizeExpandClick(item, groupPosition, v));
                break;
            }
            case 1: {
                if (holder == null || holder.getTipViewV2() == null) {
                    return;
                }
                // Type 1 shows the tip in its expanded layout with the item's data; type 2 below
                // only resets the view.
                holder.getTipViewV2().setExpandedLayout();
                holder.getTipViewV2().setData(items.get(groupPosition));
                break;
            }
            case 2: {
                if (holder == null || holder.getTipViewV2() == null) {
                    return;
                }
                holder.getTipViewV2().reset();
                break;
            }
            case 3: {
                if (holder == null || holder.getIconTipView() == null) {
                    return;
                }
                holder.getIconTipView().setData(items.get(groupPosition));
                break;
            }
            case 5: {
                if (holder == null || holder.getEmptyView() == null) {
                    return;
                }
                // Sizes the empty view to the whole list's height so it fills the page.
                holder.getEmptyView().setEmptyHeight(recyclerView.getHeight());
                holder.getEmptyView().setData(items.get(groupPosition));
            }
        }
    }

    @Override
    public boolean onCheckCanExpandOrCollapseGroup(@NonNull MyGroupViewHolder holder, int groupPosition, int x, int y, boolean expand) {
        // Returning false keeps the item manager from toggling a group when its row is tapped,
        // which leaves expansion to the expand button.
        return false;
    }
}

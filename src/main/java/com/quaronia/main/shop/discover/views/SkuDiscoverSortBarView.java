/*
 * Shows filter categories as a horizontally scrolling row of chips and reports taps to a
 * SkuFilterListener. setData stores the category list and rebuilds one SortBarItemView per
 * non-null category. Each chip is sized from its label and spaced ITEM_SPACING apart, and
 * scrolling turns on only when the row is wider than SCROLL_THRESHOLD. A tap that is not ignored
 * either expands a multi-item category's arrow or toggles a single item and rebinds it, then tells
 * the listener; any scroll tells the listener to reset. updateCategory and refreshItemStates find
 * chips by list index.
 */
package com.quaronia.main.shop.discover.views;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.shop.enumerable.SkuFilterData;
import com.quaronia.main.views.DynamicScrollHorizontalScrollView;
import com.quaronia.utils.ScreenUtils;

import app.filter.SkuFilterListener;

import io.reactivex.Observable;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_sku_discover_sort_bar)
public class SkuDiscoverSortBarView extends RelativeLayout {
    /**
     * Chip sizing: minimum width, gap after each chip, and horizontal padding inside each chip.
     */
    public static final int ITEM_MIN_WIDTH = ScreenUtils.dp2px(68.0F);
    public static final int ITEM_SPACING = ScreenUtils.dp2px(8.0F);
    public static final int ITEM_PADDING = ScreenUtils.dp2px(10.0F);
    /**
     * Scrolling is enabled only when the chips' total width exceeds this value, the screen width
     * less 12dp.
     */
    public static final int SCROLL_THRESHOLD = ScreenUtils.getScreenWidthPx() - ScreenUtils.dp2px(12.0F);

    @ViewById(R.id.scroll_view)
    protected DynamicScrollHorizontalScrollView scrollView;

    @ViewById(R.id.ll_container)
    protected LinearLayout itemContainer;

    /**
     * Kept by reference and mutated in place; updateCategory and refreshItemStates address chips
     * by the same index as this list.
     */
    private List<SkuFilterData.SkuFilterCategory> categories;

    private SkuFilterListener itemClickListener;

    public SkuDiscoverSortBarView(Context context) {
        super(context);
    }

    public SkuDiscoverSortBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkuDiscoverSortBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Declared to throw so it fits RxJava's Predicate, whose test method may throw; null items
     * count as unchecked.
     */
    private static boolean isItemChecked(SkuFilterData.SkuFilterCategoryItem item) throws Exception {
        return item != null && item.checked;
    }

    /**
     * Null gives an empty string, no items gives the category name, and one item gives that item's
     * name. Several items give the checked names joined by commas, or the category name when none
     * is checked. Example: items A (checked), B and C (checked) give "A,C".
     */
    private static String getDisplayText(SkuFilterData.SkuFilterCategory category) {
        if (category == null) {
            return "";
        }

        String defaultDisplay = category.name;
        int itemCount = category.getItemCount();
        if (itemCount <= 0) {
            return defaultDisplay;
        }

        if (itemCount == 1) {
            return category.list.get(0).name;
        }

        // Runs synchronously; blockingGet returns the filtered list on the calling thread.
        List<SkuFilterData.SkuFilterCategoryItem> checkedItems = Observable.fromIterable(category.list)
                .filter(SkuDiscoverSortBarView::isItemChecked).toList().blockingGet();
        if (checkedItems == null || checkedItems.isEmpty()) {
            return defaultDisplay;
        }

        // Join the checked item names with commas
        StringBuilder builder = new StringBuilder();
        for (SkuFilterData.SkuFilterCategoryItem item : checkedItems) {
            if (item != null) {
                builder.append(item.name).append(",");
            }
        }
        String result = builder.toString();
        // Drops the trailing comma; the builder is not empty here because the filter keeps only
        // non-null, checked items.
        return result.substring(0, result.length() - 1);
    }

    /**
     * Label used only for measuring: the single item's name when there is exactly one item,
     * otherwise the category name.
     */
    private static String getPriceLabel(SkuFilterData.SkuFilterCategory category) {
        if (category == null) {
            return "";
        }
        String label = category.name;
        if (category.getItemCount() == 1) {
            label = category.list.get(0).name;
        }
        return label;
    }

    /**
     * Width is the label measured at size 12, plus padding on both sides, plus 10dp for the arrow
     * when there are several items, never below ITEM_MIN_WIDTH. At a density of 3, a 150px label
     * with an arrow gives 150 + 60 + 30 = 240px, above the 204px minimum.
     */
    private int measureItemWidth(SkuFilterData.SkuFilterCategory category, SortBarItemView itemView) {
        String priceLabel = getPriceLabel(category);
        int textWidth = ScreenUtils.getTextWidth(itemView.labelView.getPaint(), priceLabel, 12);
        return Math.max(ITEM_MIN_WIDTH,
                textWidth + (ITEM_PADDING * 2) + (category.getItemCount() > 1 ? ScreenUtils.dp2px(10.0F) : 0));
    }

    /**
     * Any change in scroll position calls the listener's onReset.
     */
    private void onScrollViewChanged(int x, int y, int oldX, int oldY) {
        if (itemClickListener != null) {
            itemClickListener.onReset();
        }
    }

    /**
     * When a listener is set and its isChecked() returns false, a click that would toggle a single
     * item (and so reload) is ignored; opening a category's list is not. Categories
     * with items either turn the arrow to the expanded state (several items) or flip the single
     * item's checked flag and rebind.
     */
    private void onItemClicked(SkuFilterData.SkuFilterCategory category, SortBarItemView itemView, View view) {
        if (category.getItemCount() <= 1 && itemClickListener != null && !itemClickListener.isChecked()) {
            return;
        }

        if (category.getItemCount() <= 0) {
            return;
        }

        // With several items, only the arrow changes, to its expanded form. With one item, its
        // checked flag is flipped and the chip is rebound through updateCategory.
        if (category.list.size() > 1) {
            itemView.updateArrow(true, category.hasCheckedItem());
        } else {
            category.list.get(0).checked = !category.list.get(0).checked;
            this.updateCategory(category);
        }

        // The listener hears of both kinds of tap, after the local state has changed.
        if (itemClickListener != null) {
            itemClickListener.onCategorySelected(category);
        }
    }

    private void populateItems() {
        // Each call rebuilds every chip from the current list.
        itemContainer.removeAllViews();

        if (categories == null || categories.isEmpty()) {
            return;
        }

        int totalWidth = 0;
        for (SkuFilterData.SkuFilterCategory category : categories) {
            if (category == null) {
                continue;
            }

            SortBarItemView itemView = new SortBarItemView(getContext());
            // The lambda captures this iteration's category and chip.
            itemView.setOnClickListener((v) -> onItemClicked(category, itemView, v));

            // itemWidth is set before setData because bindLabel reads it to cap the label's width.
            int itemWidth = measureItemWidth(category, itemView);
            itemView.itemWidth = itemWidth;
            itemView.setData(category);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    itemWidth, ScreenUtils.dp2px(24.0F)
            );
            layoutParams.rightMargin = ITEM_SPACING;
            itemContainer.addView(itemView, layoutParams);

            // Each chip adds its width plus the gap, and the last gap is removed after the loop.
            // Example at density 3: five 204px chips give 5 × 228 − 24 = 1116px, over the 1044px
            // threshold on a 1080px screen, so scrolling turns on.
            totalWidth += itemWidth + ITEM_SPACING;
        }

        totalWidth -= ITEM_SPACING;
        scrollView.setCanScroll(totalWidth > SCROLL_THRESHOLD);
    }

    @AfterViews
    protected void setupViews() {
        // Runs after the views are injected: the bar starts empty with scrolling off, and scroll
        // changes are routed to onScrollViewChanged.
        itemContainer.removeAllViews();
        scrollView.setCanScroll(false);
        scrollView.setScrollViewListener((x, y, oldX, oldY) -> onScrollViewChanged(x, y, oldX, oldY));
    }

    /**
     * Finds every category with the same id and name, replaces it in the list and rebinds the chip
     * at that index. Null input or an empty list does nothing.
     */
    public void updateCategory(SkuFilterData.SkuFilterCategory category) {
        if (category == null) {
            return;
        }
        if (categories == null || categories.isEmpty()) {
            return;
        }
        for (int i = 0, size = categories.size(); i < size; i++) {
            if (TextUtils.equals(categories.get(i).id, category.id) &&
                    TextUtils.equals(categories.get(i).name, category.name)) {
                categories.set(i, category);
                SortBarItemView itemView = (SortBarItemView) itemContainer.getChildAt(i);
                itemView.setData(category);
            }
        }
    }

    /**
     * Resets every chip's arrow to the unrotated state, keeping the selected icons for categories
     * that have a checked item; expects one chip per category, in the same order.
     */
    public void refreshItemStates() {
        if (categories == null) {
            return;
        }

        for (int i = 0, size = categories.size(); i < size; i++) {
            SortBarItemView itemView = (SortBarItemView) itemContainer.getChildAt(i);
            itemView.updateArrow(false, categories.get(i).hasCheckedItem());
        }
    }

    /**
     * Replaces the list and rebuilds all chips.
     */
    public void setData(List<SkuFilterData.SkuFilterCategory> categories) {
        this.categories = categories;
        this.populateItems();
    }

    public List<SkuFilterData.SkuFilterCategory> getData() {
        return this.categories;
    }

    public void setOnItemClickListener(SkuFilterListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * One chip: a single-line label followed by an arrow icon, with the selected state driving the
     * text color and the arrow.
     */
    public static class SortBarItemView extends LinearLayout {
        public final static int SELECTED_TEXT_COLOR = Color.parseColor("#ffffff");
        public final static int NORMAL_TEXT_COLOR = Color.parseColor("#333333");

        private SkuFilterData.SkuFilterCategory category;

        public NiceEmojiTextView labelView;

        public ImageView arrowView;

        /**
         * Set by the bar before setData and used to cap the label's width.
         */
        private int itemWidth;

        public SortBarItemView(Context context) {
            super(context);
            this.initView(context);
        }

        public SortBarItemView(Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
            this.initView(context);
        }

        public SortBarItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            this.initView(context);
        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        public SortBarItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
            this.initView(context);
        }

        private void initView(Context context) {
            this.setOrientation(LinearLayout.HORIZONTAL);
            this.setGravity(Gravity.CENTER);

            this.setPadding(ITEM_PADDING, 0, ITEM_PADDING, 0);
            this.setBackgroundResource(R.drawable.background_filter_item);
            
            labelView = new NiceEmojiTextView(context);
            labelView.setTextSize(12);
            labelView.setTextColor(NORMAL_TEXT_COLOR);
            labelView.setMaxLines(1);
            labelView.setEllipsize(TextUtils.TruncateAt.END);
            labelView.setIncludeFontPadding(false);
            this.addView(labelView);

            arrowView = new ImageView(context);
            arrowView.setImageResource(R.drawable.haohuo_tab_zonghe_zhankai_select);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
            );
            params.leftMargin = ScreenUtils.dp2px(3.0F);
            this.addView(arrowView, params);
        }

        /**
         * Sets the text, caps the label's width when a multi-item category has a checked item so
         * the arrow keeps its room, then applies the selected state from whether any item is
         * checked.
         */
        private void bindLabel() {
            if (category == null) {
                return;
            }

            labelView.setText(getDisplayText(category));

            if (category.getItemCount() > 1) {
                if (category.hasCheckedItem()) {
                    // Room for the label: the chip width less both paddings and 10dp for the
                    // arrow.
                    labelView.setMaxWidth(
                            itemWidth - (ITEM_PADDING * 2) - ScreenUtils.dp2px(10.0F)
                    );
                }
            }

            boolean isChecked = category.hasCheckedItem();
            this.setSelected(isChecked);
        }

        /**
         * Hides the arrow for a null category or one with at most one item. Otherwise selected
         * chooses between two pairs of icons, and rotate chooses within the pair.
         */
        public void updateArrow(boolean rotate, boolean selected) {
            int itemCount = category == null ? -1 : category.getItemCount();
            if (itemCount <= 1) {
                arrowView.setVisibility(View.GONE);
            } else {
                if (selected) {
                    arrowView.setImageResource(rotate ? R.drawable.haohuo_tab_price_rise_select_white : R.drawable.haohuo_tab_price_rise_normal_white);
                } else {
                    arrowView.setImageResource(rotate ? R.drawable.haohuo_tab_zonghe_shouqi_select : R.drawable.haohuo_tab_zonghe_zhankai_select);
                }
                arrowView.setVisibility(View.VISIBLE);
            }
        }

        /**
         * If a category was bound before and its arrow is showing, the label is capped before
         * rebinding, using the arrow state left by the previous category.
         */
        public void setData(SkuFilterData.SkuFilterCategory category) {
            if (this.category != null) {
                if (this.arrowView.getVisibility() == View.VISIBLE) {
                    this.labelView.setMaxWidth(
                            itemWidth - (ITEM_PADDING * 2) - ScreenUtils.dp2px(10.0F)
                    );
                }
            }

            this.category = category;
            this.bindLabel();
        }

        /**
         * Overridden so that every change of selection also recolors the label and resets the
         * arrow to its unrotated state before the view's own selected state is set.
         */
        @Override
        public void setSelected(boolean selected) {
            labelView.setTextColor(selected ? SELECTED_TEXT_COLOR : NORMAL_TEXT_COLOR);
            this.updateArrow(false, selected);
            super.setSelected(selected);
        }
    }
}

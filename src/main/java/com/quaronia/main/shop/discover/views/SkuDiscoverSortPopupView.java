/*
 * Shows a popup grid of filter options for one category, two per row, each row an ItemView with a
 * title and a check mark. setData keeps the caller's category as the original and gives the grid a
 * copy from SkuFilterCategory.copy. Clicks toggle the checked flags on that copy. selectedItem
 * tracks the last choice so that, unless the category allows multiple checks, the previous choice
 * is unchecked. The reset, confirm and background actions pass both the edited and the original
 * category to OnSortActionListener, which decides what to apply.
 */
package com.quaronia.main.shop.discover.views;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.shop.enumerable.SkuFilterData.SkuFilterCategory;
import com.quaronia.main.shop.enumerable.SkuFilterData.SkuFilterCategoryItem;
import com.quaronia.main.views.ViewWrapper;
import com.quaronia.utils.ScreenUtils;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.popup_view_sku_discover_sort)
public class SkuDiscoverSortPopupView extends RelativeLayout {

    private OnSortActionListener listener;

    /**
     * The category the list shows; clicks and reset change only this one.
     */
    private SkuFilterCategory workingCategory;
    /**
     * Starts as the object passed to setData and becomes a copy of the cleared working category
     * after a reset. It is the second argument of every listener callback.
     */
    private SkuFilterCategory originalCategory;

    /**
     * Last item chosen by a click or found checked while binding, or null when nothing is chosen.
     * In single-choice mode it is the item to uncheck when another one is picked.
     */
    private SkuFilterCategoryItem selectedItem;

    /**
     * Created in initViews, so refreshList, clearSelection and refreshSelected can only run after
     * the views are set up.
     */
    private RecyclerViewAdapterBase<SkuFilterCategoryItem, ItemView> adapter;

    @ViewById(R.id.rv_item)
    protected RecyclerView recyclerView;

    public SkuDiscoverSortPopupView(Context context) {
        super(context);
    }

    public SkuDiscoverSortPopupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkuDiscoverSortPopupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Runs after the clicked row has already been toggled. In single-choice mode refreshSelected
     * unchecks the previous item and redraws its row. In multi-choice mode the old item stays
     * checked and only the reference moves.
     */
    private void changeSelection(SkuFilterCategoryItem oldItem, SkuFilterCategoryItem newItem) {
        if (oldItem != null) {
            if (!workingCategory.multiChecked) {
                oldItem.checked = false;
                refreshSelected();
            }
        }
        selectedItem = newItem;
    }

    /**
     * Handles a repeat click on the selected item. The toggle has already run, so the item stays
     * selected only if it is now checked; a second click on a checked item clears the selection.
     */
    private void restoreSelection(SkuFilterCategoryItem item) {
        if (item == null) {
            selectedItem = null;
        } else {
            selectedItem = item.checked? item : null;
        }
    }

    /**
     * 刷新列表
     */
    private void refreshList() {
        // A missing or empty category clears the grid instead of sizing it.
        if (workingCategory != null && workingCategory.getItemCount() > 0) {
            //设置高度
            int totalCount = workingCategory.getItemCount();
            // Rows are the item count halved and rounded up, at 40dp each: 5 items give 3 rows,
            // which is 120dp.
            int targetHeight = (totalCount / 2 + (totalCount % 2 == 0 ? 0 : 1)) * ScreenUtils.dp2px(40);
            // The cast requires the RecyclerView's parent in the layout to be a LinearLayout.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
            // Clamps the height between 112dp and 272dp: 1 item (40dp) grows to 112dp, and 20
            // items (400dp) shrink to 272dp.
            targetHeight = Math.min(ScreenUtils.dp2px(272), Math.max(targetHeight, ScreenUtils.dp2px(112)));
            params.height = targetHeight;
            recyclerView.setLayoutParams(params);
            adapter.update(workingCategory.list);
        } else {
            adapter.update(new ArrayList<>());
        }
    }

    /**
     * Unchecks every item of the working copy and redraws the whole list. The original category is
     * left as it is.
     */
    private void clearSelection() {
        if (workingCategory != null && workingCategory.getItemCount() > 0) {
            int totalCount = workingCategory.getItemCount();
            for (int i = 0; i < totalCount; ++i) {
                SkuFilterCategoryItem item = workingCategory.list.get(i);
                if (item != null && item.checked) {
                    item.checked = false;
                }
            }
            adapter.update(workingCategory.list);
        }
    }

    /**
     * 取消选中状态
     */
    private void refreshSelected() {
        // Unchecks the tracked item, redraws only its row when the adapter holds it, then forgets
        // it. Does nothing when no item is tracked.
        if (selectedItem == null) {
            return;
        }
        selectedItem.checked = false;
        // Stays -1 when the adapter is empty or lacks the item, so no row update is attempted.
        int position = -1;
        if (adapter.getItemCount() > 0) {
            position = adapter.getItems().indexOf(selectedItem);
        }
        if (position >= 0) {
            adapter.update(position, selectedItem);
        }
        selectedItem = null;
    }

    @AfterViews
    protected void initViews() {
        adapter = new RecyclerViewAdapterBase<SkuFilterCategoryItem, ItemView>() {
            @Override
            protected ItemView onCreateItemView(ViewGroup parent, int viewType) {
                ItemView item = new ItemView(parent.getContext());
                return item;
            }

            @Override
            public void onBindViewHolder(ViewWrapper<SkuFilterCategoryItem, ItemView> holder, int position) {
                // The listener is set again on each bind, so a recycled row reports the item it
                // shows now.
                holder.getView().setOnClickListener(v -> onItemClick(holder, v));
                // Any checked item that gets bound becomes selectedItem. With several items
                // already checked, the selection follows the last checked row drawn.
                if (getItem(position).checked) {
                    selectedItem = getItem(position);
                }
                super.onBindViewHolder(holder,position);
            }

            private void onItemClick(ViewWrapper<SkuFilterCategoryItem, ItemView> holder, View v) {
                // Flips the item's flag first; the comparison below then decides between a repeat
                // click and a new choice.
                holder.getView().toggleChecked();
                SkuFilterCategoryItem oldSelectedItem = SkuDiscoverSortPopupView.this.selectedItem;
                SkuFilterCategoryItem newSelectedItem = getItem(holder.getLayoutPosition());
                if (newSelectedItem.equals(oldSelectedItem)) {
                    restoreSelection(oldSelectedItem);
                } else {
                    changeSelection(oldSelectedItem, newSelectedItem);
                }
            }
        };
        recyclerView.setAdapter(adapter);
        // Two columns, which matches the rows-of-two height rule in refreshList.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(layoutManager);
        // Puts a 6dp gap on the inner side of each column, 12dp between the two columns, with no
        // outer or vertical offset.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
                int spanIndex = params.getSpanIndex();
                int left, right;
                if (spanIndex == 0) {
                    right = ScreenUtils.dp2px(6);
                    left = 0;
                } else {
                    right = 0;
                    left = ScreenUtils.dp2px(6);
                }
                outRect.left = left;
                outRect.right = right;
                outRect.top = 0;
                outRect.bottom = 0;
            }
        });
    }

    /**
     * Clears all checks and reports the working copy together with the pre-reset original. Only
     * then does a copy of the cleared state become the new original; in the other order the
     * listener would receive the cleared state as the original.
     */
    @Click({R.id.btn_reset})
    protected void onResetClick() {
        clearSelection();
        if (listener != null) {
            listener.onReset(workingCategory, originalCategory);
        }
        originalCategory = SkuFilterCategory.copy(workingCategory);
    }

    @Click({R.id.btn_confirm})
    protected void onConfirmClick() {
        if (listener != null) {
            listener.onConfirm(workingCategory, originalCategory);
        }
    }

    /**
     * Both the background and the foreground view count as a dismiss.
     */
    @Click({R.id.view_bg, R.id.view_fg})
    protected void onBackgroundClick() {
        if (listener != null) {
            listener.onDismiss(workingCategory, originalCategory);
        }
    }

    /**
     * Drops the tracked selection and rebuilds the list from a fresh copy, so earlier unconfirmed
     * edits are discarded. Requires initViews to have run.
     */
    public void setData(SkuFilterCategory data) {
        this.originalCategory = data;
        selectedItem = null;
        this.workingCategory = SkuFilterCategory.copy(data);
        refreshList();
    }

    public SkuFilterCategory getOriginalCategory() {
        return this.originalCategory;
    }

    public void setOnViewClickListener(OnSortActionListener listener) {
        this.listener = listener;
    }

    public interface OnSortActionListener {
        void onConfirm(SkuFilterCategory modified, SkuFilterCategory original);

        void onReset(SkuFilterCategory modified, SkuFilterCategory original);

        void onDismiss(SkuFilterCategory modified, SkuFilterCategory original);
    }

    /**
     * One grid cell: a title followed by a check icon that is visible only while the bound item is
     * checked.
     */
    public static class ItemView extends LinearLayout implements ViewWrapper.ItemBinder<SkuFilterCategoryItem> {

        private NiceEmojiTextView titleView;

        private ImageView checkIcon;

        private SkuFilterCategoryItem item;

        public ItemView(Context context) {
            super(context);
            initView(context);
        }

        public ItemView(Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
            initView(context);
        }

        public ItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            initView(context);
        }

        /**
         * Builds the row in code: 10dp vertical padding, a single-line title cut with an ellipsis,
         * then the icon 8dp to its right.
         */
        private void initView(Context context) {
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER_VERTICAL);
            int v = ScreenUtils.dp2px(10);
            setPadding(0, v, 0, v);

            titleView = new NiceEmojiTextView(context);
            titleView.setTextSize(14);
            titleView.setTextColor(context.getResources().getColor(R.color.main_color));
            titleView.setMaxLines(1);
            titleView.setEllipsize(TextUtils.TruncateAt.END);
            titleView.setIncludeFontPadding(false);
            addView(titleView);

            checkIcon = new ImageView(context);
            checkIcon.setImageResource(R.drawable.checkbox_icon_selected_black);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.leftMargin = ScreenUtils.dp2px(8);
            addView(checkIcon, params);
        }

        private void refreshView() {
            if (item == null) {
                return;
            }
            titleView.setText(item.name);
            if (item.checked) {
                checkIcon.setVisibility(VISIBLE);
            } else {
                checkIcon.setVisibility(GONE);
            }
        }

        @Override
        public void bind(SkuFilterCategoryItem item) {
            this.item = item;
            refreshView();
        }

        public SkuFilterCategoryItem getData() {
            return this.item;
        }

        /**
         * 切换选中状态
         */
        public void toggleChecked() {
            // Writes straight to the bound item, so the model changes along with the icon and no
            // rebind is needed. An item must be bound first.
            this.item.checked = !this.item.checked;
            if (this.item.checked) {
                checkIcon.setVisibility(VISIBLE);
            } else {
                checkIcon.setVisibility(GONE);
            }
        }

    }

}

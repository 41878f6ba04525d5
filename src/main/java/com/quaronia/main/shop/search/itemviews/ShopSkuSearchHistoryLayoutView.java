/*
 * Lays out past search keywords as chips in a RowLayout. For each string in the bound
 * HistoryLayoutData, bindData clears the row and builds a ShopSkuSearchHistoryItemView. Each chip
 * gets a content-wide, 32 dp high size and one shared click listener before it is added. Taps on
 * any chip go to the adapter's ItemClickListener given through setOnClickListener, which receives
 * the tapped chip and so can read its keyword. The target must be set before a chip is tapped.
 */
package com.quaronia.main.shop.search.itemviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.quaronia.common.layouts.RowLayout;
import com.quaronia.main.R;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.shop.search.adapters.ShopSkuSearchAdapter;
import com.quaronia.utils.ScreenUtils;

import java.util.List;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_sku_search_history_layout)
public class ShopSkuSearchHistoryLayoutView extends BaseItemView {

    private static final String TAG = "ShopSkuSearchHistoryLay";

    /**
     * Set by setOnClickListener and read only at click time, so it may be set before or after
     * bindData.
     */
    private ShopSkuSearchAdapter.ItemClickListener clickListenerTarget;

    /**
     * One instance shared by all chips; it passes the clicked view, cast to BaseItemView, on to
     * the target.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            clickListenerTarget.onItemClick((BaseItemView) v);
        }
    };

    @ViewById(R.id.layout_row)
    protected RowLayout rowLayout;

    public ShopSkuSearchHistoryLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void bindData() {
        // Clearing first stops repeated binds from piling up chips; an empty list leaves the row
        // blank.
        rowLayout.removeAllViews();
        HistoryLayoutData itemData = (HistoryLayoutData) data.getItem();
        for (String item : itemData.historyItems) {
            BaseItemView subItem = createHistoryItem(item);
            // Width follows the keyword text, while height is fixed at 32 dp.
            subItem.setLayoutParams(
                    new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                            ScreenUtils.dp2px(32.0F)));
            subItem.setOnClickListener(itemClickListener);
            rowLayout.addView(subItem);
        }

    }

    /**
     * An overload, not View.setOnClickListener: it stores the adapter callback for the chips and
     * leaves this view's own click handling untouched.
     */
    public void setOnClickListener(ShopSkuSearchAdapter.ItemClickListener target) {
        clickListenerTarget = target;
    }

    private BaseItemView createHistoryItem(String item) {
        ShopSkuSearchHistoryItemView subItem = new ShopSkuSearchHistoryItemView(getContext(), null);
        subItem.setHot(false);
        // Every chip gets index 0, so the index cannot tell chips apart; the keyword in
        // HistoryItemData can.
        subItem.setData(
                new IndexedItem(0,
                        new ShopSkuSearchHistoryItemView.HistoryItemData(item)));
        return subItem;
    }

    public static class HistoryLayoutData {
        public List<String> historyItems;

        public HistoryLayoutData(List<String> historyItems) {
            this.historyItems = historyItems;
        }
    }
}

/*
 * Hot-search row: bindData reads the keyword list from the bound item and rebuilds a RowLayout
 * with one history-item chip per keyword, each marked hot and 32 dp tall. Every chip shares one
 * click listener, which forwards the tapped chip to the adapter listener set through
 * setOnClickListener(ItemClickListener).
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

@EViewGroup(R.layout.view_sku_search_hot_item)
public class ShopSkuSearchHotResultItemView extends BaseItemView {

    @ViewById(R.id.layout_row)
    protected RowLayout rowLayout;
    private ShopSkuSearchAdapter.ItemClickListener adapterListener;
    /**
     * One listener serves all chips; v is the tapped chip, a ShopSkuSearchHistoryItemView built by
     * createHotItemView.
     */
    private OnClickListener itemClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            adapterListener.onItemClick((BaseItemView) v);
        }
    };

    public ShopSkuSearchHotResultItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    protected void bindData() {
        // Clearing first keeps a rebound, recycled row from adding chips after the old ones.
        rowLayout.removeAllViews();

        // The item must be a HotKeywords, or the cast throws; an empty list leaves the row empty.
        HotKeywords holder = (HotKeywords) data.getItem();
        for (String keyword : holder.keywords) {
            BaseItemView view = createHotItemView(keyword);
            view.setLayoutParams(
                    new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                            ScreenUtils.dp2px(32)
                    )
            );
            view.setOnClickListener(this.itemClickListener);
            rowLayout.addView(view);
        }
    }

    private BaseItemView createHotItemView(String hotWord) {
        ShopSkuSearchHistoryItemView view = new ShopSkuSearchHistoryItemView(getContext(), null);
        view.setHot(true);
        // Every chip gets index 0; only the keyword text differs.
        view.setData(new IndexedItem(0,
                new ShopSkuSearchHistoryItemView.HistoryItemData(hotWord)
        ));
        return view;
    }

    /**
     * Must be set before the first tap, since the chip listener calls it directly.
     */
    public void setOnClickListener(ShopSkuSearchAdapter.ItemClickListener listener) {
        adapterListener = listener;
    }

    public static class HotKeywords {
        public List<String> keywords;

        public HotKeywords(List<String> keywords) {
            this.keywords = keywords;
        }
    }
}

/*
 * Feeds a ViewPager with one RecyclerView page per entry of an insertion-ordered map from list
 * kind to size-price data, so page order follows map order. instantiateItem walks the map to the
 * entry at the requested position, styles the page with applyPageStyle, then fills it with
 * bindPage. bindPage turns the data into typed rows through buildItems and picks either an
 * expandable bar list or a four-column grid. Each bound page is kept in pageViews under its kind,
 * so refreshPage can restyle and rebind it in place when new data for that kind arrives.
 */
package com.quaronia.main.shop.buysize;

import android.content.Context;
import android.graphics.Color;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.quaronia.common.helpers.SpaceItemDecoration;
import com.quaronia.main.R;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.shop.enumerable.SkuBuySize;
import com.quaronia.main.views.ScrollLinearLayoutManager;
import com.quaronia.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SizeViewPagerAdapterV2 extends PagerAdapter {

    /**
     * The caller's map is kept by reference, not copied. Its iteration order decides which entry
     * each pager position shows.
     */
    private LinkedHashMap<BuySizeType, SkuBuySize.SizePriceList> sizeData;
    private String sourceTag;
    private Context context;
    /**
     * Holds the most recently bound page for each list kind. A later bind of the same kind
     * replaces the earlier entry.
     */
    private HashMap<BuySizeType, RecyclerView> pageViews = new HashMap<>();

    public SizeViewPagerAdapterV2(Context context, LinkedHashMap<BuySizeType, SkuBuySize.SizePriceList> sizeData,
                                  String sourceTag) {
        this.sizeData = sizeData;
        this.context = context;
        this.sourceTag = sourceTag;
        notifyDataSetChanged();
    }

    /**
     * 初始化列表
     */
    private void bindPage(Context context, RecyclerView page, Map.Entry<BuySizeType, SkuBuySize.SizePriceList> entry) {
        // If any input is missing, the page is left as it was and is not recorded in pageViews.
        if (context == null || page == null || entry == null) {
            return;
        }
        BuySizeType sizeType = entry.getKey();
        SkuBuySize.SizePriceList list = entry.getValue();
        if (sizeType == null || list == null) {
            return;
        }
        List<IndexedItem> items = buildItems(context, list);
        // Bar style wraps SizePriceAdapter in an expandable item manager over a linear layout. The
        // manager is attached to the page after the wrapped adapter is set, and it is then handed
        // to the adapter so the adapter can expand and collapse groups.
        if (list.isBarStyle) {
            SizePriceAdapter adapter = new SizePriceAdapter(context, page, entry.getKey(), sourceTag, items);
            RecyclerViewExpandableItemManager manager
                    = new RecyclerViewExpandableItemManager(null);
            RecyclerView.Adapter wrappedAdapter = manager.createWrappedAdapter(adapter);
            page.setLayoutManager(new ScrollLinearLayoutManager(context));
            page.setAdapter(wrappedAdapter);
            page.setHasFixedSize(false);
            manager.attachRecyclerView(page);
            adapter.setExpandManager(manager);
        } else {
            SizePriceAdapterV2 adapter = new SizePriceAdapterV2();
            // Four columns. A size-price row (type 0) takes one cell, so four sizes share a line.
            // Every other row type buildItems produces (1 to 5) spans all four columns.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int viewType = adapter.getItemViewType(position);
                    // 除尺码报价项外，其余类型占满整行
                    if (viewType == 1 || viewType == 2
                            || viewType == 3 || viewType == 5
                            || viewType == 4) {
                        return 4;
                    }
                    return 1;
                }
            });
            page.setLayoutManager(gridLayoutManager);
            page.setAdapter(adapter);
            adapter.update(items);
        }
        // The page is recorded last, so refreshPage can only find pages that were fully bound.
        pageViews.put(sizeType, page);
    }

    /**
     * 构造数据
     */
    public static List<IndexedItem> buildItems(Context context, SkuBuySize.SizePriceList data) {
        // Rows are tagged by view type: 5 empty state, 3 icon tips, 4 description, 0 one per size,
        // 1 no-price placeholder, 2 bottom spacer. A non-empty emptyTip returns a single row.
        // Otherwise, a non-bar list with icons, a description and three sizes gives types 3, 4, 0,
        // 0, 0, 2. data itself must not be null.
        List<IndexedItem> indexItems = new ArrayList<>();
        if (!TextUtils.isEmpty(data.emptyTip)) {
            // 添加空状态
            indexItems.add(new IndexedItem(5, data.emptyTip));
            return indexItems;
        }
        List<SkuBuySize.IconTip> iconTips = data.iconList;
        if (iconTips != null && !iconTips.isEmpty()) {
            indexItems.add(new IndexedItem(3, data.iconList));
        }
        // 如果是非 bar 状态，添加描述
        if (!data.isBarStyle &&!TextUtils.isEmpty(data.desc)) {
            // Bar-style lists never get a description row, even when desc is set.
            indexItems.add(new IndexedItem(4, data.desc));
        }
        List<SkuBuySize.SizePrice> sizes = data.sizes;
        if (sizes != null && !sizes.isEmpty()) {
            for (SkuBuySize.SizePrice item : sizes) {
                indexItems.add(new IndexedItem(0, item));
            }
        } else {
            // Used when the size list is null or empty, so the page still has one full-width row
            // above the spacer.
            indexItems.add(new IndexedItem(1, "\u6682\u65e0\u4efb\u4f55\u62a5\u4ef7"));
        }
        // 添加列表底部占位
        indexItems.add(new IndexedItem(2, ""));
        return indexItems;
    }


    private void applyPageStyle(RecyclerView page, Map.Entry<BuySizeType, SkuBuySize.SizePriceList> entry) {

        // A null page, entry or value skips all styling.
        if (page == null || entry == null || entry.getValue() == null) {
            return;
        }

        // Bar pages get a white background and 10dp bottom padding with clipToPadding off, so rows
        // scroll through the padding. Grid pages get 16dp side and 4dp vertical padding on a light
        // grey background.
        if (entry.getValue().isBarStyle) {
            page.setClipToPadding(false);
            page.setPadding(0, 0, 0, ScreenUtils.dp2px(10));
            page.setBackgroundColor(Color.WHITE);
        } else {
            page.setPadding(ScreenUtils.dp2px(16), ScreenUtils.dp2px(4), ScreenUtils.dp2px(16), ScreenUtils.dp2px(4));
            // The spacing decoration is added only once per page.
            if (page.getItemDecorationCount() == 0) {
                page.addItemDecoration(new SpaceItemDecoration(24, 4, 4));
            }
            // The colour is resolved through the adapter's own context field, not the page's
            // context.
            page.setBackgroundColor(context.getResources().getColor(R.color.nice_color_f7f7f7));
        }
        page.setVerticalScrollBarEnabled(false);
    }

    /**
     * 更新
     */
    public void refreshPage(BuySizeType sizeType, Map.Entry<BuySizeType, SkuBuySize.SizePriceList> entry) {

        try {
            // sizeType chooses which stored page to update, while entry supplies the new data, so
            // the two are passed separately. A kind with no bound page does nothing.
            if (this.pageViews == null || sizeType == null || entry == null) {
                return;
            }

            RecyclerView page = this.pageViews.get(sizeType);
            if (page == null) {
                return;
            }

            // The page is restyled first. bindPage then installs a new layout manager and a new
            // adapter on it, replacing the old ones.
            applyPageStyle(page, entry);
            bindPage(context, page, entry);
        } catch (Exception e) {
            // nothing
        }

    }

    @NonNull
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A new page is created on every call. Position n binds the (n+1)th map entry, so position
        // 2 binds the third entry. If no entry matches, an unstyled empty page is still added.
        final RecyclerView page = new RecyclerView(container.getContext());
        int index = 0;
        for (Map.Entry<BuySizeType, SkuBuySize.SizePriceList> entry : this.sizeData.entrySet()) {
            if (index == position) {
                applyPageStyle(page, entry);
                bindPage(context, page, entry);
                break;
            }
            index++;
        }
        container.addView(page);
        return page;
    }

    /**
     * 关联页面控件
     */
    public HashMap<BuySizeType, RecyclerView> getPageViews() {
        return pageViews;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // A null map counts as zero pages.
        return this.sizeData == null ? 0 : this.sizeData.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @Nullable
    @Override
    public Parcelable saveState() {
        // Returns null, so the pager keeps no saved state for this adapter.
        return null;
    }

}

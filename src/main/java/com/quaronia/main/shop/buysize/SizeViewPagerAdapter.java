/*
 * Builds one pager page per sale type, in the map's insertion order. Each page is a fresh
 * RecyclerView whose SizePriceAdapter is wrapped by an expandable item manager. Each adapter is
 * recorded in sizeAdapters by sale type, so callers can reach the adapter behind a page.
 * buildItems turns a type's prices into IndexedItem rows whose position values are the adapters'
 * view types.
 */
package com.quaronia.main.shop.buysize;

import android.content.Context;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.shop.enumerable.SkuBuySize;
import com.quaronia.main.views.ScrollLinearLayoutManager;
import com.quaronia.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SizeViewPagerAdapter extends PagerAdapter {
    /**
     * LinkedHashMap keeps entries in insertion order, which fixes the sale type shown at each page
     * index.
     */
    private LinkedHashMap<BuySizeType, List<SkuBuySize.SizePrice>> sizeGroups;
    private String styleCode;
    /**
     * Each instantiated page replaces the entry for its type, so a later page for the same type
     * overwrites the earlier adapter.
     */
    private HashMap<BuySizeType, SizePriceAdapter> sizeAdapters = new HashMap<>();
    private Context context;

    public SizeViewPagerAdapter(Context context, LinkedHashMap<BuySizeType, List<SkuBuySize.SizePrice>> sizeGroups, String styleCode) {
        this.sizeGroups = sizeGroups;
        this.styleCode = styleCode;
        this.context = context;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return sizeGroups == null ? 0 : sizeGroups.size();
    }

    @Nullable
    @Override
    public Parcelable saveState() {
        // Returning null saves no pager state, so pages are rebuilt from sizeGroups rather than
        // restored.
        return null;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        RecyclerView recyclerView = createRecyclerView(container.getContext());
        int i = 0;
        // Walks the entries to the one at position; a position past the end leaves the new list
        // without an adapter.
        for (Map.Entry<BuySizeType, List<SkuBuySize.SizePrice>> group : sizeGroups.entrySet()) {
            if (i++ != position) {
                continue;
            }
            bindSizeList(this.context, recyclerView, group);
            break;
        }
        container.addView(recyclerView);
        return recyclerView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    private void bindSizeList(Context context, RecyclerView recyclerView, Map.Entry<BuySizeType, List<SkuBuySize.SizePrice>> group) {
        if (context == null || recyclerView == null || group == null) {
            return;
        }

        List<IndexedItem> items = buildItems(context, group.getValue());
        SizePriceAdapter adapter = new SizePriceAdapter(context, recyclerView, group.getKey(), styleCode, items);

        // A null saved state starts every group collapsed.
        RecyclerViewExpandableItemManager expandableItemManager = new RecyclerViewExpandableItemManager(null);
        RecyclerView.Adapter wrappedAdapter = expandableItemManager.createWrappedAdapter(adapter);
        final ScrollLinearLayoutManager layoutManager = new ScrollLinearLayoutManager(context);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(wrappedAdapter);
        recyclerView.setHasFixedSize(false);

        // The manager is attached after the wrapped adapter is set, and setExpandManager then
        // routes its expand and collapse callbacks to the adapter.
        expandableItemManager.attachRecyclerView(recyclerView);
        adapter.setExpandManager(expandableItemManager);

        BuySizeType t = group.getKey();
        sizeAdapters.put(t, adapter);
    }

    public static List<IndexedItem> buildItems(Context context, List<SkuBuySize.SizePrice> sizePrices) {
        List<IndexedItem> data = new ArrayList<>();
        if (sizePrices == null || sizePrices.isEmpty()) {
            // A null or empty price list yields a single type-1 tip carrying a no-quotes message.
            data.add(new IndexedItem(1, "暂无任何报价"));
            return data;
        }
        for (SkuBuySize.SizePrice g : sizePrices) {
            data.add(new IndexedItem(0, g));
        }
        // For example, three prices give types [0, 0, 0, 2]: one size row per price and a trailing
        // type-2 tip with empty text.
        data.add(new IndexedItem(2, ""));
        return data;
    }

    private RecyclerView createRecyclerView(Context context) {
        RecyclerView recyclerView = new RecyclerView(context);
        // With clipToPadding off, rows scroll into the 10dp bottom padding instead of being cut at
        // it.
        recyclerView.setClipToPadding(false);
        recyclerView.setPadding(0, 0, 0, ScreenUtils.dp2px(10));
        recyclerView.setVerticalScrollBarEnabled(false);
        return recyclerView;
    }

    public HashMap<BuySizeType, SizePriceAdapter> getSizeAdapters() {
        // Returns the live map, not a copy.
        return sizeAdapters;
    }
}

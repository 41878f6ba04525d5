/*
 * Shows one sale tab's sizes as a four-column grid. bindData flattens the bound
 * SkuSellSize.TabBean into a mixed list: an optional description string, the sizes, an optional
 * feedback item and always a trailing padding item. The adapter maps each element's class to a
 * view type. The span lookup gives title and padding rows a full row and every other row one
 * column. Size cells read their type and upload flag from the tab bound when each cell is created.
 */
package com.quaronia.main.shop.sellsize.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.helpers.SpaceItemDecoration;
import com.quaronia.main.R;
import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.shop.buysize.views.BuySizeTitleView;
import com.quaronia.main.shop.enumerable.SkuSellSize;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_sell_size_size)
public class SellSizeSizeView extends BaseItemView {

    @ViewById(R.id.recycler_view)
    protected RecyclerView recyclerView;

    private SellSizeAdapter adapter;

    public SellSizeSizeView(Context context) {
        super(context);
    }

    public SellSizeSizeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SellSizeSizeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @AfterViews
    protected void initRecyclerView() {
        adapter = new SellSizeAdapter();
        recyclerView.setAdapter(adapter);

        // Span count 4 has to match the 4 returned for full-width rows; if they differ, title and
        // padding rows no longer fill exactly one row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Example: a description plus six sizes puts the title at position 0 with 4 spans
                // and the sizes at 1 to 6 with one span each, giving a row of four and a row of
                // two. A feedback item also takes one span.
                int viewType = adapter.getItemViewType(position);
                if (viewType == SellSizeAdapter.TYPE_TITLE
                        || viewType == SellSizeAdapter.TYPE_BOTTOM_PADDING) {
                    return 4;
                }
                return 1;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);

        recyclerView.addItemDecoration(new SpaceItemDecoration(
                24, 4, 4));
    }

    @Override
    protected void bindData() {
        // Any other bound item returns early and leaves the adapter's previous list in place.
        if (!(data.getItem() instanceof SkuSellSize.TabBean)) {
            return;
        }

        SkuSellSize.TabBean s = (SkuSellSize.TabBean) data.getItem();
        List<Object> items = new ArrayList<>();
        if (!TextUtils.isEmpty(s.description)) {
            items.add(s.description);
        }
        if (s.sizes != null) {
            items.addAll(s.sizes);
        }

        if (!TextUtils.isEmpty(s.feedbackLink)) {
            FeedbackItem feedbackItem = new FeedbackItem();
            feedbackItem.content = s.feedbackLink;
            items.add(feedbackItem);
        }

        // The padding item is appended even when sizes is null or empty, so the list is never
        // empty.
        items.add(new BottomPaddingItem());
        adapter.update(items);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public static class BottomPaddingItem {
        public int paddingHeight;
    }

    public static class FeedbackItem {
        public String content;
    }

    /**
     * The order of checks in getItemViewType matters: any String is a title, and anything matched
     * by none of the three checks, such as a SizePrice, is a size cell.
     */
    private class SellSizeAdapter extends RecyclerViewAdapterBase {
        public static final int TYPE_TITLE = 0;
        public static final int TYPE_SIZE = 1;
        public static final int TYPE_FEEDBACK = 2;
        public static final int TYPE_BOTTOM_PADDING = 3;

        @Override
        public int getItemViewType(int position) {
            Object o = getItem(position);
            if(o instanceof String) {
                return TYPE_TITLE;
            }
            if(o instanceof BottomPaddingItem) {
                return TYPE_BOTTOM_PADDING;
            }
            if(o instanceof FeedbackItem) {
                return  TYPE_FEEDBACK;
            }
            return TYPE_SIZE;
        }

        @Override
        protected View onCreateItemView(ViewGroup parent, int viewType) {
            if (viewType == TYPE_TITLE) {
                return new BuySizeTitleView(parent.getContext());
            }

            if(viewType == TYPE_FEEDBACK) {
                return SellSizeFeedbackView_.buildView(parent.getContext());
            }

            if(viewType == TYPE_BOTTOM_PADDING) {
                SellSizeItemPaddingView paddingView = new SellSizeItemPaddingView(parent.getContext());
                paddingView.applyItemHeight();
                return paddingView;
            }

            // The size-cell kind depends on the tab bound at creation time; with no TabBean bound
            // this returns null.
            if (!(data.getItem() instanceof SkuSellSize.TabBean)) {
                return null;
            }

            SkuSellSize.TabBean s = (SkuSellSize.TabBean) data.getItem();
            // Tabs whose isSecSale() is true use SellOldSizeItemView_, which gets neither the type
            // nor the upload flag.
            if(s.isSecSale()) {
                return SellOldSizeItemView_.create(parent.getContext());
            }

            SellSizeSizeItemView view = SellSizeSizeItemView_.create(parent.getContext());
            view.setType(s.type);
            view.setNeedUploadImage(s.needUploadImage);
            return view;
        }
    }
}

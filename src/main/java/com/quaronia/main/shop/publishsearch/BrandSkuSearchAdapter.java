/*
 * Turns search results into list rows, choosing each row's view by the type number the item itself
 * carries rather than by its place in the list. Only rows of type 0 get a click handler. That
 * handler unwraps the item as a SkuDetail and passes it to the listener given through
 * setBrandSearchListener, so the listener has to be set before the user can tap.
 */
package com.quaronia.main.shop.publishsearch;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.shop.categorysearch.views.EndSearchView_;
import com.quaronia.main.shop.categorysearch.views.SearchTipView;
import com.quaronia.main.shop.categorysearch.views.SkuSearchView_;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.main.shop.views.SkuFeedbackView;
import com.quaronia.main.shop.views.SkuFeedbackView_;
import com.quaronia.main.views.ViewWrapper;

public class BrandSkuSearchAdapter extends RecyclerViewAdapterBase<IndexedItem, BaseItemView> {

    private PublishSkuSearchListener searchListener;


    // view types: 0 sku row, 1 end of list, 2 feedback, 3 search tip
    private BaseItemView createItemView(Context context, int position) {
        // The argument is the view type handed over by onCreateItemView; any value outside 0 to 3
        // yields null.
        switch (position) {
            case 0:
                return SkuSearchView_.create(context);
            case 1:
                return EndSearchView_.create(context);
            case 2:
                SkuFeedbackView feedbackView = SkuFeedbackView_.createView(context);
                // Marks the feedback row as coming from the goods search.
                feedbackView.setFrom("search_goods");
                return feedbackView;
            case 3:
                return new SearchTipView(context);
            default:
                break;
        }
        return null;
    }

    private void onItemClicked(int position, View view) {
        try {
            // If the item is not a SkuDetail or no listener has been set, the exception is printed
            // and the tap does nothing.
            SkuDetail sku = (SkuDetail) getItem(position).getItem();
            this.searchListener.onSkuSelected(sku);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBindViewHolder(ViewWrapper<IndexedItem, BaseItemView> holder, int position) {
        // RecyclerView reuses views only within the same view type, so a non-SKU row never
        // inherits this click handler.
        if (getItemViewType(position) == 0) {
            holder.getView().setOnClickListener(view -> onItemClicked(position, view));
        }
        super.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        // The type is the item's own getPosition value, not the adapter index: the fragment's end
        // row, built as new IndexedItem(1, text), maps to EndSearchView.
        return getItem(position).getPosition();
    }

    @Override
    protected BaseItemView onCreateItemView(ViewGroup parent, int viewType) {
        return createItemView(parent.getContext(), viewType);
    }

    public void setBrandSearchListener(PublishSkuSearchListener listener) {
        this.searchListener = listener;
    }

}

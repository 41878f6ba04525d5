/*
 * Recycler adapter that builds one generated BrandAccountRecommendDetailView per item. It holds
 * its context through a weak reference, so the adapter does not keep that context alive.
 */
package com.quaronia.main.data.adapters;

import android.content.Context;
import android.view.ViewGroup;

import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.views.profile.BrandAccountRecommendDetailView;
import com.quaronia.main.views.profile.BrandAccountRecommendDetailView_;

import java.lang.ref.WeakReference;

public class BrandAccountRecommendDetailsAdapter extends RecyclerViewAdapterBase<IndexedItem, BaseItemView> {
    private BrandAccountRecommendDetailView.OnSingleClickListener clickListener;
    private WeakReference<Context> contextRef;

    public void setOnSingleClickListener(BrandAccountRecommendDetailView.OnSingleClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public BrandAccountRecommendDetailsAdapter(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    @Override
    protected BaseItemView onCreateItemView(ViewGroup viewGroup, int i) {
        // If the context has been collected, get returns null, and the view is created with that
        // null.
        BrandAccountRecommendDetailView view = BrandAccountRecommendDetailView_.create(contextRef.get());
        // The listener is copied only when a view is created, so views built before
        // setOnSingleClickListener keep no listener.
        if(this.clickListener != null) {
            view.setOnSingleClickListener(this.clickListener);
        }
        return view;
    }
}

/*
 * Connects DetailPriceSizeView to its inflated layout. The constructor registers the view with a
 * private notifier. The first onFinishInflate inflates view_detail_price_size into the view and
 * fires that notifier, so onViewChanged fills the title, filter, tip and size-list fields, hooks
 * the filter click to onFilterClicked and then runs afterViews to set up the grid.
 */
package com.quaronia.main.shop.detail.views;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DetailPriceSizeView_
        extends DetailPriceSizeView
        implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public DetailPriceSizeView_(Context context) {
        super(context);
        init_();
    }

    /**
     * Builds the view from code. The explicit onFinishInflate call inflates the children and runs
     * afterViews, without which sizeList and sizeAdapter stay null.
     */
    public static DetailPriceSizeView build(Context context) {
        DetailPriceSizeView_ instance = new DetailPriceSizeView_(context);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleView = (TextView) hasViews.internalFindViewById(R.id.tv_title);
        filterView = (TextView) hasViews.internalFindViewById(R.id.tv_filter);
        tipView = (TextView) hasViews.internalFindViewById(R.id.tv_tip);
        sizeList = (RecyclerView) hasViews.internalFindViewById(R.id.rv_size);
        if (filterView != null) {
            filterView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    DetailPriceSizeView_.this.onFilterClicked();
                }
            });
        }
        // Runs after all fields are assigned, since the grid setup writes to sizeList.
        afterViews();
    }

    @Override
    public void onFinishInflate() {
        // Only the first call inflates, so a second call cannot add the layout's children again or
        // rerun afterViews.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_detail_price_size, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

}

/*
 * Subclass of BatchBidItemView that inflates item_batch_bid into itself and fills the annotated
 * fields. Each constructor registers this instance with its own notifier. The first
 * onFinishInflate inflates the layout and fires that notifier, so onViewChanged looks up the four
 * views and then runs setupRecyclerView. The static build methods construct the view and call
 * onFinishInflate at once, so the returned view is ready to bind.
 */
package com.quaronia.main.shop.batchtools.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BatchBidItemView_ extends BatchBidItemView implements HasViews, OnViewChangedListener {
    /**
     * Makes inflation and view lookup happen on the first onFinishInflate only, so a repeated call
     * neither adds a second copy of the layout nor rebuilds the adapter.
     */
    private boolean initialized = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public BatchBidItemView_(Context context) {
        super(context);
        this.registerListeners();
    }

    public static BatchBidItemView buildWithContext(Context context) {
        BatchBidItemView_ instance = new BatchBidItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static BatchBidItemView buildWithAttrs(Context context, AttributeSet attrs) {
        BatchBidItemView_ instance = new BatchBidItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static BatchBidItemView buildWithStyle(Context context, AttributeSet attrs, int defStyleAttr) {
        BatchBidItemView_ instance = new BatchBidItemView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Makes this instance's notifier current only while registering, then restores the previously
     * current one so registrations made elsewhere are unaffected.
     */
    private void registerListeners() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Called from notifyViewChanged after inflation. setupRecyclerView must follow the lookups
     * because it uses recyclerView.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        this.imageView = (SquareDraweeView) hasViews.internalFindViewById(R.id.img);
        this.nameView = (TextView) hasViews.internalFindViewById(R.id.tv_product_name);
        this.recyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.recyclerView);
        this.buttonLayout = (LinearLayout) hasViews.internalFindViewById(R.id.ll_new_dynamic_bottom_btn);
        this.setupRecyclerView();
    }

    @Override
    public void onFinishInflate() {
        if (!this.initialized) {
            this.initialized = true;
            inflate(this.getContext(), R.layout.item_batch_bid, this);
            this.viewChangedNotifier.notifyViewChanged(this);
        }

        super.onFinishInflate();
    }

    public BatchBidItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.registerListeners();
    }

    public BatchBidItemView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.registerListeners();
    }

    /**
     * Searches this view's own hierarchy; onViewChanged uses it for every field.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return this.findViewById(id);
    }
}

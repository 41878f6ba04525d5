/*
 * Subclass that fills in the injected view and runs initRecyclerView for SkuDiscoverHotKeysView.
 * Each constructor registers the instance on its own OnViewChangedNotifier. onFinishInflate
 * inflates view_sku_discover_hotkeys once and notifies, which leads to onViewChanged assigning
 * recyclerView and then calling initRecyclerView. A view built with a plain constructor and never
 * passed through onFinishInflate keeps a null recyclerView and adapter.
 */
package com.quaronia.main.shop.discover.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class SkuDiscoverHotKeysView_ extends SkuDiscoverHotKeysView
        implements HasViews, OnViewChangedListener {

    /**
     * Stops a repeated onFinishInflate from inflating the layout a second time.
     */
    private boolean inflated = false;

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public SkuDiscoverHotKeysView_(Context context) {
        super(context);
        registerViewListener();
    }

    public SkuDiscoverHotKeysView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerViewListener();
    }

    public SkuDiscoverHotKeysView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        registerViewListener();
    }

    public static SkuDiscoverHotKeysView inflate(Context context) {
        SkuDiscoverHotKeysView_ rebuild = new SkuDiscoverHotKeysView_(context);
        rebuild.onFinishInflate();
        return rebuild;
    }

    public static SkuDiscoverHotKeysView inflate(Context context, AttributeSet attrs) {
        SkuDiscoverHotKeysView_ rebuild = new SkuDiscoverHotKeysView_(context, attrs);
        rebuild.onFinishInflate();
        return rebuild;
    }

    public static SkuDiscoverHotKeysView inflate(Context context, AttributeSet attrs,
                                                 int defStyleAttr) {
        SkuDiscoverHotKeysView_ rebuild = new SkuDiscoverHotKeysView_(context, attrs, defStyleAttr);
        rebuild.onFinishInflate();
        return rebuild;
    }

    private void registerViewListener() {
        // Temporarily makes this instance's notifier current so registration targets it, then
        // restores the earlier one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The field is assigned before initRecyclerView reads it to attach the adapter.
        recyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.recyclerView);
        initRecyclerView();
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            // The layout's children are attached straight to this view, and only then are
            // listeners told the views exist.
            View.inflate(getContext(), R.layout.view_sku_discover_hotkeys, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Backs internalFindViewById, used by onViewChanged, with this view's findViewById.
        return findViewById(id);
    }
}

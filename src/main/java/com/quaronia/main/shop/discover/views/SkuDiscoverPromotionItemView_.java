/*
 * Makes a SkuDiscoverPromotionItemView usable by inflating view_sku_discover_promotion_item into
 * itself and filling the parent's @ViewById fields. The constructor registers this view as a
 * listener on its own OnViewChangedNotifier. build then calls onFinishInflate, which inflates the
 * layout and notifies the listener, so that onViewChanged looks up each child by id. Instances
 * must come from build, because the fields stay null until that call.
 */
package com.quaronia.main.shop.discover.views;

import android.content.Context;
import android.view.View;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

import com.quaronia.main.R;

public final class SkuDiscoverPromotionItemView_ extends SkuDiscoverPromotionItemView
        implements HasViews, OnViewChangedListener {
    /**
     * Guards against a second onFinishInflate call adding the layout's children again.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public SkuDiscoverPromotionItemView_(Context context) {
        super(context);
        init();
    }

    public static SkuDiscoverPromotionItemView build(Context context) {
        SkuDiscoverPromotionItemView_ instance = new SkuDiscoverPromotionItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    private void init() {
        // replaceNotifier makes this instance's notifier the current one so
        // registerOnViewChangedListener attaches to it, and the previous notifier is put back
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        cover = finder.internalFindViewById(R.id.iv_cover);
        activityIconLayout = finder.internalFindViewById(R.id.ll_activity_icon);
        nameView = finder.internalFindViewById(R.id.tv_name);
        priceView = finder.internalFindViewById(R.id.tv_price);
        descView = finder.internalFindViewById(R.id.tv_desc);
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_sku_discover_promotion_item, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}

/*
 * Companion subclass that inflates the item layout into the view and then fills its view fields.
 * Each constructor registers the instance as a listener on its own notifier. onFinishInflate
 * inflates the layout once and notifies, and the resulting onViewChanged looks up every view by id
 * and calls applyBackground. The view fields stay null until onFinishInflate has run; the build
 * methods call it right after construction, and the framework calls it when the view comes from
 * XML.
 */
package com.quaronia.main.shop.discover.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SkuDiscoverSHSkuView_ extends SkuDiscoverSHSkuView implements HasViews, OnViewChangedListener {

    /**
     * Guards against inflating the layout a second time when onFinishInflate is called again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public SkuDiscoverSHSkuView_(Context context) {
        super(context);
        init_();
    }
    
    /**
     * Calls onFinishInflate itself because a view built in code is not inflated by the framework.
     */
    public static SkuDiscoverSHSkuView build(Context context) {
        SkuDiscoverSHSkuView_ instance = new SkuDiscoverSHSkuView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public SkuDiscoverSHSkuView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }
    
    public static SkuDiscoverSHSkuView buildWithAttrs(Context context, AttributeSet attrs) {
        SkuDiscoverSHSkuView_ instance = new SkuDiscoverSHSkuView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public SkuDiscoverSHSkuView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }
    
    public static SkuDiscoverSHSkuView buildWithStyle(Context context, AttributeSet attrs, int defStyleAttr) {
        SkuDiscoverSHSkuView_ instance = new SkuDiscoverSHSkuView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Swaps this instance's notifier in as the current one just long enough to register the
     * instance, then restores the previous one, so registration lands on this view's own notifier.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * Fills each field by id from the inflated layout, then applies the background; an id not
     * found in the layout leaves its field null.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        coverView = hasViews.internalFindViewById(R.id.sdv_cover);
        nameView = hasViews.internalFindViewById(R.id.tv_name);
        brandNameView = hasViews.internalFindViewById(R.id.tv_brand_name);
        pricePrefixView = hasViews.internalFindViewById(R.id.tv_price_prefix);
        priceContentView = hasViews.internalFindViewById(R.id.tv_price_content);
        sizeView = hasViews.internalFindViewById(R.id.tv_size);
        tipContainer = hasViews.internalFindViewById(R.id.ll_tip);
        iconContainer = hasViews.internalFindViewById(R.id.ll_icon);
        maskView = hasViews.internalFindViewById(R.id.view_mask);
        wantNumView = hasViews.internalFindViewById(R.id.tv_want_num);
        applyBackground();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Inflates with this view itself as the root, then triggers onViewChanged.
            inflate(getContext(), R.layout.view_sku_discover_sh_sku, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

}

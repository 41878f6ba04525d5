/*
 * Makes a SkuDiscoverPromotionView usable by inflating view_sku_discover_promotion into itself and
 * filling its title, subtitle, right button and RecyclerView fields by id, then calling initViews.
 * Each constructor registers the view as a listener on its own notifier. Each of the three build
 * methods creates the view and calls onFinishInflate. For views inflated from XML through the
 * attribute-set constructors, Android's own onFinishInflate call does the same work. The inflated
 * flag keeps inflation, and with it the setup in initViews, from running more than once per
 * instance, so the adapter and decoration are added just once.
 */
package com.quaronia.main.shop.discover.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

import com.quaronia.main.R;

public final class SkuDiscoverPromotionView_ extends SkuDiscoverPromotionView
        implements HasViews, OnViewChangedListener {
    /**
     * Set on the first onFinishInflate so later calls skip inflation and the initViews run that
     * follows it.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier notifier_ = new OnViewChangedNotifier();

    public SkuDiscoverPromotionView_(Context context) {
        super(context);
        init();
    }

    public SkuDiscoverPromotionView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SkuDiscoverPromotionView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public static SkuDiscoverPromotionView build(Context context) {
        SkuDiscoverPromotionView_ instance = new SkuDiscoverPromotionView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static SkuDiscoverPromotionView build(Context context, AttributeSet attrs) {
        SkuDiscoverPromotionView_ instance = new SkuDiscoverPromotionView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static SkuDiscoverPromotionView build(Context context, AttributeSet attrs,
                                                 int defStyleAttr) {
        SkuDiscoverPromotionView_ instance = new SkuDiscoverPromotionView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    private void init() {
        // The previous notifier is swapped back in after registration, so this view is attached
        // only to notifier_.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        titleView = finder.internalFindViewById(R.id.tv_title);
        subtitleView = finder.internalFindViewById(R.id.tv_subtitle);
        rightButton = finder.internalFindViewById(R.id.tv_right);
        recyclerView = finder.internalFindViewById(R.id.recyclerView);
        // initViews runs only after every field is assigned, because it uses recyclerView.
        initViews();
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_sku_discover_promotion, this);
            // notifyViewChanged calls back onViewChanged with this view as the finder, so lookups
            // search the children just inflated.
            notifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lookups go through the normal findViewById on this view group.
        return findViewById(id);
    }
}

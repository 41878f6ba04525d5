/*
 * Gives SkuDiscoverNewTradeCardViewV2 the HasViews lookup and static factories. No layout is
 * inflated here, because the parent's constructors already build all the children. onFinishInflate
 * only fires this view's own notifier once and then defers to the parent.
 */
package com.quaronia.main.shop.discover.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class SkuDiscoverNewTradeCardViewV2_ extends SkuDiscoverNewTradeCardViewV2 implements HasViews {
    /**
     * Limits the notify step to the first onFinishInflate call.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public SkuDiscoverNewTradeCardViewV2_(Context context) {
        super(context);
        registerViewChangedListener();
    }

    /**
     * Makes this view's notifier the static current one and restores the previous notifier
     * straight after. The calls are paired, so the current notifier is unchanged when the
     * constructor returns.
     */
    private void registerViewChangedListener() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!this.inflated) {
            this.inflated = true;
            this.viewChangedNotifier.notifyViewChanged(this);
        }

        super.onFinishInflate();
    }

    public SkuDiscoverNewTradeCardViewV2_(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.registerViewChangedListener();
    }

    public SkuDiscoverNewTradeCardViewV2_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.registerViewChangedListener();
    }

    /**
     * A view built in code never gets onFinishInflate from the framework, so each factory calls it
     * before returning.
     */
    public static SkuDiscoverNewTradeCardViewV2 createFromContext(Context context) {
        SkuDiscoverNewTradeCardViewV2_ view = new SkuDiscoverNewTradeCardViewV2_(context);
        view.onFinishInflate();
        return view;
    }

    public static SkuDiscoverNewTradeCardViewV2 createFromAttributes(Context context, AttributeSet attrs) {
        SkuDiscoverNewTradeCardViewV2_ view = new SkuDiscoverNewTradeCardViewV2_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    public static SkuDiscoverNewTradeCardViewV2 createFromAttributesWithStyle(Context context, AttributeSet attrs, int defStyleAttr) {
        SkuDiscoverNewTradeCardViewV2_ view = new SkuDiscoverNewTradeCardViewV2_(context, attrs, defStyleAttr);
        view.onFinishInflate();
        return view;
    }

    /**
     * A plain findViewById on this view, for callers that use the HasViews interface.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return this.findViewById(id);
    }
}

/*
 * Gives SkuDiscoverNewTradeCardView the HasViews lookup and static factories. The parent's
 * constructors already build the card frame, so nothing is inflated here. onFinishInflate fires
 * this view's own notifier on the first call only and always passes on to the parent.
 */
package com.quaronia.main.shop.discover.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class SkuDiscoverNewTradeCardView_ extends SkuDiscoverNewTradeCardView implements HasViews {
    /**
     * True after the first onFinishInflate, which stops the notifier from firing again.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public SkuDiscoverNewTradeCardView_(Context context) {
        super(context);
        registerViewChangedListener();
    }

    /**
     * The current static notifier is swapped for this view's notifier and then put back at once,
     * so it is the same before and after construction.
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

    public SkuDiscoverNewTradeCardView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.registerViewChangedListener();
    }

    public SkuDiscoverNewTradeCardView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.registerViewChangedListener();
    }

    /**
     * Each factory constructs the view and then calls onFinishInflate, because a view made in code
     * does not get that call from the framework.
     */
    public static SkuDiscoverNewTradeCardView createFromContext(Context context) {
        SkuDiscoverNewTradeCardView_ view = new SkuDiscoverNewTradeCardView_(context);
        view.onFinishInflate();
        return view;
    }

    public static SkuDiscoverNewTradeCardView createFromAttributes(Context context, AttributeSet attrs) {
        SkuDiscoverNewTradeCardView_ view = new SkuDiscoverNewTradeCardView_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    public static SkuDiscoverNewTradeCardView createFromAttributesWithStyle(Context context, AttributeSet attrs, int defStyleAttr) {
        SkuDiscoverNewTradeCardView_ view = new SkuDiscoverNewTradeCardView_(context, attrs, defStyleAttr);
        view.onFinishInflate();
        return view;
    }

    /**
     * Plain findViewById on this view; this is the HasViews lookup.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return this.findViewById(id);
    }
}

/*
 * Subclass of BuySizeItemTipView that shares view_buy_size_item_tip with the V2 row and assigns
 * tvSize once the layout is inflated. Each constructor registers the instance on a private
 * OnViewChangedNotifier. The first onFinishInflate inflates the layout and fires that notifier,
 * which runs onViewChanged. The create methods call onFinishInflate themselves, so tvSize is set
 * before fillLayout or reset can be used.
 */
package com.quaronia.main.shop.buysize.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BuySizeItemTipView_ extends com.quaronia.main.shop.buysize.views.BuySizeItemTipView implements HasViews, OnViewChangedListener {

    /**
     * Each instance has its own notifier, so notifications stay within this view.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    /**
     * Keeps the layout from being inflated twice when onFinishInflate runs again.
     */
    private boolean alreadyInflated = false;

    public BuySizeItemTipView_(Context context) {
        super(context);
        this.initInjector();
    }

    public static com.quaronia.main.shop.buysize.views.BuySizeItemTipView create(Context context) {
        // The framework never calls onFinishInflate for a view built in code, so it is called here
        // to inflate the layout and set tvSize.
        BuySizeItemTipView_ view = new BuySizeItemTipView_(context);
        view.onFinishInflate();
        return view;
    }

    public static com.quaronia.main.shop.buysize.views.BuySizeItemTipView createWithAttributes(Context context, AttributeSet attrs) {
        BuySizeItemTipView_ view = new BuySizeItemTipView_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    public static com.quaronia.main.shop.buysize.views.BuySizeItemTipView createWithStyle(Context context, AttributeSet attrs, int defStyle) {
        BuySizeItemTipView_ view = new BuySizeItemTipView_(context, attrs, defStyle);
        view.onFinishInflate();
        return view;
    }

    private void initInjector() {
        // Swaps in this view's notifier only to register on it, then restores whatever notifier
        // was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!this.alreadyInflated) {
            this.alreadyInflated = true;
            // Comes before notification, since onViewChanged can find tv_size only after
            // inflation.
            View.inflate(getContext(), R.layout.view_buy_size_item_tip, this);
            this.viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // A missing tv_size id leaves the field null, and reset would then fail on it.
        this.tvSize = finder.internalFindViewById(R.id.tv_size);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public BuySizeItemTipView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initInjector();
    }

    public BuySizeItemTipView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initInjector();
    }
}

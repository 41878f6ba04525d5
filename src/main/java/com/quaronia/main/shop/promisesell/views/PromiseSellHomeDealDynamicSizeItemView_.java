/*
 * Subclass that inflates the deal size item layout into itself and assigns its sizeText field.
 * Each constructor registers this instance as a listener on its own notifier. onFinishInflate
 * inflates the layout once and then fires that notifier, which calls onViewChanged to look up the
 * TextView. The static create methods build the view and call onFinishInflate themselves, so a
 * view made in code is inflated and bound the same way as one made from XML.
 */
package com.quaronia.main.shop.promisesell.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PromiseSellHomeDealDynamicSizeItemView_ extends PromiseSellHomeDealDynamicSizeItemView
        implements HasViews, OnViewChangedListener {
    /**
     * Set on the first onFinishInflate call, so the layout is inflated only once even when both a
     * create method and the framework call onFinishInflate.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public PromiseSellHomeDealDynamicSizeItemView_(Context context) {
        super(context);
        registerViewListener();
    }

    public static PromiseSellHomeDealDynamicSizeItemView create(Context context) {
        PromiseSellHomeDealDynamicSizeItemView_ view = new PromiseSellHomeDealDynamicSizeItemView_(context);
        view.onFinishInflate();
        return view;
    }

    public static PromiseSellHomeDealDynamicSizeItemView createWithAttrs(Context context, AttributeSet attributes) {
        PromiseSellHomeDealDynamicSizeItemView_ view = new PromiseSellHomeDealDynamicSizeItemView_(context, attributes);
        view.onFinishInflate();
        return view;
    }

    public static PromiseSellHomeDealDynamicSizeItemView createWithStyle(Context context, AttributeSet attributes, int defStyleAttr) {
        PromiseSellHomeDealDynamicSizeItemView_ view =
                new PromiseSellHomeDealDynamicSizeItemView_(context, attributes, defStyleAttr);
        view.onFinishInflate();
        return view;
    }

    private void registerViewListener() {
        // Swaps in this instance's notifier so that the static registration attaches this listener
        // to viewNotifier, then restores the previous notifier so any registration already in
        // progress is left as it was.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            View.inflate(getContext(), R.layout.view_promise_sell_home_deal_dynamic_size_item, this);
            // Fires onViewChanged only after the layout has been added, so the id lookup can find
            // tv_size.
            viewNotifier.notifyViewChanged(this);
        }
        // Runs on every call, including repeats, and always after the field has been assigned.
        super.onFinishInflate();
    }

    public PromiseSellHomeDealDynamicSizeItemView_(Context context, AttributeSet attributes) {
        super(context, attributes);
        registerViewListener();
    }

    public PromiseSellHomeDealDynamicSizeItemView_(Context context, AttributeSet attributes, int defStyleAttr) {
        super(context, attributes, defStyleAttr);
        registerViewListener();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The cast assumes tv_size in the layout is a TextView.
        sizeText = (TextView) hasViews.internalFindViewById(R.id.tv_size);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}

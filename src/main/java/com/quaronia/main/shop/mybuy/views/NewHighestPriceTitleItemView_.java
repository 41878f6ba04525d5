/*
 * Makes the title row usable. Each constructor registers this instance with its own notifier.
 * onFinishInflate inflates the title layout once and fires that notifier, which calls
 * onViewChanged to assign titleText. The create methods call onFinishInflate right after building
 * the row, so it is ready to bind when returned.
 */
package com.quaronia.main.shop.mybuy.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NewHighestPriceTitleItemView_ extends NewHighestPriceTitleItemView
        implements HasViews, OnViewChangedListener {
    /**
     * Stops a second onFinishInflate call from adding the title layout again.
     */
    private boolean hasInflated = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public NewHighestPriceTitleItemView_(Context context) {
        super(context);
        initAnnotations();
    }

    public static NewHighestPriceTitleItemView createWithContext(Context context) {
        NewHighestPriceTitleItemView_ view = new NewHighestPriceTitleItemView_(context);
        view.onFinishInflate();
        return view;
    }

    public static NewHighestPriceTitleItemView createWithAttributes(Context context, AttributeSet attributeSet) {
        NewHighestPriceTitleItemView_ view = new NewHighestPriceTitleItemView_(context, attributeSet);
        view.onFinishInflate();
        return view;
    }

    public static NewHighestPriceTitleItemView createWithStyle(Context context, AttributeSet attributeSet, int defaultStyle) {
        NewHighestPriceTitleItemView_ view = new NewHighestPriceTitleItemView_(context, attributeSet, defaultStyle);
        view.onFinishInflate();
        return view;
    }

    private void initAnnotations() {
        // This instance's notifier is installed only while registering, and the previous one is
        // restored afterward.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!hasInflated) {
            hasInflated = true;
            // The layout is inflated into this view itself, so the title view becomes its child.
            inflate(getContext(), R.layout.view_new_highest_price_title, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        // The parent's onFinishInflate is called after the field is set, on every call.
        super.onFinishInflate();
    }

    public NewHighestPriceTitleItemView_(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initAnnotations();
    }

    public NewHighestPriceTitleItemView_(Context context, AttributeSet attributeSet, int defaultStyle) {
        super(context, attributeSet, defaultStyle);
        initAnnotations();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // titleText stays null until this runs, so bindData depends on inflation having happened
        // first.
        this.titleText = hasViews.internalFindViewById(R.id.tv_title);
    }

    @Override
    public <T extends View> T internalFindViewById(int resourceId) {
        // A mismatched view type fails with ClassCastException when it is assigned.
        return super.findViewById(resourceId);
    }
}

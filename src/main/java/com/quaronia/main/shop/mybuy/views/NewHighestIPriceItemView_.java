/*
 * Makes the highest-price row usable. Each constructor registers this instance with its own
 * notifier. onFinishInflate inflates the row layout once and fires that notifier. This calls
 * onViewChanged, which fills the view fields and then applies the image rounding. The create
 * methods build the row and call onFinishInflate, so the row is ready to bind when returned.
 */
package com.quaronia.main.shop.mybuy.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NewHighestIPriceItemView_ extends NewHighestIPriceItemView
        implements HasViews, OnViewChangedListener {
    /**
     * Stops a second onFinishInflate call, such as one from XML inflation, from adding the layout
     * twice.
     */
    private boolean hasInflated = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public NewHighestIPriceItemView_(Context context) {
        super(context);
        initAnnotations();
    }

    public static NewHighestIPriceItemView createWithContext(Context context) {
        NewHighestIPriceItemView_ view = new NewHighestIPriceItemView_(context);
        view.onFinishInflate();
        return view;
    }

    public static NewHighestIPriceItemView createWithAttributes(Context context, AttributeSet attributeSet) {
        NewHighestIPriceItemView_ view = new NewHighestIPriceItemView_(context, attributeSet);
        view.onFinishInflate();
        return view;
    }

    public static NewHighestIPriceItemView createWithStyle(Context context, AttributeSet attributeSet, int defaultStyle) {
        NewHighestIPriceItemView_ view = new NewHighestIPriceItemView_(context, attributeSet, defaultStyle);
        view.onFinishInflate();
        return view;
    }

    private void initAnnotations() {
        // Registration goes into this instance's notifier, and then the previously installed
        // notifier is put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.image = hasViews.internalFindViewById(R.id.sdv_pic);
        this.nameText = hasViews.internalFindViewById(R.id.tv_name);
        this.descText = hasViews.internalFindViewById(R.id.tv_desc);
        this.sizeText = hasViews.internalFindViewById(R.id.tv_size);
        this.priceText = hasViews.internalFindViewById(R.id.tv_price);
        // Rounding is applied only after image has been assigned, since setupImage reads
        // image.getHierarchy().
        setupImage();
    }

    @Override
    public void onFinishInflate() {
        if (!hasInflated) {
            hasInflated = true;
            inflate(getContext(), R.layout.new_highest_price_item_view, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        // Runs on every call, including the repeated call that skips inflation.
        super.onFinishInflate();
    }

    public NewHighestIPriceItemView_(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initAnnotations();
    }

    public NewHighestIPriceItemView_(Context context, AttributeSet attributeSet, int defaultStyle) {
        super(context, attributeSet, defaultStyle);
        initAnnotations();
    }

    @Override
    public <T extends View> T internalFindViewById(int resourceId) {
        // A view of the wrong type fails with ClassCastException when it is assigned to a field.
        return super.findViewById(resourceId);
    }
}

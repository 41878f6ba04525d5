/*
 * Makes the product card usable. Each constructor calls initAnnotations, which registers this
 * instance with its own notifier. onFinishInflate inflates the card layout into the view once and
 * fires that notifier. This calls onViewChanged, which fills the view fields that bindData uses.
 * The create methods build the view and call onFinishInflate right away, so the fields are set as
 * soon as the view is returned.
 */
package com.quaronia.main.shop.mybuy.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HighLowSkuProductItemView_ extends HighLowSkuProductItemView
        implements HasViews, OnViewChangedListener {
    /**
     * Guards against inflating twice when onFinishInflate runs from a create method and again from
     * XML inflation.
     */
    private boolean hasInflated = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public HighLowSkuProductItemView_(Context context) {
        super(context);
        initAnnotations();
    }

    public static HighLowSkuProductItemView createWithContext(Context context) {
        HighLowSkuProductItemView_ view = new HighLowSkuProductItemView_(context);
        view.onFinishInflate();
        return view;
    }

    public static HighLowSkuProductItemView createWithAttributes(Context context, AttributeSet attributeSet) {
        HighLowSkuProductItemView_ view = new HighLowSkuProductItemView_(context, attributeSet);
        view.onFinishInflate();
        return view;
    }

    public static HighLowSkuProductItemView createWithStyle(Context context, AttributeSet attributeSet, int defaultStyle) {
        HighLowSkuProductItemView_ view = new HighLowSkuProductItemView_(context, attributeSet, defaultStyle);
        view.onFinishInflate();
        return view;
    }

    private void initAnnotations() {
        // The shared notifier is swapped for this instance's own so that registration lands there.
        // It is then restored, so other views are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // These lookups only work after inflate has added the layout; before that, every field is
        // null.
        this.image = hasViews.internalFindViewById(R.id.img);
        this.productName = hasViews.internalFindViewById(R.id.tv_product_name);
        this.brandName = hasViews.internalFindViewById(R.id.tv_product_brand_name);
        this.priceText = hasViews.internalFindViewById(R.id.txt_price);
        this.sizeText = hasViews.internalFindViewById(R.id.tv_size);
        this.priceTipText = hasViews.internalFindViewById(R.id.tv_price_tip);
        this.tipContainer = hasViews.internalFindViewById(R.id.linear_container);
    }

    @Override
    public void onFinishInflate() {
        if (!hasInflated) {
            hasInflated = true;
            inflate(getContext(), R.layout.item_high_low_sku_product, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        // The parent's onFinishInflate runs after the fields are set, even on the second,
        // non-inflating call.
        super.onFinishInflate();
    }

    public HighLowSkuProductItemView_(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initAnnotations();
    }

    public HighLowSkuProductItemView_(Context context, AttributeSet attributeSet, int defaultStyle) {
        super(context, attributeSet, defaultStyle);
        initAnnotations();
    }

    @Override
    public <T extends View> T internalFindViewById(int resourceId) {
        // The unchecked generic return means a view of the wrong type fails with
        // ClassCastException at the field assignment.
        return super.findViewById(resourceId);
    }
}

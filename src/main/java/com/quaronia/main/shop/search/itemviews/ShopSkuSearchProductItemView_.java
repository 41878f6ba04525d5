/*
 * Builds a subclass of ShopSkuSearchProductItemView that inflates R.layout.shop_discover_item_view
 * into itself and then binds the parent's child-view fields. The constructor registers the view
 * with its own notifier. The first onFinishInflate inflates the layout and fires that notifier,
 * which calls onViewChanged to look up each child by id. build runs the same steps for views
 * created in code.
 */
package com.quaronia.main.shop.search.itemviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.shop.views.SkuBarcodeView;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class ShopSkuSearchProductItemView_ extends ShopSkuSearchProductItemView
        implements HasViews, OnViewChangedListener {

    private boolean inflated = false;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public ShopSkuSearchProductItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initNotifier();
    }

    /**
     * Calls onFinishInflate directly because a view made with new is not inflated from XML, so
     * nothing else would trigger it.
     */
    public static ShopSkuSearchProductItemView build(Context context, AttributeSet attrs) {
        ShopSkuSearchProductItemView_ view = new ShopSkuSearchProductItemView_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    @Override
    public void onFinishInflate() {
        // The flag keeps the layout from being added twice if onFinishInflate runs again, for
        // example after build.
        if (!this.inflated) {
            this.inflated = true;
            inflate(getContext(), R.layout.shop_discover_item_view, this);
            // Inflation must come before this call so the id lookups find the children, and it
            // sets the fields before super.onFinishInflate runs.
            this.notifier.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    // Registers this view as listener while its own notifier is the current one, then restores the previous notifier.
    private void initNotifier() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.notifier);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null for an id that is missing from the layout, and a child of
        // another type makes these casts throw ClassCastException.
        this.barcodeView = (SkuBarcodeView) hasViews.internalFindViewById(R.id.barcode);
        this.imageView = (RemoteDraweeView) hasViews.internalFindViewById(R.id.img);
        this.dateView = (TextView) hasViews.internalFindViewById(R.id.txt_date);
        this.calendarIcon = (ImageView) hasViews.internalFindViewById(R.id.icon_calendar);
        this.priceView = (TextView) hasViews.internalFindViewById(R.id.txt_price);
        this.dealNumView = (TextView) hasViews.internalFindViewById(R.id.txt_deal_num);
        this.activityIconsLayout = (LinearLayout) hasViews.internalFindViewById(R.id.ll_activity_icon);
    }
}

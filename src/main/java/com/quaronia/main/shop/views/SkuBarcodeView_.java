/*
 * Inflates view_sku_barcode into a SkuBarcodeView, binds its name, code, size, logo and activity
 * icon views, then runs setupViews. The constructor registers the instance with a private
 * OnViewChangedNotifier. onFinishInflate inflates once and fires that notifier, which calls back
 * onViewChanged. build constructs the view and calls onFinishInflate, so setData may be called on
 * the returned view right away.
 */
package com.quaronia.main.shop.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SkuBarcodeView_ extends SkuBarcodeView implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate; later calls skip inflating and binding.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    public SkuBarcodeView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static SkuBarcodeView build(Context context, AttributeSet attrs) {
        SkuBarcodeView_ instance = new SkuBarcodeView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // The previous notifier is restored after registering, so only this view's notifier holds
        // the listener.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        nameView = hasViews.internalFindViewById(R.id.txt_name);
        codeView = hasViews.internalFindViewById(R.id.txt_code);
        sizeView = hasViews.internalFindViewById(R.id.txt_size);
        logoView = hasViews.internalFindViewById(R.id.img_logo);
        activityIconView = hasViews.internalFindViewById(R.id.iv_activity_icon);
        // setupViews runs only after all five fields are assigned.
        setupViews();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_sku_barcode, this);
            viewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

}

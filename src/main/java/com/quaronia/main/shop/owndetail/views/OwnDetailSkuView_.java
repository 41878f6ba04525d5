/*
 * Concrete OwnDetailSkuView driven by the AndroidAnnotations runtime classes. Constructors
 * register the view with its own view-changed notifier. The first onFinishInflate inflates
 * view_own_sku and fires that notifier. onViewChanged then assigns the image, name, size, brand,
 * price and price-change views and calls init to set the height and the tap and long-press
 * handlers. The build factories call onFinishInflate straight away, so views made in code have
 * their children ready before bindData.
 */
package com.quaronia.main.shop.owndetail.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.ui.DrawableCenterTextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OwnDetailSkuView_ extends OwnDetailSkuView
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Flipped on the first onFinishInflate so later calls do not inflate again.
     */
    private boolean alreadyInflated_ = false;

    public OwnDetailSkuView_(Context context) {
        super(context);
        init_();
    }

    public static OwnDetailSkuView build(Context context) {
        OwnDetailSkuView_ instance = new OwnDetailSkuView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static OwnDetailSkuView build(Context context, AttributeSet attrs) {
        OwnDetailSkuView_ instance = new OwnDetailSkuView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static OwnDetailSkuView build(Context context, AttributeSet attrs, int defStyleAttr) {
        OwnDetailSkuView_ instance = new OwnDetailSkuView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // Registration happens while this instance's notifier is current, and the previous
        // notifier is then restored unchanged.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        iconView = ((com.quaronia.common.image.SquareDraweeView) hasViews.internalFindViewById(R.id.sdv_pic));
        nameView = ((com.quaronia.emoji.views.NiceEmojiTextView) hasViews.internalFindViewById(R.id.tv_name));
        sizeView = ((NiceEmojiTextView) hasViews.internalFindViewById(R.id.tv_size));
        brandView = ((NiceEmojiTextView) hasViews.internalFindViewById(R.id.tv_brand));
        priceView = ((NiceEmojiTextView) hasViews.internalFindViewById(R.id.tv_price));
        // priceDiffView must be a DrawableCenterTextView in the layout, or this cast throws
        // ClassCastException.
        priceDiffView = ((DrawableCenterTextView) hasViews.internalFindViewById(R.id.tv_price_diff));
        // Runs after all six fields are assigned, as @AfterViews requires.
        init();
    }

    @Override
    public void onFinishInflate() {
        // A second inflate would add duplicate children, so only the first call inflates.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_own_sku, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // Runs on every call, whether or not inflation happened.
        super.onFinishInflate();
    }

    public OwnDetailSkuView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public OwnDetailSkuView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

}

/*
 * A concrete SkuRecordItemView that inflates view_sku_record_item into itself and binds the five
 * injected fields. Each constructor registers the view on its own notifier. onFinishInflate
 * inflates the layout and fires that notifier, which calls onViewChanged to look up the children.
 * The newInstance factories call onFinishInflate themselves for views built in code.
 */
package com.quaronia.main.shop.record;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SkuRecordItemView_ extends SkuRecordItemView implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Makes sure the layout is inflated only once, even if onFinishInflate runs more than once.
     */
    private boolean alreadyInflated_ = false;

    public SkuRecordItemView_(Context context) {
        super(context);
        this.init_();
    }

    public SkuRecordItemView_(Context context, AttributeSet attrs, int defStye) {
        super(context, attrs, defStye);
        this.init_();
    }

    public SkuRecordItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init_();
    }

    private void init_() {
        // The same swap as in the fragment: the registration lands only on this view's notifier,
        // then the previous notifier is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static SkuRecordItemView newInstance(Context context) {
        SkuRecordItemView_ instance = new SkuRecordItemView_(context);
        // A view built in code never gets onFinishInflate from a layout inflater, so it is called
        // here; without this call the fields stay null.
        instance.onFinishInflate();
        return instance;
    }

    public static SkuRecordItemView newInstance(Context context, AttributeSet attrs) {
        SkuRecordItemView_ instance = new SkuRecordItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static SkuRecordItemView newInstance(Context context, AttributeSet attrs, int defStyle) {
        SkuRecordItemView_ instance = new SkuRecordItemView_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!this.alreadyInflated_) {
            this.alreadyInflated_ = true;
            // Inflation must come before the notification so the lookups find the children.
            // super.onFinishInflate runs last, once the fields are bound.
            inflate(this.getContext(), R.layout.view_sku_record_item, this);
            this.onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return (T) this.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each id must exist in the inflated layout; an id that is missing leaves its field null.
        this.profileView = hasViews.internalFindViewById(R.id.iv_profile);
        this.dealTimeView = hasViews.internalFindViewById(R.id.tv_deal_time);
        this.dealSizeView = hasViews.internalFindViewById(R.id.tv_deal_size);
        this.dealPriceView = hasViews.internalFindViewById(R.id.tv_deal_price);
        this.iconLayout = hasViews.internalFindViewById(R.id.ll_icon);
    }
}

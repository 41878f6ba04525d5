/*
 * Subclass of SellDetailFeeView that performs the AndroidAnnotations wiring: each constructor
 * registers the instance with its own OnViewChangedNotifier, and onFinishInflate inflates
 * view_sell_detail_fee once and notifies it. That notification reaches onViewChanged, which looks
 * up the four child views and only then calls initListeners, so listeners see filled fields. The
 * static create methods call onFinishInflate themselves for views built in code.
 */
package com.quaronia.main.shop.sell.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.views.IndicatorWithIconLayout;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SellDetailFeeView_
        extends SellDetailFeeView
        implements HasViews, OnViewChangedListener {

    /**
     * Guards against inflating the layout twice when onFinishInflate runs more than once.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public SellDetailFeeView_(Context context) {
        super(context);
        registerNotifier();
    }

    public static SellDetailFeeView create(Context context) {
        SellDetailFeeView_ instance = new SellDetailFeeView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static SellDetailFeeView createWithAttrs(Context context, AttributeSet attrs) {
        SellDetailFeeView_ instance = new SellDetailFeeView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static SellDetailFeeView createWithStyle(Context context, AttributeSet attrs, int defStyleAttr) {
        SellDetailFeeView_ instance = new SellDetailFeeView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    private void registerNotifier() {
        // Swaps in this instance's notifier just long enough to register, then restores the
        // previous one so other views' registrations are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        bidTipIcon = (ImageView) hasViews.internalFindViewById(R.id.iv_bid_tip);
        indicatorLayout = (IndicatorWithIconLayout) hasViews.internalFindViewById(R.id.indicator_layout);
        viewPager = (MeasuredViewPager) hasViews.internalFindViewById(R.id.view_pager);
        guideTipsView = (TextView) hasViews.internalFindViewById(R.id.tv_guide_tips);
        // Listeners are attached only after all four view fields are assigned.
        initListeners();
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            View.inflate(getContext(), R.layout.view_sell_detail_fee, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public SellDetailFeeView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerNotifier();
    }

    public SellDetailFeeView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        registerNotifier();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Child lookup goes straight to findViewById on this view group.
        return findViewById(id);
    }

}

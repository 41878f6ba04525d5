/*
 * Registers each new instance with a private OnViewChangedNotifier. On the first onFinishInflate
 * it inflates the layout and fires that notifier, so onViewChanged can look up the indicator. No
 * setup method runs after the lookup; all further work happens in bindData.
 */
package com.quaronia.main.shop.buy.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;
import com.quaronia.main.views.IndicatorLayout;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that inflates view_coupon_stamp_tab into itself and assigns the indicator field. Build
 * through this class or create(), or indicator stays null and bindData fails on it.
 */
public final class CouponStampTabView_
    extends CouponStampTabView
    implements HasViews, OnViewChangedListener
{

    /**
     * Private to this instance, so notifyViewChanged reaches only its own onViewChanged.
     */
    private final OnViewChangedNotifier viewNotifier_ = new OnViewChangedNotifier();
    /**
     * Set on first inflation, so later onFinishInflate calls skip inflating the children again.
     */
    private boolean inflated = false;

    public CouponStampTabView_(Context context) {
        super(context);
        init_();
    }

    public CouponStampTabView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public CouponStampTabView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    /**
     * Views made in code get no onFinishInflate from the framework, so it is called here before
     * returning.
     */
    public static CouponStampTabView create(Context context) {
        CouponStampTabView_ instance_ = new CouponStampTabView_(context);
        instance_.onFinishInflate();
        return instance_;
    }

    public static CouponStampTabView create(Context context, AttributeSet attrs) {
        CouponStampTabView_ instance_ = new CouponStampTabView_(context, attrs);
        instance_.onFinishInflate();
        return instance_;
    }

    public static CouponStampTabView create(Context context, AttributeSet attrs, int defStyle) {
        CouponStampTabView_ instance_ = new CouponStampTabView_(context, attrs, defStyle);
        instance_.onFinishInflate();
        return instance_;
    }

    private void init_() {
        // Makes this view's notifier current just for the registration, then puts the previous one
        // back so an enclosing view under construction keeps its own.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_coupon_stamp_tab, this);
            viewNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        indicator = (IndicatorLayout) hasViews.internalFindViewById(R.id.indicator);
    }

    /**
     * Unchecked cast: asking for the wrong view type fails with ClassCastException at the caller's
     * assignment.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

}

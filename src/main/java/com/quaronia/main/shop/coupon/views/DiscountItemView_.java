/*
 * Carries out DiscountItemView's view injection. On the first onFinishInflate it inflates
 * view_discount_full_reduce into itself. Its own notifier then calls onViewChanged, which finds
 * each annotated view. The factory methods call onFinishInflate themselves, because a view built
 * in code does not get that callback from an inflater. The viewInjected flag stops the layout
 * being inflated twice.
 */
package com.quaronia.main.shop.coupon.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class DiscountItemView_ extends DiscountItemView
        implements HasViews, OnViewChangedListener {
    private boolean viewInjected = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    /**
     * Builds the view in code and runs the injection at once.
     */
    public static DiscountItemView createView(Context context) {
        DiscountItemView_ view = new DiscountItemView_(context);
        view.onFinishInflate();
        return view;
    }

    public static DiscountItemView createWithAttrs(Context context, AttributeSet attrs) {
        DiscountItemView_ view = new DiscountItemView_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    public static DiscountItemView createWithStyle(Context context, AttributeSet attrs,
                                                   int defStyle) {
        DiscountItemView_ view = new DiscountItemView_(context, attrs, defStyle);
        view.onFinishInflate();
        return view;
    }

    public DiscountItemView_(Context context) {
        super(context);
        init();
    }

    public DiscountItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DiscountItemView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Makes this view's notifier current, registers this listener on it, then restores the
        // previous notifier so that other views' registrations are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        amountText = hasViews.internalFindViewById(R.id.tv_amount);
        amountTipText = hasViews.internalFindViewById(R.id.tv_amount_tip);
        titleText = hasViews.internalFindViewById(R.id.tv_title);
        titleTipText = hasViews.internalFindViewById(R.id.tv_title_tip);
        useTipText = hasViews.internalFindViewById(R.id.tv_use_tip);
        useCheckImage = hasViews.internalFindViewById(R.id.iv_discount_use);
    }

    @Override
    public void onFinishInflate() {
        // Guards against a second inflation when the callback runs again, for example from the
        // factory and from an inflater.
        if (!viewInjected) {
            viewInjected = true;
            View.inflate(getContext(), R.layout.view_discount_full_reduce, this);
            // Runs after inflation, so onViewChanged finds the new children and assigns the
            // fields.
            viewChangedNotifier.notifyViewChanged(this);
        }
        // The superclass callback runs after the fields are set, so base code runs with the views
        // in place.
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // A plain lookup among this view's descendants, used by onViewChanged.
        return findViewById(id);
    }
}

/*
 * Supplies DividePayItemView with its item_divide_pay children and field lookups. Construction
 * registers the instance with its own notifier. The first onFinishInflate inflates the layout into
 * the view and triggers onViewChanged, which assigns the title, content and check views that bind
 * writes to. bind needs those fields, so onFinishInflate must run before the first bind.
 */
package com.quaronia.main.shop.buy.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DividePayItemView_ extends DividePayItemView implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewNotifier_ = new OnViewChangedNotifier();
    /**
     * Stays true after the first inflation, so repeated onFinishInflate calls add no second copy
     * of the layout.
     */
    private boolean inflated = false;

    public DividePayItemView_(Context context) {
        super(context);
        init_();
    }

    public DividePayItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public DividePayItemView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    /**
     * Calls onFinishInflate itself, because the framework does so only for views inflated from
     * XML.
     */
    public static DividePayItemView create(Context context) {
        DividePayItemView_ instance_ = new DividePayItemView_(context);
        instance_.onFinishInflate();
        return instance_;
    }

    public static DividePayItemView create(Context context, AttributeSet attrs) {
        DividePayItemView_ instance_ = new DividePayItemView_(context, attrs);
        instance_.onFinishInflate();
        return instance_;
    }

    public static DividePayItemView create(Context context, AttributeSet attrs, int defStyle) {
        DividePayItemView_ instance_ = new DividePayItemView_(context, attrs, defStyle);
        instance_.onFinishInflate();
        return instance_;
    }

    private void init_() {
        // The current notifier is swapped only for the registration call and then restored,
        // leaving any outer view's registrations intact.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.item_divide_pay, this);
            viewNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleView = (TextView) hasViews.internalFindViewById(R.id.tv_title);
        contentView = (TextView) hasViews.internalFindViewById(R.id.tv_content);
        checkView = (ImageView) hasViews.internalFindViewById(R.id.img_check);
    }

    /**
     * Unchecked cast, so a mismatched view type surfaces as ClassCastException where the result is
     * assigned.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}

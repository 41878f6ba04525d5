/*
 * Builds a ready search result row: the constructors register the view for view-change callbacks,
 * and onFinishInflate inflates view_customer_search_item into the view and fires them, so the
 * handler can look up the tv_title text view for bindData. The build methods give a usable view in
 * code because they call onFinishInflate right after constructing; a view inflated from XML gets
 * that call from the framework.
 */
package com.quaronia.main.shop.customerservice.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class CustomerServiceSearchItemView_
        extends CustomerServiceSearchItemView
        implements HasViews, OnViewChangedListener {
    /**
     * Guards onFinishInflate so the layout is added and the field assigned only on the first call.
     */
    private boolean alreadyInflated = false;

    private final OnViewChangedNotifier viewChangedNotifier =
            new OnViewChangedNotifier();

    public CustomerServiceSearchItemView_(Context context) {
        super(context);
        init();
    }

    /**
     * Inflates the layout only once and then notifies the view listeners.
     */
    @Override
    public void onFinishInflate() {
        if (!alreadyInflated) {
            alreadyInflated = true;
            inflate(getContext(), R.layout.view_customer_search_item, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Creates the view and inflates its layout.
     */
    public static CustomerServiceSearchItemView build(Context context) {
        // Construction registers the listener but inflates nothing; titleView stays null until
        // this onFinishInflate call.
        CustomerServiceSearchItemView_ instance = new CustomerServiceSearchItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public CustomerServiceSearchItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Creates the view and inflates its layout.
     */
    public static CustomerServiceSearchItemView build(Context context, AttributeSet attrs) {
        CustomerServiceSearchItemView_ instance = new CustomerServiceSearchItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public CustomerServiceSearchItemView_(Context context, AttributeSet attrs,
                                          int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Creates the view and inflates its layout.
     */
    public static CustomerServiceSearchItemView build(Context context, AttributeSet attrs,
                                                      int defStyleAttr) {
        CustomerServiceSearchItemView_ instance = new CustomerServiceSearchItemView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    private void init() {
        // The notifier swap lasts only for this call: this view's notifier is current while the
        // listener is registered, and then the previous one is restored.
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Runs from notifyViewChanged after inflation; the cast holds only if the layout's
        // tv_title is a TextView.
        titleView = (TextView) hasViews.internalFindViewById(R.id.tv_title);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}

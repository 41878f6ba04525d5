/*
 * Inflates detail_sell_button into the price sell button, binds the highest-bid TextView, and then
 * runs initViews, which draws the first price text and sets the click handler. Four constructors
 * match the parent's, each followed by listener registration. The four static factories call
 * onFinishInflate themselves because a view created with new never gets that call from the
 * framework. The initialized flag makes that method inflate only once.
 */
package com.quaronia.main.shop.detail.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DetailSellButton_ extends DetailSellButton
        implements HasViews, OnViewChangedListener {

    /**
     * True after the first inflation; later onFinishInflate calls only reach the superclass.
     */
    private boolean initialized = false;

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public DetailSellButton_(Context context) {
        super(context);
        registerViewListener();
    }

    public DetailSellButton_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerViewListener();
    }

    public DetailSellButton_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        registerViewListener();
    }

    /**
     * The four-argument parent constructor needs API 21, so this path carries the same limit.
     */
    public DetailSellButton_(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        registerViewListener();
    }

    public static DetailSellButton createViewWithAttrsAndStyle(Context context, AttributeSet attrs, int defStyle) {
        DetailSellButton_ view = new DetailSellButton_(context, attrs, defStyle);
        view.onFinishInflate();
        return view;
    }

    public static DetailSellButton createViewWithAttrsAndStyles(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        DetailSellButton_ view = new DetailSellButton_(context, attrs, defStyleAttr, defStyleRes);
        view.onFinishInflate();
        return view;
    }

    /**
     * Swaps this instance's notifier into the static slot, registers, and restores the previous
     * one, so the registration lands on this view's own notifier.
     */
    private void registerViewListener() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static DetailSellButton createView(Context context) {
        DetailSellButton_ view = new DetailSellButton_(context);
        view.onFinishInflate();
        return view;
    }

    public static DetailSellButton createViewWithAttrs(Context context, AttributeSet attrs) {
        DetailSellButton_ view = new DetailSellButton_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    private void initAllViews(HasViews hasViews) {
        // Must be bound before initViews, because updatePriceText writes into this field.
        this.highestBidPrice = ((TextView) hasViews.internalFindViewById(R.id.tv_highest_bid_price));

        initViews();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.initAllViews(hasViews);
    }

    @Override
    public void onFinishInflate() {
        if (!initialized) {
            initialized = true;
            // Attaches the layout under this view, so findViewById can reach the child.
            View.inflate(getContext(), R.layout.detail_sell_button, this);
            viewNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // The cast type is chosen by the caller; a wrong type shows up as ClassCastException at
        // the assignment.
        return (T) findViewById(id);
    }
}

/*
 * Inflates view_entrance_buy_menu into this view and connects the RecyclerView field. Each
 * constructor registers this instance with its own notifier. Each factory method builds the view
 * and calls onFinishInflate, which on its first call inflates the layout and fires the notifier.
 * The notification looks up recyclerView and then runs setupAdapter, so a view built through these
 * factories has its adapter ready before bindData.
 */
package com.quaronia.main.shop.trade.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TradeEntranceBuySubMenuView_ extends TradeEntranceBuySubMenuView
        implements HasViews, OnViewChangedListener {

    /**
     * Guards onFinishInflate so a second call does not inflate the layout again or build a second
     * adapter.
     */
    private boolean initialized = false;
    private final OnViewChangedNotifier holder = new OnViewChangedNotifier();

    public TradeEntranceBuySubMenuView_(Context context) {
        super(context);
        initComponents();
    }

    public TradeEntranceBuySubMenuView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initComponents();
    }

    public TradeEntranceBuySubMenuView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initComponents();
    }

    /**
     * The three factories differ only in which constructor they use; each one finishes inflation
     * before returning.
     */
    public static TradeEntranceBuySubMenuView create(Context context) {
        TradeEntranceBuySubMenuView_ instance = new TradeEntranceBuySubMenuView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static TradeEntranceBuySubMenuView createWithAttributes(Context context, AttributeSet attrs) {
        TradeEntranceBuySubMenuView_ instance = new TradeEntranceBuySubMenuView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static TradeEntranceBuySubMenuView createWithAttributesAndStyle(Context context, AttributeSet attrs, int defStyleAttr) {
        TradeEntranceBuySubMenuView_ instance = new TradeEntranceBuySubMenuView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    private void initComponents() {
        // Sends the registration to this instance's holder, then puts back the notifier that was
        // active before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(holder);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The id is looked up in the children that onFinishInflate has just inflated.
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.recyclerView));
        // setupAdapter must follow the recyclerView lookup, and must run before any bindData uses
        // the adapter.
        setupAdapter();
    }

    @Override
    public void onFinishInflate() {
        if (!initialized) {
            initialized = true;
            inflate(getContext(), R.layout.view_entrance_buy_menu, this);
            // Inflation has to come before the notification, because onViewChanged looks up a
            // child of the new layout.
            holder.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int i) {
        // Searches only this view's own children.
        return findViewById(i);
    }
}

/*
 * Builds the real cell: it inflates view_entrance_buy_menu_item into this view and fills the three
 * view fields of the parent class. The constructor registers this instance with its own notifier.
 * create() then calls onFinishInflate, which inflates the layout once and fires the notifier, so
 * onViewChanged looks up the icon, badge and title views. Callers should use create() so the
 * fields are set before bind runs.
 */
package com.quaronia.main.shop.trade.views;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TradeEntranceBuySubMenuItemView_ extends TradeEntranceBuySubMenuItemView
        implements HasViews, OnViewChangedListener {

    /**
     * Makes sure the layout is inflated only once, even when onFinishInflate runs again after
     * create() has called it.
     */
    private boolean initialized = false;
    private final OnViewChangedNotifier holder = new OnViewChangedNotifier();

    public TradeEntranceBuySubMenuItemView_(Context context) {
        super(context);
        initComponents();
    }

    public static TradeEntranceBuySubMenuItemView create(Context context) {
        TradeEntranceBuySubMenuItemView_ instance = new TradeEntranceBuySubMenuItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    private void initComponents() {
        // Puts holder in place for a moment so the registration goes to this instance's notifier,
        // then restores whatever notifier was active before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(holder);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Runs from notifyViewChanged, right after the layout has been inflated into this view.
        iconView = ((SquareDraweeView) hasViews.internalFindViewById(R.id.icon));
        tabRedView = ((TextView) hasViews.internalFindViewById(R.id.tab_red));
        nameView = ((TextView) hasViews.internalFindViewById(R.id.tv_name));
    }

    @Override
    public void onFinishInflate() {
        if (!initialized) {
            initialized = true;
            inflate(getContext(), R.layout.view_entrance_buy_menu_item, this);
            // Inflate first, then notify, so the lookups in onViewChanged can find the child
            // views.
            holder.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int i) {
        // Looks up the views for onViewChanged inside this view's own inflated children.
        return findViewById(i);
    }
}

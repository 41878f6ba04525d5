/*
 * Subclass used at runtime for SkuCalendarTabView: it inflates the tab layout into itself once,
 * binds tabLayout and then registers the tab listener. Each constructor registers the instance
 * with its own change notifier. onFinishInflate inflates the layout and notifies that notifier,
 * which calls onViewChanged. The static factories call onFinishInflate themselves for instances
 * built in code.
 */
package com.quaronia.main.shop.salecalendar.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;
import com.quaronia.main.views.ScrollableTabLayout;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SkuCalendarTabView_ extends SkuCalendarTabView
        implements HasViews, OnViewChangedListener {

    /**
     * Prevents inflating the layout twice when both a factory and the framework call
     * onFinishInflate.
     */
    private boolean viewInflated = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public SkuCalendarTabView_(Context context) {
        super(context);
        initNotifier();
    }

    public static SkuCalendarTabView createFromContext(Context context) {
        SkuCalendarTabView_ v = new SkuCalendarTabView_(context);
        v.onFinishInflate();
        return v;
    }

    public static SkuCalendarTabView createFromAttributes(Context context, AttributeSet attrs) {
        SkuCalendarTabView_ v = new SkuCalendarTabView_(context, attrs);
        v.onFinishInflate();
        return v;
    }

    public static SkuCalendarTabView createWithStyle(Context context, AttributeSet attrs,
            int defStyleAttr) {
        SkuCalendarTabView_ v = new SkuCalendarTabView_(context, attrs, defStyleAttr);
        v.onFinishInflate();
        return v;
    }

    private void initNotifier() {
        // Swaps this instance's notifier in so that the registration below lands on it, then
        // restores the previous notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!viewInflated) {
            viewInflated = true;
            View.inflate(getContext(), R.layout.view_sku_calendar_tab, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public SkuCalendarTabView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initNotifier();
    }

    public SkuCalendarTabView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initNotifier();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.tabLayout = (ScrollableTabLayout) hasViews.internalFindViewById(R.id.tab_layout);

        // Called after the field is assigned, because setupTabListener uses tabLayout.
        setupTabListener();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}

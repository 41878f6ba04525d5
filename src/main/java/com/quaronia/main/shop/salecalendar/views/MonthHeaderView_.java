/*
 * Subclass used at runtime for MonthHeaderView: it inflates the header layout into itself once and
 * then binds viewPager from the inflated views. Each constructor registers the instance with its
 * own change notifier. onFinishInflate inflates the layout and then notifies, which calls
 * onViewChanged to assign the field. The static factories build an instance in code and call
 * onFinishInflate themselves, because no layout inflater will call it for them.
 */
package com.quaronia.main.shop.salecalendar.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import com.quaronia.main.R;

public final class MonthHeaderView_ extends MonthHeaderView
        implements HasViews, OnViewChangedListener {

    /**
     * Prevents inflating the layout twice when both a factory and the framework call
     * onFinishInflate.
     */
    private boolean viewInflated = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public MonthHeaderView_(Context context) {
        super(context);
        initNotifier();
    }

    public static MonthHeaderView createFromContext(Context context) {
        MonthHeaderView_ v = new MonthHeaderView_(context);
        v.onFinishInflate();
        return v;
    }

    public static MonthHeaderView createFromAttributes(Context context, AttributeSet attrs) {
        MonthHeaderView_ v = new MonthHeaderView_(context, attrs);
        v.onFinishInflate();
        return v;
    }

    public static MonthHeaderView createWithStyle(
            Context context,
            AttributeSet attrs,
            int defStyleAttr) {
        MonthHeaderView_ v = new MonthHeaderView_(context, attrs, defStyleAttr);
        v.onFinishInflate();
        return v;
    }

    public static MonthHeaderView createWithStyles(
            Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        MonthHeaderView_ v = new MonthHeaderView_(context, attrs, defStyleAttr, defStyleRes);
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
            View.inflate(getContext(), R.layout.view_sku_sale_calendar_header, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public MonthHeaderView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initNotifier();
    }

    public MonthHeaderView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initNotifier();
    }

    public MonthHeaderView_(Context context, AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initNotifier();
    }

    /**
     * Lets the notifier look up views inside this layout.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Runs when onFinishInflate notifies; viewPager is null before that.
        this.viewPager = (ViewPager) hasViews.internalFindViewById(R.id.view_pager);
    }
}

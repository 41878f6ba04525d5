/*
 * Inflates the clock layout into ClockView and fills its eight digit fields from the inflated
 * children. Each constructor registers this object on its own notifier. onFinishInflate then
 * inflates the layout once and fires that notifier, which calls onViewChanged to look up each
 * TextView by id. Until that happens every digit field is null, and ClockView's methods skip null
 * faces.
 */
package com.quaronia.main.discovery.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ClockView_ extends ClockView
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated = false;

    private final OnViewChangedNotifier helper = new OnViewChangedNotifier();

    /**
     * A view made in code gets no pass from the layout inflater, so this constructor calls
     * onFinishInflate itself to inflate and bind at once.
     */
    public ClockView_(Context context) {
        super(context);
        init();
        onFinishInflate();
    }

    /**
     * When the view is declared in XML, the layout inflater calls onFinishInflate after
     * construction, so these constructors only register.
     */
    public ClockView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClockView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public void onFinishInflate() {
        // The flag stops a second onFinishInflate call from inflating the layout again.
        if (!alreadyInflated) {
            alreadyInflated = true;
            inflate(getContext(), R.layout.view_clock, this);
            helper.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    private void init() {
        // Makes this view's notifier current so the registration lands on it, then puts back the
        // previous notifier so other views are not affected.
        OnViewChangedNotifier notifier = OnViewChangedNotifier.replaceNotifier(helper);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(notifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        hourTenFirst = (TextView) hasViews.internalFindViewById(R.id.tv_hour_ten_first);
        hourTenSecond = (TextView) hasViews.internalFindViewById(R.id.tv_hour_ten_second);
        hourSingleFirst = (TextView) hasViews.internalFindViewById(R.id.tv_hour_single_first);
        hourSingleSecond = (TextView) hasViews.internalFindViewById(R.id.tv_hour_single_second);
        minuteTenFirst = (TextView) hasViews.internalFindViewById(R.id.tv_minute_ten_first);
        minuteTenSecond = (TextView) hasViews.internalFindViewById(R.id.tv_minute_ten_second);
        minuteSingleFirst = (TextView) hasViews.internalFindViewById(R.id.tv_minute_single_first);
        minuteSingleSecond = (TextView) hasViews.internalFindViewById(R.id.tv_minute_single_second);
    }
}

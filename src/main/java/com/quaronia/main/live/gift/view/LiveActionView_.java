/*
 * Subclass of LiveActionView that inflates view_live_action into itself, binds pager and
 * indicator, then runs initViews. Registration with its own notifier happens in the constructor.
 * The first onFinishInflate inflates the layout and fires the notifier, which calls onViewChanged.
 */
package com.quaronia.main.live.gift.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LiveActionView_ extends LiveActionView
        implements HasViews, OnViewChangedListener {

    private boolean inflated = false;

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();


    public LiveActionView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static LiveActionView create(Context context, AttributeSet attrs) {
        LiveActionView_ instance = new LiveActionView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.pager = hasViews.internalFindViewById(R.id.action_viewpager);
        this.indicator = hasViews.internalFindViewById(R.id.action_viewpager_indicator);
        // Runs only after both views are found, since initViews uses pager and indicator. adapter
        // stays null until then, so show must not be called earlier.
        initViews();
    }

    @Override
    public void onFinishInflate() {
        // Inflating once keeps the pager and indicator from being added twice if onFinishInflate
        // runs again.
        if (!inflated) {
            inflated = true;
            View.inflate(getContext(), R.layout.view_live_action, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return super.findViewById(id);
    }
}

/*
 * Subclass of LiveActionThreeLineView that inflates view_live_action_three_line into itself and
 * binds iconView and line1 to line3 through the AndroidAnnotations notifier. The constructor
 * registers the view as a listener on its own notifier. The first onFinishInflate then inflates
 * the layout and fires the notifier, which calls onViewChanged to look up each child by id. Those
 * fields stay null until that call.
 */
package com.quaronia.main.live.gift.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LiveActionThreeLineView_ extends LiveActionThreeLineView
        implements HasViews, OnViewChangedListener {

    private boolean inflated = false;

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();


    public LiveActionThreeLineView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static LiveActionThreeLineView create(Context context, AttributeSet attrs) {
        LiveActionThreeLineView_ instance = new LiveActionThreeLineView_(context, attrs);
        // A view built in code gets no inflation callback from a layout file, so onFinishInflate
        // is called here by hand to inflate and bind the children.
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // Swaps in this view's notifier so the registration lands on it, then restores the
        // previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        iconView = hasViews.internalFindViewById(R.id.gift_action_icon);
        line1 = hasViews.internalFindViewById(R.id.action_line1);
        line2 = hasViews.internalFindViewById(R.id.action_line2);
        line3 = hasViews.internalFindViewById(R.id.action_line3);
    }


    @Override
    public void onFinishInflate() {
        // The flag stops a second inflation when both create and the framework call this method.
        if (!inflated) {
            inflated = true;
            View.inflate(getContext(), R.layout.view_live_action_three_line, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return super.findViewById(id);
    }
}

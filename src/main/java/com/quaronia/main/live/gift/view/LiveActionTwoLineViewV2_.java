/*
 * Subclass of LiveActionTwoLineViewV2 that inflates view_live_action_two_line_v2 into itself and
 * binds line1, line2 and icon by id. Registration with its own notifier happens in the
 * constructor. The first onFinishInflate inflates the layout and triggers onViewChanged, so the
 * fields are null before that call.
 */
package com.quaronia.main.live.gift.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LiveActionTwoLineViewV2_ extends LiveActionTwoLineViewV2
        implements HasViews, OnViewChangedListener {

    private boolean inflated = false;

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
    public LiveActionTwoLineViewV2_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static LiveActionTwoLineViewV2 create(Context context, AttributeSet attrs) {
        LiveActionTwoLineViewV2_ instance = new LiveActionTwoLineViewV2_(context, attrs);
        // Called by hand because a view made in code gets no inflation callback from a layout
        // file.
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // replaceNotifier returns the notifier that was current, so the old one can be restored
        // after this view registers on its own.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        line1 = hasViews.internalFindViewById(R.id.action_line1);
        line2 = hasViews.internalFindViewById(R.id.action_line2);
        icon = hasViews.internalFindViewById(R.id.gift_action_icon);
    }

    @Override
    public void onFinishInflate() {
        // The flag keeps a later framework call from inflating the layout a second time.
        if (!inflated) {
            inflated = true;
            View.inflate(getContext(), R.layout.view_live_action_two_line_v2, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return super.findViewById(id);
    }

}

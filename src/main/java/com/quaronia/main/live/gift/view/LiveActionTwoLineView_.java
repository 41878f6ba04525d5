/*
 * Subclass of LiveActionTwoLineView that inflates view_live_action_two_line into itself and looks
 * up its children: the icon, the line one container with its left, center and right texts, and
 * line two. It registers with its own notifier when constructed. The first onFinishInflate
 * inflates the layout and fires the notifier, which runs onViewChanged. setData and setLineText
 * use these fields, so they must come after that first call.
 */
package com.quaronia.main.live.gift.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LiveActionTwoLineView_ extends LiveActionTwoLineView
        implements HasViews, OnViewChangedListener {

    private boolean inflated = false;

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();


    public LiveActionTwoLineView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static LiveActionTwoLineView create(Context context, AttributeSet attrs) {
        LiveActionTwoLineView_ instance = new LiveActionTwoLineView_(context, attrs);
        // Inflates and binds the children right away for views built in code.
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Restoring the previous notifier leaves whatever notifier was active before this
        // constructor unchanged.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        iconView = hasViews.internalFindViewById(R.id.gift_action_icon);
        line1Layout = hasViews.internalFindViewById(R.id.action_line1_layout);
        line1Left = hasViews.internalFindViewById(R.id.action_line1_left);
        line1Center = hasViews.internalFindViewById(R.id.action_line1_center);
        line1Right = hasViews.internalFindViewById(R.id.action_line1_right);
        line2 = hasViews.internalFindViewById(R.id.action_line2);
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            View.inflate(getContext(), R.layout.view_live_action_two_line, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Delegates to findViewById on this view, so lookups search the layout inflated into it.
        return super.findViewById(id);
    }
}

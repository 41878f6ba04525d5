/*
 * Inflates the find_friend_tips layout into the card and binds its three child views. The
 * constructor swaps its own notifier in while registering itself, then restores the previous one,
 * so the registration lands only on this view's notifier. onFinishInflate inflates the layout once
 * and then notifies, which runs onViewChanged. That method looks up the children and attaches the
 * button click handler.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import unnamed.TipsButtonClickListener;
import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FindFriendTipsCardView_ extends FindFriendTipsCardView
        implements HasViews, OnViewChangedListener {

    private boolean hasInflated_ = false;
    private final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();

    public FindFriendTipsCardView_(Context context,
            AttributeSet attrs) {

        super(context, attrs);
        // replaceNotifier returns the previously current notifier, which is restored right after
        // the registration below.
        final OnViewChangedNotifier oldBinder = OnViewChangedNotifier.replaceNotifier(viewBinder);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(oldBinder);
    }


    @Override
    public final void onFinishInflate() {
        // This guard keeps a second onFinishInflate call from inflating and binding the layout
        // again.
        if (!hasInflated_) {
            hasInflated_ = true;
            inflate(getContext(), R.layout.find_friend_tips, this);
            viewBinder.notifyViewChanged((HasViews) this);
        }

        super.onFinishInflate();

    }

    @Override
    public final void onViewChanged(final HasViews finder) {
        tipButton = (Button) finder.internalFindViewById(R.id.tipsBtn);
        tipText = (TextView) finder.internalFindViewById(R.id.tipText);

        tipIcon = (ImageView) finder.internalFindViewById(R.id.tapHereIcon);

        // A lookup returns null when the layout has no such id, so the click handler is attached
        // only if the button exists.
        if (tipButton != null) {
            tipButton.setOnClickListener(new TipsButtonClickListener(this));
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The unchecked cast puts the burden of the right type on the caller; a wrong type fails
        // at the assignment with a ClassCastException.
        return (T) findViewById(id);
    }
}

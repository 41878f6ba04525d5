/*
 * Inflates feed_connect_people_view into the row and, once it is inflated, attaches a click
 * listener to its layout_connect view. The row's own notifier calls onViewChanged from
 * onFinishInflate.
 */
package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import unnamed.ConnectPeopleClickListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FeedConnectPeopleView_ extends FeedConnectPeopleView implements HasViews, OnViewChangedListener {
    private boolean inflated;

    public FeedConnectPeopleView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.inflated = false;
        // Registers the row on its own notifier, which is made current briefly and then swapped
        // back.
        OnViewChangedNotifier viewHolder = OnViewChangedNotifier.replaceNotifier(this.notifier);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(viewHolder);
    }

    public static FeedConnectPeopleView create(Context context, AttributeSet attrs) {
        // create does not pass on the attrs argument and builds the row with null attributes.
        AttributeSet noAttrs = null;
        FeedConnectPeopleView_ view = new FeedConnectPeopleView_(context, noAttrs);
        view.onFinishInflate();
        return view;
    }

    @Override
    public final void onFinishInflate() {
        // The flag stops a second inflation when onFinishInflate is called more than once.
        if (!this.inflated) {
            this.inflated = true;
            inflate(getContext(), R.layout.feed_connect_people_view, this);
            this.notifier.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    @Override
    public final void onViewChanged(HasViews hasViews) {
        View view_connect = hasViews.internalFindViewById(R.id.layout_connect);
        // The listener is attached only if the layout contains layout_connect.
        if (view_connect != null) {
            view_connect.setOnClickListener(new ConnectPeopleClickListener(this));
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}

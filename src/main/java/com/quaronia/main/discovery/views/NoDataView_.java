/*
 * Builds a NoDataView that is ready to use. create constructs the view and then runs
 * onFinishInflate, which inflates the no_data_view layout into it once and fires the view's own
 * notifier. That notifier calls back onViewChanged, which finds the button, message and image
 * children through internalFindViewById and stores them in fields of NoDataView. The constructor
 * has to register the view with its notifier before create triggers inflation, or the lookup never
 * runs.
 */
package com.quaronia.main.discovery.views;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.android.R;

import unnamed.DiscoverItemListener;
import org.androidannotations.api.view.OnViewChangedListener;
import unnamed.NoDataViewClickListener;
import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NoDataView_ extends NoDataView implements HasViews, OnViewChangedListener {

    private boolean inflated = false;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    private NoDataView_(Context context, DiscoverItemListener listener) {
        super(context, listener);
        // Register this view with its own notifier, then restore the previous one
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    public static NoDataView create(Context context, DiscoverItemListener listener) {
        NoDataView_ view = new NoDataView_(context, listener);
        // Calling onFinishInflate here is what inflates the layout and binds the children; a view
        // built only through the constructor has none of them bound.
        view.onFinishInflate();
        return view;
    }

    @Override
    public final void onFinishInflate() {
        // The flag keeps the layout from being inflated twice if onFinishInflate runs again, so
        // later calls go straight to the super call.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.no_data_view, this);
            notifier.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        actionButton = (Button) finder.internalFindViewById(R.id.button);
        messageView = (TextView) finder.internalFindViewById(R.id.message_view);
        imageView = (ImageView) finder.internalFindViewById(R.id.image_view_8);
        // The click listener is attached only when the layout has a view with this id.
        if (actionButton != null) {
            actionButton.setOnClickListener(new NoDataViewClickListener(this));
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}

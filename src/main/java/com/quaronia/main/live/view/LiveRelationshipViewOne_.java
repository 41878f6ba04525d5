/*
 * Concrete subclass that inflates the relationship panel layout, binds the list and empty view by
 * id, then calls bindAdapter. The constructor registers the view with its own notifier, and
 * onFinishInflate fires it once. This order makes sure list is assigned before the adapter is
 * attached to it.
 */
package com.quaronia.main.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;
import android.widget.TextView;

import com.quaronia.nicevideo.R;

import org.androidannotations.api.view.OnViewChangedListener;
import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LiveRelationshipViewOne_ extends LiveRelationshipViewOne
        implements HasViews, OnViewChangedListener {

    private boolean inflated = false;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public final void onFinishInflate() {
        if (!this.inflated) {
            this.inflated = true;
            inflate(getContext(), R.layout.live_relationship_view_one, this);
            this.viewNotifier.notifyViewChanged((HasViews) this);
        }

        super.onFinishInflate();
    }

    public LiveRelationshipViewOne_(Context context, AttributeSet attrs) {
        super(context, attrs);
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final void onViewChanged(HasViews viewFinder) {
        this.list = (ListView) viewFinder.internalFindViewById(R.id.list);
        this.emptyView = (TextView) viewFinder.internalFindViewById(R.id.empty_view);
        // These two lookups are made, but their results are not stored.
        viewFinder.internalFindViewById(R.id.flower_view);
        viewFinder.internalFindViewById(R.id.viewers_view);
        // Called after the lookups, as the AfterViews annotation requires, so list is set unless
        // the layout lacks that id.
        this.bindAdapter();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}

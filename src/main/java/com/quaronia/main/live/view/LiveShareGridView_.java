/*
 * Inflates view_live_share into a LiveShareGridView subclass once, then looks up share_list_view
 * into shareList and hands control to setupShareList. The constructor ties this view to its own
 * OnViewChangedNotifier, and onFinishInflate fires that notifier, so shareList is set only after
 * onFinishInflate has run, which create does for callers.
 */
package com.quaronia.main.live.view;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.share.enumerable.ShareChannelType;
import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class LiveShareGridView_ extends LiveShareGridView implements HasViews, OnViewChangedListener {
    /**
     * Becomes true on the first onFinishInflate, so a later call skips inflating and notifying
     * again.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public LiveShareGridView_(Context context, ShareChannelType[] channels) {
        super(context, channels);
        bindViewChangedListener();
    }

    public static LiveShareGridView create(Context context, ShareChannelType[] channels) {
        LiveShareGridView_ view = new LiveShareGridView_(context, channels);
        view.onFinishInflate();
        return view;
    }

    private void bindViewChangedListener() {
        // replaceNotifier swaps the current notifier and returns the old one; registering between
        // the two swaps ties this listener to viewNotifier only, and restoring the old notifier
        // leaves other views' registration untouched.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.shareList = (RecyclerView) hasViews.internalFindViewById(R.id.share_list_view);
        this.setupShareList();
    }

    @Override
    public void onFinishInflate() {
        if (!this.inflated) {
            this.inflated = true;
            inflate(this.getContext(), R.layout.view_live_share, this);
            this.viewNotifier.notifyViewChanged(this);
        }

        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return this.findViewById(id);
    }
}

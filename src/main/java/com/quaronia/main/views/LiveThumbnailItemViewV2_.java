/*
 * Subclass of LiveThumbnailItemViewV2 that builds its own content. The first onFinishInflate
 * inflates the live item layout into this view and tells the notifier, which calls onViewChanged.
 * That binds liveNumView and runs setupClick. Call create, or let layout inflation reach
 * onFinishInflate, before setData, because liveNumView is used there.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LiveThumbnailItemViewV2_ extends LiveThumbnailItemViewV2
    implements HasViews, OnViewChangedListener
{

    private boolean initialized = false;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public LiveThumbnailItemViewV2_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initNotifier();
    }

    /**
     * Calling onFinishInflate by hand does the inflation and binding that layout inflation would
     * otherwise trigger, so the returned view is ready.
     */
    public static LiveThumbnailItemViewV2 create(Context context, AttributeSet attrs) {
        LiveThumbnailItemViewV2_ instance = (new LiveThumbnailItemViewV2_(context,
            attrs));
        instance.onFinishInflate();
        return instance;
    }

    private void initNotifier() {
        // This view's notifier is made current only long enough to register this view as its
        // listener, and then the previous notifier is restored so other views keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        liveNumView = ((TextView) hasViews.internalFindViewById(R.id.thumbnail_live_num));
        setupClick();
    }

    @Override
    public void onFinishInflate() {
        // The guard lets only the first call inflate and bind, so the layout is not added twice
        // when both create and the framework call this.
        if (!initialized) {
            initialized = true;
            View.inflate(getContext(), R.layout.view_thumbnailview_live_v2, this);
            viewNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

}

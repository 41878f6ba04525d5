/*
 * Subclass of LiveThumbnailItemView that inflates the live thumbnail layout into itself on the
 * first onFinishInflate. Through its own notifier it then binds the thumbnail image view and runs
 * setupClick. create builds an instance and triggers that step, so setData can be called on the
 * result right away.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LiveThumbnailItemView_
    extends LiveThumbnailItemView
    implements HasViews, OnViewChangedListener
{

    private boolean initialized = false;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public LiveThumbnailItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initNotifier();
    }

    public static LiveThumbnailItemView create(Context context, AttributeSet attrs) {
        // Calling onFinishInflate by hand does the inflation that layout inflation would otherwise
        // trigger.
        LiveThumbnailItemView_ instance = (new LiveThumbnailItemView_(context, attrs));
        instance.onFinishInflate();
        return instance;
    }

    private void initNotifier() {
        // The notifier swap is scoped to registration: this view registers with its own notifier
        // and the previous one is put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        thumbnail = ((RemoteDraweeView) hasViews.internalFindViewById(R.id.img));
        setupClick();
    }

    @Override
    public void onFinishInflate() {
        // Only the first call inflates and notifies. Later calls go straight to the superclass, so
        // views and click listeners are never added twice.
        if (!initialized) {
            initialized = true;
            View.inflate(getContext(), R.layout.view_live_thumbnail_item, this);
            viewNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

}

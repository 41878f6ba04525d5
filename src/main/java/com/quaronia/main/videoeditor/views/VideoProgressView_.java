/*
 * Inflates view_video_progress into a VideoProgressView once in onFinishInflate, then binds
 * loadingView, progressText and errorIcon in onViewChanged, so the parent's show and hide methods
 * have their children. build runs the same inflation for views made in code.
 */
package com.quaronia.main.videoeditor.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class VideoProgressView_
extends VideoProgressView
implements HasViews, OnViewChangedListener
{

    private boolean inflated = false;

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public VideoProgressView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public static VideoProgressView build(Context context, AttributeSet attrs) {
        VideoProgressView_ instance = new VideoProgressView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Registers this view on its own notifier by swapping that notifier in as current and then
     * restoring the previous one.
     */
    private void init() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews view) {
        this.loadingView = view.internalFindViewById(R.id.loading_progressbar);
        this.progressText = ((TextView) view.internalFindViewById(R.id.progress));
        this.errorIcon = ((ImageView) view.internalFindViewById(R.id.error_icon));
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            // Set before inflating, so a repeated onFinishInflate call adds no second copy of the
            // layout.
            inflated = true;
            View.inflate(getContext(), R.layout.view_video_progress, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @SuppressWarnings({
            "unchecked", "TypeParameterUnusedInFormals"
    })
    @Override
    public<T extends View> T  internalFindViewById(int id) {
        return ((T) findViewById(id));
    }
}

/*
 * Subclass that inflates the short-video thumbnail layout into itself once, binds picView and
 * playIconView, and then runs the parent's onAfterViews. Construction registers it with its own
 * notifier, and onFinishInflate triggers the inflation and binding.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class ShortVideoView_ extends ShortVideoView
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
    private boolean inflated = false;

    public ShortVideoView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Views made in code get no onFinishInflate from an inflater, so build calls it to inflate and
     * bind before returning.
     */
    public static ShortVideoView build(Context context, AttributeSet attrs) {
        ShortVideoView_ instance = new ShortVideoView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    private void init() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        picView = hasViews.internalFindViewById(R.id.img);
        playIconView = hasViews.internalFindViewById(R.id.short_video_icon);
        // Runs only after both fields are set, because onAfterViews uses picView and may resize
        // playIconView.
        onAfterViews();
    }

    @Override
    public void onFinishInflate() {
        // Prevents a second inflation if onFinishInflate is called again.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_thumbnail_short_video, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}

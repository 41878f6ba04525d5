/*
 * Inflates nicebox_anim_layout, binds the animated image, and starts the pulse. It registers
 * itself on its own notifier at construction. onFinishInflate inflates once and notifies, which
 * runs onViewChanged to assign animImage and call startAnimation.
 */
package com.quaronia.main.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

@TargetApi(12)
public final class NiceBoxAnimView_ extends NiceBoxAnimView
        implements HasViews, OnViewChangedListener {

    private boolean hasInflated_ = false;
    private final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();

    public NiceBoxAnimView_(Context context,
                            AttributeSet attrs) {

        super(context, attrs);
        final OnViewChangedNotifier oldBinder = OnViewChangedNotifier.replaceNotifier(viewBinder);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(oldBinder);
    }


    @Override
    public final void onFinishInflate() {
        // This guard keeps a second call from inflating again and starting another animation set.
        if (!hasInflated_) {
            hasInflated_ = true;
            inflate(getContext(), R.layout.nicebox_anim_layout, this);
            viewBinder.notifyViewChanged((HasViews) this);
        }

        super.onFinishInflate();

    }

    @Override
    public final void onViewChanged(final HasViews finder) {
        animImage = (ImageView) finder.internalFindViewById(R.id.anim_image);
        // The animation starts as soon as the image is bound, during inflation, before the view is
        // attached.
        startAnimation();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}

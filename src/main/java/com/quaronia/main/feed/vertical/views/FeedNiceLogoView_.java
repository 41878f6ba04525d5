/*
 * Subclass that inflates view_nice_logo into this view and assigns logoImage from the header view.
 * The constructor registers the view on its own notifier. onFinishInflate, called by build or by
 * the framework, inflates once and notifies, which runs onViewChanged.
 */
package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class FeedNiceLogoView_ extends FeedNiceLogoView
        implements HasViews, OnViewChangedListener {

    private boolean viewsInjected = false;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public FeedNiceLogoView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerViewChangedNotifier();
    }

    /**
     * Builds a view in code without an XML inflater and finishes inflation at once, so logoImage
     * is set on return.
     */
    public static FeedNiceLogoView build(Context context, AttributeSet attrs) {
        FeedNiceLogoView_ instance = new FeedNiceLogoView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * This instance's notifier is made current only long enough to register the view, and then the
     * previous one is restored. That way the registration lands on this view's notifier and leaves
     * any outer one in place.
     */
    private void registerViewChangedNotifier() {
        OnViewChangedNotifier lastNotifier =
                OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(lastNotifier);
    }

    @Override public void onFinishInflate() {
        // The flag makes inflation and injection happen only once, even when both build and the
        // framework call onFinishInflate.
        if (!viewsInjected) {
            viewsInjected = true;
            inflate(getContext(), R.layout.view_nice_logo, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        logoImage = (ImageView) hasViews.internalFindViewById(R.id.header);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}

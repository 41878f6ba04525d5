/*
 * Concrete guide view that AndroidAnnotations wires for XML inflation, since its only constructor
 * is the attribute one. The constructor registers the view on its own notifier. onFinishInflate
 * inflates the layout once and fires that notifier. onViewChanged binds the three images and only
 * then builds the animators, so they target the inflated views.
 */
package com.quaronia.main.views.guide;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RegisterTestGuideView_ extends RegisterTestGuideView
        implements HasViews, OnViewChangedListener {

    private boolean inflated = false;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public RegisterTestGuideView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The static register call uses the current notifier, so this view's notifier is swapped
        // in for the call and the previous one is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final void onFinishInflate() {
        // The flag keeps a repeated onFinishInflate call from inflating the layout a second time.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.register_test_guide_view, this);
            viewNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(HasViews viewFinder) {
        secondImage = (ImageView) viewFinder.internalFindViewById(R.id.second_animation_image);
        thirdImage = (ImageView) viewFinder.internalFindViewById(R.id.third_animation_image);
        firstImage = (ImageView) viewFinder.internalFindViewById(R.id.first_animation_image);
        // Must come after all three lookups, because each animator captures its target image when
        // it is created.
        initAnimators();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}

package com.quaronia.main.views.guide;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.quaronia.main.R;

import unnamed.InjectionTarget;
import unnamed.ViewFinder;
import unnamed.ViewInjector;

/**
 * Only the XML constructor exists, so this view comes from layout inflation, which calls
 * onFinishInflate.
 */
public final class RegisterTestGuideView_ extends RegisterTestGuideView
        implements ViewFinder, InjectionTarget {

    private boolean inflated = false;
    private final ViewInjector viewNotifier = new ViewInjector();

    public RegisterTestGuideView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewInjector previousNotifier = ViewInjector.replaceNotifier(viewNotifier);
        ViewInjector.registerTarget(this);
        ViewInjector.replaceNotifier(previousNotifier);
    }

    @Override
    public final void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            // The inflated flag keeps a repeated onFinishInflate from inflating the children
            // twice.
            inflate(getContext(), 2130903776, this);
            viewNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(ViewFinder viewFinder) {
        secondImage = (ImageView) viewFinder.findViewById(R.id.second_animation_image);
        thirdImage = (ImageView) viewFinder.findViewById(R.id.third_animation_image);
        firstImage = (ImageView) viewFinder.findViewById(R.id.first_animation_image);
        // Runs after all three images are bound, because the animators capture them as targets.
        initAnimators();
    }

}

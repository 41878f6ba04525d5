package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;

import com.quaronia.main.R;

import unnamed.ActivityInjectListener;
import unnamed.ActivityInjector;
import unnamed.ViewFinder;

public final class RegisterUserGuideInterestItemView_ extends RegisterUserGuideInterestItemView implements ViewFinder, ActivityInjectListener {
    private boolean viewInflated = false;
    private final ActivityInjector viewInjector = new ActivityInjector();

    public RegisterUserGuideInterestItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registers this view with its own viewInjector, then restores the previous notifier so
        // other views are unaffected.
        ActivityInjector old = ActivityInjector.replaceNotifier(viewInjector);
        ActivityInjector.registerListener(this);
        ActivityInjector.replaceNotifier(old);
    }

    @Override
    public final void onFinishInflate() {
        // The guard keeps a repeated onFinishInflate from inflating the layout twice and rebinding
        // image.
        if (viewInflated == false) {
            viewInflated = true;
            inflate(getContext(), R.layout.register_user_guide_interest_item_view, this);
            viewInjector.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(ViewFinder finder) {
        image = (SquareImageView) finder.findViewById(R.id.image);
    }
}

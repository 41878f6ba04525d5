/*
 * Inflates the interest item layout into this view the first time inflation finishes. It then
 * fires a notifier registered in the constructor, which calls onViewChanged to bind the image
 * field.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import android.view.View;
import org.androidannotations.api.view.HasViews;

public final class RegisterUserGuideInterestItemView_ extends RegisterUserGuideInterestItemView implements HasViews, OnViewChangedListener {
    private boolean viewInflated = false;
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    public RegisterUserGuideInterestItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registration happens against viewInjector while it is briefly the current notifier, and
        // the previous notifier is put back afterwards.
        OnViewChangedNotifier old = OnViewChangedNotifier.replaceNotifier(viewInjector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(old);
    }

    @Override
    public final void onFinishInflate() {
        // Prevents the layout from being inflated twice if onFinishInflate runs again.
        if (viewInflated == false) {
            viewInflated = true;
            inflate(getContext(), R.layout.register_user_guide_interest_item_view, this);
            viewInjector.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        // setData depends on this assignment; before it runs, the image field is null.
        image = (SquareImageView) finder.internalFindViewById(R.id.image);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}

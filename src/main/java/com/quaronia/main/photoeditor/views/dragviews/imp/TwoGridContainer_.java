/*
 * Wraps the two-grid container so that it inflates its own layout and binds its two image views
 * before setup runs. Each constructor registers the instance with its own notifier.
 * onFinishInflate then inflates the layout once and fires that notifier, which calls onViewChanged
 * to look up both images and then call setupViews.
 */
package com.quaronia.main.photoeditor.views.dragviews.imp;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TwoGridContainer_
        extends TwoGridContainer
        implements HasViews, OnViewChangedListener {

    private boolean inflated = false;
    private final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();

    public TwoGridContainer_(Context context) {
        super(context);
        setupHelpers();
    }

    public TwoGridContainer_(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupHelpers();
    }

    @Override
    public final void onFinishInflate() {
        // The flag keeps the layout from being inflated a second time if onFinishInflate runs
        // again.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.two_grid_container, this);
            lifecycleHelper.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    private void setupHelpers() {
        // The shared notifier is swapped for this instance's own only while registering, then
        // restored, so the registration lands here.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(lifecycleHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
    }

    @Override
    public final void onViewChanged(HasViews viewFinder) {
        // setupViews is called only after both image fields are assigned.
        leftImage = (ImageView) viewFinder.internalFindViewById(R.id.leftImage);
        rightImage = (ImageView) viewFinder.internalFindViewById(R.id.rightImage);
        setupViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}

/*
 * SplitView subclass that inflates view_split and runs its setup. The constructors register the
 * view with its own notifier. The first onFinishInflate inflates and fires the notifier, and
 * onViewChanged only calls setupViews, which sets the 16dp height. build() does this for views
 * created in code.
 */
package com.quaronia.main.shop.own.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SplitView_
        extends SplitView
        implements HasViews, OnViewChangedListener
{

    /**
     * Stops a second onFinishInflate from inflating the layout again.
     */
    private boolean hasInjected = false;
    private final OnViewChangedNotifier injectionHelper_ = new OnViewChangedNotifier();

    public SplitView_(Context context) {
        super(context);
        initInjection();
    }

    public SplitView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initInjection();
    }

    public SplitView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initInjection();
    }

    /**
     * Calls onFinishInflate by hand so the returned gap already has its height.
     */
    public static SplitView build(Context context) {
        SplitView_ view_ = new SplitView_(context);
        view_.onFinishInflate();
        return view_;
    }

    @Override
    public void onFinishInflate() {
        // Only the first call inflates and notifies; the parent's onFinishInflate runs every time.
        if (!hasInjected) {
            hasInjected = true;
            inflate(getContext(), R.layout.view_split, this);
            injectionHelper_.notifyViewChanged(((HasViews) this));
        }
        super.onFinishInflate();
    }

    private void initInjection() {
        OnViewChangedNotifier previousContext_ = OnViewChangedNotifier.replaceNotifier(injectionHelper_);
        // Makes this view's notifier current just for the registration, then restores the previous
        // one.
        OnViewChangedNotifier.registerOnViewChangedListener(((OnViewChangedListener) this));
        OnViewChangedNotifier.replaceNotifier(previousContext_);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // No child views to bind; only the height setup runs.
        setupViews();
    }

}

/*
 * View subclass that wires NoNetworkTipView once its layout is finished. The constructor registers
 * the view as a listener on its own notifier. The first onFinishInflate fires that notifier, and
 * onViewChanged then makes the whole view its own click listener. create builds an instance in
 * code and calls onFinishInflate itself, because no inflater will.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NoNetworkTipView_
    extends NoNetworkTipView
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public NoNetworkTipView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The notifier is static global state: it is swapped in so registration lands on this
        // instance's notifier, and the previous one is restored afterwards so other views being
        // built are not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static NoNetworkTipView create(Context context, AttributeSet attrs) {
        // The attrs argument is ignored and null is passed instead, so a view made this way gets
        // no XML attributes.
        NoNetworkTipView_ view = new NoNetworkTipView_(context, null);
        view.onFinishInflate();
        return view;
    }

    @Override
    public final void onFinishInflate() {
        // The tip draws itself (a TextView); the guard keeps the injection from running twice if
        // onFinishInflate runs again.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // This runs the registered listeners, here onViewChanged, before the superclass
            // finishes inflation.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // Passing this means NoNetworkTipView must implement View.OnClickListener, so a tap
        // anywhere on the tip reaches its own handler.
        setOnClickListener(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the caller's expected type decides T, and a mismatch only fails where
        // the result is used.
        return (T) findViewById(id);
    }
}

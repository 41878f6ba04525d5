/*
 * A subclass of PermissionAllowView that inflates the layout into itself on the first
 * onFinishInflate, then binds the three views and the button's click handler. Its own
 * OnViewChangedNotifier holds it as a listener, so the notifyViewChanged call after inflation
 * leads to onViewChanged, which looks up each view by id. Code that creates the panel without XML
 * uses build, which runs that first inflation.
 */
package com.quaronia.main.editor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PermissionAllowView_ extends PermissionAllowView
        implements HasViews, OnViewChangedListener {

    /**
     * This guard makes the layout get added to this view only once, even if onFinishInflate is
     * called more than once.
     */
    private boolean inflated = false;

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public PermissionAllowView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupNotifier();
    }

    /**
     * Calling onFinishInflate here inflates and binds at once, so the returned view is ready for
     * setContent and setListener.
     */
    public static PermissionAllowView build(Context context, AttributeSet attrs) {
        PermissionAllowView_ instance = new PermissionAllowView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    private void setupNotifier() {
        // Registration goes to the static current notifier, so viewNotifier is put in place
        // briefly and the previous one is restored afterwards. This ties the registration to this
        // instance's notifier alone.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleView = (TextView) hasViews.internalFindViewById(R.id.use_nice_title);
        descView = (TextView) hasViews.internalFindViewById(R.id.permission_desc);
        actionButton = (Button) hasViews.internalFindViewById(R.id.btn_action);

        // If the layout has no such button, no click handler is attached.
        if (actionButton != null) {
            actionButton.setOnClickListener(new OnClickListener() {
                public void onClick(View view) {
                    PermissionAllowView_.this.onActionClick();
                }
            });
        }
    }

    @Override public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            RelativeLayout.inflate(getContext(), R.layout.view_permission_allow, this);
            viewNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }
}

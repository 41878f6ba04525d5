/*
 * Subclass that inflates the swatch layout into itself and binds the two image views through the
 * AndroidAnnotations view-change notifier. Each constructor registers the instance with its own
 * notifier. onFinishInflate then inflates the layout once and notifies, and onViewChanged looks up
 * the views and builds the animators, so the parent's setup runs only after inflation.
 */
package com.quaronia.main.storyeditor.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ColorSwatchView_
    extends ColorSwatchView
    implements HasViews, OnViewChangedListener {


    /**
     * Prevents inflating the layout a second time if onFinishInflate runs again.
     */
    private boolean inflated = false;

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public ColorSwatchView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ColorSwatchView_(Context context) {
        super(context);
        init();
    }

    public ColorSwatchView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_color_swatch_view, this);
            // Triggers onViewChanged, which binds the views and creates the animators.
            viewNotifier.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    private void init() {
        // Swaps in this instance's notifier so the registration lands on it, then restores the
        // previous static notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        backgroundView = (ImageView) hasViews.internalFindViewById(R.id.iv_background);
        selectedView = (ImageView) hasViews.internalFindViewById(R.id.iv_color_selected);
        setupAnimators();
    }
}

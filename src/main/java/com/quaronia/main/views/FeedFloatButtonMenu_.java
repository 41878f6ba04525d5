/*
 * Binds the child views of FeedFloatButtonMenu once its layout is inflated. Each constructor
 * registers the view as a listener on a notifier of its own. onFinishInflate then inflates
 * upload_fan_button into the view a single time and fires that notifier, which calls onViewChanged
 * to look up each child by id, store it in the superclass fields and attach a click listener
 * object to each view found. Until onFinishInflate has run, those fields stay null.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.quaronia.main.R;

import unnamed.FeedMenuFanLeftUpClickListener;
import unnamed.FeedMenuContainerClickListener;
import unnamed.FeedMenuFanRightClickListener;
import unnamed.FeedMenuFanUpClickListener;
import unnamed.FeedMenuLeftClickListener;
import unnamed.FeedMenuDownClickListener;
import unnamed.FeedMenuUpClickListener;
import unnamed.FeedMenuHideUpClickListener;
import unnamed.FeedMenuHideDownClickListener;
import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FeedFloatButtonMenu_ extends FeedFloatButtonMenu implements HasViews, OnViewChangedListener {
    /**
     * Guards onFinishInflate so the layout is inflated and bound only on the first call.
     */
    private boolean viewInflated = false;
    /**
     * Notifier private to this view; after construction it holds this view as its listener.
     */
    private final OnViewChangedNotifier holder = new OnViewChangedNotifier();

    public FeedFloatButtonMenu_(Context context) {
        super(context);
        // Registers onViewChanged with this view's notifier; see the private closeMenu below.
        closeMenu();
    }

    public FeedFloatButtonMenu_(Context context, AttributeSet attrs) {
        super(context, attrs);
        closeMenu();
    }

    public FeedFloatButtonMenu_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        closeMenu();
    }

    @Override
    public final void onFinishInflate() {
        if (!this.viewInflated) {
            this.viewInflated = true;
            inflate(getContext(), R.layout.upload_fan_button, this);
            this.holder.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    /**
     * Separate from the superclass's private closeMenu. It installs this view's notifier as the
     * current one, registers this view on it, then restores the previous notifier so other views
     * being built are unaffected.
     */
    private void closeMenu() {
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(this.holder);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        this.container = (RelativeLayout) finder.internalFindViewById(R.id.navigation_container);
        this.hideDownButton = (ImageButton) finder.internalFindViewById(R.id.hide_down_button);
        this.upButton = (ImageButton) finder.internalFindViewById(R.id.upButton);
        this.downButton = (ImageButton) finder.internalFindViewById(R.id.downButton);
        finder.internalFindViewById(R.id.left_margin_space);
        this.hideUpButton = (ImageButton) finder.internalFindViewById(R.id.hide_up_button);
        this.fanRightButton = (ImageButton) finder.internalFindViewById(R.id.fan_right_button);
        this.fanUpButton = (ImageButton) finder.internalFindViewById(R.id.fan_up_button);
        this.fanLeftUpButton = (ImageButton) finder.internalFindViewById(R.id.fan_left_up_button);
        this.leftButton = (ImageButton) finder.internalFindViewById(R.id.leftButton);
        // A lookup returns null when the layout lacks that id, so each listener is attached only
        // to views that were found.
        if (this.fanLeftUpButton != null) {
            this.fanLeftUpButton.setOnClickListener(new FeedMenuFanLeftUpClickListener(this));
        }
        if (this.container != null) {
            this.container.setOnClickListener(new FeedMenuContainerClickListener(this));
        }
        if (this.fanRightButton != null) {
            this.fanRightButton.setOnClickListener(new FeedMenuFanRightClickListener(this));
        }
        if (this.fanUpButton != null) {
            this.fanUpButton.setOnClickListener(new FeedMenuFanUpClickListener(this));
        }
        if (this.leftButton != null) {
            this.leftButton.setOnClickListener(new FeedMenuLeftClickListener(this));
        }
        if (this.downButton != null) {
            this.downButton.setOnClickListener(new FeedMenuDownClickListener(this));
        }
        if (this.upButton != null) {
            this.upButton.setOnClickListener(new FeedMenuUpClickListener(this));
        }
        if (this.hideUpButton != null) {
            this.hideUpButton.setOnClickListener(new FeedMenuHideUpClickListener(this));
        }
        if (this.hideDownButton != null) {
            this.hideDownButton.setOnClickListener(new FeedMenuHideDownClickListener(this));
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}

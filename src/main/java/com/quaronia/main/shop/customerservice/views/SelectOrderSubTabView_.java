/*
 * Subclass of SelectOrderSubTabView that runs createContainer once the view is finished, without
 * inflating any layout. Each constructor registers this view with a private notifier through
 * init_. The first onFinishInflate fires that notifier, and onViewChanged responds by building the
 * container. The build methods construct and call onFinishInflate at once, so the container exists
 * before bindData is used.
 */
package com.quaronia.main.shop.customerservice.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class SelectOrderSubTabView_
    extends SelectOrderSubTabView
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards against a second notify, which would run createContainer again and add a second row
     * container.
     */
    private boolean viewInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public SelectOrderSubTabView_(Context context) {
        super(context);
        init_();
    }

    public SelectOrderSubTabView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public SelectOrderSubTabView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    /**
     * Without the onFinishInflate call made here, container stays null and bindData would fail.
     */
    public static SelectOrderSubTabView build(Context context) {
        SelectOrderSubTabView_ instance = new SelectOrderSubTabView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static SelectOrderSubTabView build(Context context, AttributeSet attrs) {
        SelectOrderSubTabView_ instance = new SelectOrderSubTabView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static SelectOrderSubTabView build(Context context, AttributeSet attrs, int defStyleAttr) {
        SelectOrderSubTabView_ instance = new SelectOrderSubTabView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Makes the private notifier current only while registering this view, then puts back the
     * previous notifier.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Takes the place of view binding: no child lookup, only the container setup.
        createContainer();
    }

    @Override
    public void onFinishInflate() {
        // The first call builds the container; every call still reaches super.onFinishInflate.
        if (!viewInflated_) {
            viewInflated_ = true;
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

}

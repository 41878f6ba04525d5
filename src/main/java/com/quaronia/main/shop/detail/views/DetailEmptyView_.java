/*
 * Supplies the layout inflation for DetailEmptyView. The first onFinishInflate inflates
 * view_detail_empty into this view. The build factories call onFinishInflate themselves because a
 * view created in code does not get that call from the framework, and the viewInflated flag keeps
 * a repeated call from inflating twice.
 */
package com.quaronia.main.shop.detail.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DetailEmptyView_
    extends DetailEmptyView
    implements HasViews
{

    private boolean viewInflated = false;

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public DetailEmptyView_(Context context) {
        super(context);
        init_();
    }

    public DetailEmptyView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public DetailEmptyView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public static DetailEmptyView build(Context context) {
        DetailEmptyView_ instance = new DetailEmptyView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static DetailEmptyView build(Context context, AttributeSet attrs) {
        DetailEmptyView_ instance = new DetailEmptyView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static DetailEmptyView build(Context context, AttributeSet attrs, int defStyle) {
        DetailEmptyView_ instance = new DetailEmptyView_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Swaps in this instance's notifier and restores the previous one without registering any
     * listener, since this class has no child fields to bind. The notifyViewChanged call during
     * inflation therefore has no listener from this class to reach.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!viewInflated) {
            viewInflated = true;
            inflate(getContext(), R.layout.view_detail_empty, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        // The superclass's onFinishInflate runs on every call, including calls made after
        // inflation has already happened.
        super.onFinishInflate();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

}

/*
 * Subclass that inflates view_feed_no_content into this view and wires btn_select to
 * openBrandRecommend. The constructor registers the view on its own notifier. onFinishInflate,
 * called by build or by the framework, inflates once and notifies, which runs onViewChanged.
 */
package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class FeedNoContentView_ extends FeedNoContentView
        implements HasViews, OnViewChangedListener {

    private boolean viewsInjected = false;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public FeedNoContentView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerViewChangedNotifier();
    }

    /**
     * Builds a view in code without an XML inflater and finishes inflation at once, so the click
     * listener is in place on return.
     */
    public static FeedNoContentView build(Context context, AttributeSet attrs) {
        FeedNoContentView_ instance = new FeedNoContentView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * This instance's notifier is made current only long enough to register the view, and then the
     * previous one is restored, so any outer notifier stays untouched.
     */
    private void registerViewChangedNotifier() {
        OnViewChangedNotifier lastNotifier =
                OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(lastNotifier);
    }

    @Override public void onFinishInflate() {
        // The flag means the layout is inflated and the listener attached only once, even if
        // onFinishInflate runs twice.
        if (!viewsInjected) {
            viewsInjected = true;
            inflate(getContext(), R.layout.view_feed_no_content, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        View selectButton = hasViews.internalFindViewById(R.id.btn_select);
        // If the layout has no btn_select, no listener is attached and the row does not react to
        // taps.
        if (selectButton != null) {
            selectButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    openBrandRecommend();
                }
            });
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}

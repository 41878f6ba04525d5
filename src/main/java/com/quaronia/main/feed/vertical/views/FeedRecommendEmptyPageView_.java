/*
 * Subclass that carries out the base card's annotations. It inflates
 * R.layout.view_recommend_for_feed_empty_view into itself and wires the "more" button to
 * onMoreClick. Create instances with build, because the inflation and click wiring happen only in
 * onFinishInflate.
 */
package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FeedRecommendEmptyPageView_ extends FeedRecommendEmptyPageView implements HasViews, OnViewChangedListener {

    private boolean viewsInflated = false;

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public FeedRecommendEmptyPageView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerListeners();
    }

    /**
     * The card is built in code, not from XML, so build calls onFinishInflate directly; otherwise
     * the layout and button listener would be missing.
     */
    public static FeedRecommendEmptyPageView build(Context context, AttributeSet attrs) {
        FeedRecommendEmptyPageView_ instance = new FeedRecommendEmptyPageView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Makes this instance's notifier current only while registering this listener, then restores
     * the previous one so other views are unaffected.
     */
    private void registerListeners() {
        OnViewChangedNotifier oldNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(oldNotifier);
    }

    @Override
    public void onViewChanged(HasViews origin) {
        // The listener is attached only if the layout contains btn_more.
        View btnMore = origin.internalFindViewById(R.id.btn_more);
        if (btnMore != null) {
            {
                btnMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onMoreClick();
                    }
                });
            }
        }
    }

    @Override
    public void onFinishInflate() {
        // The flag keeps repeated onFinishInflate calls from inflating the layout again or
        // re-notifying listeners.
        if (!viewsInflated) {
            viewsInflated = true;
            View.inflate(getContext(), R.layout.view_recommend_for_feed_empty_view, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

}

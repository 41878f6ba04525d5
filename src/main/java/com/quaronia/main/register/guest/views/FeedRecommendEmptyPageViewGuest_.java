/*
 * Builds the empty-page cell from the view_recommend_for_feed_empty_view layout and makes a click
 * on btn_more call onEmptyClick. The constructor registers this object with its own notifier.
 * onFinishInflate then inflates the layout and notifies that notifier, which calls onViewChanged
 * to bind the click.
 */
package com.quaronia.main.register.guest.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;

public final class FeedRecommendEmptyPageViewGuest_ extends FeedRecommendEmptyPageViewGuest implements HasViews, OnViewChangedListener {

    /**
     * Set on first inflation, so any later onFinishInflate call does not add the layout a second
     * time.
     */
    private boolean inflated = false;

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public FeedRecommendEmptyPageViewGuest_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Views made in code get no framework onFinishInflate call, so it is made here to inflate the
     * layout and bind the click.
     */
    public static FeedRecommendEmptyPageViewGuest build(Context context, AttributeSet attrs) {
        FeedRecommendEmptyPageViewGuest_ instance = new FeedRecommendEmptyPageViewGuest_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!this.inflated) {
            this.inflated = true;
            inflate(getContext(), R.layout.view_recommend_for_feed_empty_view, this);
            this.notifier.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    private void init() {
        // Swaps this view's notifier in as the current one so the registration lands on it, then
        // restores the previous notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.notifier);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    @SuppressWarnings({"unchecked", "TypeParameterUnusedInFormals"})
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        View findViewById = hasViews.internalFindViewById(R.id.btn_more);
        // A layout without btn_more leaves the cell with no click handling.
        if (findViewById != null) {
            findViewById.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    FeedRecommendEmptyPageViewGuest_.this.onEmptyClick();
                }
            });
        }
    }

}

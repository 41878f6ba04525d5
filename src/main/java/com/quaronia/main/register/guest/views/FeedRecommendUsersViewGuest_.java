/*
 * Inflates view_feed_recommend_friend into the users cell and binds its views. When notified after
 * inflation, onViewChanged fills friendsContainer and titleView from recommend_friends_container
 * and recommend_title, makes the more view call onMoreClicked, and only then runs onViewsReady.
 * The constructor registers this object with its own notifier by swapping it in and then restoring
 * the previous one. build covers views made in code by calling onFinishInflate directly.
 */
package com.quaronia.main.register.guest.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;

public final class FeedRecommendUsersViewGuest_ extends FeedRecommendUsersViewGuest implements HasViews, OnViewChangedListener {

    /**
     * Keeps the layout from being added again if onFinishInflate runs more than once.
     */
    private boolean inflated = false;

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public FeedRecommendUsersViewGuest_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public static FeedRecommendUsersViewGuest build(Context context, AttributeSet attrs) {
        FeedRecommendUsersViewGuest_ instance = new FeedRecommendUsersViewGuest_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!this.inflated) {
            this.inflated = true;
            // Inflation must come before notifying, because onViewChanged looks the views up in
            // the inflated layout.
            inflate(getContext(), R.layout.view_feed_recommend_friend, this);
            this.notifier.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    private void init() {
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
        // Assigned before onViewsReady runs, so that method sees the bound views.
        this.friendsContainer = (LinearLayout) hasViews.internalFindViewById(R.id.recommend_friends_container);
        this.titleView = (TextView) hasViews.internalFindViewById(R.id.recommend_title);
        View findViewById = hasViews.internalFindViewById(R.id.more);
        // Without a more view, onMoreClicked is never reached.
        if (findViewById != null) {
            findViewById.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    FeedRecommendUsersViewGuest_.this.onMoreClicked();
                }
            });
        }
        onViewsReady();
    }

}

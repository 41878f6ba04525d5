/*
 * A subclass that inflates the V2 row layout into itself and binds the container field for
 * ProfileRecommendFriendViewV2. create constructs an instance and calls onFinishInflate, which
 * inflates only once and then triggers onViewChanged through this instance's notifier, so
 * container is set before create returns.
 */
package com.quaronia.main.views.profile;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProfileRecommendFriendViewV2_ extends ProfileRecommendFriendViewV2
        implements HasViews, OnViewChangedListener {
    /**
     * Stops a repeated onFinishInflate from inflating the layout again.
     */
    private boolean hasInflated = false;

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public ProfileRecommendFriendViewV2_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViewChangeListener();
    }

    public static ProfileRecommendFriendViewV2 create(Context context, AttributeSet attrs) {
        ProfileRecommendFriendViewV2_ instance = new ProfileRecommendFriendViewV2_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    private void initViewChangeListener() {
        // Registers this view with its own notifier, then restores the previous one so other views
        // are not affected.
        OnViewChangedNotifier baseNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(baseNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!hasInflated) {
            hasInflated = true;
            inflate(getContext(), R.layout.view_profile_recommend_friend_v2, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        // Only the container is bound here; the row has no click wiring of its own.
        container = viewFinder.internalFindViewById(R.id.recommend_friends_container);
    }
}

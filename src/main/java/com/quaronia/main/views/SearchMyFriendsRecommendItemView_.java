/*
 * A concrete subclass of SearchMyFriendsRecommendItemView that inflates
 * view_search_my_friends_recommend the first time onFinishInflate runs and then notifies its
 * OnViewChangedNotifier. init installs that notifier and restores the previous one without
 * registering any listener. Callers build rows through create, which runs onFinishInflate itself.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class SearchMyFriendsRecommendItemView_ extends SearchMyFriendsRecommendItemView
        implements HasViews {
    private boolean initialized = false;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public SearchMyFriendsRecommendItemView_(Context context) {
        super(context);
        init();
    }

    /**
     * A view built in code is not inflated from XML, so the framework does not call
     * onFinishInflate; calling it here is what fills the layout.
     */
    public static SearchMyFriendsRecommendItemView create(Context context) {
        SearchMyFriendsRecommendItemView_ view = new SearchMyFriendsRecommendItemView_(context);
        view.onFinishInflate();
        return view;
    }

    private void init() {
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public void onFinishInflate() {
        // The initialized flag keeps the layout from being inflated twice if onFinishInflate runs
        // again, for example after create.
        if (!initialized) {
            initialized = true;
            inflate(getContext(), R.layout.view_search_my_friends_recommend, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Child lookups for the notifier's listeners go through this method.
     */
    @Override
    public <T extends View> T internalFindViewById(int idRes) {
        return findViewById(idRes);
    }
}

/*
 * A subclass that inflates the V2 card layout into itself, finds the child views, and attaches
 * their click handlers for ProfileRecommendFriendItemViewV2. create builds an instance and calls
 * onFinishInflate, which inflates once and then tells the notifier. The notifier calls back
 * onViewChanged, which binds the fields, hooks the avatar and the follow text to their handlers,
 * and finally runs setupListeners.
 */
package com.quaronia.main.views.profile;

import android.content.Context;
import android.view.View;

import com.quaronia.main.R;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProfileRecommendFriendItemViewV2_ extends ProfileRecommendFriendItemViewV2
        implements HasViews, OnViewChangedListener {
    /**
     * Guards against inflating the layout a second time if onFinishInflate runs again.
     */
    private boolean hasInflated = false;

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public ProfileRecommendFriendItemViewV2_(Context context) {
        super(context);
        initViewChangeListener();
    }

    public static ProfileRecommendFriendItemViewV2 create(Context context) {
        ProfileRecommendFriendItemViewV2_ instance = new ProfileRecommendFriendItemViewV2_(context);
        instance.onFinishInflate();
        return instance;
    }

    private void initViewChangeListener() {
        // Swaps in this instance's notifier only long enough to register this view as its
        // listener, then puts the previous notifier back.
        OnViewChangedNotifier baseNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(baseNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!hasInflated) {
            hasInflated = true;
            inflate(getContext(), R.layout.view_recommend_friend_item_v2, this);
            // Binding happens right after inflation, so the fields are set before create returns.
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
        avatarView = viewFinder.internalFindViewById(R.id.avatar);
        nameText = viewFinder.internalFindViewById(R.id.txt_name);
        descText = viewFinder.internalFindViewById(R.id.txt_desc);
        followText = viewFinder.internalFindViewById(R.id.tv_follow);
        View view_avatar = avatarView;
        // Each null check skips the handler when the layout has no view with that id.
        if (view_avatar != null) {
            view_avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onProfileClick();
                }
            });
        }
        View view_tv_follow = followText;
        if (view_tv_follow != null) {
            view_tv_follow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onFollowClick();
                }
            });
        }
        // Runs last, after every field is bound, so the card-wide click is added to a fully wired
        // view.
        setupListeners();
    }
}

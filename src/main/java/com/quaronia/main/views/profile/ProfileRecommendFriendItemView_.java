/*
 * A subclass that inflates the first card layout into itself, binds its child views, and wires
 * their clicks for ProfileRecommendFriendItemView. create constructs an instance and calls
 * onFinishInflate. That call inflates the layout only once and then notifies the notifier, which
 * calls back onViewChanged. onViewChanged fills avatarView, nameText, descText and followButton,
 * links the avatar and the button to onProfileClick and onFollowClick, and then calls
 * setupListeners.
 */
package com.quaronia.main.views.profile;

import android.content.Context;
import android.view.View;

import com.quaronia.main.R;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProfileRecommendFriendItemView_ extends ProfileRecommendFriendItemView
        implements HasViews, OnViewChangedListener {
    /**
     * Set on the first onFinishInflate, so later calls skip inflation and only run the parent's
     * version.
     */
    private boolean hasInflated = false;

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public ProfileRecommendFriendItemView_(Context context) {
        super(context);
        initViewChangeListener();
    }

    public static ProfileRecommendFriendItemView create(Context context) {
        ProfileRecommendFriendItemView_ instance = new ProfileRecommendFriendItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    private void initViewChangeListener() {
        // The previous notifier is restored right after registering, so this instance's notifier
        // serves only this view.
        OnViewChangedNotifier baseNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(baseNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!hasInflated) {
            hasInflated = true;
            inflate(getContext(), R.layout.view_recommend_friend_item, this);
            // The notifier calls back onViewChanged here, binding the fields as soon as the layout
            // exists.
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
        followButton = viewFinder.internalFindViewById(R.id.btn_follow);
        View view_avatar = avatarView;
        // A view missing from the layout is left without a handler instead of failing.
        if (view_avatar != null) {
            view_avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onProfileClick();
                }
            });
        }
        View view_btn_follow = followButton;
        if (view_btn_follow != null) {
            view_btn_follow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onFollowClick();
                }
            });
        }
        // Called after the fields are bound, so the whole-card click is set on a wired view.
        setupListeners();
    }
}

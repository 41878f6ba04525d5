/*
 * Builds DiscoverFriendsView cards from code and wires their children. create constructs the card,
 * then calls onFinishInflate, which inflates the layout into the card once. That triggers
 * onViewChanged, which looks up the child views by id and attaches the avatar, content and follow
 * click listeners. Until create has run onFinishInflate, the inherited view fields stay null.
 */
package com.quaronia.main.discovery.views;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quaronia.common.views.SquareFrameLayout;
import com.quaronia.main.R;
import com.quaronia.main.views.avatars.CircleAvatarView;

import unnamed.AvatarClickListener;
import unnamed.ContentClickListener;
import unnamed.DiscoverListener;
import unnamed.FollowClickListener;
import unnamed.ImagePool;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DiscoverFriendsView_
        extends DiscoverFriendsView
        implements HasViews, OnViewChangedListener {

    /**
     * Guards against inflating the layout twice if onFinishInflate runs again.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier helper = new OnViewChangedNotifier();

    private DiscoverFriendsView_(Context context, DiscoverListener listener, ImagePool pool) {
        super(context, listener, pool);
        // Swaps in this instance's notifier just long enough to register the listener, then
        // restores the previous one, so registration lands on helper only.
        OnViewChangedNotifier preTarget = OnViewChangedNotifier.replaceNotifier(helper);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(preTarget);
    }

    @Override
    public final void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.discover_recommend_user_item_layout, this);
            helper.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    public static DiscoverFriendsView create(Context context, DiscoverListener listener,
                                             ImagePool pool) {
        DiscoverFriendsView_ instance = new DiscoverFriendsView_(context, listener, pool);
        // Nothing inflates this view from XML, so create must trigger inflation itself before
        // returning.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        nameView = (TextView) finder.internalFindViewById(R.id.recommend_user_name);
        imageContainer = (SquareFrameLayout) finder.internalFindViewById(R.id.show_group);
        descView = (TextView) finder.internalFindViewById(R.id.tag_user_descript);
        avatarView = (CircleAvatarView) finder.internalFindViewById(R.id.relation_avatar_card);
        followButton = (Button) finder.internalFindViewById(R.id.square_relation_follow_action);

        // A layout missing any of these ids leaves that field null and skips its listener rather
        // than failing.
        if (avatarView != null) {
            avatarView.setOnClickListener(new AvatarClickListener(this));
        }

        View contentView = finder.internalFindViewById(R.id.content_view);

        if (contentView != null) {
            contentView.setOnClickListener(new ContentClickListener(this));
        }

        if (followButton != null) {
            followButton.setOnClickListener(new FollowClickListener(this));
        }

    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked; a caller expecting the wrong view type gets a ClassCastException
        // at the assignment.
        return (T) findViewById(id);
    }
}

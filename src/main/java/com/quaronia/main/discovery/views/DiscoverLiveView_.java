/*
 * Builds DiscoverLiveView cards from code and wires their children. create constructs the card and
 * calls onFinishInflate, which inflates the live item layout once and notifies helper.
 * onViewChanged then fills the inherited fields by id, including the nested preview view. It
 * attaches the avatar, name, follow and cover click listeners, each only when its view exists, and
 * finally calls initPreview.
 */
package com.quaronia.main.discovery.views;

import android.content.Context;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.views.avatars.CircleAvatarView;

import unnamed.DiscoverListener;
import org.androidannotations.api.view.OnViewChangedListener;
import unnamed.LiveAvatarClickListener;
import unnamed.LiveCoverClickListener;
import unnamed.LiveFollowClickListener;
import unnamed.LiveNameClickListener;
import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DiscoverLiveView_
        extends DiscoverLiveView
        implements HasViews, OnViewChangedListener {

    private boolean inflated = false;
    private final OnViewChangedNotifier helper = new OnViewChangedNotifier();

    /**
     * The notifier is swapped in only while registering, so this view listens on helper alone and
     * the previous global notifier is restored.
     */
    private DiscoverLiveView_(Context context, DiscoverListener listener) {
        super(context, listener);
        OnViewChangedNotifier preTarget = OnViewChangedNotifier.replaceNotifier(helper);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(preTarget);
    }

    @Override
    public final void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.discover_live_item_layout, this);
            helper.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    public static DiscoverLiveView create(
            Context context, DiscoverListener listener) {
        DiscoverLiveView_ instance = new DiscoverLiveView_(context, listener);
        // Nothing inflates this card from XML, so create runs onFinishInflate itself; without it
        // every field stays null.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        coverView = (RemoteDraweeView) finder.internalFindViewById(R.id.cover_image);
        liveTagLayout = (RelativeLayout) finder.internalFindViewById(R.id.live_tag);
        liveTitleView = (TextView) finder.internalFindViewById(R.id.live_desc1);
        followButton = (Button) finder.internalFindViewById(R.id.square_relation_follow_action);
        descView = (TextView) finder.internalFindViewById(R.id.live_desc2);
        contentLayout = (RelativeLayout) finder.internalFindViewById(R.id.content_layout);
        // The nested preview is inflated from XML as part of this layout, so its own
        // onFinishInflate has already bound it and started its pulse by this point.
        previewView = (DiscoverLivePreviewView) finder.internalFindViewById(R.id.sliding_live_preview_item);
        nameView = (TextView) finder.internalFindViewById(R.id.recommend_user_name);
        avatarView = (CircleAvatarView) finder.internalFindViewById(R.id.relation_avatar_card);
        bottomLayout = (RelativeLayout) finder.internalFindViewById(R.id.content_view);
        statusView = (TextView) finder.internalFindViewById(R.id.live_recommended_tv);

        // A missing id leaves that field null and skips its listener instead of failing.
        if (avatarView != null) {
            avatarView.setOnClickListener(new LiveAvatarClickListener(this));
        }

        if (nameView != null) {
            nameView.setOnClickListener(new LiveNameClickListener(this));
        }

        if (followButton != null) {
            followButton.setOnClickListener(new LiveFollowClickListener(this));
        }

        if (coverView != null) {
            coverView.setOnClickListener(new LiveCoverClickListener(this));
        }

        // Runs last, after every field above, including previewView, has been assigned.
        initPreview();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked; asking for the wrong view type fails with a ClassCastException at
        // the caller's assignment.
        return (T) findViewById(id);
    }
}

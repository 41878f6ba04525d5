package com.quaronia.main.discovery.views;

import android.content.Context;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.views.RemoteDraweeView;
import com.quaronia.main.views.avatars.CircleAvatarView;

import unnamed.DiscoverListener;
import unnamed.InjectionTarget;
import unnamed.LiveAvatarClickListener;
import unnamed.LiveCoverClickListener;
import unnamed.LiveFollowClickListener;
import unnamed.LiveNameClickListener;
import unnamed.ViewFinder;
import unnamed.ViewInjector;

/**
 * Inflates the live item layout into itself and binds its child views. The constructor is private,
 * so only create() builds one.
 */
public final class DiscoverLiveView_
        extends DiscoverLiveView
        implements ViewFinder, InjectionTarget {

    private boolean inflated = false;
    private final ViewInjector helper = new ViewInjector();

    private DiscoverLiveView_(Context context, DiscoverListener listener) {
        super(context, listener);
        // The previous injector is restored after registering, so only this instance is bound to
        // this helper.
        ViewInjector preTarget = ViewInjector.replaceCurrent(helper);
        ViewInjector.register((InjectionTarget) this);
        ViewInjector.replaceCurrent(preTarget);
    }

    @Override
    public final void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.discover_live_item_layout, this);
            helper.notifyViewChanged((ViewFinder) this);
        }
        super.onFinishInflate();
    }

    public static DiscoverLiveView create(
            Context context, DiscoverListener listener) {
        DiscoverLiveView_ instance = new DiscoverLiveView_(context, listener);
        // Built in code, so onFinishInflate is called by hand to inflate and bind.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public final void bindViews(ViewFinder finder) {
        coverView = (RemoteDraweeView) finder.findViewById(R.id.cover_image);
        liveTagLayout = (RelativeLayout) finder.findViewById(R.id.live_tag);
        liveTitleView = (TextView) finder.findViewById(R.id.live_desc1);
        followButton = (Button) finder.findViewById(R.id.square_relation_follow_action);
        descView = (TextView) finder.findViewById(R.id.live_desc2);
        contentLayout = (RelativeLayout) finder.findViewById(R.id.content_layout);
        previewView = (DiscoverLivePreviewView) finder.findViewById(R.id.sliding_live_preview_item);
        nameView = (TextView) finder.findViewById(R.id.recommend_user_name);
        avatarView = (CircleAvatarView) finder.findViewById(R.id.relation_avatar_card);
        bottomLayout = (RelativeLayout) finder.findViewById(R.id.content_view);
        statusView = (TextView) finder.findViewById(R.id.live_recommended_tv);

        // Each listener is attached only if its view exists in the layout.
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

        // initPreview runs last, after every field above has been assigned.
        initPreview();
    }

}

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
import unnamed.InjectionTarget;
import unnamed.ViewFinder;
import unnamed.ViewInjector;

/**
 * Inflates the recommend-user layout into itself and binds its child views. The constructor is
 * private, so create() is the only way to build one.
 */
public final class DiscoverFriendsView_
        extends DiscoverFriendsView
        implements ViewFinder, InjectionTarget {

    private boolean inflated = false;
    private final ViewInjector helper = new ViewInjector();

    private DiscoverFriendsView_(Context context, DiscoverListener listener, ImagePool pool) {
        super(context, listener, pool);
        // This instance's injector is swapped in only while registering, and the previous one is
        // restored afterwards.
        ViewInjector preTarget = ViewInjector.replaceCurrent(helper);
        ViewInjector.register((InjectionTarget) this);
        ViewInjector.replaceCurrent(preTarget);
    }

    @Override
    public final void onFinishInflate() {
        // The flag ensures the layout is inflated only once, even if onFinishInflate runs again.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.discover_recommend_user_item_layout, this);
            helper.notifyViewChanged((ViewFinder) this);
        }
        super.onFinishInflate();
    }

    public static DiscoverFriendsView create(Context context, DiscoverListener listener,
                                             ImagePool pool) {
        DiscoverFriendsView_ instance = new DiscoverFriendsView_(context, listener, pool);
        // The view is built in code rather than from XML, so onFinishInflate is called here by
        // hand to inflate and bind.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public final void bindViews(ViewFinder finder) {
        nameView = (TextView) finder.findViewById(R.id.recommend_user_name);
        imageContainer = (SquareFrameLayout) finder.findViewById(R.id.show_group);
        descView = (TextView) finder.findViewById(R.id.tag_user_descript);
        avatarView = (CircleAvatarView) finder.findViewById(R.id.relation_avatar_card);
        followButton = (Button) finder.findViewById(R.id.square_relation_follow_action);

        // Listeners are attached only to views the layout actually contains.
        if (avatarView != null) {
            avatarView.setOnClickListener(new AvatarClickListener(this));
        }

        View contentView = finder.findViewById(R.id.content_view);

        if (contentView != null) {
            contentView.setOnClickListener(new ContentClickListener(this));
        }

        if (followButton != null) {
            followButton.setOnClickListener(new FollowClickListener(this));
        }

    }

}

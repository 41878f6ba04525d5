package com.quaronia.main.feed.sideslip.views;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quaronia.common.emoji.NiceEmojiconTextView;
import com.quaronia.main.views.avatars.CircleAvatarView;

import unnamed.InjectionTarget;
import unnamed.ItemListener;
import unnamed.LiveAvatarClickListener;
import unnamed.LiveNameClickListener;
import unnamed.ViewFinder;
import unnamed.ViewInjector;

/**
 * Subclass that inflates the layout and looks up the child views. Build it through create().
 */
public final class LiveView_ extends LiveView
        implements ViewFinder, InjectionTarget {

    private boolean alreadyInflated_ = false;

    private final ViewInjector onViewChangedNotifier_ =
            new ViewInjector();

    private LiveView_(Context context, ItemListener listener) {
        super(context, listener);
        // register(this) runs while this view's own notifier is current. The previous notifier is
        // restored right after, so other views being built are unaffected.
        ViewInjector previousNotifier = ViewInjector
                .replaceCurrent(onViewChangedNotifier_);
        ViewInjector.register(this);
        ViewInjector.replaceCurrent(previousNotifier);
    }

    public static LiveView create(Context context, ItemListener listener) {
        LiveView_ view = new LiveView_(context, listener);
        // The constructor does not inflate anything. Calling onFinishInflate here creates the
        // child views before the caller binds data.
        view.onFinishInflate();
        return view;
    }

    @Override
    public final void onFinishInflate() {
        // The flag keeps a second onFinishInflate call from inflating the layout twice.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), 2130903692, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(ViewFinder hasViews) {
        avatarView = (CircleAvatarView) hasViews.findViewById(2131624189);
        viewerCountView = (TextView) hasViews.findViewById(2131625693);
        likeCountView = (TextView) hasViews.findViewById(2131625694);
        userNameView = (TextView) hasViews.findViewById(2131625691);
        descriptionView = (NiceEmojiconTextView) hasViews.findViewById(2131624164);
        previewView = (FeedLivePreviewView) hasViews.findViewById(2131624328);
        View view_follow = hasViews.findViewById(2131624723);
        // A layout without these ids leaves the click listeners unset instead of throwing.
        if (view_follow != null) {
            view_follow.setOnClickListener(new LiveNameClickListener(this));
        }
        if (avatarView != null) {
            avatarView.setOnClickListener(new LiveAvatarClickListener(this));
        }
    }

}

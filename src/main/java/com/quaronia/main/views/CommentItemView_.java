package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.views.avatars.AvatarView;

import unnamed.CommentAvatarClickListener;
import unnamed.ViewFinder;
import unnamed.ViewChangedListener;
import unnamed.ViewInjector;

/**
 * Inflates comment_item_view, binds the fields and attaches the item listeners.
 */
public final class CommentItemView_ extends CommentItemView implements ViewFinder, ViewChangedListener {

    private boolean hasInflated = false;

    private final ViewInjector inflateState = new ViewInjector();

    public CommentItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewInjector viewInjectorOld = ViewInjector.replaceNotifier(inflateState);
        ViewInjector.registerOnViewChangedListener(this);
        ViewInjector.replaceNotifier(viewInjectorOld);
    }

    @Override
    public final void onFinishInflate() {
        if (!hasInflated) {
            hasInflated = true;
            inflate(getContext(), R.layout.comment_item_view, this);
            inflateState.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(ViewFinder viewFinder) {
        this.contentView = (AtFriendsTextView) viewFinder.findViewById(R.id.content_view);
        this.avatarView = (AvatarView) viewFinder.findViewById(R.id.avatar_view);
        this.timeView = (TextView) viewFinder.findViewById(R.id.time_view);
        this.nameView = (TextView) viewFinder.findViewById(R.id.name_view);

        // Avatar taps get their own listener, separate from the whole item's.
        if (avatarView != null) {
            avatarView.setOnClickListener(new CommentAvatarClickListener(this));
        }
        // By this point the parent's field initializers have run, so clickListener and
        // longClickListener are non-null.
        setOnClickListener(clickListener);
        setOnLongClickListener(longClickListener);
    }
}

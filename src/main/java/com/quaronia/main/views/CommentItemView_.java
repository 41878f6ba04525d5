/*
 * Generated AndroidAnnotations subclass that inflates comment_item_view into CommentItemView,
 * injects its four child views and attaches the row's listeners. The constructor registers this
 * view on its own notifier. onFinishInflate inflates once and fires that notifier, which runs
 * onViewChanged.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.views.avatars.AvatarView;

import unnamed.CommentAvatarClickListener;
import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CommentItemView_ extends CommentItemView implements HasViews, OnViewChangedListener {

    private boolean hasInflated = false;

    private final OnViewChangedNotifier inflateState = new OnViewChangedNotifier();

    public CommentItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        OnViewChangedNotifier viewInjectorOld = OnViewChangedNotifier.replaceNotifier(inflateState);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(viewInjectorOld);
    }

    @Override
    public final void onFinishInflate() {
        // Inflates and injects only on the first call.
        if (!hasInflated) {
            hasInflated = true;
            inflate(getContext(), R.layout.comment_item_view, this);
            inflateState.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(HasViews viewFinder) {
        this.contentView = (AtFriendsTextView) viewFinder.internalFindViewById(R.id.content_view);
        this.avatarView = (AvatarView) viewFinder.internalFindViewById(R.id.avatar_view);
        this.timeView = (TextView) viewFinder.internalFindViewById(R.id.time_view);
        this.nameView = (TextView) viewFinder.internalFindViewById(R.id.name_view);

        // Taps on the avatar get their own listener. Taps and long presses anywhere else on the
        // row go to the two listeners created in CommentItemView.
        if (avatarView != null) {
            avatarView.setOnClickListener(new CommentAvatarClickListener(this));
        }
        setOnClickListener(clickListener);
        setOnLongClickListener(longClickListener);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}

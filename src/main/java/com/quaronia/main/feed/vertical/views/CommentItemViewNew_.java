/*
 * Inflates comment_item_view_new into the row and binds its subviews and click handlers onto the
 * CommentItemViewNew fields. The constructor registers the row with its own notifier.
 * onFinishInflate then inflates once and fires that notifier, which calls onViewChanged to look up
 * each view by id.
 */
package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.views.AtFriendsTextView;
import com.quaronia.main.views.avatars.AvatarView;

import unnamed.CommentAvatarClickListener;
import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CommentItemViewNew_ extends CommentItemViewNew implements HasViews,
        OnViewChangedListener {
    private boolean inflated;

    public CommentItemViewNew_(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.inflated = false;
        // Makes this row's notifier current just long enough to register the row as its listener,
        // then restores the previous one. The notifier field is already set here because field
        // initializers run before the constructor body.
        OnViewChangedNotifier viewHolder = OnViewChangedNotifier.replaceNotifier(this.notifier);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(viewHolder);
    }

    @Override
    public final void onFinishInflate() {
        // The flag keeps a second call from inflating the layout again.
        if (!this.inflated) {
            this.inflated = true;
            inflate(getContext(), R.layout.comment_item_view_new, this);
            this.notifier.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    @Override
    public final void onViewChanged(HasViews hasViews) {
        this.avatar = (AvatarView) hasViews.internalFindViewById(R.id
                .avatar);
        this.timeView = (TextView) hasViews.internalFindViewById(R.id.timeView);
        this.nameView = (TextView) hasViews.internalFindViewById(R.id.nameView);
        this.contentView = (AtFriendsTextView) hasViews.internalFindViewById(R.id
                .contentView);
        // The avatar handler is attached only if the layout holds an avatar view.
        if (this.avatar != null) {
            this.avatar.setOnClickListener(new CommentAvatarClickListener(this));
        }
        // These listeners were built in the base constructor, so they are non-null by the time the
        // views are bound.
        setOnClickListener(this.clickListener);
        setOnLongClickListener(this.longClickListener);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}

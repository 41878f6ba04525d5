/*
 * Inflating subclass of TribeFeedCommentView. Each constructor registers the view on its own
 * notifier. onFinishInflate inflates the comment layout once and fires that notifier.
 * onViewChanged then looks up the avatar and text views and attaches the avatar click listener.
 * build creates an instance in code and runs the same inflation.
 */
package com.quaronia.main.tribe.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.ralviria.media.player.R;
import com.quaronia.main.views.avatars.SmallAvatar;

import unnamed.CommentAvatarClickListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TribeFeedCommentView_ extends TribeFeedCommentView implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier holder = new OnViewChangedNotifier();
    /**
     * Keeps the layout from being inflated twice when onFinishInflate is reached both from an
     * inflater and from build.
     */
    private boolean viewInflated = false;

    public TribeFeedCommentView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    public TribeFeedCommentView_(Context context) {
        super(context);
        initialize();
    }

    public TribeFeedCommentView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public static TribeFeedCommentView build(Context context, AttributeSet attrs) {
        // The view is built with the given attributes. onFinishInflate is called by hand because no
        // inflater calls it for a view built in code.
        TribeFeedCommentView_ view = new TribeFeedCommentView_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    private void initialize() {
        // registerOnViewChangedListener adds to whichever notifier is current. holder is swapped
        // in for the call so the registration lands on it, and the previous notifier is put back
        // afterward.
        OnViewChangedNotifier previousHolder = OnViewChangedNotifier.replaceNotifier(holder);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousHolder);
    }

    @Override
    public final void onFinishInflate() {
        if (!this.viewInflated) {
            this.viewInflated = true;
            View.inflate(getContext(), R.layout.tribe_feed_comment_view, this);
            // Runs onViewChanged after inflation, so the ids it looks up exist.
            this.holder.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        this.avatar = (SmallAvatar) hasViews.internalFindViewById(R.id.user_avatar);
        this.textView = (TextView) hasViews.internalFindViewById(R.id.text);
        // The click listener is attached only when the layout holds a user_avatar view.
        if (this.avatar != null) {
            this.avatar.setOnClickListener(new CommentAvatarClickListener(this));
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked: a caller expecting another view type gets a ClassCastException at
        // its own assignment.
        return (T) findViewById(id);
    }
}

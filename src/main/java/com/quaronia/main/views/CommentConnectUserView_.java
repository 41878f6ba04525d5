/*
 * Inflates comment_connect_user_view into a CommentConnectUserView subclass and binds avatar, name
 * and description to the parent's fields. The constructor registers this view with its own
 * notifier. onFinishInflate inflates the layout once and then fires the notifier, which runs
 * onViewChanged to do the lookups. buildFromAttributes creates an instance and calls
 * onFinishInflate itself, for use outside a layout inflater.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.views.avatars.BaseAvatarView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CommentConnectUserView_ extends CommentConnectUserView
        implements HasViews, OnViewChangedListener {

    /**
     * Set on the first onFinishInflate so a repeated call doesn't inflate the layout a second
     * time.
     */
    private boolean inflated = false;

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public CommentConnectUserView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initNotifier();
    }

    public static CommentConnectUserView buildFromAttributes(Context context, AttributeSet attrs) {
        CommentConnectUserView_ instance = new CommentConnectUserView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    private void initNotifier() {
        // Makes this view's notifier current only while registering, then puts the previous one
        // back so other views under construction are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews view) {
        this.avatar = (BaseAvatarView) view.internalFindViewById(R.id.avatar);
        this.name = (NiceEmojiTextView) view.internalFindViewById(R.id.name);
        this.description = (NiceEmojiTextView) view.internalFindViewById(R.id.description);
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            View.inflate(getContext(), R.layout.comment_connect_user_view, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @SuppressWarnings({
            "unchecked",
            "TypeParameterUnusedInFormals"
    })
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The unchecked cast lets callers assign the result to any View subtype; a mismatched type
        // fails with a ClassCastException where the result is assigned.
        return (T) findViewById(id);
    }
}

/*
 * Concrete subclass that inflates the live comment row layout and binds the content and avatar
 * views when its notifier fires. Besides the lookups, onViewChanged wires up clicks. The avatar
 * and content views each get their own click listener when present, and the row itself takes the
 * base class's click and long-click listeners. build creates and inflates an instance from code.
 */
package com.quaronia.main.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.quaronia.nicevideo.R;

import unnamed.AvatarClickListener2;
import unnamed.ContentClickListener;
import org.androidannotations.api.view.OnViewChangedListener;
import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LiveCommentItemView_ extends LiveCommentItemView
        implements HasViews, OnViewChangedListener {

    private boolean inflated = false;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public static LiveCommentItemView build(Context context, AttributeSet attrs) {
        LiveCommentItemView_ instance = new LiveCommentItemView_(context, null);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public final void onFinishInflate() {
        // Guarded so the layout is added and the views are bound once, even if onFinishInflate
        // runs more than once.
        if (!this.inflated) {
            this.inflated = true;
            inflate(getContext(), R.layout.live_comment_item_view, this);
            this.viewNotifier.notifyViewChanged((HasViews) this);
        }

        super.onFinishInflate();
    }

    public LiveCommentItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registration happens while this view's notifier is the current one, and the previous
        // notifier is restored right after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final void onViewChanged(HasViews viewFinder) {
        this.contentView = (TextView) viewFinder.internalFindViewById(R.id.content);
        this.avatar = (LiveCommentCircleAvatarView) viewFinder.internalFindViewById(R.id.iv_avatar);


        // The null checks let the layout leave out either view without the binding failing.
        if (this.avatar != null) {
            this.avatar.setOnClickListener(new AvatarClickListener2(this));
        }

        if (this.contentView != null) {
            this.contentView.setOnClickListener(new ContentClickListener(this));
        }

        this.setOnClickListener(this.clickListener);
        this.setOnLongClickListener(this.longClickListener);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}

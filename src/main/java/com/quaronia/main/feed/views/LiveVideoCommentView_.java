/*
 * Builds a live-video comment row that inflates its own layout and binds its avatar and text child
 * views. The constructor registers the view with its own OnViewChangedNotifier. onFinishInflate
 * inflates the layout into this view once, then fires that notifier, which calls onViewChanged to
 * look up both children by id. create() calls onFinishInflate itself, so the returned view already
 * has its children bound.
 */
package com.quaronia.main.feed.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;
import com.quaronia.main.views.AtFriendsTextView;
import com.quaronia.main.views.avatars.SmallAvatar;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LiveVideoCommentView_ extends LiveVideoCommentView
        implements HasViews, OnViewChangedListener {

    private boolean isInflated = false;
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public LiveVideoCommentView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initInjector();
    }

    public static LiveVideoCommentView create(final Context context, final AttributeSet attrs) {
        LiveVideoCommentView_ instance = new LiveVideoCommentView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    private void initInjector() {
        // Makes this view's notifier the current one only long enough to register this listener,
        // then restores the previous one. The listener therefore lands on this view's injector,
        // and later registrations elsewhere go to their usual notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        this.avatar = (SmallAvatar) finder.internalFindViewById(R.id.content_avatar);
        this.contentText = (AtFriendsTextView) finder.internalFindViewById(R.id.content_txt);
    }

    @Override
    public void onFinishInflate() {
        // A second call, for example from create() and again from inflation, would inflate the
        // layout twice and duplicate the children.
        if (!isInflated) {
            isInflated = true;
            View.inflate(getContext(), R.layout.view_livevideo_comment, this);
            injector.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}

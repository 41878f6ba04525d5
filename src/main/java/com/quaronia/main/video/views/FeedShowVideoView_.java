/*
 * Inflates feed_show_video_layout into the FeedShowVideoView itself, binds the inherited view
 * fields by id and installs the content long-click listener. Each constructor registers this view
 * with its private notifier. onFinishInflate inflates once and fires that notifier, which calls
 * back onViewChanged, where the lookups happen.
 */
package com.quaronia.main.video.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.views.AtFriendsTextView;
import com.quaronia.main.views.avatars.AvatarView;

import org.androidannotations.api.view.OnViewChangedListener;
import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FeedShowVideoView_ extends FeedShowVideoView
        implements HasViews, OnViewChangedListener {

    private boolean hasInflated = false;

    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    public FeedShowVideoView_(Context context) {
        super(context);
        init();
    }

    public FeedShowVideoView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FeedShowVideoView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @Override
    public final void onFinishInflate() {
        // Keeps a repeated onFinishInflate call from inflating the layout a second time; super is
        // still called every time.
        if (!hasInflated) {
            hasInflated = true;
            inflate(getContext(), R.layout.feed_show_video_layout, this);
            viewHelper.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init() {
        // Registration goes through a static current notifier, so this view's own notifier is
        // swapped in only for the call. The previous one is then restored, leaving other views'
        // notifiers untouched.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(viewHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        hasViews.internalFindViewById(R.id.description_view_3);
        hasViews.internalFindViewById(R.id.phone_number_view);
        this.playerContainer = (FrameLayout) hasViews
                .internalFindViewById(R.id.playerContainer);
        this.timeText = (TextView) hasViews.internalFindViewById(R.id.time_text);
        this.avatarView = (AvatarView) hasViews.internalFindViewById(R.id.notebook);
        this.topicText = (TextView) hasViews.internalFindViewById(R.id.topic);
        this.dividerView = hasViews.internalFindViewById(R.id.dividerView);
        this.contentText = (AtFriendsTextView) hasViews
                .internalFindViewById(R.id.content);
        this.nicknameText = (NiceEmojiTextView) hasViews
                .internalFindViewById(R.id.nickname_name);
        // Must come after contentText is assigned above, because the listener is set on it.
        initLongClickListener();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked; a view of the wrong type for the id surfaces as a
        // ClassCastException at the caller's assignment.
        return (T) findViewById(id);
    }
}

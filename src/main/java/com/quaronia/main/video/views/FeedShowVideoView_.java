package com.quaronia.main.video.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.views.AtFriendsTextView;
import com.quaronia.main.views.avatars.AvatarView;

import unnamed.ViewChangedListener;
import unnamed.ViewFinder;
import unnamed.ViewInjector;

/**
 * Generated companion: it inflates feed_show_video_layout into this view and assigns the bound
 * fields. Instances should be of this class, not the base.
 */
public final class FeedShowVideoView_ extends FeedShowVideoView
        implements ViewFinder, ViewChangedListener {

    private boolean hasInflated = false;

    private final ViewInjector viewHelper = new ViewInjector();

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
        // The flag makes inflation happen once, even if onFinishInflate runs both from XML
        // inflation and from a direct call.
        if (!hasInflated) {
            hasInflated = true;
            inflate(getContext(), R.layout.feed_show_video_layout, this);
            viewHelper.bind(this);
        }
        super.onFinishInflate();
    }

    private void init() {
        // This view's injector is active only while registering, and the previous global injector
        // is restored afterwards.
        ViewInjector previous = ViewInjector.swap(viewHelper);
        ViewInjector.register(this);
        ViewInjector.swap(previous);
    }

    @Override
    public final void onViewChanged(ViewFinder hasViews) {
        hasViews.findViewById(2131624522);
        hasViews.findViewById(2131625340);
        // All fields are assigned before initLongClickListener runs, because that method
        // dereferences contentText.
        this.playerContainer = (FrameLayout) hasViews
                .findViewById(R.id.playerContainer);
        this.timeText = (TextView) hasViews.findViewById(R.id.time_text);
        this.avatarView = (AvatarView) hasViews.findViewById(R.id.notebook);
        this.topicText = (TextView) hasViews.findViewById(R.id.topic);
        this.dividerView = hasViews.findViewById(R.id.dividerView);
        this.contentText = (AtFriendsTextView) hasViews
                .findViewById(R.id.content);
        this.nicknameText = (NiceEmojiTextView) hasViews
                .findViewById(R.id.nickname_name);
        initLongClickListener();
    }
}

/*
 * Binds a live-replay feed item view. On the first onFinishInflate it inflates
 * view_feed_live_replay_view into itself and fires the notifier, which calls onViewChanged.
 * onViewChanged looks up each child by id into the inherited fields and attaches click handlers.
 * Avatar and user-name taps go to onTitleClick. Taps on the cover image, the two icon views, the
 * like count and the live-time text go to handleCoverClick with the tapped view. The notifier is
 * registered during construction, so it is ready before any inflation; all lookups go through
 * internalFindViewById, which is plain findViewById.
 */
package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.views.avatars.BaseAvatarView;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public  final class FeedLiveReplayView_
    extends com.quaronia.main.feed.vertical.views.FeedLiveReplayView
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate, so the layout is inflated and the children are bound once
     * even if onFinishInflate runs more than once.
     */
    private boolean inflated = false;

    /**
     * Holds this view as its listener once initNotifier has run; notifyViewChanged on it is what
     * triggers onViewChanged after inflation.
     */
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public  FeedLiveReplayView_(Context context, AttributeSet attrs) {
        super(context, attrs);

        initNotifier();
    }

    /**
     * Constructor的一部分
     */
    private void initNotifier() {
        // replaceNotifier makes this view's notifier the current one and returns the one it
        // displaced. The registration then lands on this view's notifier, and restoring the
        // previous one leaves any outer registration in progress untouched.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Builds the view in code and calls onFinishInflate directly, since no layout inflater will
     * call it here; without that call the child fields stay null and no click handlers are
     * attached.
     */
    public static com.quaronia.main.feed.vertical.views.FeedLiveReplayView create(Context context, AttributeSet attrs) {
        com.quaronia.main.feed.vertical.views.FeedLiveReplayView_ view = new com.quaronia.main.feed.vertical.views.FeedLiveReplayView_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup returns null when the id is not in the inflated layout; the null checks below
        // then skip that view's click handler, and the field stays null for the superclass to
        // handle.
        avatarView = ((BaseAvatarView) hasViews.internalFindViewById(R.id.avatar));
        timeText = ((TextView) hasViews.internalFindViewById(R.id.txt_time));
        userText = ((TextView) hasViews.internalFindViewById(R.id.txt_user));
        spreadStub = ((ViewStub) hasViews.internalFindViewById(R.id.txt_spread_stub));
        coverImage = ((SquareDraweeView) hasViews.internalFindViewById(R.id.img));
        userNameText = ((TextView) hasViews.internalFindViewById(R.id.tv_user_name));
        likeNumText = ((TextView) hasViews.internalFindViewById(R.id.tv_like_num));
        liveTimeText = ((TextView) hasViews.internalFindViewById(R.id.tv_live_time));
        contentText = ((NiceEmojiTextView) hasViews.internalFindViewById(R.id.txt_content));
        praiseStub = ((ViewStub) hasViews.internalFindViewById(R.id.praise_container));
        adAvatarStub = ((ViewStub) hasViews.internalFindViewById(R.id.img_avatar_for_ad_user_stub));
        privacyText = ((TextView) hasViews.internalFindViewById(R.id.privacy_tv));
        liveIcon = ((ImageView) hasViews.internalFindViewById(R.id.ic_live));
        // These two icons are only wired for clicks, so they are kept in locals rather than
        // fields.
        View view_iv_live = hasViews.internalFindViewById(R.id.iv_live);
        View view_iv_trans = hasViews.internalFindViewById(R.id.iv_trans);
        if (avatarView != null) {
            avatarView.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    com.quaronia.main.feed.vertical.views.FeedLiveReplayView_.this.onTitleClick();
                }

            });
        }
        if (userText!= null) {
            userText.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    com.quaronia.main.feed.vertical.views.FeedLiveReplayView_.this.onTitleClick();
                }

            });
        }
        if (coverImage!= null) {
            coverImage.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    com.quaronia.main.feed.vertical.views.FeedLiveReplayView_.this.handleCoverClick(view);
                }

            });
        }
        if (view_iv_live!= null) {
            view_iv_live.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    com.quaronia.main.feed.vertical.views.FeedLiveReplayView_.this.handleCoverClick(view);
                }

            });
        }
        if (view_iv_trans!= null) {
            view_iv_trans.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    com.quaronia.main.feed.vertical.views.FeedLiveReplayView_.this.handleCoverClick(view);
                }

            });
        }
        if (likeNumText!= null) {
            likeNumText.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    com.quaronia.main.feed.vertical.views.FeedLiveReplayView_.this.handleCoverClick(view);
                }

            });
        }
        if (liveTimeText!= null) {
            liveTimeText.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    com.quaronia.main.feed.vertical.views.FeedLiveReplayView_.this.handleCoverClick(view);
                }

            });
        }
    }

    @Override
    public void onFinishInflate() {
        // Inflating and binding happen before the superclass onFinishInflate runs, so any code
        // there already sees the populated fields.
        if (!inflated) {
            inflated = true;
            // Passing this as the root attaches the layout's views as children of this view, which
            // findViewById then searches.
            inflate(getContext(), R.layout.view_feed_live_replay_view, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * {@link ViewFinder} 接口的实现
     */
    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked; a type mismatch only surfaces as a ClassCastException where the
        // result is assigned.
        return (T) findViewById(id);
    }

}

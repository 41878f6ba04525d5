/*
 * Subclass of LiveReplayViewSociety that inflates the card layout and fills the parent's view
 * fields through AndroidAnnotations. Each constructor registers the instance as the only listener
 * on its own notifier. build() creates an instance and calls onFinishInflate, which inflates the
 * layout once and then notifies that notifier. That makes onViewChanged look up every view and
 * attach the card-tap listeners. An instance must be built this way, or inflated from XML, before
 * setData is called; otherwise the view fields are still null.
 */
package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.views.avatars.BaseAvatarView;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class LiveReplayViewSociety_ extends LiveReplayViewSociety implements HasViews, OnViewChangedListener {
    /**
     * Guards against inflating the layout twice when onFinishInflate is called more than once.
     */
    private boolean viewsInflated = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public LiveReplayViewSociety_(Context context) {
        super(context);
        initViewChangedListener();
    }

    public static LiveReplayViewSociety build(Context context) {
        LiveReplayViewSociety_ instance = new LiveReplayViewSociety_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static LiveReplayViewSociety build(Context context, AttributeSet attrs) {
        LiveReplayViewSociety_ instance = new LiveReplayViewSociety_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    private void initViewChangedListener() {
        // This instance's notifier is made current so that registration goes to it, and the
        // previous notifier is restored so that other views are unaffected.
        OnViewChangedNotifier oldNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(oldNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup can return null when the layout lacks that id; click listeners below are
        // attached only to views that exist.
        this.avatarView = (BaseAvatarView) hasViews.internalFindViewById(R.id.avatar);
        this.userNameView = (TextView) hasViews.internalFindViewById(R.id.tv_user);
        this.timeView = (TextView) hasViews.internalFindViewById(R.id.tv_time);
        this.typeView = (TextView) hasViews.internalFindViewById(R.id.tv_type);
        this.contentView = (NiceEmojiTextView) hasViews.internalFindViewById(R.id.txt_content);
        this.imageView = (SquareDraweeView) hasViews.internalFindViewById(R.id.img);
        this.liveIconView = (ImageView) hasViews.internalFindViewById(R.id.ic_live);
        this.liveTimeView = (TextView) hasViews.internalFindViewById(R.id.tv_live_time);
        this.menuLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.rl_menu);
        this.moreIconView = (ImageView) hasViews.internalFindViewById(R.id.iv_more);
        this.moreLayout = (LinearLayout) hasViews.internalFindViewById(R.id.ll_more);
        this.likeLayout = (LinearLayout) hasViews.internalFindViewById(R.id.ll_like);
        this.likeIconView = (ImageView) hasViews.internalFindViewById(R.id.iv_like);
        this.likeNumView = (TextView) hasViews.internalFindViewById(R.id.tv_like_num);
        this.commentLayout = (LinearLayout) hasViews.internalFindViewById(R.id.ll_comment);
        this.commentNumView = (TextView) hasViews.internalFindViewById(R.id.tv_comment_num);
        this.likeUsersView = (DetailLikeUserView) hasViews.internalFindViewById(R.id.view_like_users);
        View viewPic = hasViews.internalFindViewById(R.id.iv_live);
        View viewHeader = hasViews.internalFindViewById(R.id.view_header);
        // The four tap targets all call onCardClick, which opens the live through
        // handleWatchClick.
        if (this.imageView != null) {
            this.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LiveReplayViewSociety_.this.onCardClick(view);
                }
            });
        }
        if (viewPic != null) {
            viewPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LiveReplayViewSociety_.this.onCardClick(view);
                }
            });
        }
        if (this.contentView != null) {
            this.contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LiveReplayViewSociety_.this.onCardClick(view);
                }
            });
        }
        if (viewHeader != null) {
            viewHeader.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LiveReplayViewSociety_.this.onCardClick(view);
                }
            });
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lookups search this view's own hierarchy, where inflate placed the layout.
        return findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        if (!this.viewsInflated) {
            this.viewsInflated = true;
            // Inflates the layout into this view, then fires onViewChanged to bind fields and
            // listeners.
            inflate(getContext(), R.layout.view_profile_dynamic_live_replay, this);
            this.viewChangedNotifier.notifyViewChanged(this);
        }
        // The parent's onFinishInflate runs on every call, including repeat calls that skip
        // inflation.
        super.onFinishInflate();
    }

    public LiveReplayViewSociety_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViewChangedListener();
    }
}

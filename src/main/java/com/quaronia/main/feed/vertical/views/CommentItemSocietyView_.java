/*
 * Concrete form of CommentItemSocietyView. onFinishInflate inflates comment_item_view_society into
 * the view once. eventHelper then calls onViewChanged, which looks up each child by id, attaches
 * the click handlers and finally calls initViews. build creates an instance and triggers
 * onFinishInflate directly, for callers that construct the row in code instead of from XML.
 */
package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import com.quaronia.main.R;

public final class CommentItemSocietyView_ extends CommentItemSocietyView
        implements HasViews, OnViewChangedListener {

    /**
     * This view registers itself on this notifier in initComponent. Calling notifyViewChanged on
     * it is what triggers onViewChanged.
     */
    private final OnViewChangedNotifier eventHelper = new OnViewChangedNotifier();
    /**
     * Guards inflation so that a second onFinishInflate call does not add the layout again.
     */
    private boolean hasInflated = false;

    public CommentItemSocietyView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initComponent();
    }

    /**
     * onFinishInflate is called by hand because the view is not inflated from XML. Without the
     * call, the children and fields would stay empty.
     */
    public static CommentItemSocietyView build(Context context, AttributeSet attrs) {
        CommentItemSocietyView_ instance = new CommentItemSocietyView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Installs eventHelper as the current notifier so that registerOnViewChangedListener attaches
     * this view to it. It then restores the previous notifier so other views being set up keep
     * theirs.
     */
    private void initComponent() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(eventHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * The fields must be assigned before initViews, which uses commentText and replyRecycler.
     * Wiring is skipped for any view missing from the layout. Avatar and name call onUserClick;
     * the like container, icon and count call onClickZan; the more link calls onMoreRepliesClick.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        this.avatar = hasViews.internalFindViewById(R.id.avatar);
        this.userName = hasViews.internalFindViewById(R.id.txt_user);
        this.commentText = hasViews.internalFindViewById(R.id.txt_comment);
        this.timeText = hasViews.internalFindViewById(R.id.txt_time);
        this.iconText = hasViews.internalFindViewById(R.id.txt_icon);
        this.zanIcon = hasViews.internalFindViewById(R.id.iv_zan);
        this.zanNum = hasViews.internalFindViewById(R.id.tv_zan_num);
        this.replyRecycler = hasViews.internalFindViewById(R.id.rv_reply);
        this.viewMoreReply = hasViews.internalFindViewById(R.id.tv_view_more_reply);
        this.splitLine = hasViews.internalFindViewById(R.id.split_1);
        this.medalList = hasViews.internalFindViewById(R.id.medal_list_rv);
        // ll_zan has no field, so it is looked up here only to attach the like handler.
        View likeContainer = hasViews.internalFindViewById(R.id.ll_zan);
        View avatarView = this.avatar;
        if (avatarView != null) {
            avatarView.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommentItemSocietyView_.this.onUserClick();
                }
            });
        }
        View userNameView = this.userName;
        if (userNameView != null) {
            userNameView.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommentItemSocietyView_.this.onUserClick();
                }
            });
        }
        if (likeContainer != null) {
            likeContainer.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommentItemSocietyView_.this.onClickZan();
                }
            });
        }
        View zanIconView = this.zanIcon;
        if (zanIconView != null) {
            zanIconView.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommentItemSocietyView_.this.onClickZan();
                }
            });
        }
        View zanNumView = this.zanNum;
        if (zanNumView != null) {
            zanNumView.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommentItemSocietyView_.this.onClickZan();
                }
            });
        }
        View moreReplyView = this.viewMoreReply;
        if (moreReplyView != null) {
            moreReplyView.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommentItemSocietyView_.this.onMoreRepliesClick();
                }
            });
        }
        this.initViews();
    }

    /**
     * The layout is attached and the fields are bound before the superclass callback runs.
     */
    @Override
    public void onFinishInflate() {
        if (!this.hasInflated) {
            this.hasInflated = true;
            View.inflate(getContext(), R.layout.comment_item_view_society, this);
            eventHelper.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}

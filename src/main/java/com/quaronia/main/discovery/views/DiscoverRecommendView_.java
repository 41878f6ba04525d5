/*
 * Subclass of DiscoverRecommendView that inflates view_discover_recommend into itself, copies its
 * child views into the parent's fields and hooks up user taps. Construction registers the instance
 * with its own OnViewChangedNotifier. The first onFinishInflate inflates the layout and fires that
 * notifier, which runs onViewChanged to look up each view by id, attach listeners and finally call
 * init. Code should create instances through build, which performs that first onFinishInflate.
 */
package com.quaronia.main.discovery.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.community.view.ArtSmallMedalListView;
import com.quaronia.main.feed.vertical.views.TopicListView;
import com.quaronia.main.views.AtFriendsEllipsizeTextView;
import com.quaronia.main.views.avatars.BaseAvatarView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DiscoverRecommendView_ extends DiscoverRecommendView implements HasViews, OnViewChangedListener {
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public DiscoverRecommendView_(Context context) {
        super(context);
        this.init_();
    }

    public DiscoverRecommendView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init_();
    }

    private void init_() {
        // This instance's notifier is made current just long enough for registration to land on
        // it, then the previous notifier is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null if the id is absent from the layout; a view of a different type
        // than the cast throws ClassCastException here.
        this.avatarView = (BaseAvatarView)hasViews.internalFindViewById(R.id.avatar);
        this.userNameView = (TextView)hasViews.internalFindViewById(R.id.tv_user);
        this.niceTimeView = (TextView)hasViews.internalFindViewById(R.id.tv_nice_time);
        this.userVerifyLayout = hasViews.internalFindViewById(R.id.ll_user_verify);
        this.goodsInfoView = (RecommendHeaderSkuItemView)hasViews.internalFindViewById(R.id.view_goods_info);
        this.evaluateLayout = (LinearLayout)hasViews.internalFindViewById(R.id.ll_evaluate);
        this.evaluateIcon = (RemoteDraweeView)hasViews.internalFindViewById(R.id.iv_evaluate);
        this.evaluateText = (TextView)hasViews.internalFindViewById(R.id.tv_evaluate);
        this.contentView = (AtFriendsEllipsizeTextView)hasViews.internalFindViewById(R.id.tv_content);
        this.viewAllLayout = (LinearLayout)hasViews.internalFindViewById(R.id.ll_view_all);
        this.multiImgContainer = (FrameLayout)hasViews.internalFindViewById(R.id.multi_img_container);
        this.likeLayout = (LinearLayout)hasViews.internalFindViewById(R.id.ll_like);
        this.likeIcon = (ImageView)hasViews.internalFindViewById(R.id.iv_like);
        this.likeNumView = (TextView)hasViews.internalFindViewById(R.id.tv_like_num);
        this.commentLayout = (LinearLayout)hasViews.internalFindViewById(R.id.ll_comment);
        this.commentIcon = (ImageView)hasViews.internalFindViewById(R.id.iv_comment);
        this.commentNumView = (TextView)hasViews.internalFindViewById(R.id.tv_comment_num);
        this.moreLayout = (LinearLayout)hasViews.internalFindViewById(R.id.ll_more);
        this.hotCommentLayout = (LinearLayout)hasViews.internalFindViewById(R.id.ll_hot_comment);
        this.fromView = (TextView)hasViews.internalFindViewById(R.id.tv_from);
        this.commentLikeLayout = (LinearLayout)hasViews.internalFindViewById(R.id.ll_comment_like);
        this.commentLikeIcon = (ImageView)hasViews.internalFindViewById(R.id.iv_comment_like);
        this.commentLikeNumView = (TextView)hasViews.internalFindViewById(R.id.tv_comment_like_num);
        this.commentContentView = (TextView)hasViews.internalFindViewById(R.id.tv_comment_content);
        this.userInfoLayout = (LinearLayout)hasViews.internalFindViewById(R.id.ll_user_info);
        this.medalListView = (ArtSmallMedalListView)hasViews.internalFindViewById(R.id.medal_list_rv);
        this.userInfoNameView = (TextView)hasViews.internalFindViewById(R.id.user_info_name);
        this.niceVIcon = (ImageView)hasViews.internalFindViewById(R.id.nice_v);
        this.verifyDescView = (TextView)hasViews.internalFindViewById(R.id.tv_v_desc);
        this.topicListView = (TopicListView)hasViews.internalFindViewById(R.id.view_topic_list);
        View view_avatar = this.avatarView;
        // The avatar, user name and user info layout all call onUserClick; each one is skipped
        // when its view is missing.
        if(view_avatar != null) {
            view_avatar.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    DiscoverRecommendView_.this.onUserClick();
                }
            });
        }

        View view_tv_user = this.userNameView;
        if(view_tv_user != null) {
            view_tv_user.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    DiscoverRecommendView_.this.onUserClick();
                }
            });
        }

        View view_user_info_layout = this.userInfoLayout;
        if(view_user_info_layout != null) {
            view_user_info_layout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    DiscoverRecommendView_.this.onUserClick();
                }
            });
        }

        // init runs last, after all lookups and listeners, so it can use the bound views.
        this.init();
    }

    @Override
    public void onFinishInflate() {
        // This guard prevents a second inflation when both build and the framework call
        // onFinishInflate.
        if(!this.alreadyInflated_) {
            this.alreadyInflated_ = true;
            inflate(this.getContext(), R.layout.view_discover_recommend, this);
            // Firing the notifier after inflation triggers onViewChanged and so init; until this
            // first onFinishInflate the view fields stay null.
            this.onViewChangedNotifier_.notifyViewChanged(this);
        }

        super.onFinishInflate();
    }

    public static DiscoverRecommendView build(Context context) {
        DiscoverRecommendView_ instance = new DiscoverRecommendView_(context);
        // A view created with new is never inflated from XML, so build calls onFinishInflate to
        // inflate and bind it before returning.
        instance.onFinishInflate();
        return instance;
    }

    public static DiscoverRecommendView build(Context context, AttributeSet attrs) {
        DiscoverRecommendView_ instance = new DiscoverRecommendView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Plain findViewById on this view, which onViewChanged reaches through the HasViews
        // interface.
        return this.findViewById(id);
    }
}

/*
 * Inflates the recommended-friend row into itself on the first onFinishInflate, then binds the
 * follow button, avatar, name and description views to the parent's fields and routes their clicks
 * to the parent's handlers. The constructor registers this view with its own notifier, so
 * notifyViewChanged after inflation calls onViewChanged on this view. create builds an instance in
 * code and triggers the same inflation step at once.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.views.avatars.Avatar40View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RecommendFriendsView_
    extends RecommendFriendsView
    implements HasViews, OnViewChangedListener {

    /**
     * Guards against inflating the layout twice if onFinishInflate is called more than once, for
     * example once from create and again later.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public RecommendFriendsView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static RecommendFriendsView create(Context context, AttributeSet attrs) {
        RecommendFriendsView_ instance = new RecommendFriendsView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // Swaps in this view's notifier just for the registration, then restores the previous one
        // so any other object being set up keeps its own.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            RelativeLayout.inflate(getContext(), R.layout.view_recommend_friends, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // The parent's onFinishInflate runs on every call; on the first call the child views
        // already exist by then.
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        followButton = ((ImageView) hasViews.internalFindViewById(R.id.btn_follow));
        avatarView = ((Avatar40View) hasViews.internalFindViewById(R.id.avatar));
        nameText = ((NiceEmojiTextView) hasViews.internalFindViewById(R.id.name));
        descriptionText = ((NiceEmojiTextView) hasViews.internalFindViewById(R.id.description));
        // The arrow is only wired for clicks, so it is kept in a local rather than a field.
        View view_recommend_friends_arrow = hasViews.internalFindViewById(R.id.recommend_friends_arrow);
        if (view_recommend_friends_arrow != null) {
            view_recommend_friends_arrow.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onArrowClick();
                    }
                }
            );
        }
        if (followButton != null) {
            followButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onClickBtnFollowListener();
                    }
                }
            );
        }
        // The avatar and the name share onItemClick, and the handler receives whichever of the two
        // views was tapped.
        if (avatarView != null) {
            avatarView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onItemClick(view);
                    }
                }
            );
        }
        if (nameText != null) {
            nameText.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onItemClick(view);
                    }
                }
            );
        }
    }
}

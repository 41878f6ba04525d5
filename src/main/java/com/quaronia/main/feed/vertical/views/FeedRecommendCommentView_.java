/*
 * Subclass that inflates R.layout.view_feed_comment into the card on its first onFinishInflate. It
 * then looks up the child views, wires avatar and name taps to openAvatarUri and installs the
 * follow callback. The lookup runs through its own OnViewChangedNotifier, which calls
 * onViewChanged once inflation is done. Code that builds the card without XML uses create, which
 * runs onFinishInflate itself.
 */
package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.newsearch.views.ResultAllHeaderSkuView;
import com.quaronia.main.views.AtFriendsTextView;
import com.quaronia.main.views.avatars.Avatar32View;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class FeedRecommendCommentView_ extends FeedRecommendCommentView implements HasViews, OnViewChangedListener {

    /**
     * Keeps the layout from being inflated twice if onFinishInflate runs more than once.
     */
    private boolean injected = false;
    private final OnViewChangedNotifier injectorState = new OnViewChangedNotifier();

    public FeedRecommendCommentView_(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initNotifier();
    }

    /**
     * Calling onFinishInflate here inflates the children and binds the fields, which XML inflation
     * would otherwise trigger.
     */
    public static FeedRecommendCommentView create(Context context, AttributeSet attributeSet) {
        FeedRecommendCommentView_ onFinishInflate_ = new FeedRecommendCommentView_(context, attributeSet);
        onFinishInflate_.onFinishInflate();
        return onFinishInflate_;
    }

    @Override
    public void onFinishInflate() {
        if (!injected) {
            injected = true;
            View.inflate(getContext(), R.layout.view_feed_comment, this);
            injectorState.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    private void initNotifier() {
        // The static current notifier is swapped for injectorState just long enough to register
        // this view as its listener. It is then restored, so registrations by other views go to
        // their own notifiers.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injectorState);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int i) {
        return findViewById(i);
    }

    @Override
    public void onViewChanged(HasViews findVar) {
        // A lookup that finds no matching id leaves its field null, hence the null checks before
        // attaching listeners.
        this.avatarView = (Avatar32View) findVar.internalFindViewById(R.id.avatar);
        this.userNameView = (TextView) findVar.internalFindViewById(R.id.tv_user);
        this.tipView = (TextView) findVar.internalFindViewById(R.id.tv_tip);
        this.timeView = (TextView) findVar.internalFindViewById(R.id.tv_time);
        this.followView = (TextView) findVar.internalFindViewById(R.id.tv_follow);
        this.contentView = (AtFriendsTextView) findVar.internalFindViewById(R.id.tv_content);
        this.goodsInfoView = (ResultAllHeaderSkuView) findVar.internalFindViewById(R.id.view_goods_info);
        if (this.avatarView != null) {
            this.avatarView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    openAvatarUri();
                }
            });
        }
        if (this.userNameView != null) {
            this.userNameView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    openAvatarUri();
                }
            });
        }
        // Runs after the views are bound, so followPresenter is set before any follow button tap.
        registerFollowCallback();
    }
}

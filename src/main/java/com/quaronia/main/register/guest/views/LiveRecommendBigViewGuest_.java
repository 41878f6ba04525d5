/*
 * AndroidAnnotations subclass that inflates and binds LiveRecommendBigViewGuest. The constructor
 * registers this view as a listener on its own notifier. When the framework calls onFinishInflate,
 * the layout is inflated into the view once, and the notifier then calls onViewChanged.
 * onViewChanged looks up each child by id into the inherited fields and attaches the avatar and
 * more-button click handlers.
 */
package com.quaronia.main.register.guest.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.feed.sideslip.views.FeedLivePreviewView;
import com.quaronia.main.views.avatars.AvatarView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LiveRecommendBigViewGuest_ extends LiveRecommendBigViewGuest
    implements HasViews, OnViewChangedListener {

    /**
     * Guards against a second onFinishInflate inflating the layout again and duplicating every
     * child.
     */
    private boolean mAlreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public LiveRecommendBigViewGuest_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!mAlreadyInflated_) {
            mAlreadyInflated_ = true;
            // Inflation must precede the notification so the lookups find the children, and super
            // runs last so the parent sees a populated view.
            inflate(getContext(), R.layout.view_live_recommend_big_view, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registration is static and goes to whichever notifier is current, so this instance's
        // notifier is swapped in just for the call and the previous one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a view of the wrong type fails with ClassCastException at the caller's
        // assignment, not here.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id missing from the layout leaves its field null, and the shared views' update code
        // then fails on it.
        avatar = (AvatarView) hasViews.internalFindViewById(R.id.avatar);
        userName = (TextView) hasViews.internalFindViewById(R.id.txt_user);
        livePreview = (FeedLivePreviewView) hasViews.internalFindViewById(R.id.img);
        liveTitle = (NiceEmojiTextView) hasViews.internalFindViewById(R.id.txt_live);
        audienceNum = (TextView) hasViews.internalFindViewById(R.id.audience_num);
        likeNum = (TextView) hasViews.internalFindViewById(R.id.like_num);
        recommendText = (TextView) hasViews.internalFindViewById(R.id.txt_recommend);
        statusText = (TextView) hasViews.internalFindViewById(R.id.txt_status);
        // The more button is not kept in a field; it is only looked up so its click can be routed
        // to onMoreClick.
        View view_btnMore = hasViews.internalFindViewById(R.id.btn_more);

        // Click handlers are attached only when the view exists, so a layout without these ids
        // simply has no tap behaviour.
        if (avatar != null) {
            avatar.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    LiveRecommendBigViewGuest_.this.onAvatarClick();
                }
            });
        }
        if (view_btnMore != null) {
            view_btnMore.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    LiveRecommendBigViewGuest_.this.onMoreClick();
                }
            });
        }
    }

}

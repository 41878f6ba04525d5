/*
 * Adds layout inflation and view wiring to LiveRecommendBigView. The constructor registers this
 * view as a listener on its own notifier. The first onFinishInflate inflates
 * view_live_recommend_big_view into this view and fires that notifier. onViewChanged then looks up
 * each child by id into the parent's fields, binds the avatar click, and finally calls
 * setupClicks.
 */
package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.feed.sideslip.views.FeedLivePreviewView;
import com.quaronia.main.views.avatars.AvatarView;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class LiveRecommendBigView_ extends LiveRecommendBigView
    implements HasViews, OnViewChangedListener {

    /**
     * Ensures the layout is inflated only once, so a build() followed by a framework
     * onFinishInflate does not add its children twice.
     */
    private boolean hasInflated = false;

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();


    public LiveRecommendBigView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initNotifier();
    }

    public static LiveRecommendBigView build(Context context, AttributeSet attrs) {
        LiveRecommendBigView_ view_ = new LiveRecommendBigView_(context, attrs);
        view_.onFinishInflate();
        return view_;
    }

    /**
     * registerOnViewChangedListener registers on the current notifier, which is viewNotifier at
     * that moment. Restoring the previous notifier leaves the shared current notifier as it was.
     */
    private void initNotifier() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * An id missing from the layout leaves its field null, and the avatar click is attached only
     * if the avatar is found. setupClicks runs last because it needs moreButton.
     */
    @Override
    public void onViewChanged(HasViews view) {
        avatarView = (AvatarView) view.internalFindViewById(R.id.avatar);
        userNameText = (TextView) view.internalFindViewById(R.id.txt_user);
        previewView = (FeedLivePreviewView) view.internalFindViewById(R.id.img);
        liveTitleView = (NiceEmojiTextView) view.internalFindViewById(R.id.txt_live);
        audienceText = (TextView) view.internalFindViewById(R.id.audience_num);
        likeText = (TextView) view.internalFindViewById(R.id.like_num);
        recommendText = (TextView) view.internalFindViewById(R.id.txt_recommend);
        statusText = (TextView) view.internalFindViewById(R.id.txt_status);
        moreButton = (ImageButton) view.internalFindViewById(R.id.btn_more);
        if (avatarView != null) {
            avatarView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    LiveRecommendBigView_.this.onMoreClick();
                }
            });
        }
        setupClicks();
    }

    @Override
    public void onFinishInflate() {
        if (!hasInflated) {
            hasInflated = true;
            // Children are attached to this view before the notifier fires, so the lookups in
            // onViewChanged can find them.
            inflate(getContext(), R.layout.view_live_recommend_big_view, this);
            viewNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @SuppressWarnings({"unchecked", "TypeParameterUnusedInFormals"})
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}

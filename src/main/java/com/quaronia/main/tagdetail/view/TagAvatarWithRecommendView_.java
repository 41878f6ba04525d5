/*
 * Subclass that inflates the card layout into itself, fills the view fields and click listeners,
 * and then runs setupTagView. The constructor registers this object with its own
 * OnViewChangedNotifier by swapping that notifier in as the current one and then restoring the
 * previous one. onFinishInflate inflates the layout once and tells the notifier, which calls
 * onViewChanged. onViewChanged looks the views up through internalFindViewById.
 */
package com.quaronia.main.tagdetail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.feed.tagviews.OneImgTagView;
import com.quaronia.main.views.avatars.MicroAvatar;
import com.quaronia.nicevideo.R;

import unnamed.AvatarClickListener;
import unnamed.LikeClickListener;
import unnamed.ShareClickListener;
import unnamed.TitleClickListener;
import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TagAvatarWithRecommendView_ extends TagAvatarWithRecommendView
        implements HasViews, OnViewChangedListener {

    private boolean viewInflated = false;
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    public TagAvatarWithRecommendView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        // replaceNotifier returns the notifier that was current before. Putting it back two lines
        // below confines this registration to viewHelper.
        final OnViewChangedNotifier viewHectorSavedState = OnViewChangedNotifier.replaceNotifier(viewHelper);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(viewHectorSavedState);
    }

    @Override
    public void onFinishInflate() {
        // Inflating into this view adds children, so the flag keeps a second onFinishInflate from
        // adding the layout twice.
        if (!viewInflated) {
            viewInflated = true;
            inflate(getContext(), R.layout.tag_avatar_with_recommend_view, this);
            viewHelper.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews finder) {
        avatar = (MicroAvatar)finder.internalFindViewById(R.id.avatar);
        likeButton = (Button)finder.internalFindViewById(R.id.like_btn);
        shareButton = (Button)finder.internalFindViewById(R.id.sharebtn);
        containerLayout = (RelativeLayout)finder.internalFindViewById(R.id.title_container);
        tagImageView = (OneImgTagView)finder.internalFindViewById(R.id.tagimage);
        titleText = (TextView)finder.internalFindViewById(R.id.name);
        // The null checks let the layout omit any of these views without a crash. Each listener is
        // handed this view.
        if (avatar != null) {
            avatar.setOnClickListener(new  AvatarClickListener(this));
        }
        if (titleText != null) {
            titleText.setOnClickListener(new TitleClickListener(this));
        }
        if (likeButton != null) {
            likeButton.setOnClickListener(new LikeClickListener(this));
        }
        if (shareButton != null) {
            shareButton.setOnClickListener(new ShareClickListener(this));
        }
        // Runs last because setupTagView dereferences tagImageView, which is assigned just above.
        setupTagView();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}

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
import unnamed.ViewFinder;
import unnamed.ViewChangedListener;
import unnamed.ViewInjector;

/**
 * Subclass that inflates the layout into itself, binds the fields by id and attaches click
 * listeners.
 */
public final class TagAvatarWithRecommendView_ extends TagAvatarWithRecommendView
        implements ViewFinder, ViewChangedListener {

    private boolean viewInflated = false;
    private final ViewInjector viewHelper = new ViewInjector();

    public TagAvatarWithRecommendView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This view's helper is the notifier only while the listener registers. The previous
        // notifier is restored right after, so registration lands on this instance's helper.
        final ViewInjector viewHectorSavedState = ViewInjector.replaceNotifier(viewHelper);
        ViewInjector.registerOnViewChangedListener((ViewChangedListener) this);
        ViewInjector.replaceNotifier(viewHectorSavedState);
    }

    @Override
    public void onFinishInflate() {
        // Inflation runs at most once, even if onFinishInflate is called again.
        if (!viewInflated) {
            viewInflated = true;
            inflate(getContext(), 2130903814, this);
            viewHelper.notifyViewChanged((ViewFinder) this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(ViewFinder finder) {
        avatar = (MicroAvatar)finder.findViewById(R.id.avatar);
        likeButton = (Button)finder.findViewById(R.id.like_btn);
        shareButton = (Button)finder.findViewById(R.id.sharebtn);
        containerLayout = (RelativeLayout)finder.findViewById(R.id.title_container);
        tagImageView = (OneImgTagView)finder.findViewById(R.id.tagimage);
        titleText = (TextView)finder.findViewById(R.id.name);
        // A listener is set only when that view exists in the layout.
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
        // Runs last because setupTagView dereferences tagImageView, which must already be bound.
        setupTagView();
    }
}

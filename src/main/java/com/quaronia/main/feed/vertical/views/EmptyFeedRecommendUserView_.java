/*
 * Inflates empty_feed_recommend_user_view into the view and binds each subview to its
 * EmptyFeedRecommendUserView field. It attaches a separate click listener to the background, the
 * avatar, the name, the follow button and each of the four photos. Binding happens in
 * onViewChanged, which the view's own notifier fires from onFinishInflate. onViewChanged ends by
 * calling initPhotoViews, so the photo lists are built from views that are already bound.
 */
package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.views.ShowThumbnailFourView;
import com.quaronia.main.views.avatars.AvatarView;

import unnamed.EmptyAvatarClickListener;
import unnamed.EmptyFollowClickListener;
import unnamed.EmptyNameClickListener;
import unnamed.EmptyPhotoFourClickListener;
import unnamed.EmptyPhotoOneClickListener;
import unnamed.EmptyPhotoThreeClickListener;
import unnamed.EmptyPhotoTwoClickListener;
import unnamed.EmptyViewClickListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EmptyFeedRecommendUserView_ extends EmptyFeedRecommendUserView implements HasViews, OnViewChangedListener {
    private boolean inflated;

    public EmptyFeedRecommendUserView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.inflated = false;
        // Registers this view on its own notifier, which is made current briefly and then swapped
        // back. Field initializers have already set notifier at this point.
        OnViewChangedNotifier viewHolder = OnViewChangedNotifier.replaceNotifier(this.notifier);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(viewHolder);
    }

    /**
     * Builds the view in code with the given attributes. onFinishInflate is called by hand because the
     * framework calls it only for XML inflation, and the inflated flag keeps it from inflating
     * twice.
     */
    public static EmptyFeedRecommendUserView create(Context context, AttributeSet attrs) {
        AttributeSet noAttrs = null;
        EmptyFeedRecommendUserView_ view = new EmptyFeedRecommendUserView_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    @Override
    public final void onFinishInflate() {
        // Inflating only once matters here because create also calls this method by hand.
        if (!this.inflated) {
            this.inflated = true;
            inflate(getContext(), R.layout.empty_feed_recommend_user_view, this);
            this.notifier.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // The title field binds to R.id.title, while subtitleView binds to R.id.nameView, which is
        // where setData puts the user name.
        this.titleView = (TextView) hasViews.internalFindViewById(R.id.title);
        this.photoTwo = (SquareDraweeView) hasViews.internalFindViewById(R.id.photo_two);
        this.videoIconFour = (ImageView) hasViews.internalFindViewById(R.id.video_icon_four);
        this.photoFour = (SquareDraweeView) hasViews.internalFindViewById(R.id.photo_four);
        this.thumbnailGrid = (ShowThumbnailFourView) hasViews.internalFindViewById(R.id
                .thumbnail_grid);
        this.photoOne = (SquareDraweeView) hasViews.internalFindViewById(R.id.photo_one);
        this.photoThree = (SquareDraweeView) hasViews.internalFindViewById(R.id.photo_three);
        this.videoIconTwo = (ImageView) hasViews.internalFindViewById(R.id.video_icon_two);
        this.verifiedBadge = (ImageView) hasViews.internalFindViewById(R.id.verified_badge);
        this.subtitleView = (TextView) hasViews.internalFindViewById(R.id.nameView);
        this.videoIconThree = (ImageView) hasViews.internalFindViewById(R.id.video_icon_three);
        this.followButton = (Button) hasViews.internalFindViewById(R.id.follow_btn);
        this.videoIconOne = (ImageView) hasViews.internalFindViewById(R.id.video_icon_one);
        this.avatar = (AvatarView) hasViews.internalFindViewById(R.id
                .avatar);
        // The background view has no field; it is looked up only to attach its click listener.
        View view_background = hasViews.internalFindViewById(R.id.view_background);
        if (view_background != null) {
            view_background.setOnClickListener(new EmptyViewClickListener(this));
        }
        // Each listener is attached only when its view exists in the layout, so a layout that
        // lacks one of them still binds the rest.
        if (this.avatar != null) {
            this.avatar.setOnClickListener(new EmptyAvatarClickListener(this));
        }
        if (this.subtitleView != null) {
            this.subtitleView.setOnClickListener(new EmptyNameClickListener(this));
        }
        if (this.followButton != null) {
            this.followButton.setOnClickListener(new EmptyFollowClickListener(this));
        }
        if (this.photoOne != null) {
            this.photoOne.setOnClickListener(new EmptyPhotoOneClickListener(this));
        }
        if (this.photoTwo != null) {
            this.photoTwo.setOnClickListener(new EmptyPhotoTwoClickListener(this));
        }
        if (this.photoThree != null) {
            this.photoThree.setOnClickListener(new EmptyPhotoThreeClickListener(this));
        }
        if (this.photoFour != null) {
            this.photoFour.setOnClickListener(new EmptyPhotoFourClickListener(this));
        }

        // Must come last, because initPhotoViews captures the photo and icon fields in lists and
        // wires up the follow helper.
        this.initPhotoViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}

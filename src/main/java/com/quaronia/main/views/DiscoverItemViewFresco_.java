/*
 * Concrete card that inflates its layout into itself the first time onFinishInflate runs.
 * onViewChanged then assigns the parent's view fields by id, attaches one click listener object to
 * each clickable child, and calls setupTagView. The constructor installs this view's own
 * OnViewChangedNotifier only while registering itself, then restores whichever notifier was
 * current before. onFinishInflate later fires that notifier, and the notifier calls onViewChanged.
 * create builds an instance in code with no attributes and calls onFinishInflate itself.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.feed.tagviews.OneImgTagView;
import com.quaronia.main.views.avatars.AvatarView;
import com.quaronia.nicestory.R;

import unnamed.DiscoverAvatarClickListener;
import unnamed.DiscoverCountClickListener;
import unnamed.DiscoverInfoLayoutClickListener;
import unnamed.DiscoverLikeButtonClickListener;
import unnamed.DiscoverLikeCountClickListener;
import unnamed.DiscoverLikeLabelClickListener;
import unnamed.DiscoverLikeViewClickListener;
import unnamed.DiscoverNameClickListener;
import unnamed.DiscoverPhotoCountClickListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DiscoverItemViewFresco_ extends DiscoverItemViewFresco
    implements HasViews, OnViewChangedListener {

  /**
   * Makes sure the layout is inflated and wired only once, even if onFinishInflate runs again.
   */
  private boolean viewInflated = false;

  private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

  public static DiscoverItemViewFresco create(Context context, AttributeSet attrs) {
    // The attrs argument is not used; null is passed on instead.
    DiscoverItemViewFresco_ instance = new DiscoverItemViewFresco_(context, null);
    instance.onFinishInflate();
    return instance;
  }

  public DiscoverItemViewFresco_(Context context, AttributeSet attrs) {
    super(context, attrs);
    // replaceNotifier returns the previous notifier, and it is put back after registering. This
    // keeps the registration tied to this view's own notifier.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public final void onFinishInflate() {
    if (!viewInflated) {
      viewInflated = true;
      inflate(getContext(), R.layout.discover_item_view_fresco, this);
      // The notifier fires after inflation, so every lookup in onViewChanged can find the new
      // children.
      viewNotifier.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  @Override
  public final void onViewChanged(HasViews hasViews) {
    avatarView = (AvatarView) hasViews.internalFindViewById(R.id.avatar);
    nameView = (TextView) hasViews.internalFindViewById(R.id.name_view_4);
    leftIconView = (RemoteDraweeView) hasViews.internalFindViewById(R.id.left_icon_show);
    rightIconView = (RemoteDraweeView) hasViews.internalFindViewById(R.id.right_icon_show);
    primaryTextView = (TextView) hasViews.internalFindViewById(R.id.push_content);
    secondaryTextView = (TextView) hasViews.internalFindViewById(R.id.meta);
    tagView = (OneImgTagView) hasViews.internalFindViewById(R.id.tagview);
    likeButton = (ImageButton) hasViews.internalFindViewById(R.id.like_btn);
    likeCountView = (TextView) hasViews.internalFindViewById(R.id.like_number);
    countView = (TextView) hasViews.internalFindViewById(R.id.like_num);
    infoLayout = (LinearLayout) hasViews.internalFindViewById(R.id.infolayout);
    photoCountView = (TextView) hasViews.internalFindViewById(R.id.photo_flag_text_view);
    likeLabelView = (TextView) hasViews.internalFindViewById(R.id.like_label);
    View likeView = hasViews.internalFindViewById(R.id.like_view);
    // A child missing from the layout is left null and gets no listener.
    if (photoCountView != null) {
      photoCountView.setOnClickListener(new DiscoverPhotoCountClickListener(this));
    }
    if (avatarView != null) {
      avatarView.setOnClickListener(new DiscoverAvatarClickListener(this));
    }
    if (nameView != null) {
      nameView.setOnClickListener(new DiscoverNameClickListener(this));
    }
    if (infoLayout != null) {
      infoLayout.setOnClickListener(new DiscoverInfoLayoutClickListener(this));
    }
    if (likeView != null) {
      likeView.setOnClickListener(new DiscoverLikeViewClickListener(this));
    }
    if (likeButton != null) {
      likeButton.setOnClickListener(new DiscoverLikeButtonClickListener(this));
    }
    if (likeLabelView != null) {
      likeLabelView.setOnClickListener(new DiscoverLikeLabelClickListener(this));
    }
    if (likeCountView != null) {
      likeCountView.setOnClickListener(new DiscoverLikeCountClickListener(this));
    }
    if (countView != null) {
      countView.setOnClickListener(new DiscoverCountClickListener(this));
    }
    // Called last, because it needs tagView to be assigned.
    setupTagView();
  }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}

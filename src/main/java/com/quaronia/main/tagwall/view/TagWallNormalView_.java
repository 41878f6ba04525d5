/*
 * Subclass that inflates tag_wall_normal_view into TagWallNormalView and fills its eight view
 * fields. The constructor registers this object with its private notifier. onFinishInflate
 * inflates once and fires the notifier, and onViewChanged then looks up each view and calls
 * initViews. create performs that sequence, so a view built through it is ready for binding.
 */
package com.quaronia.main.tagwall.view;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.tagdetail.view.ThreeShowViewsContainer;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TagWallNormalView_ extends TagWallNormalView implements HasViews, OnViewChangedListener {
  /**
   * Keeps onFinishInflate from inflating the layout, and running initViews, more than once.
   */
  private boolean alreadyInflated_ = false;

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public TagWallNormalView_(Context context) {
    super(context);
    init_();
  }

  public static TagWallNormalView create(Context context) {
    TagWallNormalView_ instance_ = new TagWallNormalView_(context);
    instance_.onFinishInflate();
    return instance_;
  }

  private void init_() {
    // The listener is attached to this instance's notifier only, and the previously current static
    // notifier is restored.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    tagDesc = (TextView) hasViews.internalFindViewById(R.id.tv_tag_desc);
    showsView = (ThreeShowViewsContainer) hasViews.internalFindViewById(R.id.shows_view);
    likedPhotos = (NiceEmojiTextView) hasViews.internalFindViewById(R.id.tv_liked_photos);
    personalTagImage = (ImageView) hasViews.internalFindViewById(R.id.personal_tag_img);
    poiImage = (ImageView) hasViews.internalFindViewById(R.id.img_poi);
    tagText = (NiceEmojiTextView) hasViews.internalFindViewById(R.id.tv_tag);
    tagContainer = (RelativeLayout) hasViews.internalFindViewById(R.id.rl_tag_container);
    // The stub is held here until bindData first inflates it for a featured album.
    shimmerStub = (ViewStub) hasViews.internalFindViewById(R.id.viewstub_shimmer);
    // Runs after every field is set, because initViews sets padding and layout params on the
    // inflated row.
    initViews();
  }

  @Override
  public void onFinishInflate() {
    if (!alreadyInflated_) {
      alreadyInflated_ = true;
      inflate(getContext(), R.layout.tag_wall_normal_view, this);
      onViewChangedNotifier_.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Lookups are limited to this row's inflated children.
    return findViewById(id);
  }
}

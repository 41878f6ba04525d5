/*
 * Subclass that inflates tag_wall_title_view into TagWallTitleView and fills titleText. The
 * constructor registers this object with its private notifier. onFinishInflate inflates once and
 * fires that notifier, which leads to onViewChanged looking up the text view. create runs the
 * whole sequence.
 */
package com.quaronia.main.tagwall.view;

import android.content.Context;
import android.view.View;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TagWallTitleView_ extends TagWallTitleView implements HasViews, OnViewChangedListener {
  /**
   * Prevents a second inflation if onFinishInflate is called again.
   */
  private boolean alreadyInflated_ = false;

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public TagWallTitleView_(Context context) {
    super(context);
    init_();
  }

  public static TagWallTitleView create(Context context) {
    TagWallTitleView_ instance_ = new TagWallTitleView_(context);
    instance_.onFinishInflate();
    return instance_;
  }

  private void init_() {
    // The registration goes to this view's notifier only, and the earlier static notifier is then
    // restored.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public void onFinishInflate() {
    if (!alreadyInflated_) {
      alreadyInflated_ = true;
      inflate(getContext(), R.layout.tag_wall_title_view, this);
      onViewChangedNotifier_.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // The layout must hold a NiceEmojiTextView with id text.
    titleText = (NiceEmojiTextView) hasViews.internalFindViewById(R.id.text);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return findViewById(id);
  }
}

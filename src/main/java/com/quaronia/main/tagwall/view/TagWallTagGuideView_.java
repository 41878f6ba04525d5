/*
 * Subclass that inflates personal_tag_guide_view into TagWallTagGuideView. It implements HasViews
 * but not OnViewChangedListener, and init_ swaps the notifier in and out without registering
 * anything. As a result, notifyViewChanged has no listener to call and no view is looked up. The
 * create factories and an XML inflation both go through onFinishInflate, which inflates the layout
 * once.
 */
package com.quaronia.main.tagwall.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TagWallTagGuideView_ extends TagWallTagGuideView implements HasViews {
  /**
   * Set on the first inflation, so repeated onFinishInflate calls do not add the layout again.
   */
  private boolean alreadyInflated_ = false;

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public TagWallTagGuideView_(Context context) {
    super(context);
    init_();
  }

  public TagWallTagGuideView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    init_();
  }

  public TagWallTagGuideView_(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init_();
  }

  public static TagWallTagGuideView create(Context context) {
    TagWallTagGuideView_ instance_ = new TagWallTagGuideView_(context);
    instance_.onFinishInflate();
    return instance_;
  }

  public static TagWallTagGuideView create(Context context, AttributeSet attrs) {
    TagWallTagGuideView_ instance_ = new TagWallTagGuideView_(context, attrs);
    instance_.onFinishInflate();
    return instance_;
  }

  public static TagWallTagGuideView create(Context context, AttributeSet attrs, int defStyle) {
    TagWallTagGuideView_ instance_ = new TagWallTagGuideView_(context, attrs, defStyle);
    instance_.onFinishInflate();
    return instance_;
  }

  private void init_() {
    // Nothing is registered between the two swaps, so this only leaves the previous static
    // notifier in place.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public void onFinishInflate() {
    if (!alreadyInflated_) {
      alreadyInflated_ = true;
      inflate(getContext(), R.layout.personal_tag_guide_view, this);
      // The private notifier has no listeners here.
      onViewChangedNotifier_.notifyViewChanged(this);
    }
    // The superclass hook still runs on each call.
    super.onFinishInflate();
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return findViewById(id);
  }
}

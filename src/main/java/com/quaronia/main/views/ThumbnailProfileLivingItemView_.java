/*
 * Subclass that inflates view_thumbnail_profile_living_item into the parent and binds image and
 * liveIcon. The constructor registers with its own notifier. onFinishInflate inflates once and
 * triggers onViewChanged, which assigns both fields and then calls initClickListener. build
 * inflates instances made in code.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ThumbnailProfileLivingItemView_ extends ThumbnailProfileLivingItemView
    implements HasViews, OnViewChangedListener {

  /**
   * Set on the first onFinishInflate, so later calls skip inflation and binding.
   */
  private boolean viewInjected = false;
  private final OnViewChangedNotifier hierarchyNotifier = new OnViewChangedNotifier();

  public ThumbnailProfileLivingItemView_(Context context, AttributeSet attr) {
    super(context, attr);
    registerViewChangeListener();
  }

  public static ThumbnailProfileLivingItemView build(Context context, AttributeSet attrs) {
    ThumbnailProfileLivingItemView_ instance = new ThumbnailProfileLivingItemView_(context, attrs);
    instance.onFinishInflate();
    return instance;
  }

  private void registerViewChangeListener() {
    // Swaps in this instance's notifier only for registration, then restores the previous one.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(hierarchyNotifier);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    image = hasViews.internalFindViewById(R.id.img);
    liveIcon = hasViews.internalFindViewById(R.id.iv_live);
    // Called after both fields are set, as its @AfterViews annotation requires.
    initClickListener();
  }

  @Override
  public void onFinishInflate() {
    if (!viewInjected) {
      viewInjected = true;
      View.inflate(getContext(), R.layout.view_thumbnail_profile_living_item, this);
      hierarchyNotifier.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  @SuppressWarnings({"unchecked", "TypeParameterUnusedInFormals"})
  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Unchecked cast; a mismatched field type fails with ClassCastException at the assignment.
    return (T) findViewById(id);
  }
}

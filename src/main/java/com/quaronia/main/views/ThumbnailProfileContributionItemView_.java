/*
 * Subclass that inflates contribution_list_item into the parent view and binds its fields and
 * listeners. The constructor registers this instance with a private notifier. onFinishInflate
 * inflates the layout once and fires that notifier, which runs onViewChanged to look up child
 * views, attach the contribute click and finally call setupListeners. build is the path for
 * instances made in code, since it calls onFinishInflate itself.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ThumbnailProfileContributionItemView_ extends ThumbnailProfileContributionItemView
    implements HasViews, OnViewChangedListener {

  /**
   * Set on the first onFinishInflate, so later calls skip inflation and binding.
   */
  private boolean viewInjected = false;
  private final OnViewChangedNotifier hierarchyNotifier = new OnViewChangedNotifier();

  public ThumbnailProfileContributionItemView_(Context context, AttributeSet attr) {
    super(context, attr);
    registerViewChangeListener();
  }

  public static ThumbnailProfileContributionItemView build(Context context, AttributeSet attrs) {
    ThumbnailProfileContributionItemView_ instance = new ThumbnailProfileContributionItemView_(context, attrs);
    instance.onFinishInflate();
    return instance;
  }

  private void registerViewChangeListener() {
    // The global notifier is swapped to this instance's own notifier just long enough to register,
    // then restored, so this listener is not added to whatever notifier is active at the time.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(hierarchyNotifier);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    starText = hasViews.internalFindViewById(R.id.star_text);
    contributeListText = hasViews.internalFindViewById(R.id.contribute_list_text);
    userTopRanking = hasViews.internalFindViewById(R.id.user_top_ranking);
    starLayout = hasViews.internalFindViewById(R.id.star_layout);
    starNum = hasViews.internalFindViewById(R.id.star_num);
    View view_contribute_layout = hasViews.internalFindViewById(R.id.contribute_layout);
    if (view_contribute_layout != null) {
      view_contribute_layout.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          ThumbnailProfileContributionItemView_.this.onContributeClicked();
        }
      });
    }

    // Called last, after every field is assigned, because setupListeners uses userTopRanking.
    setupListeners();
  }

  @Override
  public void onFinishInflate() {
    if (!viewInjected) {
      viewInjected = true;
      // Inflates the layout's children into this view itself as their parent.
      View.inflate(getContext(), R.layout.contribution_list_item, this);
      hierarchyNotifier.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  @SuppressWarnings({"unchecked", "TypeParameterUnusedInFormals"})
  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Unchecked cast; an id bound to a field of another type fails with ClassCastException at the
    // assignment.
    return (T) findViewById(id);
  }
}

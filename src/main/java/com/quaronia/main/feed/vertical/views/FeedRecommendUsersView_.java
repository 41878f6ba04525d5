/*
 * Inflates view_feed_recommend_friend into FeedRecommendUsersView, binds the container, scroll
 * view and title fields, and wires the more view to onSearchClick. The constructor registers this
 * instance on its own notifier, and the first onFinishInflate inflates the layout and notifies.
 * The resulting onViewChanged binds the views and then calls onViewsReady.
 */
package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FeedRecommendUsersView_ extends FeedRecommendUsersView
    implements HasViews, OnViewChangedListener {

  /**
   * Stops a repeated onFinishInflate from inflating the layout a second time.
   */
  private boolean inflated = false;

  private final OnViewChangedNotifier viewChangeHelper = new OnViewChangedNotifier();

  public FeedRecommendUsersView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    setupViewChangeListener();
  }

  /**
   * Code-created views skip XML inflation, so create triggers onFinishInflate directly.
   */
  public static FeedRecommendUsersView create(Context context, AttributeSet attrs) {
    FeedRecommendUsersView_ view = new FeedRecommendUsersView_(context, attrs);
    view.onFinishInflate();
    return view;
  }

  private void setupViewChangeListener() {
    // This instance's notifier is current only while registering; the previous notifier is then
    // put back.
    OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(viewChangeHelper);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier_);
  }

  @Override
  public void onViewChanged(HasViews view) {
    this.friendsContainer = (LinearLayout) view.internalFindViewById(R.id.recommend_friends_container);
    this.scrollView = (HorizontalScrollView) view.internalFindViewById(R.id.horizontal_scroll_view);
    this.titleText = (TextView) view.internalFindViewById(R.id.recommend_title);
    View view_more = view.internalFindViewById(R.id.more);
    // A layout without a more view gets no click handler.
    if (view_more != null) {
      view_more.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View _view) {
          FeedRecommendUsersView_.this.onSearchClick();
        }
      });
    }
    // onViewsReady runs last, so the fields it might use are already bound.
    onViewsReady();
  }

  @Override
  public void onFinishInflate() {
    if (!inflated) {
      inflated = true;
      inflate(getContext(), R.layout.view_feed_recommend_friend, this);
      viewChangeHelper.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return (T) findViewById(id);
  }
}

package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.main.R;

import app.viewbinding.a;
import app.viewbinding.b_2;
import app.viewbinding.c_2;

public final class FeedRecommendUsersView_ extends FeedRecommendUsersView
    implements a, b_2 {

  private boolean inflated = false;

  private final c_2 viewChangeHelper = new c_2();

  public FeedRecommendUsersView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    setupViewChangeListener();
  }

  /**
   * Built in code, so onFinishInflate is called explicitly to inflate the layout and bind the
   * fields.
   */
  public static FeedRecommendUsersView create(Context context, AttributeSet attrs) {
    FeedRecommendUsersView_ view = new FeedRecommendUsersView_(context, attrs);
    view.onFinishInflate();
    return view;
  }

  private void setupViewChangeListener() {
    c_2 previousNotifier_ = c_2.b(viewChangeHelper);
    c_2.registerOnViewChangedListener(this);
    c_2.b(previousNotifier_);
  }

  /**
   * Binds the three fields and the "more" click, then calls onViewsReady once they are all set.
   */
  @Override
  public void I(a view) {
    this.friendsContainer = (LinearLayout) view.l(R.id.recommend_friends_container);
    this.scrollView = (HorizontalScrollView) view.l(R.id.horizontal_scroll_view);
    this.titleText = (TextView) view.l(R.id.recommend_title);
    View view_more = view.l(R.id.more);
    if (view_more != null) {
      view_more.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View _view) {
          FeedRecommendUsersView_.this.onSearchClick();
        }
      });
    }
    onViewsReady();
  }

  @Override
  public void onFinishInflate() {
    // The flag keeps the layout from being inflated twice if onFinishInflate is called again.
    if (!inflated) {
      inflated = true;
      inflate(getContext(), R.layout.view_feed_recommend_friend, this);
      viewChangeHelper.a(this);
    }
    super.onFinishInflate();
  }

  @Override
  public <T extends View> T l(int id) {
    return (T) findViewById(id);
  }
}

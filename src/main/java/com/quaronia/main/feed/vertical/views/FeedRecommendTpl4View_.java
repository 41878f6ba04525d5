/*
 * Inflates view_recommend_tpl_4 into FeedRecommendTpl4View, binds its title, list and btn_more
 * fields, and wires the button to onMoreClick. The constructor registers this instance on its own
 * notifier. The first onFinishInflate then inflates the layout and notifies, which runs
 * onViewChanged to bind the views.
 */
package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FeedRecommendTpl4View_ extends FeedRecommendTpl4View
    implements HasViews, OnViewChangedListener {

  /**
   * Guards against a second onFinishInflate inflating the layout into this view again.
   */
  private boolean inflated = false;

  private final OnViewChangedNotifier viewChangeHelper = new OnViewChangedNotifier();

  public FeedRecommendTpl4View_(Context context, AttributeSet attrs) {
    super(context, attrs);
    setupViewChangeListener();
  }

  /**
   * Builds the view in code, where no XML inflation calls onFinishInflate, so create calls it
   * itself.
   */
  public static FeedRecommendTpl4View create(Context context, AttributeSet attrs) {
    FeedRecommendTpl4View_ view = new FeedRecommendTpl4View_(context, attrs);
    view.onFinishInflate();
    return view;
  }

  private void setupViewChangeListener() {
    // Installs this instance's notifier just long enough to register on it, then restores the
    // previous one.
    OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(viewChangeHelper);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier_);
  }

  @Override
  public void onViewChanged(HasViews view) {
    this.titleText = (TextView) view.internalFindViewById(R.id.title);
    this.listContainer = (LinearLayout) view.internalFindViewById(R.id.list);
    this.moreButton = (Button) view.internalFindViewById(R.id.btn_more);
    View view_btn_more = view.internalFindViewById(R.id.btn_more);
    // A layout without btn_more gets no click wiring.
    if (view_btn_more != null) {
      view_btn_more.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View _view) {
          FeedRecommendTpl4View_.this.onMoreClick();
        }
      });
    }
  }

  @Override
  public void onFinishInflate() {
    if (!inflated) {
      inflated = true;
      inflate(getContext(), R.layout.view_recommend_tpl_4, this);
      viewChangeHelper.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return (T) findViewById(id);
  }
}

package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.main.R;

import app.viewbinding.a;
import app.viewbinding.b_2;
import app.viewbinding.c_2;

public final class FeedRecommendTpl4View_ extends FeedRecommendTpl4View
    implements a, b_2 {

  private boolean inflated = false;

  private final c_2 viewChangeHelper = new c_2();

  public FeedRecommendTpl4View_(Context context, AttributeSet attrs) {
    super(context, attrs);
    setupViewChangeListener();
  }

  /**
   * A view built in code is never inflated from XML, so onFinishInflate is called by hand to
   * inflate the layout and bind the fields.
   */
  public static FeedRecommendTpl4View create(Context context, AttributeSet attrs) {
    FeedRecommendTpl4View_ view = new FeedRecommendTpl4View_(context, attrs);
    view.onFinishInflate();
    return view;
  }

  private void setupViewChangeListener() {
    c_2 previousNotifier_ = c_2.b(viewChangeHelper);
    c_2.registerOnViewChangedListener(this);
    c_2.b(previousNotifier_);
  }

  @Override
  public void I(a view) {
    this.titleText = (TextView) view.l(R.id.title);
    this.listContainer = (LinearLayout) view.l(R.id.list);
    this.moreButton = (Button) view.l(R.id.btn_more);
    View view_btn_more = view.l(R.id.btn_more);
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
    // The flag keeps the layout from being inflated twice if onFinishInflate runs more than once.
    if (!inflated) {
      inflated = true;
      inflate(getContext(), R.layout.view_recommend_tpl_4, this);
      viewChangeHelper.a(this);
    }
    super.onFinishInflate();
  }

  /**
   * Unchecked cast: a mismatched T fails with ClassCastException where the result is assigned. An
   * unknown id gives null.
   */
  @Override
  public <T extends View> T l(int id) {
    return (T) findViewById(id);
  }
}

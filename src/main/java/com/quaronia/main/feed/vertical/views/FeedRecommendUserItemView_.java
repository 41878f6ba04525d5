package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.views.avatars.Avatar56View;

import app.viewbinding.a;
import app.viewbinding.b_2;
import app.viewbinding.c_2;

public final class FeedRecommendUserItemView_ extends FeedRecommendUserItemView
    implements a, b_2 {

  private boolean inflated = false;

  private final c_2 viewChangeHelper = new c_2();

  public FeedRecommendUserItemView_(Context context) {
    super(context);
    setupViewChangeListener();
  }

  /**
   * Built in code, so onFinishInflate is called explicitly to inflate the card and bind its
   * fields.
   */
  public static FeedRecommendUserItemView create(Context context) {
    FeedRecommendUserItemView_ view = new FeedRecommendUserItemView_(context);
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
    this.avatarView = (Avatar56View) view.l(R.id.avatar);
    this.nameText = (TextView) view.l(R.id.txt_name);
    this.descText = (TextView) view.l(R.id.txt_desc);
    this.descLine2Text = (TextView) view.l(R.id.txt_desc_line2);
    this.followButton = (ImageButton) view.l(R.id.btn_follow);
    View view_btn_follow = view.l(R.id.btn_follow);
    if (view_btn_follow != null) {
      view_btn_follow.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View _view) {
          FeedRecommendUserItemView_.this.onFollowClick(_view);
        }
      });
    }
    initListeners();
  }

  @Override
  public void onFinishInflate() {
    // The flag limits inflation to once even if onFinishInflate is called again.
    if (!inflated) {
      inflated = true;
      inflate(getContext(), R.layout.view_recommend_friend_item, this);
      viewChangeHelper.a(this);
    }
    super.onFinishInflate();
  }

  @Override
  public <T extends View> T l(int id) {
    return (T) findViewById(id);
  }
}

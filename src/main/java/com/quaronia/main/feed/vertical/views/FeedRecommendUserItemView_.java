/*
 * Inflates view_recommend_friend_item into FeedRecommendUserItemView, binds the avatar, text and
 * follow fields, and wires btn_follow to onFollowClick. The constructor registers this instance on
 * its own notifier, and the first onFinishInflate inflates the layout and notifies. The resulting
 * onViewChanged binds the views and then calls initListeners.
 */
package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.views.avatars.Avatar56View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FeedRecommendUserItemView_ extends FeedRecommendUserItemView
    implements HasViews, OnViewChangedListener {

  /**
   * Ensures the layout is inflated at most once, even if onFinishInflate runs again.
   */
  private boolean inflated = false;

  private final OnViewChangedNotifier viewChangeHelper = new OnViewChangedNotifier();

  public FeedRecommendUserItemView_(Context context) {
    super(context);
    setupViewChangeListener();
  }

  /**
   * Code-created views go through no XML inflation, so create calls onFinishInflate itself.
   */
  public static FeedRecommendUserItemView create(Context context) {
    FeedRecommendUserItemView_ view = new FeedRecommendUserItemView_(context);
    view.onFinishInflate();
    return view;
  }

  private void setupViewChangeListener() {
    // Temporarily makes this instance's notifier current, so the registration lands on it, then
    // restores the previous notifier.
    OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(viewChangeHelper);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier_);
  }

  @Override
  public void onViewChanged(HasViews view) {
    this.avatarView = (Avatar56View) view.internalFindViewById(R.id.avatar);
    this.nameText = (TextView) view.internalFindViewById(R.id.txt_name);
    this.descText = (TextView) view.internalFindViewById(R.id.txt_desc);
    this.descLine2Text = (TextView) view.internalFindViewById(R.id.txt_desc_line2);
    this.followButton = (ImageButton) view.internalFindViewById(R.id.btn_follow);
    View view_btn_follow = view.internalFindViewById(R.id.btn_follow);
    // Click wiring is skipped when the layout has no btn_follow.
    if (view_btn_follow != null) {
      view_btn_follow.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View _view) {
          FeedRecommendUserItemView_.this.onFollowClick(_view);
        }
      });
    }
    // initListeners sets a listener on avatarView, so it must run after the fields above are
    // bound.
    initListeners();
  }

  @Override
  public void onFinishInflate() {
    if (!inflated) {
      inflated = true;
      inflate(getContext(), R.layout.view_recommend_friend_item, this);
      viewChangeHelper.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return (T) findViewById(id);
  }
}

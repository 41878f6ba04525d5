/*
 * Subclass that inflates view_shop_filter_title into ShopFilterCategoryTitleView the first time
 * onFinishInflate runs, then binds titleView from it. create makes that call right away for views
 * built in code, while XML inflation gets it from the framework. The flag keeps it to one
 * inflation.
 */
package com.quaronia.main.shop.search.itemviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShopFilterCategoryTitleView_ extends ShopFilterCategoryTitleView
    implements HasViews, OnViewChangedListener {

  private boolean alreadyInflated_ = false;

  /**
   * Holds only this view as a listener, so notifyViewChanged binds just this instance.
   */
  private final OnViewChangedNotifier viewChangeNotifier_ = new OnViewChangedNotifier();

  public ShopFilterCategoryTitleView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    registerViewChangedListener();
  }

  public static ShopFilterCategoryTitleView create(Context context, AttributeSet attrs) {
    ShopFilterCategoryTitleView_ instance_ = new ShopFilterCategoryTitleView_(context, attrs);
    instance_.onFinishInflate();
    return instance_;
  }

  private void registerViewChangedListener() {
    OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(viewChangeNotifier_);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier_);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // titleView is null until this runs, so bindData must not be called before inflation.
    titleView = hasViews.internalFindViewById(R.id.txt_title);
  }

  @Override
  public void onFinishInflate() {
    if (!alreadyInflated_) {
      alreadyInflated_ = true;
      inflate(getContext(), R.layout.view_shop_filter_title, this);
      // Must follow inflate so the lookup finds the new child.
      viewChangeNotifier_.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return findViewById(id);
  }
}

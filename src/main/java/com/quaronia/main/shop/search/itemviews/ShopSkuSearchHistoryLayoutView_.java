/*
 * Subclass that completes ShopSkuSearchHistoryLayoutView. On the first onFinishInflate it inflates
 * view_sku_search_history_layout into itself and binds rowLayout through a per-instance notifier.
 * The create factory calls onFinishInflate straight after construction for views made in code, and
 * the flag limits inflation to once.
 */
package com.quaronia.main.shop.search.itemviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShopSkuSearchHistoryLayoutView_ extends ShopSkuSearchHistoryLayoutView
    implements HasViews, OnViewChangedListener {

  private boolean alreadyInflated_ = false;

  /**
   * Only this view registers on it, so notifyViewChanged binds just this instance.
   */
  private final OnViewChangedNotifier viewChangeNotifier_ = new OnViewChangedNotifier();

  public ShopSkuSearchHistoryLayoutView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    registerViewChangedListener();
  }

  public static ShopSkuSearchHistoryLayoutView create(Context context, AttributeSet attrs) {
    ShopSkuSearchHistoryLayoutView_ instance_ = new ShopSkuSearchHistoryLayoutView_(context, attrs);
    instance_.onFinishInflate();
    return instance_;
  }

  private void registerViewChangedListener() {
    // Swaps in this instance's notifier only around the registration, then restores whatever was
    // current.
    OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(viewChangeNotifier_);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier_);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Finds the RowLayout by id in this view's hierarchy.
    rowLayout = hasViews.internalFindViewById(R.id.layout_row);
  }

  @Override
  public void onFinishInflate() {
    if (!alreadyInflated_) {
      alreadyInflated_ = true;
      inflate(getContext(), R.layout.view_sku_search_history_layout, this);
      // rowLayout is null until this notification, so bindData must run after inflation.
      viewChangeNotifier_.notifyViewChanged(this);
    }
    // The parent's onFinishInflate runs on every call, whether or not inflation happened.
    super.onFinishInflate();
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return findViewById(id);
  }
}

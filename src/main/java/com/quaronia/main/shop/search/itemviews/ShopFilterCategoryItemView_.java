/*
 * Subclass that completes ShopFilterCategoryItemView. On its first onFinishInflate it inflates
 * view_shop_filter_category into itself, then looks up nameView through the per-instance notifier.
 * The create factory calls onFinishInflate right after construction for views made in code.
 */
package com.quaronia.main.shop.search.itemviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShopFilterCategoryItemView_ extends ShopFilterCategoryItemView
    implements HasViews, OnViewChangedListener {

  /**
   * True after the first inflation; later onFinishInflate calls go straight to the parent's.
   */
  private boolean alreadyInflated_ = false;

  private final OnViewChangedNotifier viewChangeNotifier_ = new OnViewChangedNotifier();

  public ShopFilterCategoryItemView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    registerViewChangedListener();
  }

  public static ShopFilterCategoryItemView create(Context context, AttributeSet attrs) {
    ShopFilterCategoryItemView_ instance_ = new ShopFilterCategoryItemView_(context, attrs);
    instance_.onFinishInflate();
    return instance_;
  }

  private void registerViewChangedListener() {
    // The static current notifier is swapped only for the registration call and then restored, so
    // other views' registrations are unaffected.
    OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(viewChangeNotifier_);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier_);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Finds the child by id in this view's own hierarchy; null if the id is absent.
    nameView = hasViews.internalFindViewById(R.id.txt_name);
  }

  @Override
  public void onFinishInflate() {
    if (!alreadyInflated_) {
      alreadyInflated_ = true;
      inflate(getContext(), R.layout.view_shop_filter_category, this);
      // nameView is null until this runs, so bindData must come after inflation.
      viewChangeNotifier_.notifyViewChanged(this);
    }
    // Called on every pass, including the ones that skip inflation.
    super.onFinishInflate();
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return findViewById(id);
  }
}

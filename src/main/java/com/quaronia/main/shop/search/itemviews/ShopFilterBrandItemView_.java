/*
 * Subclass that fills in ShopFilterBrandItemView's layout. On the first onFinishInflate it
 * inflates view_shop_filter_brand into itself, then binds imageView, nameView and iconWrapper
 * through onViewChanged. Only the two-argument constructor exists, and create runs onFinishInflate
 * at once for views built in code.
 */
package com.quaronia.main.shop.search.itemviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShopFilterBrandItemView_ extends ShopFilterBrandItemView
    implements HasViews, OnViewChangedListener {

  /**
   * Stops a second onFinishInflate from adding the layout again.
   */
  private boolean alreadyInflated_ = false;

  private final OnViewChangedNotifier viewChangeNotifier_ = new OnViewChangedNotifier();

  public ShopFilterBrandItemView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    registerViewChangedListener();
  }

  public static ShopFilterBrandItemView create(Context context, AttributeSet attrs) {
    ShopFilterBrandItemView_ instance_ = new ShopFilterBrandItemView_(context, attrs);
    instance_.onFinishInflate();
    return instance_;
  }

  private void registerViewChangedListener() {
    // Makes this instance's notifier current only for the registration call, so the listener
    // attaches here, then restores the old one.
    OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(viewChangeNotifier_);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier_);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // All three fields stay null until this runs, so bindData and setSelected must not be called
    // before inflation.
    imageView = hasViews.internalFindViewById(R.id.img);
    nameView = hasViews.internalFindViewById(R.id.txt_name);
    iconWrapper = hasViews.internalFindViewById(R.id.icon_wrapper);
  }

  @Override
  public void onFinishInflate() {
    if (!alreadyInflated_) {
      alreadyInflated_ = true;
      inflate(getContext(), R.layout.view_shop_filter_brand, this);
      // Runs after inflate so the lookups in onViewChanged find the new children.
      viewChangeNotifier_.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return findViewById(id);
  }
}

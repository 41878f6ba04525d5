/*
 * Subclass that completes ShopSkuSearchBottomSuggestItemView. On the first onFinishInflate it
 * inflates view_sku_search_bottom_suggest into itself, then binds contentView through a
 * per-instance notifier. The create factory calls onFinishInflate right after construction for
 * views made in code.
 */
package com.quaronia.main.shop.search.itemviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShopSkuSearchBottomSuggestItemView_ extends ShopSkuSearchBottomSuggestItemView
    implements HasViews, OnViewChangedListener {

  /**
   * Stops repeat onFinishInflate calls from adding the layout a second time.
   */
  private boolean alreadyInflated_ = false;

  private final OnViewChangedNotifier viewChangeNotifier_ = new OnViewChangedNotifier();

  public ShopSkuSearchBottomSuggestItemView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    registerViewChangedListener();
  }

  /**
   * Returns a view ready to bind, whereas the bare constructor leaves contentView unset.
   */
  public static ShopSkuSearchBottomSuggestItemView create(Context context, AttributeSet attrs) {
    ShopSkuSearchBottomSuggestItemView_ instance_ = new ShopSkuSearchBottomSuggestItemView_(context, attrs);
    instance_.onFinishInflate();
    return instance_;
  }

  private void registerViewChangedListener() {
    // The registration attaches to this instance's notifier because it is made current just for
    // this call; the previous notifier is then restored.
    OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(viewChangeNotifier_);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier_);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Looks up the child by id in this view; null if the layout has no such id.
    contentView = hasViews.internalFindViewById(R.id.tv_content);
  }

  @Override
  public void onFinishInflate() {
    if (!alreadyInflated_) {
      alreadyInflated_ = true;
      inflate(getContext(), R.layout.view_sku_search_bottom_suggest, this);
      // contentView is null until this runs. setTvContent guards for that, bindData does not.
      viewChangeNotifier_.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return findViewById(id);
  }
}

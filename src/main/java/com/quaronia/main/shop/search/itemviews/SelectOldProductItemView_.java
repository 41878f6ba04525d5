/*
 * Subclass that builds SelectOldProductItemView's content. The first time onFinishInflate runs, it
 * inflates item_select_old_product into itself and then fills contentView from it. Each
 * constructor registers this object with its own OnViewChangedNotifier. The create factories call
 * onFinishInflate right after construction, so a view built in code is ready at once. For XML
 * inflation the framework makes that call, and the alreadyInflated_ flag stops a second call from
 * adding the layout twice.
 */
package com.quaronia.main.shop.search.itemviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SelectOldProductItemView_ extends SelectOldProductItemView
    implements HasViews, OnViewChangedListener {

  /**
   * Set on the first onFinishInflate so the layout is added and fields bound only once per
   * instance.
   */
  private boolean alreadyInflated_ = false;

  /**
   * Per-instance notifier; only this view registers on it, so notifyViewChanged reaches just this
   * view's onViewChanged.
   */
  private final OnViewChangedNotifier viewChangeNotifier_ = new OnViewChangedNotifier();

  public SelectOldProductItemView_(Context context) {
    super(context);
    registerViewChangedListener();
  }

  /**
   * Use this in code rather than the bare constructor, because only this path runs
   * onFinishInflate.
   */
  public static SelectOldProductItemView create(Context context) {
    SelectOldProductItemView_ instance_ = new SelectOldProductItemView_(context);
    instance_.onFinishInflate();
    return instance_;
  }

  private void registerViewChangedListener() {
    // replaceNotifier swaps the static current notifier, so the registration lands on this
    // instance's notifier, and the previous one is put back straight after.
    OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(viewChangeNotifier_);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier_);
  }

  @Override
  public void onFinishInflate() {
    if (!alreadyInflated_) {
      alreadyInflated_ = true;
      inflate(getContext(), R.layout.item_select_old_product, this);
      // contentView is null until this notification runs, so bindData must not run earlier.
      viewChangeNotifier_.notifyViewChanged(this);
    }
    // The parent's onFinishInflate runs on every call, after the one-time inflation.
    super.onFinishInflate();
  }

  public SelectOldProductItemView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    registerViewChangedListener();
  }

  public static SelectOldProductItemView create(Context context, AttributeSet attrs) {
    SelectOldProductItemView_ instance_ = new SelectOldProductItemView_(context, attrs);
    instance_.onFinishInflate();
    return instance_;
  }

  public SelectOldProductItemView_(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    registerViewChangedListener();
  }

  public static SelectOldProductItemView create(Context context, AttributeSet attrs,
      int defStyleAttr) {
    SelectOldProductItemView_ instance_ = new SelectOldProductItemView_(context, attrs, defStyleAttr);
    instance_.onFinishInflate();
    return instance_;
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Looks up the child by id in this view's hierarchy; the result is null if the layout has no
    // such id.
    contentView = hasViews.internalFindViewById(R.id.tv_content);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return findViewById(id);
  }
}

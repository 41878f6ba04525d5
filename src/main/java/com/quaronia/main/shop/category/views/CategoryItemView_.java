/*
 * Runs CategoryItemView's initViews exactly once per instance. Construction registers the view
 * with its private notifier, and the first onFinishInflate fires it, which reaches onViewChanged
 * and builds the image and title. The build factories call onFinishInflate themselves, and this is
 * how SubCategoryItemView's adapter gets fully set-up cells.
 */
package com.quaronia.main.shop.category.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class CategoryItemView_ extends CategoryItemView
    implements HasViews, OnViewChangedListener {
  private boolean injected = false;

  private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

  public CategoryItemView_(Context context) {
    super(context);
    setupInjection();
  }

  public static CategoryItemView build(Context context) {
    CategoryItemView_ instance = new CategoryItemView_(context);
    // Without this call, a cell made in code would have neither an image view nor a title view,
    // and bindData would only print the resulting exception.
    instance.onFinishInflate();
    return instance;
  }

  public static CategoryItemView build(Context context, AttributeSet attrs) {
    CategoryItemView_ instance = new CategoryItemView_(context, attrs);
    instance.onFinishInflate();
    return instance;
  }

  public static CategoryItemView build(Context context, AttributeSet attrs, int defStyleAttr) {
    CategoryItemView_ instance = new CategoryItemView_(context, attrs, defStyleAttr);
    instance.onFinishInflate();
    return instance;
  }

  // Registers this view with its own notifier, then restores the previous one
  private void setupInjection() {
    // The notifier that was current before is put back right after registration, so only this
    // view's own notifier keeps it as a listener.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    initViews();
  }

  @Override
  public void onFinishInflate() {
    // A repeat onFinishInflate skips setup, so the children are not added a second time.
    if (!injected) {
      injected = true;
      notifier.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return findViewById(id);
  }

  public CategoryItemView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    setupInjection();
  }

  public CategoryItemView_(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setupInjection();
  }
}

/*
 * Wires AllProductItemView so that its initViews runs once after construction. Each constructor
 * registers the view as a listener on its own notifier. The first onFinishInflate fires that
 * notifier, which calls onViewChanged and so initViews; the build factories call it directly, and
 * the framework calls it after inflation from XML. Later onFinishInflate calls skip the notify, so
 * the label and click handler are never added twice.
 */
package com.quaronia.main.shop.category.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class AllProductItemView_ extends AllProductItemView
    implements HasViews, OnViewChangedListener {
  /**
   * Set on the first onFinishInflate so that view setup runs at most once per instance.
   */
  private boolean injected = false;

  private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

  public AllProductItemView_(Context context) {
    super(context);
    setupInjection();
  }

  /**
   * Calling onFinishInflate here is what runs initViews for views made in code; a view created
   * with a constructor alone and never inflated would have no label.
   */
  public static AllProductItemView build(Context context) {
    AllProductItemView_ instance = new AllProductItemView_(context);
    instance.onFinishInflate();
    return instance;
  }

  public static AllProductItemView build(Context context, AttributeSet attrs) {
    AllProductItemView_ instance = new AllProductItemView_(context, attrs);
    instance.onFinishInflate();
    return instance;
  }

  public static AllProductItemView build(Context context, AttributeSet attrs, int defStyleAttr) {
    AllProductItemView_ instance = new AllProductItemView_(context, attrs, defStyleAttr);
    instance.onFinishInflate();
    return instance;
  }

  // Registers this view with its own notifier, then restores the previous one
  private void setupInjection() {
    // The static current notifier is swapped only for the registration call, so registering this
    // view does not leave its notifier in place for views built afterwards.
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

  public AllProductItemView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    setupInjection();
  }

  public AllProductItemView_(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setupInjection();
  }
}

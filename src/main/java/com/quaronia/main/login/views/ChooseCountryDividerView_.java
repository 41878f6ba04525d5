/*
 * Concrete subclass of the divider row. It has no layout and no bound child views, so
 * onFinishInflate only marks itself done and fires an empty notifier. create builds an instance in
 * code and calls onFinishInflate directly, because no inflater will call it.
 */
package com.quaronia.main.login.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class ChooseCountryDividerView_ extends ChooseCountryDividerView
    implements HasViews {

  private boolean isInflated = false;

  private final OnViewChangedNotifier componentHolder = new OnViewChangedNotifier();

  public ChooseCountryDividerView_(Context context, AttributeSet attrs) {
    super(context , attrs);
    initComponents();
  }

  public static ChooseCountryDividerView create(Context context, AttributeSet attrs) {
    ChooseCountryDividerView_ instance = new ChooseCountryDividerView_(context , attrs);
    instance.onFinishInflate();
    return instance;
  }

  private void initComponents() {
    // No listener is registered here, so the notifier is swapped in and straight back out, and
    // componentHolder never has anyone to notify.
    final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(componentHolder);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public void onFinishInflate() {
    if (!isInflated) {
      isInflated = true;
      componentHolder.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  @Override
  public <T extends View> T internalFindViewById(int idRes) {
    return findViewById(idRes);
  }
}

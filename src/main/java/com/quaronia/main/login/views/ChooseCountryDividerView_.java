package com.quaronia.main.login.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.viewbinding.ViewChangeNotifier;
import app.viewbinding.ViewFinder;

public final class ChooseCountryDividerView_ extends ChooseCountryDividerView
    implements ViewFinder {

  private boolean isInflated = false;

  private final ViewChangeNotifier componentHolder = new ViewChangeNotifier();

  public ChooseCountryDividerView_(Context context, AttributeSet attrs) {
    super(context , attrs);
    initComponents();
  }

  public static ChooseCountryDividerView create(Context context, AttributeSet attrs) {
    ChooseCountryDividerView_ instance = new ChooseCountryDividerView_(context , attrs);
    instance.onFinishInflate();
    return instance;
  }

  /**
   * Nothing to bind, so no listener is registered; the swap only sets and restores the current
   * notifier.
   */
  private void initComponents() {
    final ViewChangeNotifier previousNotifier = ViewChangeNotifier.swapCurrent(componentHolder);
    ViewChangeNotifier.swapCurrent(previousNotifier);
  }

  @Override
  public void onFinishInflate() {
    // No layout is inflated here; the flag keeps the notify step to a single run.
    if (!isInflated) {
      isInflated = true;
      componentHolder.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  @Override
  public <T extends View> T findViewById2(int idRes) {
    return findViewById(idRes);
  }
}

package com.quaronia.main.activities;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import unnamed.AppUtils;
import unnamed.InjectionTarget;
import unnamed.ViewFinder;
import unnamed.ViewInjector;

/**
 * Same binding pattern: the parent's onCreate runs with this activity's injector current, and the
 * layout is applied only afterwards.
 */
public final class LikeRecommendUserActivity_ extends LikeRecommendUserActivity implements ViewFinder, InjectionTarget
{

  private final ViewInjector injector = new ViewInjector();

  @Override
  public final void onCreate(Bundle savedInstanceState)
  {
    ViewInjector originalInjector = ViewInjector.replace(this.injector);
    ViewInjector.register(this);
    super.onCreate(savedInstanceState);
    ViewInjector.replace(originalInjector);
    // Setting the layout fires onViewChanged, which sets up the title bar and the fragment.
    setContentView(2130903101);
  }

  @Override
  public final void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    this.injector.notifyViewChanged(this);
  }

  @Override
  public final void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.injector.notifyViewChanged(this);
  }

  @Override
  public final void setContentView(View view)
  {
    super.setContentView(view);
    this.injector.notifyViewChanged(this);
  }

  @Override
  public final boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Very old platforms do not route the back key to onBackPressed() themselves
    if (AppUtils.getSdkInt() < 5 && keyCode == 4 && event.getRepeatCount() == 0) {
      onBackPressed();
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public final void onViewChanged(ViewFinder finder)
  {
    // Runs again on every setContentView call, each time showing a new fragment instance.
    setupFragment();
  }
}

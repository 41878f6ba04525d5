/*
 * Binds the liked and recommended users screen. onCreate registers this instance with its own
 * view-change notifier during the parent's onCreate, then inflates the layout. Each setContentView
 * overload fires the notifier, so onViewChanged calls setupFragment once the container exists. The
 * static intent builder opens this subclass.
 */
package com.quaronia.main.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;
import unnamed.AppUtils;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import androidx.core.app.ActivityCompat;

public final class LikeRecommendUserActivity_ extends LikeRecommendUserActivity implements HasViews, OnViewChangedListener
{

  private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

  @Override
  public final void onCreate(Bundle savedInstanceState)
  {
    // The previous notifier is kept and put back after super.onCreate. This keeps the registration
    // on the next line tied to this instance's notifier only.
    OnViewChangedNotifier originalInjector = OnViewChangedNotifier.replaceNotifier(this.injector);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(originalInjector);
    // Setting content is what triggers onViewChanged, and that is the only shown caller of
    // setupFragment. So replaceFragment always finds its container.
    setContentView(R.layout.like_recommend_user_activity);
  }

  @Override
  public final void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    // Firing after super.setContentView lets findViewById and the fragment container resolve. The
    // two other overloads follow the same order.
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
    if (AppUtils.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
      onBackPressed();
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public final void onViewChanged(HasViews finder)
  {
    // Every setContentView call reruns this. A second call would replace the fragment again with a
    // new instance and reset the title.
    setupFragment();
  }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

  /**
   * Callers use this builder to get an intent aimed at this subclass rather than the parent, so
   * setupFragment is reached.
   */
  public static IntentBuilder intent(Context context) {
    return new IntentBuilder(context);
  }

  public static class IntentBuilder extends ActivityIntentBuilder<IntentBuilder> {

    public IntentBuilder(Context context) {
      super(context, LikeRecommendUserActivity_.class);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // Only an Activity context receives the result; any other context just starts it.
      if (context instanceof Activity) {
        // The builder's lastOptions is passed only on this path. The plain start below uses no
        // options and loses requestCode.
        ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
      } else {
        context.startActivity(intent);
      }
      return new PostActivityStarter(context);
    }
  }
}

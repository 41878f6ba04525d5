/*
 * Subclass of LoginWithVisitorActivity that routes layout changes through its own notifier. Unlike
 * its siblings, it registers no view listener, so the notifications it sends call no onViewChanged
 * here. The parent's onCreate sets the layout itself while this notifier is current. The nested
 * builder starts the activity for a result from an Activity, or with a plain start from any other
 * context.
 */
package com.quaronia.main.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import unnamed.AppUtils;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public final class LoginWithVisitorActivity_ extends LoginWithVisitorActivity
  implements HasViews
{
  /**
   * Notifier fired by each setContentView override; this class registers no listener on it.
   */
  private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

  @Override
  public final void onCreate(Bundle savedInstanceState)
  {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.injector);
    // The parent's onCreate calls setContentView, which dispatches to the overrides below while
    // this injector is current.
    super.onCreate(savedInstanceState);
    // The earlier notifier is put back so later code is not left pointing at this activity's one.
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public final void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    // Fires after the layout is attached, so any listener registered on the injector can find its
    // views.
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

  /**
   * Entry point for starting this generated subclass rather than the base activity.
   */
  public static LoginWithVisitorActivityIntentBuilder intentBuilder(Context context)
  {
    return new LoginWithVisitorActivityIntentBuilder(context);
  }

  @Override
  public final boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // On SDK levels below 5, a back key press with no repeat calls onBackPressed;
    // super still receives the event.
    if ((AppUtils.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))
      onBackPressed();
    return super.onKeyDown(keyCode, event);
  }

  public static final class LoginWithVisitorActivityIntentBuilder extends ActivityIntentBuilder<LoginWithVisitorActivityIntentBuilder>
  {
    public LoginWithVisitorActivityIntentBuilder(Context context)
    {
      super(context, LoginWithVisitorActivity_.class);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
        // The PostActivityStarter is built from the builder's own context after the start request
        // is issued.
        a(requestCode);
        return new PostActivityStarter(context);
    }

    public final void a(int requestCode)
    {
      // Activities start with the given request code; other contexts use
      // startActivity, with the options overload from API 16.
      if ((this.context instanceof Activity))
        ActivityCompat.startActivityForResult((Activity)this.context, this.intent, requestCode, null);
      else if (Build.VERSION.SDK_INT >= 16)
        this.context.startActivity(this.intent, null);
      else
        this.context.startActivity(this.intent);
    }
  }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast to the caller's view type; a mismatch fails where the result is used.
        return (T) findViewById(id);
    }
}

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
  private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

  @Override
  public final void onCreate(Bundle paramBundle)
  {
    // The injector is swapped in only for super.onCreate. The parent sets its own layout there,
    // and that call goes through the setContentView overrides below while this injector is active.
    OnViewChangedNotifier localViewInjector = OnViewChangedNotifier.replaceNotifier(this.injector);
    super.onCreate(paramBundle);
    OnViewChangedNotifier.replaceNotifier(localViewInjector);
  }

  @Override
  public final void setContentView(int paramInt)
  {
    super.setContentView(paramInt);
    // Every content change notifies the injector, whichever overload is used.
    this.injector.notifyViewChanged(this);
  }

  @Override
  public final void setContentView(View paramView, ViewGroup.LayoutParams paramLayoutParams)
  {
    super.setContentView(paramView, paramLayoutParams);
    this.injector.notifyViewChanged(this);
  }

  @Override
  public final void setContentView(View paramView)
  {
    super.setContentView(paramView);
    this.injector.notifyViewChanged(this);
  }

  public static LoginWithVisitorActivityIntentBuilder intentBuilder(Context paramContext)
  {
    return new LoginWithVisitorActivityIntentBuilder(paramContext);
  }

  @Override
  public final boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    // On SDK levels below 5, a back key press with no repeat calls onBackPressed;
    // super still receives the event.
    if ((AppUtils.getSdkInt() < 5) && (paramInt == KeyEvent.KEYCODE_BACK) && (paramKeyEvent.getRepeatCount() == 0))
      onBackPressed();
    return super.onKeyDown(paramInt, paramKeyEvent);
  }

  public static final class LoginWithVisitorActivityIntentBuilder extends ActivityIntentBuilder<LoginWithVisitorActivityIntentBuilder>
  {
    public LoginWithVisitorActivityIntentBuilder(Context paramContext)
    {
      super(paramContext, LoginWithVisitorActivity_.class);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
        a(requestCode);
        return new PostActivityStarter(context);
    }

    public final void a(int paramInt)
    {
      // Activities start with the given request code; other contexts use
      // startActivity, with the options overload from API 16.
      if ((this.context instanceof Activity))
        ActivityCompat.startActivityForResult((Activity)this.context, this.intent, paramInt, null);
      else if (Build.VERSION.SDK_INT >= 16)
        this.context.startActivity(this.intent, null);
      else
        this.context.startActivity(this.intent);
    }
  }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}

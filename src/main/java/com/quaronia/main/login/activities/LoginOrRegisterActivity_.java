package com.quaronia.main.login.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import unnamed.ActivityIntentBuilder;
import unnamed.AppUtils;
import unnamed.LoginButtonClickListener;
import unnamed.LoginOrRegisterClickListener;
import unnamed.ViewChangedListener;
import unnamed.ViewFinder;
import unnamed.ViewInjector;

public final class LoginOrRegisterActivity_ extends LoginOrRegisterActivity implements ViewFinder, ViewChangedListener {


  private final ViewInjector injector = new ViewInjector();

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    // Swap in this activity's injector while super.onCreate runs so views registered during it go
    // to this instance; the previous injector is restored straight after.
    ViewInjector injector = ViewInjector.replace(this.injector);
    ViewInjector.register(this);
    super.onCreate(savedInstanceState);
    ViewInjector.replace(injector);
    // The layout is set only after super.onCreate returns, so onViewChanged and initViews run once
    // the base class has finished creating.
    setContentView(2130903102);
  }

  @Override
  public final void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Every setContentView overload notifies the injector, so the view fields are bound again
    // whenever the content view changes.
    injector.notifyViewChanged(this);
  }

  @Override
  public final void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    injector.notifyViewChanged(this);
  }

  @Override
  public final void setContentView(View view) {
    super.setContentView(view);
    injector.notifyViewChanged(this);
  }

  public static LoginOrRegisterActivity_.IntentBuilder createIntentBuilder(Context context) {
    return new LoginOrRegisterActivity_.IntentBuilder(context);
  }

  @Override
  public final boolean onKeyDown(int keyCode, KeyEvent event) {
    // Below SDK level 5 the first back press is routed to onBackPressed and key repeats are
    // ignored; the event still goes on to super either way.
    if (AppUtils.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
      onBackPressed();
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public final void onViewChanged(ViewFinder finder) {
    contentLayout = (RelativeLayout) finder.findViewById(2131624148);
    logoImage = (ImageView) finder.findViewById(2131624137);
    View view_closeBtn = finder.findViewById(2131624277);

    // The null checks keep binding from failing on a layout that lacks one of these views.
    if (view_closeBtn != null) {
      view_closeBtn.setOnClickListener(new LoginOrRegisterClickListener(this));
    }
    if (contentLayout != null) {
      contentLayout.setOnClickListener(new LoginButtonClickListener(this));
    }

    LoginOrRegisterActivity_.this.initViews();
  }

  public static final class IntentBuilder extends ActivityIntentBuilder<IntentBuilder> {

    public IntentBuilder(Context context) {
      super(context, LoginOrRegisterActivity_.class);
    }

    @Override
    public final void startForResult(int requestCode) {
      // An Activity context launches through ActivityCompat; any other context falls back to a
      // plain startActivity.
      if (context instanceof Activity) {
        ActivityCompat.startActivityForResult(((Activity) (context)), intent, -1, null);
      } else {
        context.startActivity(intent);
      }
    }
  }


}

/*
 * Subclass of LoginOrRegisterActivity that binds its views once a layout is set. onCreate makes
 * its own notifier current, registers itself as a view listener, runs the parent's onCreate and
 * then sets the layout. Each setContentView overload then notifies that notifier, which calls
 * onViewChanged. onViewChanged looks up the views, attaches click listeners and calls
 * setupQqButton. The nested builder starts this activity, for a result when the context is an
 * Activity.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quaronia.main.R;
import unnamed.AppUtils;
import org.androidannotations.api.view.OnViewChangedListener;
import unnamed.OpenLoginListener;
import unnamed.ShowPopupListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public final class LoginOrRegisterActivity_ extends LoginOrRegisterActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Per-instance notifier; every setContentView override fires it so that onViewChanged runs
   * against the new layout.
   */
  private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

  @Override
  public final void onCreate(Bundle savedInstanceState)
  {
    // replaceNotifier hands back the notifier that was current, so the registration on the next
    // line goes to this activity's injector; the old notifier is put back once the parent's
    // onCreate has run.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.injector);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // The layout is set after super.onCreate, so rootLayout and logoView are first assigned by the
    // onViewChanged that this call triggers.
    setContentView(R.layout.login_or_register_activity_2);
  }

  @Override
  public final void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    // The notifier fires only after the layout is attached, so the lookups in onViewChanged can
    // find its views.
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

  public static LoginOrRegisterActivityIntentBuilder intentBuilder(Context context)
  {
    return new LoginOrRegisterActivityIntentBuilder(context);
  }

  @Override
  public final boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // On SDK levels below 5, a back key press with no repeat calls onBackPressed; the
    // key event is still passed to super either way.
    if ((AppUtils.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))
      onBackPressed();
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public final void onViewChanged(HasViews viewFinder)
  {
    // Either lookup may return null if the current layout lacks the id; rootLayout is checked
    // before a listener is attached to it.
    this.rootLayout = ((RelativeLayout)viewFinder.internalFindViewById(R.id.item_container));
    this.logoView = ((ImageView)viewFinder.internalFindViewById(R.id.logo_view));
    // The listener is attached only when the layout contains local_view.
    View localView = viewFinder.internalFindViewById(R.id.local_view);
    if (localView != null)
      localView.setOnClickListener(new OpenLoginListener(this));
    if (this.rootLayout != null)
      this.rootLayout.setOnClickListener(new ShowPopupListener(this));
    // setupQqButton runs on every setContentView call, after the view fields have been refreshed.
    setupQqButton();
  }

  public static final class LoginOrRegisterActivityIntentBuilder extends ActivityIntentBuilder<LoginOrRegisterActivityIntentBuilder>
  {
    public LoginOrRegisterActivityIntentBuilder(Context context)
    {
      super(context, LoginOrRegisterActivity_.class);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
        // Starts the intent through a and returns a PostActivityStarter bound to the same context.
        a(requestCode);
        return new PostActivityStarter(context);
    }

    public final void a(int requestCode)
    {
      // From an Activity the intent starts with the given int as request code;
      // other contexts use startActivity, with the options overload from API 16.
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
        // The cast is unchecked, so a view of the wrong type fails only where the caller uses the
        // result.
        return (T) findViewById(id);
    }
}

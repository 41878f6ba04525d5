/*
 * Subclass of LoginOrRegisterActivity that wires its views through the AndroidAnnotations
 * notifier. onCreate registers this instance as the view-changed listener on its own notifier.
 * Each setContentView overload then fires that notifier, so onViewChanged looks up the views,
 * attaches click listeners and calls initViews. The nested IntentBuilder launches this activity,
 * with or without a request code.
 */
package com.quaronia.main.login.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quaronia.main.R;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import unnamed.AppUtils;
import unnamed.LoginButtonClickListener;
import unnamed.LoginOrRegisterClickListener;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.PostActivityStarter;

public final class LoginOrRegisterActivity_ extends LoginOrRegisterActivity implements HasViews, OnViewChangedListener {


  /**
   * Per-instance notifier; it has to be the current notifier while super.onCreate runs, so that
   * the listener registration is held by this activity.
   */
  private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    // Swaps in this instance's notifier and keeps the previous one so it can be restored after
    // super.onCreate; the registration on the next line goes to whichever notifier is current.
    OnViewChangedNotifier injector = OnViewChangedNotifier.replaceNotifier(this.injector);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(injector);
    // Inflating the layout fires onViewChanged through the setContentView override below, so views
    // are bound only after super.onCreate has returned.
    setContentView(R.layout.login_or_register_activity);
  }

  @Override
  public final void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Notifying after the content is set means the lookups in onViewChanged find the newly
    // inflated views; the two overloads below follow the same order.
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
    // For SDK level 5 and above the key goes straight to the superclass; below it, a first,
    // non-repeated back press also calls onBackPressed before falling through.
    if (AppUtils.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
      onBackPressed();
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public final void onViewChanged(HasViews finder) {
    contentLayout = (RelativeLayout) finder.internalFindViewById(R.id.qq_button);
    logoImage = (ImageView) finder.internalFindViewById(R.id.binding_layout);
    View view_closeBtn = finder.internalFindViewById(R.id.description_view);

    // Each listener is attached only when its view exists in the inflated layout, so a missing id
    // leaves that view without a listener instead of throwing.
    if (view_closeBtn != null) {
      view_closeBtn.setOnClickListener(new LoginOrRegisterClickListener(this));
    }
    if (contentLayout != null) {
      contentLayout.setOnClickListener(new LoginButtonClickListener(this));
    }

    // Runs after both fields are assigned, so initViews sees contentLayout and logoImage set, or
    // null if absent.
    LoginOrRegisterActivity_.this.initViews();
  }

  public static final class IntentBuilder extends ActivityIntentBuilder<IntentBuilder> {

    public IntentBuilder(Context context) {
      super(context, LoginOrRegisterActivity_.class);
    }

    @Override
    public final PostActivityStarter startForResult(int requestCode) {
      // Only an Activity context can receive a result; any other context gets a plain start and
      // requestCode is not used.
      if (context instanceof Activity) {
        ActivityCompat.startActivityForResult(((Activity) (context)), intent, requestCode, null);
      } else {
        context.startActivity(intent);
      }
        return new PostActivityStarter(context);
    }
  }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast to whatever type the caller expects; a mismatched view type fails with
        // ClassCastException at the caller.
        return (T) findViewById(id);
    }
}

/*
 * Subclass of ModifyFacebookAccountActivity that fills in account and the RecyclerView. onCreate
 * loads the account from the intent before the parent's onCreate, which reads the account's
 * avatar, then sets the layout. Setting the layout fires onViewChanged, which finds the
 * RecyclerView and fetches the pages. setIntent reloads the account, and the builder's withAccount
 * writes the extra that is read back.
 */
package com.quaronia.main.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.common.data.enumerable.Account;

import com.quaronia.main.R;
import unnamed.AppUtils;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public final class ModifyFacebookAccountActivity_ extends ModifyFacebookAccountActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Notifier fired by each setContentView override; onViewChanged is registered on it.
   */
  private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

  @Override
  public final void onCreate(Bundle savedInstanceState)
  {
    // With the injector made current, the registration on the next line is made on it.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.injector);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Must precede super.onCreate, because the parent dereferences account there.
    loadAccountFromIntent();
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // This call triggers onViewChanged, which finds the RecyclerView and starts the fetch.
    setContentView(R.layout.modify_facebook_account_activity);
  }

  @Override
  public final void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    // Fires after the layout is attached, so the RecyclerView lookup can succeed.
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

  public static ModifyFacebookAccountActivityIntentBuilder intentBuilder(Context context)
  {
    return new ModifyFacebookAccountActivityIntentBuilder(context);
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

  @Override
  public final void onViewChanged(HasViews viewFinder)
  {
    // The lookup must come first, because fetchFacebookPages uses recyclerView at once.
    this.recyclerView = ((RecyclerView)viewFinder.internalFindViewById(R.id.recycler_view));
    // Each setContentView builds a new adapter and sends a new page request.
    fetchFacebookPages();
  }

  private void loadAccountFromIntent()
  {
    // Without extras or an "account" key, account keeps its value, null on first creation.
    Bundle extras = getIntent().getExtras();
    if ((extras != null) && (extras.containsKey("account")))
      this.account = ((Account)extras.getParcelable("account"));
  }

  @Override
  public final void setIntent(Intent newIntent)
  {
    // Keeps account in step with a replacing intent.
    super.setIntent(newIntent);
    loadAccountFromIntent();
  }

  public static final class ModifyFacebookAccountActivityIntentBuilder extends ActivityIntentBuilder<ModifyFacebookAccountActivityIntentBuilder>
  {
    public ModifyFacebookAccountActivityIntentBuilder(Context context)
    {
      super(context, ModifyFacebookAccountActivity_.class);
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

    public final ModifyFacebookAccountActivityIntentBuilder withAccount(Account account)
    {
      // Uses the same "account" key that loadAccountFromIntent reads.
      return super.extra("account", account);
    }
  }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast to the caller's view type; a mismatch fails where the result is used.
        return (T) findViewById(id);
    }
}

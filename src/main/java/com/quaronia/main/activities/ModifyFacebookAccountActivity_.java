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
  private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

  @Override
  public final void onCreate(Bundle paramBundle)
  {
    OnViewChangedNotifier localViewInjector = OnViewChangedNotifier.replaceNotifier(this.injector);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Loaded before super.onCreate, because the parent's onCreate reads account.avatar.
    loadAccountFromIntent();
    super.onCreate(paramBundle);
    OnViewChangedNotifier.replaceNotifier(localViewInjector);
    // The layout is set after the notifier is restored; the setContentView overrides then notify
    // this activity's injector.
    setContentView(R.layout.modify_facebook_account_activity);
  }

  @Override
  public final void setContentView(int paramInt)
  {
    super.setContentView(paramInt);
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

  public static ModifyFacebookAccountActivityIntentBuilder intentBuilder(Context paramContext)
  {
    return new ModifyFacebookAccountActivityIntentBuilder(paramContext);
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

  @Override
  public final void onViewChanged(HasViews paramViewFinder)
  {
    // recyclerView must be assigned before fetchFacebookPages, which configures it and gives it
    // the adapter.
    this.recyclerView = ((RecyclerView)paramViewFinder.internalFindViewById(R.id.recycler_view));
    fetchFacebookPages();
  }

  private void loadAccountFromIntent()
  {
    Bundle localBundle = getIntent().getExtras();
    // account is left unchanged when there are no extras or no "account" key.
    if ((localBundle != null) && (localBundle.containsKey("account")))
      this.account = ((Account)localBundle.getParcelable("account"));
  }

  @Override
  public final void setIntent(Intent paramIntent)
  {
    // Reloads account so that it follows a replaced intent.
    super.setIntent(paramIntent);
    loadAccountFromIntent();
  }

  public static final class ModifyFacebookAccountActivityIntentBuilder extends ActivityIntentBuilder<ModifyFacebookAccountActivityIntentBuilder>
  {
    public ModifyFacebookAccountActivityIntentBuilder(Context paramContext)
    {
      super(paramContext, ModifyFacebookAccountActivity_.class);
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

    public final ModifyFacebookAccountActivityIntentBuilder withAccount(Account paramAccount)
    {
      // Stores the account under "account", the key that loadAccountFromIntent reads.
      return super.extra("account", paramAccount);
    }
  }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}

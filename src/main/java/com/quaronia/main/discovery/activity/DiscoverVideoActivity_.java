package com.quaronia.main.discovery.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;
import com.quaronia.main.discovery.fragments.v2.DiscoverVideoFragment;

import unnamed.AppUtils;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.PostActivityStarter;

/**
 * Reads the activity's extras from its intent and provides a typed IntentBuilder for starting it.
 */
public final class DiscoverVideoActivity_ extends DiscoverVideoActivity
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

  private void loadExtras()
  {
    // Each field is set only when its key is present. A missing key or a missing bundle keeps the
    // current value.
    Bundle localBundle = getIntent().getExtras();
    if (localBundle != null)
    {
      if (localBundle.containsKey("title"))
        this.title = localBundle.getString("title");
      if (localBundle.containsKey("type"))
        this.fragmentType = ((DiscoverVideoFragment.DiscoverVideoType)localBundle.getSerializable("type"));
      if (localBundle.containsKey("sceneId"))
        this.sceneId = localBundle.getLong("sceneId");
    }
  }

  public static IntentBuilder createIntentBuilder(Context paramContext)
  {
    return new IntentBuilder(paramContext);
  }

  @Override
  public final void onCreate(Bundle paramBundle)
  {
    OnViewChangedNotifier localIvw = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
    // Extras are loaded before super.onCreate, so the fields are already set when the base class
    // runs.
    loadExtras();
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    super.onCreate(paramBundle);
    OnViewChangedNotifier.replaceNotifier(localIvw);
    setContentView(R.layout.discover_video_activity);
  }

  @Override
  public final boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    // A first back press (code 4) calls onBackPressed here only while getSdkInt() is below 5.
    // super.onKeyDown still runs afterwards.
    if ((AppUtils.getSdkInt() < 5) && (paramInt == KeyEvent.KEYCODE_BACK) && (paramKeyEvent.getRepeatCount() == 0))
      onBackPressed();
    return super.onKeyDown(paramInt, paramKeyEvent);
  }

  @Override
  public final void onViewChanged(HasViews paramViews)
  {
    initViews();
  }

  @Override
  public final void setContentView(int paramInt)
  {
    super.setContentView(paramInt);
    this.viewNotifier.notifyViewChanged((HasViews) this);
  }

  @Override
  public final void setContentView(View paramView)
  {
    super.setContentView(paramView);
    this.viewNotifier.notifyViewChanged((HasViews) this);
  }

  @Override
  public final void setContentView(View paramView, ViewGroup.LayoutParams paramLayoutParams)
  {
    super.setContentView(paramView, paramLayoutParams);
    this.viewNotifier.notifyViewChanged((HasViews) this);
  }

  @Override
  public final void setIntent(Intent paramIntent)
  {
    super.setIntent(paramIntent);
    // A replacing intent re-reads its extras into the fields.
    loadExtras();
  }

  public static final class IntentBuilder extends ActivityIntentBuilder<IntentBuilder>
  {
    public IntentBuilder(Context paramContext)
    {
      super(paramContext, DiscoverVideoActivity_.class);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
        a(requestCode);
        return new PostActivityStarter(context);
    }

    public final void a(int paramInt)
    {
      if (this.context instanceof Activity)
        ActivityCompat.startActivityForResult((Activity)this.context, this.intent, paramInt, null);
      else
        this.context.startActivity(this.intent);
    }

    public final IntentBuilder setSceneId(long paramLong)
    {
      return super.extra("sceneId", paramLong);
    }

    public final IntentBuilder setTitle(String paramString)
    {
      return super.extra("title", paramString);
    }

    public final IntentBuilder withType(DiscoverVideoFragment.DiscoverVideoType paramDiscoverVideoType)
    {
      return super.extra("type", paramDiscoverVideoType);
    }
  }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}

package com.quaronia.main.discovery.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.discovery.fragments.v2.DiscoverVideoFragment;

import unnamed.AppUtils;
import unnamed.ivq;
import unnamed.ivu;
import unnamed.ivv;
import unnamed.ivw;

/**
 * Reads the activity's extras from its intent and provides a typed IntentBuilder for starting it.
 */
public final class DiscoverVideoActivity_ extends DiscoverVideoActivity
  implements ivu, ivv
{
  private final ivw viewNotifier = new ivw();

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

  public static IntentBuilder intentBuilder(Context paramContext)
  {
    return new IntentBuilder(paramContext);
  }

  @Override
  public final void onCreate(Bundle paramBundle)
  {
    ivw localIvw = ivw.a(this.viewNotifier);
    // Extras are loaded before super.onCreate, so the fields are already set when the base class
    // runs.
    loadExtras();
    ivw.a((ivv) this);
    super.onCreate(paramBundle);
    ivw.a(localIvw);
    setContentView(2130903090);
  }

  @Override
  public final boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    // A first back press (code 4) calls onBackPressed here only while getRunCount() is below 5.
    // super.onKeyDown still runs afterwards.
    if ((AppUtils.getRunCount() < 5) && (paramInt == 4) && (paramKeyEvent.getRepeatCount() == 0))
      onBackPressed();
    return super.onKeyDown(paramInt, paramKeyEvent);
  }

  @Override
  public final void a(ivu paramViews)
  {
    initViews();
  }

  @Override
  public final void setContentView(int paramInt)
  {
    super.setContentView(paramInt);
    this.viewNotifier.a((ivu) this);
  }

  @Override
  public final void setContentView(View paramView)
  {
    super.setContentView(paramView);
    this.viewNotifier.a((ivu) this);
  }

  @Override
  public final void setContentView(View paramView, ViewGroup.LayoutParams paramLayoutParams)
  {
    super.setContentView(paramView, paramLayoutParams);
    this.viewNotifier.a((ivu) this);
  }

  @Override
  public final void setIntent(Intent paramIntent)
  {
    super.setIntent(paramIntent);
    // A replacing intent re-reads its extras into the fields.
    loadExtras();
  }

  public static final class IntentBuilder extends ivq<IntentBuilder>
  {
    public IntentBuilder(Context paramContext)
    {
      super(paramContext, DiscoverVideoActivity_.class);
    }

    @Override
    public final void a(int paramInt)
    {
      // When started from an Activity, request code -1 means onActivityResult is never delivered
      // for this launch.
      if (this.a instanceof Activity)
        ActivityCompat.startActivityForResult((Activity)this.a, this.b, -1, null);
      else
        this.a.startActivity(this.b);
    }

    public final IntentBuilder withSceneId(long paramLong)
    {
      return super.a("sceneId", paramLong);
    }

    public final IntentBuilder withTitle(String paramString)
    {
      return super.a("title", paramString);
    }

    public final IntentBuilder withType(DiscoverVideoFragment.DiscoverVideoType paramDiscoverVideoType)
    {
      return super.a("type", paramDiscoverVideoType);
    }
  }
}

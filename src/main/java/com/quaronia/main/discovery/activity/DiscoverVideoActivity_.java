/*
 * Fills DiscoverVideoActivity's extras and runs its initViews once a layout is set. onCreate loads
 * the "title", "type" and "sceneId" extras before super.onCreate. setContentView then triggers the
 * notifier, which calls onViewChanged and so initViews with those fields ready. IntentBuilder
 * writes the same three keys that loadExtras reads.
 */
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

public final class DiscoverVideoActivity_ extends DiscoverVideoActivity
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

  /**
   * Absent keys leave the fields as they were, so a missing "sceneId" stays 0 and a missing "type"
   * stays null, and both reach the fragment builder that way.
   */
  private void loadExtras()
  {
    Bundle extras = getIntent().getExtras();
    if (extras != null)
    {
      if (extras.containsKey("title"))
        this.title = extras.getString("title");
      if (extras.containsKey("type"))
        this.fragmentType = ((DiscoverVideoFragment.DiscoverVideoType)extras.getSerializable("type"));
      if (extras.containsKey("sceneId"))
        this.sceneId = extras.getLong("sceneId");
    }
  }

  public static IntentBuilder createIntentBuilder(Context context)
  {
    return new IntentBuilder(context);
  }

  @Override
  public final void onCreate(Bundle savedInstanceState)
  {
    // This activity's notifier is installed only around super.onCreate, so listeners registered in
    // that window attach to it; the previous notifier is restored afterwards.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
    loadExtras();
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Runs after the notifier is restored, and its notifyViewChanged is what starts initViews.
    setContentView(R.layout.discover_video_activity);
  }

  @Override
  public final boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // A first back press calls onBackPressed here only while getSdkInt() is below 5.
    // super.onKeyDown still runs afterwards.
    if ((AppUtils.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))
      onBackPressed();
    // A volume key reaches DiscoverVideoActivity.onKeyDown through this call and is posted there
    // as an event.
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public final void onViewChanged(HasViews hasViews)
  {
    initViews();
  }

  @Override
  public final void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    this.viewNotifier.notifyViewChanged((HasViews) this);
  }

  @Override
  public final void setContentView(View view)
  {
    super.setContentView(view);
    this.viewNotifier.notifyViewChanged((HasViews) this);
  }

  @Override
  public final void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.viewNotifier.notifyViewChanged((HasViews) this);
  }

  @Override
  public final void setIntent(Intent newIntent)
  {
    super.setIntent(newIntent);
    // Refreshes the fields only; the fragment built in initViews keeps the old values.
    loadExtras();
  }

  public static final class IntentBuilder extends ActivityIntentBuilder<IntentBuilder>
  {
    public IntentBuilder(Context context)
    {
      super(context, DiscoverVideoActivity_.class);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
        a(requestCode);
        return new PostActivityStarter(context);
    }

    /**
     * With a non-Activity context the request code is ignored and the activity starts without
     * returning a result.
     */
    public final void a(int requestCode)
    {
      if (this.context instanceof Activity)
        ActivityCompat.startActivityForResult((Activity)this.context, this.intent, requestCode, null);
      else
        this.context.startActivity(this.intent);
    }

    public final IntentBuilder setSceneId(long sceneId)
    {
      return super.extra("sceneId", sceneId);
    }

    public final IntentBuilder setTitle(String title)
    {
      return super.extra("title", title);
    }

    public final IntentBuilder withType(DiscoverVideoFragment.DiscoverVideoType type)
    {
      return super.extra("type", type);
    }
  }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast to T is unchecked, so a wrong type fails at the caller's assignment.
        return (T) findViewById(id);
    }
}

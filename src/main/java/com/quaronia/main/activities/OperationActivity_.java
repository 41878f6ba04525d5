/*
 * Reads the serialized LauncherConfig from the launch intent into config. Once a layout is set, it
 * binds the countdown and image views, attaches the skip and image click listeners, and calls
 * showLauncherContent. onCreate registers this activity with its own view-changed notifier and
 * loads the extras before super.onCreate. It then sets operation_activity, which fires the
 * notifier. The nested builder puts a LauncherConfig into the intent and starts this activity.
 */
package com.quaronia.main.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.LauncherConfig;
import com.quaronia.common.image.RemoteDraweeView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import unnamed.AppUtils;
import unnamed.ImageClickListener;
import org.androidannotations.api.view.OnViewChangedListener;
import unnamed.SkipClickListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.PostActivityStarter;

public final class OperationActivity_
  extends OperationActivity
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public static OperationIntentBuilder intentBuilder(Context context)
  {
    return new OperationIntentBuilder(context);
  }

  /**
   * Reads the "config" key written by the builder's config setter. If the key is absent, config
   * keeps its current value. A value that is not a LauncherConfig throws ClassCastException at the
   * cast.
   */
  private void loadExtras()
  {
    Bundle extras = getIntent().getExtras();
    if (extras != null)
    {
      boolean hasExtra = extras.containsKey("config");
      if (hasExtra) {
        this.config = ((LauncherConfig)extras.getSerializable("config"));
      }
    }
  }

  @Override
  public void onViewChanged(HasViews finder)
  {
    // Either lookup is null if the layout lacks that id. The listeners are attached only to views
    // that were found, but showLauncherContent uses both views without checking.
    this.countdownView = ((TextView)finder.internalFindViewById(R.id.countdown_view));
    this.imageView = ((RemoteDraweeView)finder.internalFindViewById(R.id.image_view));
    // A local copy used only for the null check.
    View countdown = this.countdownView;
    if (countdown != null) {
      this.countdownView.setOnClickListener(new SkipClickListener(this));
    }
    if (this.imageView != null) {
      this.imageView.setOnClickListener(new ImageClickListener(this));
    }
    // Runs after the views are bound. It needs config, which loadExtras set before the layout was
    // applied.
    showLauncherContent();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    if ((AppUtils.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
      onBackPressed();
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // Makes this instance's notifier current while super.onCreate runs, then restores the previous
    // one.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Loaded before setContentView, so showLauncherContent sees the config on the first layout.
    loadExtras();
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Applying the layout fires the notifier, which runs onViewChanged.
    setContentView(R.layout.operation_activity);
  }

  @Override
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view)
  {
    super.setContentView(view);
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setIntent(Intent newIntent)
  {
    super.setIntent(newIntent);
    // A new intent without the "config" key leaves the previous config in place.
    loadExtras();
  }

  public static final class OperationIntentBuilder
    extends ActivityIntentBuilder<OperationActivity_.OperationIntentBuilder>
  {
    public OperationIntentBuilder(Context context)
    {
      super(context, OperationActivity_.class);
    }

    public OperationIntentBuilder config(LauncherConfig launcherConfig)
    {
      // Stores the config as an extra under the key that loadExtras reads.
      return super.extra("config", launcherConfig);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode)
    {
      // The request code is used only with an Activity context; other contexts start the activity
      // without it.
      if ((this.context instanceof Activity))
      {
        ActivityCompat.startActivityForResult((Activity)this.context, this.intent, requestCode, null);
        return new PostActivityStarter(context);
      }
      if (Build.VERSION.SDK_INT >= 16)
      {
        this.context.startActivity(this.intent, null);
        return new PostActivityStarter(context);
      }
      this.context.startActivity(this.intent);
      return new PostActivityStarter(context);
    }
  }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: T must match the actual view type, or a ClassCastException is thrown
        // where the result is used.
        return (T) findViewById(id);
    }
}

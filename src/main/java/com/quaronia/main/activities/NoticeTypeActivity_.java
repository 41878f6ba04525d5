/*
 * Reads the page type passed in the launch intent and, once a layout is set, calls
 * showNoticeFragment to show the matching notice content. onCreate loads the "pageType" extra and
 * registers this activity with its own view-changed notifier, which is current only while
 * super.onCreate runs. It then sets the layout, and each setContentView override fires that
 * notifier, which calls onViewChanged. The nested builder puts the page type into an intent and
 * starts this activity, with a request code only when the context is an Activity.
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

import com.quaronia.main.R;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import unnamed.AppUtils;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.PostActivityStarter;

public final class NoticeTypeActivity_
  extends NoticeTypeActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Holds the listener registered in onCreate, which is this activity. Every setContentView
   * overload notifies it, so the view-changed callback follows each layout change.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public static NoticeTypeIntentBuilder intentBuilder(Context context)
  {
    return new NoticeTypeIntentBuilder(context);
  }

  /**
   * Copies "pageType" into noticeType. If there are no extras or the key is absent, noticeType
   * keeps its current value. It is called before super.onCreate and again from setIntent, so a new
   * intent replaces the value.
   */
  private void loadExtras()
  {
    Bundle extras = getIntent().getExtras();
    if (extras != null)
    {
      boolean hasExtra = extras.containsKey("pageType");
      if (hasExtra) {
        this.noticeType = extras.getInt("pageType");
      }
    }
  }

  @Override
  public void onViewChanged(HasViews finder)
  {
    // Runs after every setContentView, so noticeType has already been read by the time the
    // fragment is chosen.
    showNoticeFragment();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Below API 5 the platform does not call onBackPressed, so the first press calls it here.
    if ((AppUtils.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
      onBackPressed();
    }
    // The key is still passed on, so the default handling runs after the early onBackPressed call.
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // Making this instance's notifier current means registerOnViewChangedListener attaches this
    // activity to it and not to another activity's. The previous notifier is restored once
    // super.onCreate returns.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    loadExtras();
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Setting the layout fires the notifier, which leads to showNoticeFragment.
    setContentView(R.layout.tag_followers_activity);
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
    // The extras are reread so a replacement intent updates noticeType.
    loadExtras();
  }

  public static final class NoticeTypeIntentBuilder
    extends ActivityIntentBuilder<NoticeTypeActivity_.NoticeTypeIntentBuilder>
  {
    public NoticeTypeIntentBuilder(Context context)
    {
      super(context, NoticeTypeActivity_.class);
    }

    // Stores the given page type
    public NoticeTypeIntentBuilder pageType(int pageType)
    {
      // The key must match the one loadExtras reads.
      return super.extra("pageType", pageType);
    }

    // The activity is started with the given request code
    @Override
    public PostActivityStarter startForResult(int requestCode)
    {
      // Only an Activity context can receive a result, so requestCode is used only on this path.
      // Other contexts get a plain start.
      if ((this.context instanceof Activity))
      {
        ActivityCompat.startActivityForResult((Activity)this.context, this.intent, requestCode, null);
        return new PostActivityStarter(context);
      }
      // API 16 and above use the overload that takes an options bundle, passed here as null.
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
        // Unchecked cast: the caller's T must match the view's real type, or a ClassCastException
        // is thrown where the result is used.
        return (T) findViewById(id);
    }
}

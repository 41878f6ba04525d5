/*
 * Base settings screen. It holds the row and button fields that a subclass binds, plus a busy flag
 * that listener classes read and write through static accessors. setupContent sets the title,
 * fires an ApiRequest whose callback is given this activity, and subscribes to EventBus. A
 * NotificationCenter event of type "ChangeLocaleConfigEvent" closes the screen, and onDestroy
 * unsubscribes.
 */
package com.quaronia.main.activities;

import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.events.NotificationCenter;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.data.enumerable.User;

import java.util.HashMap;
import java.util.Map;

import unnamed.ActionEventTracker;
import unnamed.ApiRequest;
import unnamed.ApiRequestCallback;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SettingActivityV2
  extends TitledActivity
{
  protected Button logoutButton;
  protected RelativeLayout avatarLayout;
  protected RelativeLayout languageLayout;
  protected RelativeLayout accountLayout;
  protected RelativeLayout feedbackLayout;
  protected RelativeLayout aboutLayout;
  protected RelativeLayout clearCacheLayout;
  protected RelativeLayout helpLayout;
  protected RelativeLayout privacyLayout;
  protected RelativeLayout notificationLayout;
  public TextView titleView;
  /**
   * Written only through setBusy and read only through isBusy.
   */
  private boolean busy = false;
  
  // Static accessors used by the listener classes
  public static boolean isBusy(SettingActivityV2 activity)
  {
    return activity.busy;
  }
  
  /**
   * Returns the value just written, so a caller can assign and test in one expression.
   */
  public static boolean setBusy(SettingActivityV2 activity, boolean busy)
  {
    activity.busy = busy;
    return busy;
  }
  
  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    // Guarded so that destroying a screen whose setupContent never ran skips the unregister.
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
  }
  
  protected final void setupContent()
  {
    super.initTitleBar();
    setTitle(R.string.setting_activity_v2_title);
    Me.getCurrentUser();
    ApiRequest request = new ApiRequest();
    // The callback is attached before execute, so the response is routed to this activity.
    request.callback = new ApiRequestCallback(this);
    request.prepare();
    request.execute();
    // EventBus throws if the same subscriber registers twice, so a repeated setupContent call must
    // skip this step.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
  }
  
  public final void trackItemTapped(String function)
  {
    Map<String, String> params = new HashMap<>();
    try
    {
      params.put("function_tapped", function);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    ActionEventTracker.trackEvent(this, "setting_item_tapped", params);
  }
  
  /**
   * Because the subscription is sticky, a locale-change event posted before this screen subscribed
   * is delivered on registration and closes the screen at once.
   */
  @Subscribe(sticky = true)
  public void onEvent(NotificationCenter notification)
  {
    switch (notification.getType())
    {
    // Matched by string; every other type is ignored.
    case "ChangeLocaleConfigEvent":
      finish();
      break;
    default:
      break;
    }
  }
}

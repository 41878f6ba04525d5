/*
 * Entry login screen that offers a visitor option. onCreate resets the visitor flag, keeps a weak
 * static reference to itself and registers on the default EventBus. It then schedules
 * WelcomeDelayTask and sends a config request whose callback feeds VisitorConfigListener.
 * showLoginFragment chooses the V4, V4-test or visitor fragment and swaps it into the container. A
 * sticky antispam-ok event resumes a pending login, and onDestroy unregisters from the bus. WeChat
 * login clears the stored reload name and avatar, then hands a fresh login object to the base
 * class.
 */
package com.quaronia.main.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;

import com.quaronia.common.events.NotificationCenter;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.fragments.LoginFragmentV4;
import com.quaronia.main.fragments.LoginFragmentV4WithTest;
import com.quaronia.main.fragments.LoginWithVisitorFragment;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.ActionEventTracker;
import unnamed.AppUtils;
import unnamed.Analytics;
import unnamed.ConfigHolder;
import unnamed.DetectConfigCallback;
import login.LoginChecker;
import unnamed.VisitorConfigListener;
import unnamed.WechatLogin;
import unnamed.WelcomeDelayTask;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LoginWithVisitorActivity extends BaseLoginActivity
{
  private static final String TAG = LoginWithVisitorActivity.class.getSimpleName();
  /**
   * Held weakly so the static field does not keep a destroyed activity alive; readers must handle
   * a cleared reference.
   */
  public static WeakReference<Activity> currentActivity;
  /**
   * Reset to false in each onCreate; only setVisitorFlag turns it on.
   */
  private static boolean visitorFlag = false;

  /**
   * Static bridge that lets other classes reach the private tracker.
   */
  public static void trackWelcomeEntered(LoginWithVisitorActivity activity, String version)
  {
    activity.trackWelcomeEntered(version);
  }

  // The argument is ignored; the flag is always set.
  public static boolean setVisitorFlag(boolean flag)
  {
    visitorFlag = true;
    return true;
  }

  public static boolean isVisitorFlag()
  {
    return visitorFlag;
  }

  private void trackWelcomeEntered(String version)
  {
    long l;
    try
    {
      // If looking up the current user throws, the id falls back to 0, which reports Has_ID "No";
      // any non-zero id, e.g. 42, reports "Yes".
      l = Me.getCurrentUser().id;
    }
    catch (Exception e)
    {
      e.printStackTrace();
      l = 0L;
    }
    String str;
    if (l != 0L)
      str = "Yes";
    else
      str = "No";
    Map<String, String> params = new HashMap<>();
    params.put("Has_ID", str);
    params.put("Version", version);
    ActionEventTracker.onActionEvent(this, "APP_Welcome_Entered", params);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.login_with_visitor_activity);
    visitorFlag = false;
    currentActivity = new WeakReference(this);
    // EventBus throws when an object registers twice, so registration happens only if it is not
    // already registered.
    if (!EventBus.getDefault().isRegistered(this))
      EventBus.getDefault().register(this);
    AppUtils.setPreference("key_account_login_activity_type", "yes");
    // new Handler() binds to the looper of the calling thread, here the UI thread, so the task
    // runs there after 3 seconds.
    new Handler().postDelayed(new WelcomeDelayTask(this), 3000L);
    ConfigHolder configHolder = new ConfigHolder();
    VisitorConfigListener visitorConfigListener = new VisitorConfigListener(this);
    // The response is read through configHolder and passed on to the listener bound to this
    // activity; the request body is an empty JSON object.
    DetectConfigCallback detectConfigCallback = new DetectConfigCallback(configHolder, visitorConfigListener);
    AppUtils.createApiRequest("common/detectConfig", new JSONObject(), detectConfigCallback).start();
  }

  @Override
  protected void onResume()
  {
    super.onResume();
    Calendar.getInstance().getTimeInMillis();
    // Resume handling is done by handleResume, which is not defined in this class.
    handleResume();
  }

  @Override
  protected void onPause()
  {
    super.onPause();
  }

  /**
   * isV4 requests the V4 fragment and isTest its test variant. If V4 is not
   * enabled, the V1 preferences are stored, a "V1" welcome entry is tracked and the visitor
   * fragment is shown. The test flag only matters when V4 is used.
   */
  public final void showLoginFragment(boolean isV4, boolean isTest)
  {
    try
    {
      // Preferences are written and the "V1" entry is tracked only when V4 was asked for but is
      // disabled; e.g. (true, true) with V4 off stores V1 and shows the visitor fragment.
      if ((isV4) && (!LoginChecker.isV4Enabled()))
      {
        AppUtils.setPreference("key_account_register_config", "V1");
        AppUtils.setPreference("key_account_register_v4_test", "no");
        trackWelcomeEntered("V1");
        isV4 = false;
      }
      Bundle args = new Bundle();
      Fragment fragment;
      if (isV4)
      {
        if (isTest)
          fragment = LoginFragmentV4WithTest.newInstance(args);
        else
          fragment = LoginFragmentV4.newInstance(args);
      }
      else
        fragment = LoginWithVisitorFragment.newInstance(args);
      new StringBuilder("isV4=").append(isV4).append(";\tisTest=").append(isTest).append(";\tfragment=").append(fragment.toString());
      FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
      transaction.setTransition(FragmentTransaction.TRANSIT_NONE);
      // replace removes any fragment already in the container, so repeated calls leave only one
      // login fragment.
      transaction.replace(R.id.id_user_follow_friends_activity, fragment);
      // Allowing state loss lets the commit succeed even after the state is saved, for example
      // from a delayed callback, but the change may be lost on restore.
      transaction.commitAllowingStateLoss();
    }
    catch (Exception e)
    {
      // On failure the trace is printed and no fragment is swapped in.
      e.printStackTrace();
    }
  }

  @Override
  @Subscribe(sticky = true)
  public void onEvent(NotificationCenter notification)
  {
    // Because the subscription is sticky, the last posted event is also delivered when the
    // activity registers; only "type_antispam_verify_ok" triggers an action.
    switch (notification.getType())
    {
    case "type_antispam_verify_ok":
      resumePendingLogin();
      break;
    default:
      break;
    }
  }

  @Override
  protected void onDestroy()
  {
    try
    {
      // The bus is left before super.onDestroy so no event reaches a destroyed activity.
      if (EventBus.getDefault().isRegistered(this))
        EventBus.getDefault().unregister(this);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    super.onDestroy();
  }

  public final void openLoginActivity()
  {
    startActivity(new Intent(this, LoginActivity.class));
  }

  @Override
  public void onClick(View v)
  {
    // Each click is routed by view id to the base class's startLogin.
    startLogin(v.getId());
  }

  public final void startWechatLogin()
  {
    // Cached reload name and avatar are cleared before a new WeChat login begins.
    AppUtils.setPreference("reload_user_name", "");
    AppUtils.setPreference("reload_user_avatar", "");
    this.currentLogin = null;
    Analytics.logEvent("NI-LOGIN_WECHAT-START");
    this.currentLogin = WechatLogin.create();
    // The WeChat login object is passed with platform key "weixin" to the shared platform-login
    // flow.
    super.startPlatformLogin(this.currentLogin, "weixin", true);
  }
}

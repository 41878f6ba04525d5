/*
 * Binds the settings screen onto SettingActivityV2 using the AndroidAnnotations view API. While
 * the base onCreate runs, onCreate makes this activity's own notifier current and registers the
 * activity on it as the view listener. It then inflates the layout, and the overridden
 * setContentView calls onViewChanged. onViewChanged looks up the rows and the logout button,
 * attaches a click listener (each given this activity) to every one of the ten that exist, and
 * finishes with setupContent. The network request and EventBus registration therefore follow view
 * binding. IntentBuilder starts the screen, for a result when launched from an Activity.
 */
package com.quaronia.main.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import unnamed.AboutClickListener;
import unnamed.AccountClickListener;
import unnamed.AppUtils;
import unnamed.AvatarClickListener;
import unnamed.ClearCacheClickListener;
import unnamed.FeedbackClickListener;
import unnamed.HelpClickListener;
import org.androidannotations.api.view.OnViewChangedListener;
import unnamed.LanguageClickListener;
import unnamed.LogoutClickListener;
import unnamed.NotificationClickListener;
import unnamed.PrivacyClickListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.PostActivityStarter;

public final class SettingActivityV2_
  extends SettingActivityV2
  implements HasViews, OnViewChangedListener
{
  /**
   * Per-activity notifier. Every setContentView overload fires it, so the fields are rebound
   * whenever the content changes.
   */
  private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
  
  @Override
  public final void onCreate(Bundle bundle)
  {
    // Makes this.injector current and keeps the previous notifier, which is put back right after
    // super.onCreate.
    OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(this.injector);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    super.onCreate(bundle);
    OnViewChangedNotifier.replaceNotifier(previousInjector);
    // Runs after the restore, and the overridden setContentView notifies this.injector directly.
    setContentView(R.layout.setting_activity_v2);
  }
  
  @Override
  public final void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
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
  
  /**
   * The only static way in; unlike the user-information screen, there is no intent(Context) alias
   * here.
   */
  public static IntentBuilder intentBuilder(Context context)
  {
    return new IntentBuilder(context);
  }
  
  @Override
  public final boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Framework back dispatch starts at API level 5. Below that, the first back press is routed to
    // onBackPressed here, and the event then still goes to super.
    if ((AppUtils.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))
    {
      onBackPressed();
    }
    return super.onKeyDown(keyCode, event);
  }
  
  @Override
  public final void onViewChanged(HasViews views)
  {
    // Fields are paired with ids exactly as written here, for example avatarLayout with R.id.clear
    // and aboutLayout with R.id.notice_check_box. Changing the layout ids means changing these
    // lines together with it.
    this.avatarLayout = ((RelativeLayout)views.internalFindViewById(R.id.clear));
    // Lookups whose results are dropped only touch the view tree; no field keeps them.
    views.internalFindViewById(R.id.id_setting_activity_v2);
    this.feedbackLayout = ((RelativeLayout)views.internalFindViewById(R.id.feedback_layout));
    views.internalFindViewById(R.id.auto_save_check_box);
    this.privacyLayout = ((RelativeLayout)views.internalFindViewById(R.id.privacy_layout_2));
    views.internalFindViewById(R.id.avatar_2);
    this.aboutLayout = ((RelativeLayout)views.internalFindViewById(R.id.notice_check_box));
    this.titleView = ((TextView)views.internalFindViewById(R.id.image_two));
    this.languageLayout = ((RelativeLayout)views.internalFindViewById(R.id.none_2));
    this.notificationLayout = ((RelativeLayout)views.internalFindViewById(R.id.fans));
    views.internalFindViewById(R.id.image_one);
    this.accountLayout = ((RelativeLayout)views.internalFindViewById(R.id.account_layout));
    views.internalFindViewById(R.id.id_setting_activity_v2_3);
    views.internalFindViewById(R.id.id_setting_activity_v2_2);
    this.helpLayout = ((RelativeLayout)views.internalFindViewById(R.id.all_2));
    this.clearCacheLayout = ((RelativeLayout)views.internalFindViewById(R.id.clear_cache_layout));
    views.internalFindViewById(R.id.fans_image);
    this.logoutButton = ((Button)views.internalFindViewById(R.id.logout_button));
    // The null checks let a layout without a given row still bind; that row gets no listener.
    if (this.helpLayout != null) {
      this.helpLayout.setOnClickListener(new HelpClickListener(this));
    }
    if (this.feedbackLayout != null) {
      this.feedbackLayout.setOnClickListener(new FeedbackClickListener(this));
    }
    if (this.notificationLayout != null) {
      this.notificationLayout.setOnClickListener(new NotificationClickListener(this));
    }
    if (this.privacyLayout != null) {
      this.privacyLayout.setOnClickListener(new PrivacyClickListener(this));
    }
    if (this.languageLayout != null) {
      this.languageLayout.setOnClickListener(new LanguageClickListener(this));
    }
    if (this.clearCacheLayout != null) {
      this.clearCacheLayout.setOnClickListener(new ClearCacheClickListener(this));
    }
    if (this.accountLayout != null) {
      this.accountLayout.setOnClickListener(new AccountClickListener(this));
    }
    if (this.logoutButton != null) {
      this.logoutButton.setOnClickListener(new LogoutClickListener(this));
    }
    if (this.avatarLayout != null) {
      this.avatarLayout.setOnClickListener(new AvatarClickListener(this));
    }
    if (this.aboutLayout != null) {
      this.aboutLayout.setOnClickListener(new AboutClickListener(this));
    }
    // Runs last, so setupContent and anything it starts see every field already bound.
    setupContent();
  }
  
  public static final class IntentBuilder
    extends ActivityIntentBuilder<SettingActivityV2_.IntentBuilder>
  {
    public IntentBuilder(Context context)
    {
      super(context, SettingActivityV2_.class);
    }
    
    @Override
    public PostActivityStarter startForResult(int requestCode) {
        start(requestCode);
        return new PostActivityStarter(context);
    }

    public final void start(int requestCode)
    {
      // Result delivery needs an Activity. From any other context requestCode is dropped and the
      // intent starts plainly.
      if ((this.context instanceof Activity))
      {
        ActivityCompat.startActivityForResult((Activity)this.context, this.intent, requestCode, null);
        return;
      }
      // The startActivity overload with an options Bundle exists from API 16; older platforms use
      // the one-argument call.
      if (Build.VERSION.SDK_INT >= 16)
      {
        this.context.startActivity(this.intent, null);
        return;
      }
      this.context.startActivity(this.intent);
    }
  }

    /**
     * The lookup behind HasViews. The cast at each call site throws ClassCastException if the view
     * type differs from the field's type.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}

package com.quaronia.main.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.ActivityIntentBuilder;
import unnamed.AboutClickListener;
import unnamed.AccountClickListener;
import unnamed.AppUtils;
import unnamed.AvatarClickListener;
import unnamed.ClearCacheClickListener;
import unnamed.FeedbackClickListener;
import unnamed.HelpClickListener;
import unnamed.InjectionTarget;
import unnamed.LanguageClickListener;
import unnamed.LogoutClickListener;
import unnamed.NotificationClickListener;
import unnamed.PrivacyClickListener;
import unnamed.ViewFinder;
import unnamed.ViewInjector;

/**
 * Fills the inherited settings views and their click listeners. Launch this class, not
 * SettingActivityV2.
 */
public final class SettingActivityV2_
  extends SettingActivityV2
  implements ViewFinder, InjectionTarget
{
  private final ViewInjector injector = new ViewInjector();
  
  @Override
  public final void onCreate(Bundle bundle)
  {
    // The activity's own injector is current only while super.onCreate runs, so anything
    // registering during it lands on this injector. The previous one is restored right after.
    ViewInjector previousInjector = ViewInjector.replaceCurrent(this.injector);
    ViewInjector.register(this);
    super.onCreate(bundle);
    ViewInjector.replaceCurrent(previousInjector);
    // The layout is set after the previous injector is restored. Each setContentView overload
    // below notifies this activity's injector of the new content.
    setContentView(2130903149);
  }
  
  @Override
  public final void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    this.injector.notifyViewsChanged(this);
  }
  
  @Override
  public final void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.injector.notifyViewsChanged(this);
  }
  
  @Override
  public final void setContentView(View view)
  {
    super.setContentView(view);
    this.injector.notifyViewsChanged(this);
  }
  
  public static IntentBuilder intentBuilder(Context context)
  {
    return new IntentBuilder(context);
  }
  
  @Override
  public final boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // From API 5 on, the framework calls onBackPressed itself. Below that, only the first
    // non-repeated back press is forwarded here. The event still reaches super either way.
    if ((AppUtils.getSdkVersion() < 5) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))
    {
      onBackPressed();
    }
    return super.onKeyDown(keyCode, event);
  }
  
  /**
   * Any view may be missing from the layout, so a listener is attached only when its view was
   * found.
   */
  @Override
  public final void bindViews(ViewFinder views)
  {
    this.avatarLayout = ((RelativeLayout)views.findViewById(2131624477));
    views.findViewById(2131624460);
    this.feedbackLayout = ((RelativeLayout)views.findViewById(2131624492));
    views.findViewById(2131624491);
    this.privacyLayout = ((RelativeLayout)views.findViewById(2131624480));
    views.findViewById(2131624489);
    this.aboutLayout = ((RelativeLayout)views.findViewById(2131624490));
    this.titleView = ((TextView)views.findViewById(2131624479));
    this.languageLayout = ((RelativeLayout)views.findViewById(2131624488));
    this.notificationLayout = ((RelativeLayout)views.findViewById(2131624486));
    views.findViewById(2131624478);
    this.accountLayout = ((RelativeLayout)views.findViewById(2131624458));
    views.findViewById(2131624493);
    views.findViewById(2131624481);
    this.helpLayout = ((RelativeLayout)views.findViewById(2131624484));
    this.clearCacheLayout = ((RelativeLayout)views.findViewById(2131624482));
    views.findViewById(2131624487);
    this.logoutButton = ((Button)views.findViewById(2131624494));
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
    // setupContent runs last, so the title bar, request and registration see every field already
    // bound.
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
    public final void start(int requestCode)
    {
      // A negative request code means no result is delivered back to the caller.
      if ((this.context instanceof Activity))
      {
        ActivityCompat.startActivityForResult((Activity)this.context, this.intent, -1, null);
        return;
      }
      // The options-bundle overload of startActivity exists only from API 16. Older versions take
      // the plain call.
      if (Build.VERSION.SDK_INT >= 16)
      {
        this.context.startActivity(this.intent, null);
        return;
      }
      this.context.startActivity(this.intent);
    }
  }
}

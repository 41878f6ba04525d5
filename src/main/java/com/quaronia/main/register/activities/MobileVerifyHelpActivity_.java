/*
 * Subclass of MobileVerifyHelpActivity that fills the parent's fields from intent extras, binds
 * its views and click handlers once a layout is set, and offers a builder that starts the screen.
 * onCreate makes this instance's notifier current around super.onCreate, reads the extras,
 * restores the previous notifier, then sets the layout. Every setContentView overload then fires
 * onViewChanged, which looks up the views, wires the call and feedback clicks and finally runs
 * initView. The builder writes its extras under the same key strings that loadExtras reads back.
 */
package com.quaronia.main.register.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.quaronia.main.R;
import com.quaronia.ui.activity.ActivityCenterTitleRes;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

@ActivityCenterTitleRes(R.string.mobile_verify_help)
public final class MobileVerifyHelpActivity_ extends MobileVerifyHelpActivity
    implements HasViews, OnViewChangedListener {

  /**
   * Extra keys read by loadExtras; the builder setters repeat the same values as literal strings,
   * so renaming a key means changing both places.
   */
  public static final String EXTRA_COUNTRY = "country";

  public static final String EXTRA_MOBILE = "mobile";

  public static final String EXTRA_COUNTRY_INFO = "countryInfo";

  public static final String EXTRA_LOGIN_INFO = "loginInfo";

  public static final String EXTRA_PLATFORM = "platform";

  public static final String EXTRA_VERIFY_TYPE = "verifyType";

  /**
   * Collects the listeners registered while it is the current notifier, and is told to notify them
   * each time a content view is set.
   */
  private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

  /**
   * Must run while viewNotifier is current, so that this activity registers with its own notifier
   * rather than with whichever one was active before.
   */
  private void initAnnotations(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    loadExtras();
  }

  /**
   * Only keys that are present overwrite a field; absent keys leave the parent's values untouched,
   * and a null extras bundle changes nothing.
   */
  private void loadExtras() {
    BaseBundle extras__ = getIntent().getExtras();

    if (extras__ != null) {
      if (extras__.containsKey(EXTRA_COUNTRY)) {
        country = extras__.getString(EXTRA_COUNTRY);
      }

      if (extras__.containsKey(EXTRA_MOBILE)) {
        mobile = extras__.getString(EXTRA_MOBILE);
      }

      if (extras__.containsKey(EXTRA_COUNTRY_INFO)) {
        countryInfo = extras__.getString(EXTRA_COUNTRY_INFO);
      }

      if (extras__.containsKey(EXTRA_LOGIN_INFO)) {
        loginInfo = extras__.getString(EXTRA_LOGIN_INFO);
      }

      if (extras__.containsKey(EXTRA_PLATFORM)) {
        platform = extras__.getString(EXTRA_PLATFORM);
      }

      if (extras__.containsKey(EXTRA_VERIFY_TYPE)) {
        // The verify type is the only extra read as an int, matching the int the builder's
        // verifyType setter stores.
        type = extras__.getInt(EXTRA_VERIFY_TYPE);
      }
    }
  }

  @Override
  public void onViewChanged(HasViews finder) {
    // A lookup returns null when the layout lacks the id; the two click listeners below are
    // guarded against that, but the text views are assigned as found.
    countryView = (TextView) finder.internalFindViewById(R.id.verify_help_country);
    mobileNumberView = (TextView) finder.internalFindViewById(R.id.verify_help_mobile_number);
    touchUsView = (TextView) finder.internalFindViewById(R.id.verify_help_touch_us);
    View view_verify_help_call_btn = finder.internalFindViewById(R.id.verify_help_call_btn);
    if (view_verify_help_call_btn != null) {
      view_verify_help_call_btn.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                MobileVerifyHelpActivity_.this.onCallVerificationClicked();
              }
            });
    }
    if (touchUsView != null) {
      touchUsView.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                MobileVerifyHelpActivity_.this.onFeedbackClicked();
              }
            });
    }
    // initView runs last, so it sees both the bound views and the extras loaded during onCreate.
    initView();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // replaceNotifier hands back the previous notifier so it can be restored; anything registering
    // during super.onCreate registers with viewNotifier.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
    initAnnotations(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Called after the notifier is restored; the override below still notifies viewNotifier, which
    // triggers onViewChanged.
    setContentView(R.layout.mobile_verify_help_activity);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    viewNotifier.notifyViewChanged(this);
  }

  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    // A replacement intent re-reads the extras into the fields, but onViewChanged and initView do
    // not run again, so the views are not refreshed.
    loadExtras();
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    viewNotifier.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    viewNotifier.notifyViewChanged(this);
  }

  public static MobileVerifyHelpActivityBuilder intentBuilder(Context context) {
    return new MobileVerifyHelpActivityBuilder(context);
  }

  public static MobileVerifyHelpActivityBuilder intentBuilder(Fragment fragment) {
    return new MobileVerifyHelpActivityBuilder(fragment);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return (T) findViewById(id);
  }

  public static class MobileVerifyHelpActivityBuilder extends ActivityIntentBuilder<MobileVerifyHelpActivityBuilder> {

    private Fragment fragment;

    public MobileVerifyHelpActivityBuilder(Context context) {
      super(context, com.quaronia.main.register.activities.MobileVerifyHelpActivity_.class);
    }

    /**
     * Keeping the fragment makes startForResult deliver the result to the fragment instead of to
     * its host activity.
     */
    public MobileVerifyHelpActivityBuilder(Fragment fragment) {
      super(fragment.getActivity(),com.quaronia.main.register.activities.MobileVerifyHelpActivity_.class);
      this.fragment=fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      if (fragment!=null) {
        fragment.startActivityForResult(intent,requestCode);
      } else if (context instanceof Activity) {
        ActivityCompat.startActivityForResult((Activity)context,intent, requestCode,lastOptions);
      } else {
        context.startActivity(intent);
      }
      return new PostActivityStarter(context);
    }

    public MobileVerifyHelpActivityBuilder country(String country) {
      return super.extra("country", country);
    }

    public MobileVerifyHelpActivityBuilder countryInfo(String countryInfo) {
      return super.extra("countryInfo", countryInfo);
    }

    public MobileVerifyHelpActivityBuilder loginInfo(String loginInfo) {
      return super.extra("loginInfo", loginInfo);
    }

    public MobileVerifyHelpActivityBuilder mobile(String mobile) {
      return super.extra("mobile", mobile);
    }

    public MobileVerifyHelpActivityBuilder platform(String platform) {
      return super.extra("platform", platform);
    }

    /**
     * Stored as an int, which is what loadExtras reads with getInt.
     */
    public MobileVerifyHelpActivityBuilder verifyType(int verifyType) {
      return super.extra("verifyType", verifyType);
    }
  }
}

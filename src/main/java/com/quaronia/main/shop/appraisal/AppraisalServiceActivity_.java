/*
 * Concrete subclass of AppraisalServiceActivity that fills its extras and runs initView. onCreate
 * loads the showCategoryAlert and checkNeedPay extras and registers for view changes under a
 * temporarily installed notifier, then runs the parent's onCreate and restores the previous
 * notifier. Setting the layout afterwards notifies listeners, and onViewChanged then calls
 * initView. IntentBuilder stores both extras under the keys that loadExtras_ reads, and it starts
 * the screen from a fragment, an Activity or a plain Context.
 */
package com.quaronia.main.shop.appraisal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.quaronia.main.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class AppraisalServiceActivity_ extends AppraisalServiceActivity
    implements HasViews, OnViewChangedListener {

  private final OnViewChangedNotifier viewHelper_ = new OnViewChangedNotifier();

  public static final String CHECK_NEED_PAY_KEY = "checkNeedPayKey";

  public static final String SHOW_CATEGORY_ALERT = "showCategoryAlert";

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The listener registration made inside init_ goes to viewHelper_. The previous notifier is
    // restored after super.onCreate.
    OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(viewHelper_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    // Setting the layout last is what triggers initView, so the extras are already loaded when the
    // fragment is built.
    setContentView(R.layout.activity_appraisal_service);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    viewHelper_.notifyViewChanged(this);
  }

  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    loadExtras_();
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    viewHelper_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    viewHelper_.notifyViewChanged(this);
  }

  private void init_(Bundle savedInstanceState) {
    loadExtras_();
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  /**
   * Keys missing from the bundle leave their fields unchanged, so showCategoryAlert keeps its
   * default of false when that extra is absent.
   */
  private void loadExtras_() {
    Intent extras_ = getIntent();
    Bundle extras = extras_.getExtras();
    if ((extras != null)) {
      if (extras.containsKey(SHOW_CATEGORY_ALERT)) {
        showCategoryAlert = extras.getBoolean(SHOW_CATEGORY_ALERT);
      }
      if (extras.containsKey(CHECK_NEED_PAY_KEY)) {
        checkNeedPay = extras.getString(CHECK_NEED_PAY_KEY);
      }
    }
  }

  public static AppraisalServiceActivity_.IntentBuilder intentBuilder(Context context) {
    return new AppraisalServiceActivity_.IntentBuilder(context);
  }

  public static AppraisalServiceActivity_.IntentBuilder intentBuilder(Fragment fragment) {
    return new AppraisalServiceActivity_.IntentBuilder(fragment);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // No view fields need binding here, so it goes straight to initView.
    initView();
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return findViewById(id);
  }

  public static class IntentBuilder extends ActivityIntentBuilder<AppraisalServiceActivity_.IntentBuilder> {

    private Fragment fragment_;

    public IntentBuilder(Context context) {
      super(context, AppraisalServiceActivity_.class);
    }

    public IntentBuilder(Fragment fragment) {
      super(fragment.getActivity(), AppraisalServiceActivity_.class);
      fragment_ = fragment;
    }

    public AppraisalServiceActivity_.IntentBuilder setCheckNeedPay(String checkNeedPay) {
      return super.extra("checkNeedPayKey", checkNeedPay);
    }

    public AppraisalServiceActivity_.IntentBuilder setShowCategoryAlert(boolean showCategoryAlert) {
      return super.extra("showCategoryAlert", showCategoryAlert);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // A fragment receives the result directly, and an Activity context goes through
      // ActivityCompat with lastOptions. Any other context starts the activity without a result,
      // ignoring requestCode.
      if (fragment_ != null) {
        fragment_.startActivityForResult(intent, requestCode);
      } else {
        if (context instanceof Activity) {
          ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
        } else {
          context.startActivity(intent);
        }
      }
      return new PostActivityStarter(context);
    }
  }
}

/*
 * Concrete subclass of AppraisalSeriesActivity that the intent builder actually launches. It
 * copies intent extras into the annotated fields and binds views before initView runs. onCreate
 * installs its own view-change notifier, registers itself and loads extras, runs the parent's
 * onCreate, restores the previous notifier, and only then sets the layout. Every setContentView
 * variant notifies listeners, which leads to onViewChanged looking up rv_filter and calling
 * initView. IntentBuilder writes the extras under the same keys that loadExtras_ reads, and it can
 * start the screen from a fragment, an Activity or a plain Context.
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
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class AppraisalSeriesActivity_ extends AppraisalSeriesActivity
    implements HasViews, OnViewChangedListener {

  private final OnViewChangedNotifier viewHelper_ = new OnViewChangedNotifier();

  public static final String BRAND_ID = "brandId";

  public static final String CATEGORY_KEY = "categoryKey";

  public static final String CHECK_NEED_PAY_KEY = "checkNeedPayKey";

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Installing viewHelper_ before init_ makes the listener registration inside init_ land on
    // this activity's notifier. The previous notifier is put back once super.onCreate returns.
    OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(viewHelper_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    // Setting the layout last means initView runs after the extras are loaded and after the parent
    // has registered with EventBus.
    setContentView(R.layout.activity_appraisal_brand);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    viewHelper_.notifyViewChanged(this);
  }

  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    // Reloading here keeps the fields in step with a replaced intent.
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
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    loadExtras_();
  }

  /**
   * Only keys present in the bundle overwrite a field. A missing extra, or a null bundle, leaves
   * the field at its previous value, which is null on the first load.
   */
  private void loadExtras_() {
    Intent extras_ = getIntent();
    Bundle extras = extras_.getExtras();
    if ((extras != null)) {
      if (extras.containsKey(CATEGORY_KEY)) {
        category = extras.getString(CATEGORY_KEY);
      }
      if (extras.containsKey(CHECK_NEED_PAY_KEY)) {
        checkNeedPay = extras.getString(CHECK_NEED_PAY_KEY);
      }
      if (extras.containsKey(BRAND_ID)) {
        brandId = extras.getString(BRAND_ID);
      }
    }
  }

  public static AppraisalSeriesActivity_.IntentBuilder intentBuilder(Context context) {
    return new AppraisalSeriesActivity_.IntentBuilder(context);
  }

  public static AppraisalSeriesActivity_.IntentBuilder intentBuilder(Fragment fragment) {
    return new AppraisalSeriesActivity_.IntentBuilder(fragment);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // The grid must be bound before initView, which configures it immediately.
    filterList = (RecyclerView) hasViews.internalFindViewById(R.id.rv_filter);
    initView();
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return findViewById(id);
  }

  public static class IntentBuilder extends ActivityIntentBuilder<AppraisalSeriesActivity_.IntentBuilder> {

    private Fragment fragment_;

    public IntentBuilder(Context context) {
      super(context, AppraisalSeriesActivity_.class);
    }

    public IntentBuilder(Fragment fragment) {
      super(fragment.getActivity(), AppraisalSeriesActivity_.class);
      fragment_ = fragment;
    }

    public AppraisalSeriesActivity_.IntentBuilder setBrandId(String brandId) {
      return super.extra("brandId", brandId);
    }

    public AppraisalSeriesActivity_.IntentBuilder setCategory(String category) {
      return super.extra("categoryKey", category);
    }

    public AppraisalSeriesActivity_.IntentBuilder setCheckNeedPay(String checkNeedPay) {
      return super.extra("checkNeedPayKey", checkNeedPay);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // When started from a fragment, the result goes back to that fragment. An Activity context
      // goes through ActivityCompat so that lastOptions apply. Any other context can only start
      // the activity plainly, so requestCode is dropped.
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

/*
 * Subclass that performs the injection BrandRankActivity declares: it reads the brandId and userId
 * extras, finds the pinned rank view and then runs setupViews. onCreate registers this activity
 * with its own notifier before super.onCreate. setContentView then fires that notifier, which
 * calls onViewChanged. This order makes sure the extras are read before setupViews builds the
 * fragment. ActivityBuilder writes the same two keys that readExtras reads.
 */
package com.quaronia.main.shop.rank;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import com.quaronia.main.R;
import com.quaronia.main.shop.rank.views.UserRankView;
import com.quaronia.ui.activity.ActivityCenterTitleRes;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.builder.PostActivityStarter;

@ActivityCenterTitleRes(R.string.title_brand_rank)
public final class BrandRankActivity_ extends BrandRankActivity
    implements HasViews, OnViewChangedListener {

  /**
   * ActivityBuilder and readExtras share these keys; if only one side uses a given key, the field
   * stays at 0.
   */
  public static final String ARG_ID = "id";

  public static final String ARG_UID = "uid";

  private final OnViewChangedNotifier viewChangeNotifier = new OnViewChangedNotifier();

  private void initInjection(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    readExtras();
  }

  private void readExtras() {
    Bundle extras_ = getIntent().getExtras();
    if (extras_ != null) {
      // An absent key leaves its field unchanged, which is 0 on a fresh activity.
      if (extras_.containsKey(ARG_ID)) {
        brandId = extras_.getLong(ARG_ID);
      }
      if (extras_.containsKey(ARG_UID)) {
        userId = extras_.getLong(ARG_UID);
      }
    }
  }

  @Override
  public void onViewChanged(HasViews finder) {
      userRankView = (UserRankView) finder.internalFindViewById(R.id.view_user_rank);
    setupViews();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The static notifier is swapped only around registration and super.onCreate, so this
    // activity's listener lands on its own notifier and the previous notifier is restored.
    OnViewChangedNotifier previousViewNotifier_ = OnViewChangedNotifier.replaceNotifier(viewChangeNotifier);
    initInjection(savedInstanceState);
    super.onCreate(savedInstanceState);
	OnViewChangedNotifier.replaceNotifier(previousViewNotifier_);
    // Inflating here reaches notifyViewChanged through the override below, which calls
    // onViewChanged and so setupViews.
    setContentView(R.layout.activity_brand_rank);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    viewChangeNotifier.notifyViewChanged(this);
  }

  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    // Only the fields are updated; a fragment already placed keeps the ids it was built with.
    readExtras();
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    viewChangeNotifier.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    viewChangeNotifier.notifyViewChanged(this);
  }

  public static BrandRankActivity_.ActivityBuilder builder(Context context) {
    return new BrandRankActivity_.ActivityBuilder(context);
  }

  public static BrandRankActivity_.ActivityBuilder builderForFragment(Fragment fragment) {
    return new BrandRankActivity_.ActivityBuilder(fragment);
  }

  @Override
  @SuppressWarnings({
      "unchecked",
      "TypeParameterUnusedInFormals"
  })
  public <T extends View> T internalFindViewById(int id) {
    // The cast is unchecked, so a wrong target type surfaces as a ClassCastException where the
    // result is assigned.
    return (T) findViewById(id);
  }

  public static class ActivityBuilder extends ActivityIntentBuilder<ActivityBuilder> {

    private Fragment fragment;

    public ActivityBuilder(Context context) {
      super(context, BrandRankActivity_.class);
    }

    public ActivityBuilder(Fragment fragment) {
      super(fragment.getActivity(), BrandRankActivity_.class);
      this.fragment = fragment;
    }

    /**
     * Where the result goes depends on how the builder was made. From a fragment it goes to that
     * fragment; from an Activity context it goes to that activity, with lastOptions. From any
     * other context the activity starts without a request code, so no result comes back.
     */
    @Override
    public PostActivityStarter startForResult(int requestCode) {
      if (fragment != null) {
        fragment.startActivityForResult(intent, requestCode);
      } else {
      	if (context instanceof Activity) {
          ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
      	} else {
      	  context.startActivity(intent);
      	}
      }
      return new PostActivityStarter(context);
    }

    public BrandRankActivity_.ActivityBuilder brandId(long brandId) {
      return super.extra(BrandRankActivity_.ARG_ID, brandId);
    }

    public BrandRankActivity_.ActivityBuilder withUserId(long userId) {
      return super.extra(BrandRankActivity_.ARG_UID, userId);
    }
  }
}

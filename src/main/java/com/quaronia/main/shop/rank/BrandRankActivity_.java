package com.quaronia.main.shop.rank;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import app.viewbinding.b_2;
import app.viewbinding.c_2;

import com.quaronia.main.R;
import com.quaronia.main.shop.rank.views.UserRankView;
import com.quaronia.ui.activity.ActivityCenterTitleRes;

import org.androidannotations.api.builder.f_2;

@ActivityCenterTitleRes(R.string.title_brand_rank)
public final class BrandRankActivity_ extends BrandRankActivity
    implements da.a, b_2 {

  /**
   * Extra keys. The builder writes them and readExtras reads them. BrandRankFragment_ uses the
   * same strings for its arguments.
   */
  public static final String ARG_ID = "id";

  public static final String ARG_UID = "uid";

  private final c_2 viewChangeNotifier = new c_2();

  private void initInjection(Bundle savedInstanceState) {
    c_2.registerOnViewChangedListener(this);
    readExtras();
  }

  /**
   * A missing key leaves the field as it was, so an absent id stays 0 instead of failing.
   */
  private void readExtras() {
    Bundle extras_ = getIntent().getExtras();
    if (extras_ != null) {
      if (extras_.containsKey(ARG_ID)) {
        brandId = extras_.getLong(ARG_ID);
      }
      if (extras_.containsKey(ARG_UID)) {
        userId = extras_.getLong(ARG_UID);
      }
    }
  }

  /**
   * userRankView is looked up before setupViews, because setupViews needs that view and the ids
   * already read.
   */
  @Override
  public void I(da.a finder) {
      userRankView = (UserRankView) finder.l(R.id.view_user_rank);
    setupViews();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    c_2 previousViewNotifier_ = c_2.b(viewChangeNotifier);
    // Extras are read before super.onCreate and before the layout is set, so brandId and userId
    // are in place by the time setupViews runs.
    initInjection(savedInstanceState);
    super.onCreate(savedInstanceState);
	c_2.b(previousViewNotifier_);
    setContentView(R.layout.activity_brand_rank);
  }

  /**
   * All three setContentView overloads notify after setting content, so views are bound whichever
   * overload is used.
   */
  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    viewChangeNotifier.a(this);
  }

  /**
   * Only keys present in the new intent overwrite the ids. setupViews is not run again, so the
   * fragment already shown keeps its old ids.
   */
  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    readExtras();
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    viewChangeNotifier.a(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    viewChangeNotifier.a(this);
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
  public <T extends View> T l(int id) {
    return (T) findViewById(id);
  }

  public static class ActivityBuilder extends org.androidannotations.api.builder.a<ActivityBuilder> {

    private Fragment fragment;

    public ActivityBuilder(Context context) {
      super(context, BrandRankActivity_.class);
    }

    /**
     * The fragment's activity serves as context, and results are delivered to the fragment instead
     * of the activity.
     */
    public ActivityBuilder(Fragment fragment) {
      super(fragment.getActivity(), BrandRankActivity_.class);
      this.fragment = fragment;
    }

    @Override
    public f_2 a(int requestCode) {
      if (fragment != null) {
        fragment.startActivityForResult(b, requestCode);
      } else {
      	// Only an Activity can receive a result. Any other context starts the screen plainly, and
      	// requestCode has no effect.
      	if (a instanceof Activity) {
          ActivityCompat.startActivityForResult((Activity) a, b, requestCode, c);
      	} else {
      	  a.startActivity(b);
      	}
      }
      return new f_2(a);
    }

    public BrandRankActivity_.ActivityBuilder withBrandId(long brandId) {
      return super.j(BrandRankActivity_.ARG_ID, brandId);
    }

    public BrandRankActivity_.ActivityBuilder withUserId(long userId) {
      return super.j(BrandRankActivity_.ARG_UID, userId);
    }
  }
}

/*
 * Subclass of MyAppraisalServiceActivity that binds its tab controller and view pager and offers a
 * builder for starting it. onCreate installs its own OnViewChangedNotifier while the parent's
 * onCreate runs, then registers this activity with it. It then restores the previous notifier and
 * sets the layout, and each setContentView variant fires the notifier so onViewChanged binds the
 * two views and calls initViews. Unlike the address screen, it reads no intent extras.
 */
package com.quaronia.main.shop.appraisal;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.quaronia.main.R;
import com.quaronia.main.views.SegmentControllerWithRedDotView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class MyAppraisalServiceActivity_
    extends MyAppraisalServiceActivity
    implements HasViews, OnViewChangedListener {

  private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return findViewById(id);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The returned notifier is kept and put back after super.onCreate.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewInjector);
    initFromBundle(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Setting the layout here leads to onViewChanged, so initViews runs after super.onCreate has
    // finished.
    setContentView(R.layout.activity_my_appraisal_service);
  }

  private void initFromBundle(Bundle savedInstanceState) {
    // Registers with viewInjector, the notifier installed just above, so later notifyViewChanged
    // calls reach onViewChanged.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Fires onViewChanged, so any later setContentView also rebinds the fields and runs initViews
    // again.
    viewInjector.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    viewInjector.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    viewInjector.notifyViewChanged(this);
  }

  public static MyAppraisalServiceActivity_.IntentBuilder intent(Context context) {
    return new MyAppraisalServiceActivity_.IntentBuilder(context);
  }

  public static MyAppraisalServiceActivity_.IntentBuilder intent(Fragment fragment) {
    return new MyAppraisalServiceActivity_.IntentBuilder(fragment);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // If the current layout lacks either id, that field is left null before initViews runs.
    tabController = (SegmentControllerWithRedDotView) hasViews.internalFindViewById(R.id.tab_controller);
    vpAppraisal = (ViewPager) hasViews.internalFindViewById(R.id.vp_appraisal);
    initViews();
  }

  public static class IntentBuilder
      extends ActivityIntentBuilder<MyAppraisalServiceActivity_.IntentBuilder> {

    private Fragment fragment;

    public IntentBuilder(Context context) {
      super(context, MyAppraisalServiceActivity_.class);
    }

    public IntentBuilder(Fragment fragment) {
      super(fragment.getActivity(), MyAppraisalServiceActivity_.class);
      this.fragment = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // A fragment-based builder delivers the result to the fragment. Otherwise an Activity
      // context gets it through ActivityCompat, and any other context starts the screen without a
      // result.
      if (fragment!= null) {
        fragment.startActivityForResult(intent, requestCode);
      } else {
        if (context instanceof Activity) {
          ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
        } else {
          context.startActivity(intent);
        }
      }
      return new PostActivityStarter(context);
    }

  }

}

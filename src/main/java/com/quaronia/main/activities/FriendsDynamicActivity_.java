/*
 * Subclass of FriendsDynamicActivity that binds the tip container and then runs initFragment once
 * its layout is set. onCreate registers the activity on a private view-change notifier and calls
 * the superclass onCreate, which sets the white background. It then sets the
 * activity_friends_dynamic layout, whose notification leads back to onViewChanged. The builder
 * only adds fragment-aware launching, since the screen takes no extras.
 */
package com.quaronia.main.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import com.quaronia.main.R;
import com.quaronia.ui.activity.ActivityCenterTitleRes;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

@ActivityCenterTitleRes(R.string.friends_dynamic)
public final class FriendsDynamicActivity_ extends FriendsDynamicActivity
    implements HasViews, OnViewChangedListener {

  private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onViewChanged(HasViews viewFinder) {
    // tipViewContainer must be bound before initFragment, as showTip uses it on a first visit.
    this.tipViewContainer = viewFinder.internalFindViewById(R.id.tip_view_container);
    initFragment();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Swapping in this notifier lets init register the activity on it; the earlier notifier is put
    // back after super.onCreate.
    OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
    init(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    // Goes through the overridden setContentView, so the notifier fires and initFragment runs with
    // the views bound.
    setContentView(R.layout.activity_friends_dynamic);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    viewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    viewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    viewChangedNotifier_.notifyViewChanged(this);
  }

  private void init(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  public static FriendsDynamicBuilder newBuilder(Context context) {
    return new FriendsDynamicBuilder(context);
  }

  public static FriendsDynamicBuilder newBuilder(Fragment fragment) {
    return new FriendsDynamicBuilder(fragment);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return (T) findViewById(id);
  }

  public static class FriendsDynamicBuilder extends ActivityIntentBuilder<FriendsDynamicBuilder> {

    private Fragment fragmentSupport_;

    public FriendsDynamicBuilder(Context context) {
      super(context, FriendsDynamicActivity_.class);
    }

    /**
     * Uses the fragment's host activity as the context, so the fragment has to be attached.
     */
    public FriendsDynamicBuilder(Fragment fragment) {
      super(fragment.getActivity(), FriendsDynamicActivity_.class);
      fragmentSupport_ = fragment;
    }

    /**
     * Starts through the fragment so its onActivityResult gets the reply, or through
     * ActivityCompat for an Activity context. Any other context gets a plain start with no result.
     */
    @Override
    public PostActivityStarter startForResult(int requestCode) {
      if (fragmentSupport_!= null) {
        fragmentSupport_.startActivityForResult(intent, requestCode);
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

/*
 * Subclass that wires the AndroidAnnotations on AppraiserHomeActivity. There are no extras or
 * views to inject. onCreate registers this activity with its notifier around super.onCreate and
 * then sets the layout. The setContentView overrides notify the holder, so onViewChanged calls
 * initView. The nested builder starts the activity from a Context or from a Fragment.
 */
package com.quaronia.main.shop.appraiser;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public final class AppraiserHomeActivity_ extends AppraiserHomeActivity
    implements HasViews, OnViewChangedListener {

  private final OnViewChangedNotifier holder = new OnViewChangedNotifier();

  public static AppraiserHomeActivity_.AppraiserHomeActivityBuilder intentBuilder(Context context) {
    return new AppraiserHomeActivity_.AppraiserHomeActivityBuilder(context);
  }

  public static AppraiserHomeActivity_.AppraiserHomeActivityBuilder intentBuilder(Fragment fragment) {
    return new AppraiserHomeActivity_.AppraiserHomeActivityBuilder(fragment);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return findViewById(id);
  }

  @Override
  public void onCreate(Bundle bundle) {
    // Registration in injectState goes to holder while holder is the current notifier, and the
    // previous notifier is restored afterwards.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(holder);
    injectState(bundle);
    super.onCreate(bundle);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    setContentView(R.layout.activity_appraiser_home);
  }

  /**
   * Every overload notifies the holder, so another setContentView call would run initView and
   * replace the home fragment again.
   */
  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    holder.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams lp) {
    super.setContentView(view, lp);
    holder.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    holder.notifyViewChanged(this);
  }

  private void injectState(Bundle bundle) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);

  }

  @Override
  public void onViewChanged(HasViews viewFinder) {
    initView();

  }

  public static class AppraiserHomeActivityBuilder extends ActivityIntentBuilder<AppraiserHomeActivity_.AppraiserHomeActivityBuilder> {

    private Fragment fragment;

    public AppraiserHomeActivityBuilder(Context context) {
      super(context, AppraiserHomeActivity_.class);
    }

    public AppraiserHomeActivityBuilder(Fragment fragment) {
      super(fragment.getActivity(), AppraiserHomeActivity_.class);
      this.fragment = fragment;
    }

    /**
     * Builders made from a fragment start through that fragment. A context that is not an Activity
     * falls back to startActivity, which drops the request code.
     */
    @Override
    public PostActivityStarter startForResult(int requestCode) {
      if (fragment != null) {
        fragment.startActivityForResult(intent, requestCode);
      } else {
        if (context instanceof Activity) {
          ActivityCompat.startActivityForResult(
              (Activity) context, intent, requestCode, lastOptions);
        } else {
          context.startActivity(intent);
        }
      }
      return new PostActivityStarter(context);
    }
  }
}

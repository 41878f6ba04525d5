/*
 * Adds view wiring and a launch builder to DepositRecordActivity. onCreate makes this instance's
 * notifier current while the parent's onCreate runs, then sets the layout. Every setContentView
 * variant fires onViewChanged, which calls the inherited initViews once the views exist. The
 * nested IntentBuilder starts the screen from a Context or a Fragment.
 */
package com.quaronia.main.shop.honestaccount;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.quaronia.main.R;

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.ActivityIntentBuilder;

public final class DepositRecordActivity_ extends DepositRecordActivity
    implements HasViews, OnViewChangedListener {

  /**
   * Per-instance notifier. Listeners registered while it is the current notifier are called back
   * when notifyViewChanged runs.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The replace/restore pair limits registration to this instance during super.onCreate, and
    // restoring the previous notifier keeps later registrations elsewhere from landing here. The
    // layout is set only after this, so initViews runs after the parent's onCreate has finished.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    registerViewListener(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    setContentView(R.layout.activity_friends_dynamic);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  private void registerViewListener(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  public static DepositRecordActivity_.IntentBuilder intentBuilder(Context context) {
    return new DepositRecordActivity_.IntentBuilder(context);
  }

  public static DepositRecordActivity_.IntentBuilder intentBuilder(Fragment fragment) {
    return new DepositRecordActivity_.IntentBuilder(fragment);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    initViews();
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return findViewById(id);
  }

  public static class IntentBuilder extends ActivityIntentBuilder<DepositRecordActivity_.IntentBuilder> {

    private Fragment fragment;

    public IntentBuilder(Context context) {
      super(context, DepositRecordActivity_.class);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // A fragment launch delivers the result to that fragment. An Activity context gets
      // onActivityResult and any options set on the builder. Any other context cannot receive a
      // result, so the activity is just started and requestCode is ignored.
      if (fragment != null) {
        fragment.startActivityForResult(intent, requestCode);
      } else {
        if (context instanceof Activity) {
          Activity activity = ((Activity) context);
          ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
        } else {
          context.startActivity(intent);
        }
      }
      return new PostActivityStarter(context);
    }

    public IntentBuilder(Fragment fragment) {
      // The host activity becomes the builder's context, and the fragment is kept so
      // startForResult can launch through it.
      super(fragment.getActivity(), DepositRecordActivity_.class);
      this.fragment = fragment;
    }
  }

}

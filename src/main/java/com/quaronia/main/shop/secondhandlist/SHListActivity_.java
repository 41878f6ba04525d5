/*
 * Concrete subclass of SHListActivity that wires AndroidAnnotations view callbacks and offers an
 * intent builder. onCreate swaps in its own OnViewChangedNotifier while the parent onCreate runs,
 * registers itself as the listener, and then sets the layout. Every setContentView variant
 * notifies listeners, and onViewChanged then runs initViews once the views exist.
 * SHListActivityBuilder builds a launch intent for this class and starts it from a fragment or a
 * context.
 */
package com.quaronia.main.shop.secondhandlist;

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

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public final class SHListActivity_
    extends SHListActivity
    implements HasViews, OnViewChangedListener
{

  private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The previous notifier is restored afterwards, so only registrations made during
    // super.onCreate go to this activity's notifier.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
    registerViewListener(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Setting the layout here triggers notifyViewChanged, which runs initViews, so initViews
    // always runs after the EventBus registration in the parent onCreate.
    setContentView(R.layout.activity_fragment_container);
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

  private void registerViewListener(Bundle bundle) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  public static SHListActivity_.SHListActivityBuilder intentBuilder(Context context) {
    return new SHListActivity_.SHListActivityBuilder(context);
  }

  public static SHListActivity_.SHListActivityBuilder intentBuilder(Fragment fragment) {
    return new SHListActivity_.SHListActivityBuilder(fragment);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    initViews();
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return ((T) findViewById(id));
  }

  public static class SHListActivityBuilder
      extends ActivityIntentBuilder<SHListActivity_.SHListActivityBuilder>
  {

    private Fragment fragment;

    public SHListActivityBuilder(Context context) {
      super(context, SHListActivity_.class);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // Starting from the fragment routes the result to that fragment. An activity context starts
      // for a result with any stored options. Any other context cannot receive results, so it
      // falls back to a plain startActivity and the request code is dropped.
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

    public SHListActivityBuilder(Fragment fragment) {
      // The fragment's activity becomes the context, so the fragment must be attached when the
      // builder is created.
      super(fragment.getActivity(), SHListActivity_.class);
      this.fragment = fragment;
    }

  }

}

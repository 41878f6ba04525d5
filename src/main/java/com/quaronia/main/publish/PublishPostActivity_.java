/*
 * Activity subclass that wires the publish screen through AndroidAnnotations' view-change
 * notification. onCreate registers this activity as a listener on its own notifier. setContentView
 * then inflates the layout and notifies, which calls onViewChanged; that shows the publish
 * fragment unless the instance is being restored. The nested IntentBuilder starts this activity
 * from a context or from a support fragment.
 */
package com.quaronia.main.publish;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.quaronia.main.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class PublishPostActivity_ extends PublishPostActivity
    implements OnViewChangedListener, HasViews {
  private final OnViewChangedNotifier viewDelegate = new OnViewChangedNotifier();
  private boolean restoredFromState;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The notifier is swapped in only around injection and super.onCreate, so the listener
    // registered there lands on viewDelegate; the earlier notifier is put back afterwards.
    OnViewChangedNotifier oldViewDelegate = OnViewChangedNotifier.replaceNotifier(viewDelegate);
    injectDependencies(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(oldViewDelegate);
    // The overridden setContentView below notifies listeners, which ends in onViewChanged and then,
    // unless restored, showPublishFragment.
    setContentView(R.layout.activity_publish_post);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return (T) findViewById(id);
  }

  private void injectDependencies(Bundle savedInstanceState) {
    // Set before super.onCreate so onViewChanged can skip adding the fragment when the framework
    // is restoring existing ones.
    restoredFromState = savedInstanceState != null;
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Each setContentView overload notifies, so onViewChanged runs whichever one is called.
    viewDelegate.notifyViewChanged((HasViews) this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    viewDelegate.notifyViewChanged((HasViews) this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    viewDelegate.notifyViewChanged((HasViews) this);
  }

  public static IntentBuilder intent(Context context) {
    return new IntentBuilder(context);
  }

  public static IntentBuilder intent(Fragment supportFragment) {
    return new IntentBuilder(supportFragment);
  }

  public static class IntentBuilder extends ActivityIntentBuilder<IntentBuilder> {
    private Fragment fragment;

    public IntentBuilder(Context context) {
      super(context, PublishPostActivity_.class);
    }

    public IntentBuilder(Fragment supportFragment) {
      super(supportFragment.getActivity(), PublishPostActivity_.class);
      // A stored fragment makes startForResult deliver the result to that fragment rather than to
      // its activity.
      fragment = supportFragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // Preference order: the fragment, then an Activity context with any stored options. Any
      // other context starts the activity without a result, since only an Activity can receive
      // one.
      if (fragment != null) {
        fragment.startActivityForResult(intent, requestCode);
      } else if (context instanceof Activity) {
        ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
      } else {
        context.startActivity(intent);
      }
      return new PostActivityStarter(context);
    }
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    if (restoredFromState) {
      return;
    }
    showPublishFragment();
  }
}

/*
 * Subclass of OrderMessageActivity that ties its lifecycle to AndroidAnnotations. onCreate
 * registers this activity as a listener on its own notifier and then sets the layout. Each
 * setContentView variant fires that notifier, so onViewChanged calls initView once content exists.
 * IntentBuilder starts the screen from either a Context or a support Fragment.
 */
package com.quaronia.main.notice.ordermessage;

import android.app.Activity;
import android.content.Context;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.quaronia.main.R;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public final class OrderMessageActivity_ extends OrderMessageActivity
    implements HasViews, OnViewChangedListener {

  private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

  @Override
  public void onCreate(android.os.Bundle savedInstanceState) {
    // This notifier is current only around super.onCreate, so registerListener adds this activity
    // to it. The previous notifier is restored afterwards, so other components keep theirs.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
    registerListener(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // The layout is set after the previous notifier is restored, but the setContentView override
    // below still fires this activity's notifier, so initView runs after the content is in place.
    setContentView(R.layout.activity_order_message);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    notifier.notifyViewChanged(this);
  }

  @Override
  public void setContentView(android.view.View view, android.view.ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    notifier.notifyViewChanged(this);
  }

  @Override
  public void setContentView(android.view.View view) {
    super.setContentView(view);
    notifier.notifyViewChanged(this);
  }

  private void registerListener(android.os.Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  public static OrderMessageActivity_.IntentBuilder intent(Context context) {
    return new OrderMessageActivity_.IntentBuilder(context);
  }

  public static OrderMessageActivity_.IntentBuilder intent(Fragment supportFragment) {
    return new OrderMessageActivity_.IntentBuilder(supportFragment);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    initView();
  }

  @Override
  public <T extends android.view.View> T internalFindViewById(int id) {
    return findViewById(id);
  }

  public static class IntentBuilder extends ActivityIntentBuilder<OrderMessageActivity_.IntentBuilder> {

    private Fragment fragment;


    public IntentBuilder(Context context) {
      super(context, OrderMessageActivity_.class);
    }

    /**
     * With a fragment, the result goes back to that fragment. Otherwise an Activity context starts
     * for result with any stored options. Any other context only starts the activity plainly, so
     * requestCode is not used.
     */
    @Override
    public PostActivityStarter startForResult(int requestCode) {
      if (fragment!= null) {
        fragment.startActivityForResult(intent, requestCode);
      } else {
        if (context instanceof Activity) {
          Activity activity = (Activity) context;
          ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
        } else {
          context.startActivity(intent);
        }
      }
      return new PostActivityStarter(context);
    }

    /**
     * The builder's context is the fragment's activity at construction time, so a fragment that is
     * not attached yields a null context here.
     */
    public IntentBuilder(Fragment fragment) {
      super(fragment.getActivity(), OrderMessageActivity_.class);
      this.fragment = fragment;
    }

  }

}

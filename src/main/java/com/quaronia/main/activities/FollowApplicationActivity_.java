/*
 * Subclass of FollowApplicationActivity that binds the reason box and count label and then calls
 * initViews once a layout is set. It reads no extras itself, since the superclass takes uid and
 * follow_uid straight from the Intent, and its builder adds no setters for them. onCreate
 * registers the activity on a private notifier before setting the layout, so the layout's
 * notification reaches onViewChanged.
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
import com.quaronia.ui.activity.ActivityTitleRes;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

@ActivityTitleRes(R.string.follow_request)
public final class FollowApplicationActivity_ extends FollowApplicationActivity
    implements HasViews, OnViewChangedListener {

  private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onViewChanged(HasViews viewFinder) {
    // Both fields must be bound before initViews, which uses them at once.
    this.etApplicationReason = viewFinder.internalFindViewById(R.id.et_application_reason);
    this.txtCount = viewFinder.internalFindViewById(R.id.txt_count);
    initViews();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The swap makes init register the activity on this instance's notifier; the previous notifier
    // is restored after super.onCreate.
    OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
    init(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    // Goes through the overridden setContentView, which triggers onViewChanged and so initViews.
    setContentView(R.layout.activity_follow_application);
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

  public static FollowApplicationBuilder newBuilder(Context context) {
    return new FollowApplicationBuilder(context);
  }

  public static FollowApplicationBuilder newBuilder(Fragment fragment) {
    return new FollowApplicationBuilder(fragment);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return (T) findViewById(id);
  }

  public static class FollowApplicationBuilder extends ActivityIntentBuilder<FollowApplicationBuilder> {

    private Fragment fragmentSupport_;

    public FollowApplicationBuilder(Context context) {
      super(context, FollowApplicationActivity_.class);
    }

    /**
     * Takes the host activity from the fragment, which must therefore be attached.
     */
    public FollowApplicationBuilder(Fragment fragment) {
      super(fragment.getActivity(), FollowApplicationActivity_.class);
      fragmentSupport_ = fragment;
    }

    /**
     * Routes the start through the fragment, through ActivityCompat with the last options for an
     * Activity context, or through startActivity otherwise, in which case requestCode is ignored.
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

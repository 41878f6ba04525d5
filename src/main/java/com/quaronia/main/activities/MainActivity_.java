/*
 * Subclass of MainActivity that copies the tab index, the story-camera flag and the reset-password
 * JSON from the launching Intent into superclass fields before the superclass onCreate runs. It
 * reads them again whenever setIntent swaps the Intent. Unlike the other screens, it registers no
 * view-change listener and sets no layout itself. MainBuilder writes the matching keys, plus
 * fromSplash and newUser flags, for callers to chain before starting.
 */
package com.quaronia.main.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public final class MainActivity_ extends MainActivity
    implements HasViews {

  public final static String EXTRA_TAB_INDEX = "tabIndex";
  public final static String EXTRA_START_STORY_CAMERA = "startStoryCamera";

  /**
   * The string under this key lands in the source field, not in a field of the same name.
   */
  public final static String EXTRA_RESET_PASSWORD_JSON_INFO = "resetPasswordJsonInfo";

  private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // This notifier is installed only while super.onCreate runs. Notifications from the
    // setContentView overrides below always go to this instance's own notifier.
    OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
    // Extras are loaded before super.onCreate, so the superclass sees tabIndex, startStoryCamera
    // and source already set.
    init(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier_);
  }

  private void init(Bundle savedInstanceState) {
    loadExtras();
  }

  private void loadExtras() {
    Bundle extras_ = getIntent().getExtras();
    if (extras_!= null) {
      // Only present keys are copied. For example, an Intent holding only tabIndex 2 sets tabIndex
      // and leaves the other two fields as they were.
      if (extras_.containsKey(EXTRA_TAB_INDEX)) {

        tabIndex = extras_.getInt(EXTRA_TAB_INDEX);
      }
      if (extras_.containsKey(EXTRA_START_STORY_CAMERA)) {

        startStoryCamera = extras_.getBoolean(EXTRA_START_STORY_CAMERA);
      }
      if (extras_.containsKey(EXTRA_RESET_PASSWORD_JSON_INFO)) {

        source = extras_.getString(EXTRA_RESET_PASSWORD_JSON_INFO);
      }
    }
  }

  @Override
  public void setIntent(Intent newIntent) {
    // Reloads the extras whenever the current Intent is replaced, so the three fields follow the
    // newest Intent.
    super.setIntent(newIntent);
    loadExtras();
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

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return (T) findViewById(id);
  }

  public static MainBuilder newBuilder(Context context) {
    return new MainBuilder(context);
  }

  public static MainBuilder newBuilder(Fragment fragment) {
    return new MainBuilder(fragment);
  }

  public static class MainBuilder extends ActivityIntentBuilder<MainBuilder> {

    private Fragment fragmentSupport_;

    public MainBuilder(Context context) {
      super(context, MainActivity_.class);
    }

    public MainBuilder(Fragment fragment) {
      // Uses the fragment's host activity as the context, so the fragment must be attached.
      super(fragment.getActivity(), MainActivity_.class);
      fragmentSupport_ = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // Launches through the fragment, through ActivityCompat with the last options for an
      // Activity context, or with startActivity otherwise, in which case no result returns.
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

    public MainBuilder resetPasswordJsonInfo(String resetPasswordJsonInfo) {
      return super.extra(EXTRA_RESET_PASSWORD_JSON_INFO, resetPasswordJsonInfo);
    }

    public MainBuilder tabIndex(int tabIndex) {
      return super.extra(EXTRA_TAB_INDEX, tabIndex);
    }

    public MainBuilder fromSplash(boolean fromSplash) {
      return super.extra("fromSplash", fromSplash);
    }

    public MainBuilder setStartStoryCamera(boolean startStoryCamera) {
      return super.extra(EXTRA_START_STORY_CAMERA, startStoryCamera);
    }

    /** Marks the start as the one that ends a new account's sign-up. */
    public MainBuilder withNewUser(boolean newUser) {
      return super.extra("newUser", newUser);
    }
  }
}

/*
 * Extends the fans-list screen so its fields are filled from the launching intent and its view
 * setup runs once a layout is set, and adds a builder that packs the same extras into an intent
 * and starts the screen. In onCreate this instance's notifier is made current just long enough for
 * init_ to copy extras and register the activity as a listener. Each later setContentView then
 * fires onViewChanged, which calls initViews. The key constants are shared by the builder setters
 * and injectExtras_, so both sides use the same names.
 */
package com.quaronia.main.settings.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

public final class UserFansFriendsActivity_
  extends UserFansFriendsActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * The builder stores the user id under this key, and injectExtras_ copies it into userId.
   */
  public final static String UID_EXTRA = "uid";
  public final static String MODULE_ID_EXTRA = "moduleId";
  public final static String GENDER_EXTRA = "gender";
  public final static String NEED_CLEAR_NOTICE_EXTRA = "needClearNotice";
  /**
   * Listeners registered while this notifier is current are called back each time one of the
   * setContentView overloads runs.
   */
  private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

  public static UserFansFriendsActivity_.UserFansFriendsBuilder builderForContext(Context Context) {
    return new UserFansFriendsActivity_.UserFansFriendsBuilder(Context);
  }

  public static UserFansFriendsActivity_.UserFansFriendsBuilder builderForFragment(Fragment fragment) {
    return new UserFansFriendsActivity_.UserFansFriendsBuilder(fragment);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // replaceNotifier returns the notifier that was current, so it can be restored after
    // super.onCreate; init_ must run while this instance's notifier is current.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.notifier);
    init_(savedInstanceState);
    // Extras are injected before the superclass onCreate runs, so it already sees userId,
    // moduleId, gender and clearPushOnPause.
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Setting the layout notifies the listener registered in init_, so initViews runs only after
    // the views exist.
    setContentView(R.layout.activity_fragment_container);
  }

  private void init_(Bundle savedInstanceState) {
    injectExtras_();
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  /**
   * A field is overwritten only when its key is present. A second intent that carries only gender
   * leaves userId unchanged, and a null bundle changes nothing.
   */
  private void injectExtras_() {
    Bundle extras_ = getIntent().getExtras();
    if (extras_!= null) {
      if (extras_.containsKey(UID_EXTRA)) {
        this.userId = extras_.getLong(UID_EXTRA);
      }
      if (extras_.containsKey(MODULE_ID_EXTRA)) {
        this.moduleId = extras_.getString(MODULE_ID_EXTRA);
      }
      if (extras_.containsKey(GENDER_EXTRA)) {
        this.gender = extras_.getString(GENDER_EXTRA);
      }
      if (extras_.containsKey(NEED_CLEAR_NOTICE_EXTRA)) {
        this.clearPushOnPause = extras_.getBoolean(NEED_CLEAR_NOTICE_EXTRA);
      }
    }
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    this.notifier.notifyViewChanged(this);
  }

  @Override
  public void setIntent(Intent newIntent) {
    // Re-reads the extras so a replacement intent updates the fields; keys missing from the new
    // intent keep their old values.
    super.setIntent(newIntent);
    injectExtras_();
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    this.notifier.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    this.notifier.notifyViewChanged(this);
  }

  @SuppressWarnings("unchecked")
  @Override
  public <T extends View> T internalFindViewById(int id) {
    return ((T)findViewById(id));
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Only initViews runs here; no views or click listeners are bound.
    initViews();
  }

  public static class UserFansFriendsBuilder
    extends ActivityIntentBuilder<UserFansFriendsActivity_.UserFansFriendsBuilder> {

    private Fragment fragment;

    public UserFansFriendsBuilder(Context context) {
      super(context, UserFansFriendsActivity_.class);
    }

    public UserFansFriendsBuilder(Fragment fragment) {
      super(fragment.getActivity(), UserFansFriendsActivity_.class);
      this.fragment = fragment;
    }

    /**
     * With a fragment, the result returns to that fragment. With an Activity context, the request
     * code and the last options are passed on. Any other context starts the screen without a
     * result, so requestCode is dropped.
     */
    @Override
    public PostActivityStarter startForResult(int requestCode) {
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

    public UserFansFriendsActivity_.UserFansFriendsBuilder setGender(String gender) {
      return super.extra(GENDER_EXTRA, gender);
    }


    public UserFansFriendsActivity_.UserFansFriendsBuilder setModuleId(String moduleId) {
      return super.extra(MODULE_ID_EXTRA, moduleId);
    }


    public UserFansFriendsActivity_.UserFansFriendsBuilder setNeedClearNotice(boolean needClearNotice) {
      return super.extra(NEED_CLEAR_NOTICE_EXTRA, needClearNotice);
    }


    public UserFansFriendsActivity_.UserFansFriendsBuilder setUid(long uid) {
      return super.extra(UID_EXTRA, uid);
    }

  }

}

/*
 * Subclass of the follows screen that copies the uid, gender and moduleId extras into its fields
 * and binds its views and click handlers once a layout is set. During onCreate the instance's
 * notifier is current while init_ registers the activity and injects extras, and the notifier is
 * restored after super.onCreate. Setting the layout then fires onViewChanged, which looks up the
 * title view and two buttons, attaches listeners and finally runs initViews. The nested builder
 * writes the same extra keys and starts this class for a result or plainly.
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

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public final class UserFollowFriendsActivity_
  extends UserFollowFriendsActivity
  implements HasViews, OnViewChangedListener
{
  public final static String UID_EXTRA = "uid";
  public final static String GENDER_EXTRA = "gender";
  public final static String MODULE_ID_EXTRA = "moduleId";
  /**
   * Calls back onViewChanged each time a setContentView overload runs on this instance.
   */
  private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

  public static UserFollowFriendsActivity_.UserFollowFriendsBuilder builderForContext(Context Context) {
    return new UserFollowFriendsActivity_.UserFollowFriendsBuilder(Context);
  }

  public static UserFollowFriendsActivity_.UserFollowFriendsBuilder builderForFragment(Fragment fragment) {
    return new UserFollowFriendsActivity_.UserFollowFriendsBuilder(fragment);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The previous notifier is kept so it can be restored once registration in init_ and
    // super.onCreate are done.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.notifier);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // This call fires onViewChanged through the notifier, so views are bound only after the layout
    // is inflated.
    setContentView(R.layout.activity_follow_friends_layout);
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    injectExtras_();
  }

  /**
   * A field is overwritten only when its key is present, so a later intent without gender leaves
   * the earlier gender in place.
   */
  private void injectExtras_() {
    Bundle extras_ = getIntent().getExtras();
    if (extras_!= null) {
      if (extras_.containsKey(UID_EXTRA)) {
        this.uid = extras_.getLong(UID_EXTRA);
      }
      if (extras_.containsKey(GENDER_EXTRA)) {
        this.gender = extras_.getString(GENDER_EXTRA);
      }
      if (extras_.containsKey(MODULE_ID_EXTRA)) {
        this.moduleId = extras_.getString(MODULE_ID_EXTRA);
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
    // Re-reads the extras so a new intent updates uid, gender and moduleId before any later use.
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
    // Views missing from the layout come back null and are skipped below. A missing title view
    // stays null, so initViews' setText throws inside its try block and the exception is only
    // printed.
    final View view_btnAddNewFriends = hasViews.internalFindViewById(R.id.btn_add_new_friends);
    final View view_titlebarReturn = hasViews.internalFindViewById(R.id.titlebar_return);
    // titleView is assigned before initViews is called at the end, because initViews writes the
    // title through it.
    titleView = ((NiceEmojiTextView) hasViews.internalFindViewById(R.id.titlebar_center_title));
    if (view_btnAddNewFriends != null) {
      view_btnAddNewFriends.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          btnAddNewFriendsClick();
        }

      }
      );
    }
    if (view_titlebarReturn != null) {
      view_titlebarReturn.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          onActionButtonClick();
        }

      }
      );
    }
    // Runs last so the title view and both click listeners are already set up.
    initViews();
  }

  public static class UserFollowFriendsBuilder
    extends ActivityIntentBuilder<UserFollowFriendsActivity_.UserFollowFriendsBuilder> {

    private Fragment fragment;

    public UserFollowFriendsBuilder(Context context) {
      super(context, UserFollowFriendsActivity_.class);
    }

    public UserFollowFriendsBuilder(Fragment fragment) {
      super(fragment.getActivity(), UserFollowFriendsActivity_.class);
      this.fragment = fragment;
    }

    /**
     * With a fragment, the result returns to it. With an Activity context, the request code and
     * last options are used. Any other context just starts the screen, so requestCode is ignored.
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

    public UserFollowFriendsActivity_.UserFollowFriendsBuilder setGender(String gender) {
      return super.extra(GENDER_EXTRA, gender);
    }


    public UserFollowFriendsActivity_.UserFollowFriendsBuilder setModuleId(String moduleId) {
      return super.extra(MODULE_ID_EXTRA, moduleId);
    }


    /**
     * The value is stored as a long under "uid", the key injectExtras_ reads with getLong.
     */
    public UserFollowFriendsActivity_.UserFollowFriendsBuilder setUid(long uid) {
      return super.extra(UID_EXTRA, uid);
    }

  }

}

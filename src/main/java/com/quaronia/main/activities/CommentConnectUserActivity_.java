/*
 * Subclass of CommentConnectUserActivity that copies the launching Intent's extras into its
 * fields, applies the theme, sets the activity_tribe_invite_friends layout and then calls
 * initViews once that layout is in place. onCreate registers the activity as a view-change
 * listener on a private notifier. Each setContentView overload fires that notifier, which leads
 * back to onViewChanged. The nested builder writes the same three extra keys that loadExtras
 * reads, so these key constants are the contract between the launcher and this screen.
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

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import com.quaronia.main.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public final class CommentConnectUserActivity_ extends CommentConnectUserActivity
    implements HasViews, OnViewChangedListener {

  /**
   * Key read into useActiveEvent. The builder's isClick, fromDialog, isAtFriend, fromComment and
   * fromPublish setters all write this one key, so the last of them called on a builder wins.
   */
  public final static String EXTRA_IS_CLICK = "isClick";

  /**
   * Int key read into type, written by both type and connectType.
   */
  public final static String EXTRA_TYPE = "type";

  /**
   * Key read into useGrayTheme, written by both fullScreen and fromLive.
   */
  public final static String EXTRA_FULL_SCREEN = "fullScreen";

  private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onViewChanged(HasViews viewFinder) {
    initViews();
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return (T) findViewById(id);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Swapping in this instance's notifier before init makes registerOnViewChangedListener attach
    // the activity to it. The previous notifier is restored after super.onCreate, so it is left as
    // it was.
    OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
    init(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    // Setting the layout after super.onCreate runs the overridden setContentView, which notifies
    // the listener and so calls initViews with the views in place.
    setContentView(R.layout.activity_tribe_invite_friends);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    viewChangedNotifier_.notifyViewChanged(this);
  }

  private void init(Bundle savedInstanceState) {
    loadExtras();
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  /**
   * Only keys that are present are copied, so a missing extra leaves the field's current value.
   * applyTheme still runs when the Intent carries no extras at all.
   */
  private void loadExtras() {
    Bundle extras_ = getIntent().getExtras();
    if (extras_!= null) {
      if (extras_.containsKey(EXTRA_FULL_SCREEN)) {
        useGrayTheme = extras_.getBoolean(EXTRA_FULL_SCREEN);
      }
      if (extras_.containsKey(EXTRA_IS_CLICK)) {

        useActiveEvent = extras_.getBoolean(EXTRA_IS_CLICK);
      }
      if (extras_.containsKey(EXTRA_TYPE)) {

        type = extras_.getInt(EXTRA_TYPE);
      }
    }
    applyTheme();
  }

  /**
   * Re-reading the extras keeps the fields and the theme in step when a new Intent replaces the
   * current one.
   */
  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    loadExtras();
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

  public static CommentConnectUserBuilder newBuilder(Context context) {
    return new CommentConnectUserBuilder(context);
  }

  public static CommentConnectUserBuilder newBuilder(Fragment fragment) {
    return new CommentConnectUserBuilder(fragment);
  }

  public static class CommentConnectUserBuilder extends ActivityIntentBuilder<CommentConnectUserBuilder> {

    private Fragment fragmentSupport_;

    public CommentConnectUserBuilder(Context context) {
      super(context, CommentConnectUserActivity_.class);
    }

    /**
     * Uses the fragment's host activity as the context, so the fragment must be attached when this
     * runs.
     */
    public CommentConnectUserBuilder(Fragment fragment) {
      super(fragment.getActivity(), CommentConnectUserActivity_.class);
      fragmentSupport_ = fragment;
    }

    /**
     * Launches through the fragment so that its onActivityResult gets the reply. With an Activity
     * context it uses ActivityCompat with the builder's last options. Any other context gets a
     * plain startActivity, where requestCode is dropped because no result can come back.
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

    public CommentConnectUserBuilder fullScreen(boolean fullScreen) {
      return super.extra(EXTRA_FULL_SCREEN, fullScreen);
    }

    public CommentConnectUserBuilder isClick(boolean isClick) {
      return super.extra(EXTRA_IS_CLICK, isClick);
    }

    public CommentConnectUserBuilder type(int type) {
      return super.extra(EXTRA_TYPE, type);
    }

    /**
     * The @ button of the feed comment input: the pick is posted as TYPE_AT_FRIEND_EVENT.
     */
    public CommentConnectUserBuilder fromDialog(boolean fromDialog) {
      return super.extra(EXTRA_IS_CLICK, fromDialog);
    }

    public CommentConnectUserBuilder isAtFriend(boolean isAtFriend) {
      return super.extra(EXTRA_IS_CLICK, isAtFriend);
    }

    public CommentConnectUserBuilder fromComment(boolean fromComment) {
      return super.extra(EXTRA_IS_CLICK, fromComment);
    }

    /**
     * The publish pages' @ button: the pick is posted as an event, like the comment input's.
     */
    public CommentConnectUserBuilder fromPublish(boolean fromPublish) {
      return super.extra(EXTRA_IS_CLICK, fromPublish);
    }

    /**
     * The live room opens the picker in the full-screen gray theme.
     */
    public CommentConnectUserBuilder fromLive(boolean fromLive) {
      return super.extra(EXTRA_FULL_SCREEN, fromLive);
    }

    public CommentConnectUserBuilder connectType(int connectType) {
      return super.extra(EXTRA_TYPE, connectType);
    }
  }
}

/*
 * Extends NiceLiveReplayActivity to fill its live and liveId fields from intent extras, bind the
 * info and player views, and offer an IntentBuilder for starting it. onCreate swaps in its own
 * OnViewChangedNotifier, registers itself and loads the extras before the superclass's onCreate
 * runs, then restores the old notifier and sets the replay layout. Every setContentView overload
 * fires the notifier afterwards, so onViewChanged can look up both views and call initViews once
 * the layout exists. A new intent passed to setIntent reloads the extras.
 */
package com.quaronia.main.live.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.quaronia.main.R;
import com.quaronia.main.live.data.Live;
import com.quaronia.main.live.view.NiceLiveReplayInfoView;
import com.quaronia.main.live.view.playerview.NiceLivePlayerView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class NiceLiveReplayActivity_ extends NiceLiveReplayActivity
    implements HasViews, OnViewChangedListener {

  public static final String LIVE_EXTRA = "live";

  public static final String LID_EXTRA = "lid";

  private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    final OnViewChangedNotifier oldNotifier = OnViewChangedNotifier.replaceNotifier(viewHelper);

    // Extras are loaded before super.onCreate, so live and liveId are already set when the
    // superclass's onCreate runs.
    initHelper(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(oldNotifier);
    // Runs after the old notifier is restored, yet this listener is still notified, because
    // setContentView fires viewHelper, the instance it registered with.
    setContentView(R.layout.activity_live_replay);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return (T) findViewById(id);
  }

  private void initHelper(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    loadExtras();
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    viewHelper.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    viewHelper.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    viewHelper.notifyViewChanged(this);
  }

  public static NiceLiveReplayActivity_.IntentBuilder intent(Context context) {
    return new NiceLiveReplayActivity_.IntentBuilder(context);
  }

  public static NiceLiveReplayActivity_.IntentBuilder intent(Fragment supportFragment) {
    return new NiceLiveReplayActivity_.IntentBuilder(supportFragment);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    replayInfoView = (NiceLiveReplayInfoView) hasViews.internalFindViewById(R.id.cv_live_replay_info);
    playerView = (NiceLivePlayerView) hasViews.internalFindViewById(R.id.player_view);
    initViews();
  }

  private void loadExtras() {
    Bundle extras_ = getIntent().getExtras();
    // Each extra is read only when its key is present, so a missing key leaves that field at its
    // prior value; live and lid can be supplied independently.
    if (extras_ != null) {
      if (extras_.containsKey(LIVE_EXTRA)) {
        live = (Live) extras_.getParcelable(LIVE_EXTRA);
      }
      if (extras_.containsKey(LID_EXTRA)) {
        liveId = extras_.getLong(LID_EXTRA);
      }
    }
  }

  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    // Fields whose keys are absent from the new intent keep the values taken from the earlier one.
    loadExtras();
  }

  public static class IntentBuilder extends ActivityIntentBuilder<NiceLiveReplayActivity_.IntentBuilder> {

    private Fragment fragment;

    public IntentBuilder(Context context) {
      super(context, NiceLiveReplayActivity_.class);
    }

    public IntentBuilder(Fragment supportFragment) {
      // Uses the fragment's activity as the context and keeps the fragment, so results return to
      // the fragment.
      super(supportFragment.getActivity(), NiceLiveReplayActivity_.class);
      fragment = supportFragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestcode) {
      // Prefers the fragment for results; a non-Activity context cannot receive a result, so it
      // falls back to a plain start and the request code is dropped.
      if (fragment != null) {
        fragment.startActivityForResult(intent, requestcode);
      } else {
        if (context instanceof Activity) {
          ActivityCompat.startActivityForResult(((Activity) context), intent, requestcode, lastOptions);
        } else {
          context.startActivity(intent);
        }
      }
      return new PostActivityStarter(context);
    }

    public NiceLiveReplayActivity_.IntentBuilder withLive(Live live) {
      // Stored as a parcelable under "live", matching the key and type that loadExtras reads.
      return (NiceLiveReplayActivity_.IntentBuilder) super.extra(LIVE_EXTRA, live);
    }

    public NiceLiveReplayActivity_.IntentBuilder withLid(long lid) {
      return (NiceLiveReplayActivity_.IntentBuilder) super.extra(LID_EXTRA, lid);
    }
  }
}

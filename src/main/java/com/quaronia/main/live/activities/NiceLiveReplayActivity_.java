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

import unnamed.ActivityResultHandle;
import unnamed.IntentBuilderBase;
import unnamed.ViewChangeNotifier;
import unnamed.ViewChangedListener;
import unnamed.ViewFinder;

public final class NiceLiveReplayActivity_ extends NiceLiveReplayActivity
    implements ViewFinder, ViewChangedListener {

  public static final String LIVE_EXTRA = "live";

  public static final String LID_EXTRA = "lid";

  private final ViewChangeNotifier viewHelper = new ViewChangeNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    final ViewChangeNotifier oldNotifier = ViewChangeNotifier.replaceNotifier(viewHelper);

    initHelper(savedInstanceState);
    super.onCreate(savedInstanceState);
    ViewChangeNotifier.replaceNotifier(oldNotifier);
    setContentView(R.layout.activity_live_replay);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return (T) findViewById(id);
  }

  private void initHelper(Bundle savedInstanceState) {
    ViewChangeNotifier.registerOnViewChangedListener(this);
    loadExtras();
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    viewHelper.onViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    viewHelper.onViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    viewHelper.onViewChanged(this);
  }

  public static NiceLiveReplayActivity_.IntentBuilder intent(Context context) {
    return new NiceLiveReplayActivity_.IntentBuilder(context);
  }

  public static NiceLiveReplayActivity_.IntentBuilder intent(Fragment supportFragment) {
    return new NiceLiveReplayActivity_.IntentBuilder(supportFragment);
  }

  @Override
  public void onViewChanged(ViewFinder hasViews) {
    replayInfoView = (NiceLiveReplayInfoView) hasViews.internalFindViewById(R.id.cv_live_replay_info);
    playerView = (NiceLivePlayerView) hasViews.internalFindViewById(R.id.player_view);
    initViews();
  }

  private void loadExtras() {
    Bundle extras_ = getIntent().getExtras();
    if (extras_ != null) {
      if (extras_.containsKey(LIVE_EXTRA)) {
        live = (Live) extras_.getParcelable(LIVE_EXTRA);
      }
      if (extras_.containsKey(LID_EXTRA)) {
        lid = extras_.getLong(LID_EXTRA);
      }
    }
  }

  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    loadExtras();
  }

  public static class IntentBuilder extends IntentBuilderBase<NiceLiveReplayActivity_.IntentBuilder> {

    private Fragment fragment;

    public IntentBuilder(Context context) {
      super(context, NiceLiveReplayActivity_.class);
    }

    public IntentBuilder(Fragment supportFragment) {
      super(supportFragment.getActivity(), NiceLiveReplayActivity_.class);
      fragment = supportFragment;
    }

    @Override
    public ActivityResultHandle startForResult(int requestcode) {
      if (fragment != null) {
        fragment.startActivityForResult(intent, requestcode);
      } else {
        if (context instanceof Activity) {
          ActivityCompat.startActivityForResult(((Activity) context), intent, requestcode, options);
        } else {
          context.startActivity(intent);
        }
      }
      return new ActivityResultHandle(context);
    }

    public NiceLiveReplayActivity_.IntentBuilder withLive(Live live) {
      return (NiceLiveReplayActivity_.IntentBuilder) super.parcelableExtra(LIVE_EXTRA, live);
    }

    public NiceLiveReplayActivity_.IntentBuilder withLid(long lid) {
      return (NiceLiveReplayActivity_.IntentBuilder) super.longExtra(LID_EXTRA, lid);
    }
  }
}

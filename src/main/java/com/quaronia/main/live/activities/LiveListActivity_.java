/*
 * Launchable form of LiveListActivity: it reads the channel, data key and showPub extras into the
 * inherited fields, sets the activity_live_list layout, and then runs initFragment through the
 * view-changed callback. onCreate injects the extras before super.onCreate and sets the layout
 * last, so initFragment sees the injected values. The nested builder writes the extras under the
 * same key constants and starts this class.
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
import com.quaronia.main.live.discover.LiveDiscoverChannelItem;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LiveListActivity_ extends LiveListActivity
    implements HasViews, OnViewChangedListener {

  /**
   * The channel key matches the field name, not the builder method channelItem that writes it.
   */
  public static final String EXTRA_LIVE_DISCOVER_CHANNEL_ITEM = "liveDiscoverChannelItem";

  public static final String EXTRA_DATA_KEY = "dataKey";

  public static final String EXTRA_SHOW_PUB = "showPub";

  private final OnViewChangedNotifier onViewChangedNotifier_ =
      new OnViewChangedNotifier();

  private void init_(Bundle savedInstanceState) {
    injectExtras_();
    // Registers with the notifier that onCreate installed just before calling init_.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  private void injectExtras_() {
    Bundle extras_ = getIntent().getExtras();
    if (extras_ != null) {
      if (extras_.containsKey(EXTRA_LIVE_DISCOVER_CHANNEL_ITEM)) {
        liveDiscoverChannelItem =
            ((LiveDiscoverChannelItem)
                extras_.getParcelable(EXTRA_LIVE_DISCOVER_CHANNEL_ITEM));
      }
      if (extras_.containsKey(EXTRA_DATA_KEY)) {
        dataKey = extras_.getString(EXTRA_DATA_KEY);
      }
      // An absent key leaves showPub at its false default, because getBoolean is only reached when
      // the key exists.
      if (extras_.containsKey(EXTRA_SHOW_PUB)) {
        showPub = extras_.getBoolean(EXTRA_SHOW_PUB);
      }
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The own notifier is current only around init_ and super.onCreate; after that the previous
    // notifier is restored.
    OnViewChangedNotifier previousNotifier_ =
        OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    // This call triggers onViewChanged and so initFragment. With a null channel, that means a
    // toast on every launch that lacks the extra.
    setContentView(R.layout.activity_live_list);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Every overload notifies, so each later content change reruns initFragment.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    // The fields follow the new intent, but the title and fragment keep their old values until
    // initFragment runs again.
    injectExtras_();
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static LiveListActivityBuilder intent(Context context) {
    return new LiveListActivityBuilder(context);
  }

  public static LiveListActivityBuilder intent(Fragment supportFragment) {
    return new LiveListActivityBuilder(supportFragment);
  }

  @Override
  public void onViewChanged(HasViews views) {
    initFragment();
  }

  public static class LiveListActivityBuilder
      extends ActivityIntentBuilder<LiveListActivityBuilder> {

    private Fragment fragment;

    public LiveListActivityBuilder(Context context) {
      super(context, LiveListActivity_.class);
    }

    public LiveListActivityBuilder(Fragment fragment) {
      // Uses the fragment's host activity as the context.
      super(fragment.getActivity(), LiveListActivity_.class);
      this.fragment = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      if (fragment != null) {
        fragment.startActivityForResult(intent, requestCode);
      } else {
        if (context instanceof Activity) {
          ActivityCompat.startActivityForResult(
              ((Activity) context), intent, requestCode, lastOptions);
        } else {
          context.startActivity(intent);
        }
      }
      return new PostActivityStarter(context);
    }

    public LiveListActivityBuilder dataKey(String dataKey) {
      return super.extra(EXTRA_DATA_KEY, dataKey);
    }

    public LiveListActivityBuilder channelItem(
        LiveDiscoverChannelItem liveDiscoverChannelItem) {
      return super.extra(EXTRA_LIVE_DISCOVER_CHANNEL_ITEM, liveDiscoverChannelItem);
    }

    /**
     * Writes the boolean that injectExtras_ reads back; leaving it out gives false.
     */
    public LiveListActivityBuilder showPub(boolean showPub) {
      return super.extra(EXTRA_SHOW_PUB, showPub);
    }
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return findViewById(id);
  }
}

/*
 * Launchable form of DiscoverLiveActivity: it copies intent extras into the inherited fields, sets
 * the layout, and then reaches setupFragment through the view-changed callback. onCreate injects
 * the extras before super.onCreate and sets the layout last, so the fields are filled before the
 * fragment is built. The nested builder writes extras under the same key constants that
 * injectExtras_ reads, and it starts this class.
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

public final class DiscoverLiveActivity_ extends DiscoverLiveActivity
    implements HasViews, OnViewChangedListener {

  /**
   * Each key string must match between a builder setter and injectExtras_. For example,
   * pageId("p1") stores "p1" under the key pageId, and injectExtras_ reads it back into the pageId
   * field.
   */
  public static final String EXTRA_PAGE_ID = "pageId";

  public static final String EXTRA_PAGE_TYPE = "pageType";

  public static final String EXTRA_SINGLE_CHANNEL = "singleChannel";

  public static final String EXTRA_CARD_TYPE = "cardType";

  public static final String EXTRA_TITLE = "title";

  private final OnViewChangedNotifier onViewChangedNotifier_ =
      new OnViewChangedNotifier();

  private void init_(Bundle savedInstanceState) {
    injectExtras_();
    // The static call registers this activity with whichever notifier is current, and onCreate has
    // just made that onViewChangedNotifier_.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  private void injectExtras_() {
    Bundle extras_ = getIntent().getExtras();
    // A missing extras bundle or a missing key leaves the field at its previous value, so a key
    // absent from a new intent does not clear older data.
    if (extras_ != null) {
      if (extras_.containsKey(EXTRA_SINGLE_CHANNEL)) {
        singleChannel =
            ((LiveDiscoverChannelItem)
                extras_.getParcelable(EXTRA_SINGLE_CHANNEL));
      }
      if (extras_.containsKey(EXTRA_CARD_TYPE)) {
        cardType = extras_.getInt(EXTRA_CARD_TYPE);
      }
      if (extras_.containsKey(EXTRA_TITLE)) {
        title = extras_.getString(EXTRA_TITLE);
      }
      if (extras_.containsKey(EXTRA_PAGE_ID)) {
        pageId = extras_.getString(EXTRA_PAGE_ID);
      }
      if (extras_.containsKey(EXTRA_PAGE_TYPE)) {
        pageType = extras_.getString(EXTRA_PAGE_TYPE);
      }
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Swapping in this activity's own notifier before init_ makes the listener registration land
    // there. Restoring the previous notifier afterwards leaves later registrations elsewhere
    // unaffected.
    OnViewChangedNotifier previousNotifier_ =
        OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    // Setting the layout here fires notifyViewChanged, which reaches onViewChanged and so
    // setupFragment, after the extras are already injected.
    setContentView(R.layout.activity_fragment_container_no_title);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Every setContentView overload notifies, so setting the content again reruns setupFragment
    // and replaces the fragment.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    // Updates the fields from the new intent but does not rebuild the fragment; that happens only
    // on the next content-view change.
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

  public static DiscoverLiveActivityBuilder intent(Context context) {
    return new DiscoverLiveActivityBuilder(context);
  }

  public static DiscoverLiveActivityBuilder intent(Fragment supportFragment) {
    return new DiscoverLiveActivityBuilder(supportFragment);
  }

  @Override
  public void onViewChanged(HasViews views) {
    setupFragment();
  }

  public static class DiscoverLiveActivityBuilder
      extends ActivityIntentBuilder<
          DiscoverLiveActivityBuilder> {

    private Fragment fragment;

    public DiscoverLiveActivityBuilder(Context context) {
      super(context, DiscoverLiveActivity_.class);
    }

    /**
     * The fragment's activity becomes the launch context, so the fragment needs to be attached
     * when this runs.
     */
    public DiscoverLiveActivityBuilder(Fragment fragment) {
      super(fragment.getActivity(), DiscoverLiveActivity_.class);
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

    public DiscoverLiveActivityBuilder pageId(String pageId) {
      return super.extra(EXTRA_PAGE_ID, pageId);
    }

    public DiscoverLiveActivityBuilder pageType(String pageType) {
      return super.extra(EXTRA_PAGE_TYPE, pageType);
    }

    public DiscoverLiveActivityBuilder setSingleChannel(
        LiveDiscoverChannelItem singleChannel) {
      return super.extra(EXTRA_SINGLE_CHANNEL, singleChannel);
    }

    public DiscoverLiveActivityBuilder setCardType(int cardType) {
      return super.extra(EXTRA_CARD_TYPE, cardType);
    }

    public DiscoverLiveActivityBuilder title(String title) {
      return super.extra(EXTRA_TITLE, title);
    }
  }

  /**
   * Meets HasViews by delegating to the activity's own view lookup.
   */
  @Override
  public <T extends View> T internalFindViewById(int id) {
    return findViewById(id);
  }
}

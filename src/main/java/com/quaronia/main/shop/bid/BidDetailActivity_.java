/*
 * Extends BidDetailActivity with extra reading, content-view setup and an intent builder. onCreate
 * reads from and defaultIndexType out of the intent, registers the activity with its own notifier,
 * runs the parent's onCreate and then sets the container layout. Each setContentView override
 * fires the notifier, whose onViewChanged calls initFragment. The builder writes the same extra
 * keys that readExtras reads back.
 */
package com.quaronia.main.shop.bid;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

import com.quaronia.main.R;
import com.quaronia.ui.activity.ActivityCenterTitleRes;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

@ActivityCenterTitleRes(R.string.title_bid)
public final class BidDetailActivity_ extends BidDetailActivity
    implements HasViews, OnViewChangedListener {

  /**
   * Intent keys used by both the builder setters and readExtras. Changing only one side would
   * leave the fields unset.
   */
  public static final String FROM = "from";
  public static final String DEFAULT_INDEX_TYPE = "defaultIndexType";

  private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
    // Extras are read before super.onCreate, so the fields are filled by the time a setContentView
    // call triggers initFragment.
    initialize(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Called after the previous notifier is restored. The override below still notifies
    // viewNotifier, which holds this activity as its listener.
    setContentView(R.layout.activity_fragment_container);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    viewNotifier.notifyViewChanged(this);
  }

  @Override
  public void setIntent(Intent intent) {
    // Reading the extras again lets a new intent overwrite the fields. Keys absent from the new
    // intent keep their earlier values.
    super.setIntent(intent);
    readExtras();
  }

  private void initialize(Bundle savedInstanceState) {
    readExtras();
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  private void readExtras() {
    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      if (extras.containsKey(FROM)) {
        from = (extras.getString(FROM));
      }
      if (extras.containsKey(DEFAULT_INDEX_TYPE)) {
        defaultIndexType = (extras.getString(DEFAULT_INDEX_TYPE));
      }
    }
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    viewNotifier.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    viewNotifier.notifyViewChanged(this);
  }

  public static BidDetailActivityBuilder intent(Context context) {
    return new BidDetailActivityBuilder(context);
  }

  public static BidDetailActivityBuilder intent(Fragment fragment) {
    return new BidDetailActivityBuilder(fragment);
  }

  @Override
  public void onViewChanged(final HasViews finder) {
    // Every setContentView variant leads here, so each call to setContentView builds the fragment
    // and replaces it once more.
    initFragment();
  }

  @Override
  public <T extends View> T findViewById(int id) {
    return super.findViewById(id);
  }

  public static class BidDetailActivityBuilder extends ActivityIntentBuilder<BidDetailActivityBuilder> {

    private Fragment fragment;

    public BidDetailActivityBuilder(Context context) {
      super(context, BidDetailActivity_.class);
    }

    /**
     * fragment.getActivity() is read at construction, so the fragment must already be attached at
     * that point.
     */
    public BidDetailActivityBuilder(Fragment fragment) {
      super(fragment.getActivity(), BidDetailActivity_.class);
      this.fragment = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      if (fragment != null) {
        fragment.startActivityForResult(intent, requestCode);
      } else {
        if (context instanceof Activity) {
          ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
        } else {
          context.startActivity(intent);
        }
      }
      return new PostActivityStarter(context);
    }

    public BidDetailActivityBuilder from(String from) {
      return super.extra(FROM, from);
    }

    public BidDetailActivityBuilder defaultIndexType(String defaultIndexType) {
      return super.extra(DEFAULT_INDEX_TYPE, defaultIndexType);
    }
  }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}

/*
 * Extends RecommendSkuListActivity to fill its fields from launch-intent extras and to bind its
 * banner and sort views. onCreate makes viewChangedNotifier_ the current notifier while it
 * registers this activity and reads the extras, so the fields are set before super.onCreate runs;
 * it then restores the earlier notifier and sets the layout. Every setContentView overload calls
 * notifyViewChanged, which reaches onViewChanged to look up the views and call setupViews.
 * IntentBuilder_ writes the same keys that populateExtras reads, so callers build the launch
 * intent through intentFor and its setters.
 */
package com.quaronia.main.shop.skulist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.quaronia.main.R;
import com.quaronia.main.discovery.views.DiscoverCardView;
import com.quaronia.main.shop.search.fragments.SkuSearchResultFragment;
import com.quaronia.main.shop.views.SkuSortItem;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class RecommendSkuListActivity_ extends RecommendSkuListActivity implements HasViews, OnViewChangedListener {

  /**
   * Extra keys shared by populateExtras and the IntentBuilder_ setters; changing a value here also
   * breaks callers that put the literal string into an intent themselves.
   */
  public final static String TITLE = "title";
  public final static String RECOMMEND_ID = "recommendId";
  public final static String SOURCE = "source";
  public final static String IS_FOR_SECOND = "isForSecond";
  public final static String PARAMS_JSON = "paramsJSON";
  public final static String SEARCH_KEY = "searchKey";
  public final static String SNEAKER_ID = "sneakerId";
  public final static String SERIES_ID = "seriesId";
  public final static String FRAGMENT_TYPE = "fragmentType";
  private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

  /**
   * registerOnViewChangedListener attaches to whichever notifier is current, which is
   * viewChangedNotifier_ only because onCreate swapped it in just before this call.
   */
  private void initInjection(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    populateExtras();
  }

  /**
   * Assigns a field only when its key is present, so a missing key keeps the field's earlier value
   * rather than resetting it. Note the key-to-field pairs: SEARCH_KEY fills tabName, SNEAKER_ID
   * fills channelId, SERIES_ID fills refPage and PARAMS_JSON fills extraJson.
   */
  private void populateExtras() {
    Bundle extras_ = getIntent().getExtras();
    if (extras_!= null) {
      if (extras_.containsKey(TITLE)) {
        this.title = extras_.getString(TITLE);
      }
      if (extras_.containsKey(RECOMMEND_ID)) {
        this.recommendId = extras_.getString(RECOMMEND_ID);
      }
      if (extras_.containsKey(SOURCE)) {
        this.source = extras_.getString(SOURCE);
      }
      if (extras_.containsKey(IS_FOR_SECOND)) {
        this.secondHand = extras_.getBoolean(IS_FOR_SECOND);
      }
      if (extras_.containsKey(PARAMS_JSON)) {
        this.extraJson = extras_.getString(PARAMS_JSON);
      }
      if (extras_.containsKey(SEARCH_KEY)) {
        this.tabName = extras_.getString(SEARCH_KEY);
      }
      if (extras_.containsKey(SNEAKER_ID)) {
        this.channelId = extras_.getLong(SNEAKER_ID);
      }
      if (extras_.containsKey(SERIES_ID)) {
        this.refPage = extras_.getString(SERIES_ID);
      }
      if (extras_.containsKey(FRAGMENT_TYPE)) {
        // The builder stores a ResultType through extra(), so the Serializable read back here
        // casts to that enum.
        this.listType = (SkuSearchResultFragment.ResultType) extras_.getSerializable(FRAGMENT_TYPE);
      }
    }
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Runs after each setContentView, so the views are looked up again and setupViews is called
    // again on every layout change.
    banner = ((DiscoverCardView) hasViews.internalFindViewById(R.id.banner));
    sortItem = ((SkuSortItem) hasViews.internalFindViewById(R.id.layout_sort));
    setupViews();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Order matters: swap in this instance's notifier, register and read extras, let the
    // superclass create, restore the previous notifier, and only then set the layout so setupViews
    // sees populated fields.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
    initInjection(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    setContentView(R.layout.activity_brand_detail);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    viewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setIntent(Intent newIntent) {
    // Re-reads extras so a new intent overrides the fields for the keys it carries; fields for
    // keys it lacks keep their values from the earlier intent.
    super.setIntent(newIntent);
    populateExtras();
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

  public static RecommendSkuListActivity_.IntentBuilder_ intentFor(Context context) {
    return new RecommendSkuListActivity_.IntentBuilder_(context);
  }

  public static RecommendSkuListActivity_.IntentBuilder_ intentFor(Fragment fragment) {
    return new RecommendSkuListActivity_.IntentBuilder_(fragment);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return ((T)findViewById(id));
  }

  public static class IntentBuilder_
      extends ActivityIntentBuilder<RecommendSkuListActivity_.IntentBuilder_> {

    private Fragment fragment_;

    public IntentBuilder_(Context context) {
      super(context, RecommendSkuListActivity_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      // The fragment's host activity serves as context, and the fragment is kept so a result
      // started from here returns to the fragment.
      super(fragment.getActivity(), RecommendSkuListActivity_.class);
      fragment_ = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      if (fragment_!= null) {
        fragment_.startActivityForResult(intent, requestCode);
      } else {
        if (context instanceof Activity) {
          ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
        } else {
          context.startActivity(intent);
        }
      }
      return new PostActivityStarter(context);
    }

    public RecommendSkuListActivity_.IntentBuilder_ title(String title) {
      return super.extra(RecommendSkuListActivity_.TITLE, title);
    }

    public RecommendSkuListActivity_.IntentBuilder_ recommendId(String recommendId) {
      return super.extra(RecommendSkuListActivity_.RECOMMEND_ID, recommendId);
    }

    public RecommendSkuListActivity_.IntentBuilder_ source(String source) {
      return super.extra(RecommendSkuListActivity_.SOURCE, source);
    }

    public RecommendSkuListActivity_.IntentBuilder_ setIsForSecond(boolean isForSecond) {
      return super.extra(RecommendSkuListActivity_.IS_FOR_SECOND, isForSecond);
    }

    public RecommendSkuListActivity_.IntentBuilder_ setParamsJson(String paramsJson) {
      return super.extra(RecommendSkuListActivity_.PARAMS_JSON, paramsJson);
    }

    public RecommendSkuListActivity_.IntentBuilder_ searchKey(String searchKey) {
      return super.extra(RecommendSkuListActivity_.SEARCH_KEY, searchKey);
    }

    public RecommendSkuListActivity_.IntentBuilder_ sneakerId(long sneakerId) {
      return super.extra(RecommendSkuListActivity_.SNEAKER_ID, sneakerId);
    }

    public RecommendSkuListActivity_.IntentBuilder_ seriesId(String seriesId) {
      return super.extra(RecommendSkuListActivity_.SERIES_ID, seriesId);
    }

    /**
     * The enum goes in as a Serializable extra and is cast back in populateExtras.
     */
    public RecommendSkuListActivity_.IntentBuilder_ setFragmentType(SkuSearchResultFragment.ResultType fragmentType) {
      return super.extra(RecommendSkuListActivity_.FRAGMENT_TYPE, fragmentType);
    }

  }

}

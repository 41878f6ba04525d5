/*
 * Extends SkuRankActivity to read its two extras from the launch intent and to bind its app bar,
 * title header and pager. onCreate makes viewChangedNotifier_ current while it registers this
 * activity and reads extras, so defaultTabName and defaultCheckActionName are set before
 * super.onCreate, then restores the earlier notifier and sets the layout. Each setContentView
 * overload notifies, which reaches onViewChanged to bind the views and call initViews.
 * IntentBuilder_ puts the same two keys into the launch intent.
 */
package com.quaronia.main.shop.skurank;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.quaronia.main.R;
import com.quaronia.main.shop.discover.views.SkuDiscoverAppBarLayout;
import com.quaronia.main.shop.skurank.view.SkuRankTitleHeaderView;
import com.quaronia.ui.ScrollableViewPager;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class SkuRankActivity_ extends SkuRankActivity implements HasViews, OnViewChangedListener {

  /**
   * Keys shared by populateExtras and the IntentBuilder_ setters.
   */
  public final static String DEFAULT_TAB_NAME = "defaultTabName";
  public final static String DEFAULT_CHECK_ACTION_NAME = "defaultCheckActionName";
  private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

  private void initInjection(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    populateExtras();
  }

  /**
   * A missing key keeps the field's earlier value, so a later intent only overrides the names it
   * carries.
   */
  private void populateExtras() {
    Bundle extras_ = getIntent().getExtras();
    if (extras_!= null) {
      if (extras_.containsKey(DEFAULT_TAB_NAME)) {
        this.defaultTabName = extras_.getString(DEFAULT_TAB_NAME);
      }
      if (extras_.containsKey(DEFAULT_CHECK_ACTION_NAME)) {
        this.defaultCheckActionName = extras_.getString(DEFAULT_CHECK_ACTION_NAME);
      }
    }
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Views are bound before initViews because its config load leads to setupViews, which uses all
    // three. Each layout change binds again and starts another config load.
    appBarLayout = ((SkuDiscoverAppBarLayout) hasViews.internalFindViewById(R.id.app_bar_layout));
    titleHeaderView = ((SkuRankTitleHeaderView) hasViews.internalFindViewById(R.id.view_title_header));
    viewPager = ((ScrollableViewPager) hasViews.internalFindViewById(R.id.view_pager));
    initViews();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Swap in this notifier, register and read extras, let the superclass create, restore the
    // previous notifier, then set the layout so binding sees the extras.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
    initInjection(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    setContentView(R.layout.activity_sku_rank);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    viewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setIntent(Intent newIntent) {
    // A new intent updates the default tab fields but does not reload the config or reselect a
    // tab.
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

  public static SkuRankActivity_.IntentBuilder_ intentFor(Context context) {
    return new SkuRankActivity_.IntentBuilder_(context);
  }

  public static SkuRankActivity_.IntentBuilder_ intentFor(Fragment fragment) {
    return new SkuRankActivity_.IntentBuilder_(fragment);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return ((T)findViewById(id));
  }

  public static class IntentBuilder_
      extends ActivityIntentBuilder<SkuRankActivity_.IntentBuilder_> {

    private Fragment fragment_;

    public IntentBuilder_(Context context) {
      super(context, SkuRankActivity_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      // The fragment's host activity is the context, and the fragment is kept so a result returns
      // to it.
      super(fragment.getActivity(), SkuRankActivity_.class);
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

    /**
     * The name is matched against tab labels in selectChannel; an unknown name opens the first
     * tab.
     */
    public SkuRankActivity_.IntentBuilder_ setDefaultTabName(String defaultTabName) {
      return super.extra(SkuRankActivity_.DEFAULT_TAB_NAME, defaultTabName);
    }

    public SkuRankActivity_.IntentBuilder_ setDefaultCheckActionName(String defaultCheckActionName) {
      return super.extra(SkuRankActivity_.DEFAULT_CHECK_ACTION_NAME, defaultCheckActionName);
    }

  }

}

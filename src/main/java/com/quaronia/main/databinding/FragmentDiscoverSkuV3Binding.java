/*
 * Binds the fragment_discover_sku_v3 layout, a FrameLayout root, to an object with eight public
 * final fields, each a view found beneath the root. inflate builds the tree and hands it to bind,
 * or a caller passes an inflated view to bind itself. bind finds each id in turn and either
 * constructs the object or throws on the first missing one, so no field is ever null. The root
 * itself is exposed only through getRoot.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.quaronia.main.R;
import com.quaronia.main.shop.discover.views.SkuDiscoverAppBarLayout;
import com.quaronia.main.views.NoNetworkTipView;
import com.quaronia.ui.DrawableCenterTextView;
import com.quaronia.ui.ScrollableViewPager;

public final class FragmentDiscoverSkuV3Binding implements ViewBinding {
  /**
   * The inflated root; no public field duplicates it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SkuDiscoverAppBarLayout appBarLayout;

  @NonNull
  public final RelativeLayout emptyViewHolder;

  @NonNull
  public final CoordinatorLayout mainView;

  /**
   * A Material TabLayout, so a view under tab_layout that is not a TabLayout makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final RelativeLayout tipViewContainer;

  @NonNull
  public final DrawableCenterTextView tvSearch;

  @NonNull
  public final NoNetworkTipView viewNoNetwork;

  @NonNull
  public final ScrollableViewPager viewPager;

  /**
   * Reached only from bind, whose checks guarantee no argument is null.
   */
  private FragmentDiscoverSkuV3Binding(@NonNull FrameLayout rootView,
      @NonNull SkuDiscoverAppBarLayout appBarLayout, @NonNull RelativeLayout emptyViewHolder,
      @NonNull CoordinatorLayout mainView, @NonNull TabLayout tabLayout,
      @NonNull RelativeLayout tipViewContainer, @NonNull DrawableCenterTextView tvSearch,
      @NonNull NoNetworkTipView viewNoNetwork, @NonNull ScrollableViewPager viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.emptyViewHolder = emptyViewHolder;
    this.mainView = mainView;
    this.tabLayout = tabLayout;
    this.tipViewContainer = tipViewContainer;
    this.tvSearch = tvSearch;
    this.viewNoNetwork = viewNoNetwork;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscoverSkuV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscoverSkuV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only. Attaching, if asked for, is the addView below and
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_discover_sku_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscoverSkuV3Binding bind(@NonNull View rootView) {
    // Each id is stored before its lookup so a missing view can be named in the exception.
    int id;
    // Every failed check breaks here to the throw, with id left at the failed lookup. If
    // view_no_network is absent, six views were already found, the message names view_no_network,
    // and view_pager is not searched.
    missingId: {
      id = R.id.app_bar_layout;
      // Only descendants of rootView are searched. A view of the wrong class under the id throws
      // ClassCastException on assignment.
      SkuDiscoverAppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.empty_view_holder;
      RelativeLayout emptyViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewHolder == null) {
        break missingId;
      }

      id = R.id.main_view;
      CoordinatorLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tip_view_container;
      RelativeLayout tipViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (tipViewContainer == null) {
        break missingId;
      }

      id = R.id.tv_search;
      DrawableCenterTextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.view_no_network;
      NoNetworkTipView viewNoNetwork = ViewBindings.findChildViewById(rootView, id);
      if (viewNoNetwork == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ScrollableViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast only here, after all eight lookups, so a non-FrameLayout root with every
      // id present throws ClassCastException at this point.
      return new FragmentDiscoverSkuV3Binding((FrameLayout) rootView, appBarLayout, emptyViewHolder,
          mainView, tabLayout, tipViewContainer, tvSearch, viewNoNetwork, viewPager);
    }
    // Names the failed id for the message. getResourceName itself throws
    // Resources.NotFoundException for an id these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

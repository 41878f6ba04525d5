/*
 * Wraps the fragment_tab_trend layout, whose root must be a RelativeLayout, and exposes sixteen of
 * its descendants as typed fields. Among them are an app bar, a banner pager, a category list, a
 * channel grid, search and category frames, a tab layout with a scrollable pager, a refresh layout
 * and a no-network tip view. The inflate overloads produce a view tree and pass it to bind. bind
 * looks up each required view by id in a fixed order, then either builds the immutable binding or
 * throws naming the first view it could not find. No binding exists with a missing view.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.quaronia.main.R;
import com.quaronia.main.main.view.ChannelGridViewV2;
import com.quaronia.main.shop.card.view.CardFloatView;
import com.quaronia.main.views.NoNetworkTipView;
import com.quaronia.ui.ScrollableViewPager;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zhpan.bannerview.BannerViewPager;

public final class FragmentTabTrendBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final BannerViewPager bannerView;

  @NonNull
  public final RecyclerView categoryRv;

  @NonNull
  public final ChannelGridViewV2 channelGridView;

  @NonNull
  public final RelativeLayout emptyViewHolder;

  @NonNull
  public final FrameLayout flCategory;

  @NonNull
  public final FrameLayout flSearch;

  @NonNull
  public final CardFloatView floatView;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final CoordinatorLayout mainView;

  @NonNull
  public final MaterialHeader materialHeader;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final NoNetworkTipView viewNoNetwork;

  @NonNull
  public final ScrollableViewPager viewPager;

  /**
   * Arguments are positional and follow the field order. flCategory and flSearch are both
   * FrameLayout, and emptyViewHolder shares its type with the root. Reordering any of them at the
   * call site still compiles, so check names when adding or removing a view.
   */
  private FragmentTabTrendBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull BannerViewPager bannerView,
      @NonNull RecyclerView categoryRv, @NonNull ChannelGridViewV2 channelGridView,
      @NonNull RelativeLayout emptyViewHolder, @NonNull FrameLayout flCategory,
      @NonNull FrameLayout flSearch, @NonNull CardFloatView floatView,
      @NonNull LinearLayout llHeader, @NonNull CoordinatorLayout mainView,
      @NonNull MaterialHeader materialHeader, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TabLayout tabLayout, @NonNull TextView tvSearch,
      @NonNull NoNetworkTipView viewNoNetwork, @NonNull ScrollableViewPager viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bannerView = bannerView;
    this.categoryRv = categoryRv;
    this.channelGridView = channelGridView;
    this.emptyViewHolder = emptyViewHolder;
    this.flCategory = flCategory;
    this.flSearch = flSearch;
    this.floatView = floatView;
    this.llHeader = llHeader;
    this.mainView = mainView;
    this.materialHeader = materialHeader;
    this.refreshLayout = refreshLayout;
    this.tabLayout = tabLayout;
    this.tvSearch = tvSearch;
    this.viewNoNetwork = viewNoNetwork;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabTrendBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabTrendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout root itself rather than
    // parent. bind depends on that to cast the root to RelativeLayout.
    View root = inflater.inflate(R.layout.fragment_tab_trend, parent, false);
    if (attachToParent) {
      // Only reached with attachToParent true, where parent must be non-null or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabTrendBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being looked up. A break therefore leaves the id of the first absent
    // view, and lookups after it are skipped.
    missingId: {
      id = R.id.app_bar_layout;
      // The search covers descendants of rootView, not rootView itself.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.banner_view;
      BannerViewPager bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.category_rv;
      RecyclerView categoryRv = ViewBindings.findChildViewById(rootView, id);
      if (categoryRv == null) {
        break missingId;
      }

      id = R.id.channelGridView;
      ChannelGridViewV2 channelGridView = ViewBindings.findChildViewById(rootView, id);
      if (channelGridView == null) {
        break missingId;
      }

      id = R.id.empty_view_holder;
      RelativeLayout emptyViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewHolder == null) {
        break missingId;
      }

      id = R.id.fl_category;
      FrameLayout flCategory = ViewBindings.findChildViewById(rootView, id);
      if (flCategory == null) {
        break missingId;
      }

      id = R.id.fl_search;
      FrameLayout flSearch = ViewBindings.findChildViewById(rootView, id);
      if (flSearch == null) {
        break missingId;
      }

      id = R.id.floatView;
      CardFloatView floatView = ViewBindings.findChildViewById(rootView, id);
      if (floatView == null) {
        break missingId;
      }

      id = R.id.ll_header;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.main_view;
      CoordinatorLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.material_header;
      MaterialHeader materialHeader = ViewBindings.findChildViewById(rootView, id);
      if (materialHeader == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.view_no_network;
      NoNetworkTipView viewNoNetwork = ViewBindings.findChildViewById(rootView, id);
      if (viewNoNetwork == null) {
        break missingId;
      }

      // Last required lookup; if only view_pager is absent, every earlier lookup succeeds and the
      // error names view_pager.
      id = R.id.view_pager;
      ScrollableViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // ClassCastException is thrown here if the root is not a RelativeLayout, after all sixteen
      // lookups succeeded.
      return new FragmentTabTrendBinding((RelativeLayout) rootView, appBarLayout, bannerView,
          categoryRv, channelGridView, emptyViewHolder, flCategory, flSearch, floatView, llHeader,
          mainView, materialHeader, refreshLayout, tabLayout, tvSearch, viewNoNetwork, viewPager);
    }
    // Runs only after a break. For example, a layout without tab_layout produces a message ending
    // in id/tab_layout.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so a layout missing a view fails at bind time rather than
    // later, on first use of a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the fragment_tab_trend_v1 layout to typed final fields so callers reach them
 * without repeated id lookups. Both inflate overloads end in bind, and a view inflated elsewhere
 * can be passed to bind directly. bind looks up fourteen child views by id in a fixed order and
 * builds the binding only when every one is present; otherwise it throws a NullPointerException
 * naming the first missing id. getRoot returns the RelativeLayout that bind received.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.quaronia.main.R;
import com.quaronia.main.main.view.ChannelGridView;
import com.quaronia.main.shop.card.view.CardFloatView;
import com.quaronia.main.views.NoNetworkTipView;
import com.quaronia.ui.ScrollableViewPager;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zhpan.bannerview.BannerViewPager;

public final class FragmentTabTrendV1Binding implements ViewBinding {
  /**
   * Root of the inflated layout; it is private and reachable only through getRoot, which is how
   * the ViewBinding contract exposes it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final BannerViewPager bannerView;

  @NonNull
  public final ChannelGridView channelGridView;

  @NonNull
  public final RelativeLayout emptyViewHolder;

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
   * Private, so instances come only from bind, which passes each view here only after checking
   * that its lookup was non-null.
   */
  private FragmentTabTrendV1Binding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull BannerViewPager bannerView, @NonNull ChannelGridView channelGridView,
      @NonNull RelativeLayout emptyViewHolder, @NonNull FrameLayout flSearch,
      @NonNull CardFloatView floatView, @NonNull LinearLayout llHeader,
      @NonNull CoordinatorLayout mainView, @NonNull MaterialHeader materialHeader,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TabLayout tabLayout,
      @NonNull TextView tvSearch, @NonNull NoNetworkTipView viewNoNetwork,
      @NonNull ScrollableViewPager viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bannerView = bannerView;
    this.channelGridView = channelGridView;
    this.emptyViewHolder = emptyViewHolder;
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

  /**
   * Uses no parent, so the root gets no layout params from a container and is left unattached.
   */
  @NonNull
  public static FragmentTabTrendV1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent, the addView
   * call below throws.
   */
  @NonNull
  public static FragmentTabTrendV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, which bind
    // needs; a non-null parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.fragment_tab_trend_v1, parent, false);
    // Adding the root by hand gives the same attachment as inflating with attachToRoot true, while
    // still handing the layout root to bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout: a RelativeLayout whose descendants carry all
   * fourteen ids.
   */
  @NonNull
  public static FragmentTabTrendV1Binding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name below.
    int id;
    // Any null lookup breaks out of this labeled block with id still holding the failing id.
    // Because the lookups run in order, only the first missing view is reported; for example, if
    // tab_layout is absent, the first ten views are found, id equals R.id.tab_layout at the break,
    // and the message names tab_layout.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.banner_view;
      BannerViewPager bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.channelGridView;
      ChannelGridView channelGridView = ViewBindings.findChildViewById(rootView, id);
      if (channelGridView == null) {
        break missingId;
      }

      id = R.id.empty_view_holder;
      RelativeLayout emptyViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewHolder == null) {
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

      id = R.id.view_pager;
      ScrollableViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the cast throws ClassCastException if
      // rootView is not a RelativeLayout.
      return new FragmentTabTrendV1Binding((RelativeLayout) rootView, appBarLayout, bannerView,
          channelGridView, emptyViewHolder, flSearch, floatView, llHeader, mainView, materialHeader,
          refreshLayout, tabLayout, tvSearch, viewNoNetwork, viewPager);
    }
    // getResourceName returns the full package:type/entry name, so the exception message
    // identifies the missing view by its resource name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

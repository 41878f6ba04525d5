/*
 * Wraps the fragment_tab_trading layout, whose root must be a RelativeLayout, and exposes fifteen
 * of its descendants as typed fields. The views include an app bar, a banner pager, a channel
 * grid, a refresh layout with header and footer, a recycler list, a no-result view and two title
 * texts. Control flows one way: an inflate overload inflates the layout, optionally attaches it,
 * then calls bind. bind resolves every view by id in a fixed order and either builds the binding
 * or throws naming the first view it could not find. A binding is therefore only ever built with
 * all fields non-null, and the fields never change after construction.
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
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.main.view.ChannelGridViewV2;
import com.quaronia.main.shop.card.view.CardFloatView;
import com.quaronia.main.shop.views.SimpleNoResultView;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zhpan.bannerview.BannerViewPager;

public final class FragmentTabTradingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final BannerViewPager bannerView;

  @NonNull
  public final ChannelGridViewV2 channelGridView;

  @NonNull
  public final CardFloatView floatView;

  @NonNull
  public final RemoteDraweeView ivLogoTrading;

  @NonNull
  public final FrameLayout llHeader;

  @NonNull
  public final LinearLayout llTitleCenter;

  @NonNull
  public final CoordinatorLayout mainView;

  @NonNull
  public final MaterialHeader materialHeader;

  @NonNull
  public final SimpleNoResultView noResultView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ClassicsFooter refreshFooter;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleTrading;

  /**
   * Arguments are positional and follow the field order. tvTitle and tvTitleTrading are both
   * TextView, so swapping them at the call site compiles but binds the wrong views.
   */
  private FragmentTabTradingBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull BannerViewPager bannerView,
      @NonNull ChannelGridViewV2 channelGridView, @NonNull CardFloatView floatView,
      @NonNull RemoteDraweeView ivLogoTrading, @NonNull FrameLayout llHeader,
      @NonNull LinearLayout llTitleCenter, @NonNull CoordinatorLayout mainView,
      @NonNull MaterialHeader materialHeader, @NonNull SimpleNoResultView noResultView,
      @NonNull RecyclerView recyclerView, @NonNull ClassicsFooter refreshFooter,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView tvTitle,
      @NonNull TextView tvTitleTrading) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bannerView = bannerView;
    this.channelGridView = channelGridView;
    this.floatView = floatView;
    this.ivLogoTrading = ivLogoTrading;
    this.llHeader = llHeader;
    this.llTitleCenter = llTitleCenter;
    this.mainView = mainView;
    this.materialHeader = materialHeader;
    this.noResultView = noResultView;
    this.recyclerView = recyclerView;
    this.refreshFooter = refreshFooter;
    this.refreshLayout = refreshLayout;
    this.tvTitle = tvTitle;
    this.tvTitleTrading = tvTitleTrading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabTradingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabTradingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that bind receives the inflated root itself. With a
    // parent and true, the inflater would return parent instead, and the cast to RelativeLayout in
    // bind would act on the wrong view.
    View root = inflater.inflate(R.layout.fragment_tab_trading, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; parent must then be non-null or this line
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabTradingBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id in id and then breaks out on null, so after a break id names
    // the view that failed. Lookups stop at the first miss; if banner_view and tv_title were both
    // absent, only banner_view is reported.
    missingId: {
      id = R.id.app_bar_layout;
      // The lookup searches the views under rootView, so a required id placed on the root itself
      // would not be found here.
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
      ChannelGridViewV2 channelGridView = ViewBindings.findChildViewById(rootView, id);
      if (channelGridView == null) {
        break missingId;
      }

      id = R.id.floatView;
      CardFloatView floatView = ViewBindings.findChildViewById(rootView, id);
      if (floatView == null) {
        break missingId;
      }

      id = R.id.iv_logo_trading;
      RemoteDraweeView ivLogoTrading = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoTrading == null) {
        break missingId;
      }

      id = R.id.ll_header;
      FrameLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.ll_title_center;
      LinearLayout llTitleCenter = ViewBindings.findChildViewById(rootView, id);
      if (llTitleCenter == null) {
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

      id = R.id.no_result_view;
      SimpleNoResultView noResultView = ViewBindings.findChildViewById(rootView, id);
      if (noResultView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_footer;
      ClassicsFooter refreshFooter = ViewBindings.findChildViewById(rootView, id);
      if (refreshFooter == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_trading;
      TextView tvTitleTrading = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTrading == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the bound tree is not a RelativeLayout, even when
      // every child was found.
      return new FragmentTabTradingBinding((RelativeLayout) rootView, appBarLayout, bannerView,
          channelGridView, floatView, ivLogoTrading, llHeader, llTitleCenter, mainView,
          materialHeader, noResultView, recyclerView, refreshFooter, refreshLayout, tvTitle,
          tvTitleTrading);
    }
    // Reached only through a break, when id is the id of a required view that was not found.
    // getResourceName turns it into a readable name, e.g. one ending in id/refresh_footer when the
    // footer is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException rather than a checked exception, so callers get no
    // compile-time prompt to handle a layout that lacks a view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Ties the fragment_discover_sku layout to one object whose public final fields give typed access
 * to seventeen views found below the root, plus rootLayout, which is the root itself. The two
 * inflate overloads build the view tree and then hand it to bind, while callers that already hold
 * an inflated view call bind directly. bind searches each id in a fixed order. It either passes
 * every view to the private constructor or throws on the first id it cannot find, so an instance
 * never carries a null view.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.shop.discover.views.SkuDiscoverAppBarLayout;
import com.quaronia.main.views.NoNetworkTipView;
import com.quaronia.main.views.ScrollableTabLayout;
import com.quaronia.ui.DrawableCenterTextView;
import com.quaronia.ui.ScrollableViewPager;

public final class FragmentDiscoverSkuBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind passes the same object here and to rootLayout, so the two always
   * refer to one FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SkuDiscoverAppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout btnCalendar;

  @NonNull
  public final LinearLayout btnCategory;

  @NonNull
  public final RelativeLayout emptyViewHolder;

  @NonNull
  public final RemoteDraweeView ivBgSkin;

  @NonNull
  public final ImageView ivCalendar;

  @NonNull
  public final ImageView ivCategory;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final CoordinatorLayout mainView;

  @NonNull
  public final RelativeLayout rlBgContainer;

  /**
   * Set by casting the root rather than by a lookup, so it is the same object getRoot returns.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final ScrollableTabLayout tabLayout;

  @NonNull
  public final RelativeLayout tipViewContainer;

  @NonNull
  public final TextView tvCalendar;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final DrawableCenterTextView tvSearch;

  @NonNull
  public final NoNetworkTipView viewNoNetwork;

  @NonNull
  public final ScrollableViewPager viewPager;

  /**
   * Private, so instances come only from bind, which has checked every argument for null before
   * calling it.
   */
  private FragmentDiscoverSkuBinding(@NonNull FrameLayout rootView,
      @NonNull SkuDiscoverAppBarLayout appBarLayout, @NonNull LinearLayout btnCalendar,
      @NonNull LinearLayout btnCategory, @NonNull RelativeLayout emptyViewHolder,
      @NonNull RemoteDraweeView ivBgSkin, @NonNull ImageView ivCalendar,
      @NonNull ImageView ivCategory, @NonNull LinearLayout llHeader,
      @NonNull CoordinatorLayout mainView, @NonNull RelativeLayout rlBgContainer,
      @NonNull FrameLayout rootLayout, @NonNull ScrollableTabLayout tabLayout,
      @NonNull RelativeLayout tipViewContainer, @NonNull TextView tvCalendar,
      @NonNull TextView tvCategory, @NonNull DrawableCenterTextView tvSearch,
      @NonNull NoNetworkTipView viewNoNetwork, @NonNull ScrollableViewPager viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnCalendar = btnCalendar;
    this.btnCategory = btnCategory;
    this.emptyViewHolder = emptyViewHolder;
    this.ivBgSkin = ivBgSkin;
    this.ivCalendar = ivCalendar;
    this.ivCategory = ivCategory;
    this.llHeader = llHeader;
    this.mainView = mainView;
    this.rlBgContainer = rlBgContainer;
    this.rootLayout = rootLayout;
    this.tabLayout = tabLayout;
    this.tipViewContainer = tipViewContainer;
    this.tvCalendar = tvCalendar;
    this.tvCategory = tvCategory;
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
  public static FragmentDiscoverSkuBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent-derived layout params and is attached to
    // nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscoverSkuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so it can build matching layout params. Attach is
    // forced to false here and done by hand below.
    View root = inflater.inflate(R.layout.fragment_discover_sku, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a required view is missing the exception is thrown with
    // the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentDiscoverSkuBinding bind(@NonNull View rootView) {
    // Each id is stored before its lookup so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below, and only a full run
    // reaches the return, so at the throw id holds exactly the id that failed. For example, if
    // btn_calendar is absent, id is still R.id.btn_calendar, the message names that resource, and
    // none of the later ids are searched.
    missingId: {
      id = R.id.app_bar_layout;
      // findChildViewById searches the children of rootView but never matches rootView itself. Its
      // generic result is cast to the declared type on assignment, so a view of another class
      // under this id throws ClassCastException instead of breaking out.
      SkuDiscoverAppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btn_calendar;
      LinearLayout btnCalendar = ViewBindings.findChildViewById(rootView, id);
      if (btnCalendar == null) {
        break missingId;
      }

      id = R.id.btn_category;
      LinearLayout btnCategory = ViewBindings.findChildViewById(rootView, id);
      if (btnCategory == null) {
        break missingId;
      }

      id = R.id.empty_view_holder;
      RelativeLayout emptyViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewHolder == null) {
        break missingId;
      }

      id = R.id.iv_bg_skin;
      RemoteDraweeView ivBgSkin = ViewBindings.findChildViewById(rootView, id);
      if (ivBgSkin == null) {
        break missingId;
      }

      id = R.id.iv_calendar;
      ImageView ivCalendar = ViewBindings.findChildViewById(rootView, id);
      if (ivCalendar == null) {
        break missingId;
      }

      id = R.id.iv_category;
      ImageView ivCategory = ViewBindings.findChildViewById(rootView, id);
      if (ivCategory == null) {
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

      id = R.id.rl_bg_container;
      RelativeLayout rlBgContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlBgContainer == null) {
        break missingId;
      }

      // The root is taken by cast, not lookup, because findChildViewById never returns the root. A
      // layout whose root is not a FrameLayout throws ClassCastException here.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.tab_layout;
      ScrollableTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tip_view_container;
      RelativeLayout tipViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (tipViewContainer == null) {
        break missingId;
      }

      id = R.id.tv_calendar;
      TextView tvCalendar = ViewBindings.findChildViewById(rootView, id);
      if (tvCalendar == null) {
        break missingId;
      }

      id = R.id.tv_category;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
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

      // Reached only after all seventeen lookups returned non-null views.
      return new FragmentDiscoverSkuBinding((FrameLayout) rootView, appBarLayout, btnCalendar,
          btnCategory, emptyViewHolder, ivBgSkin, ivCalendar, ivCategory, llHeader, mainView,
          rlBgContainer, rootLayout, tabLayout, tipViewContainer, tvCalendar, tvCategory, tvSearch,
          viewNoNetwork, viewPager);
    }
    // getResourceName gives the failed id's full package:type/name form for the message. If the id
    // is unknown to these resources, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned; callers of bind or either inflate get this unchecked
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

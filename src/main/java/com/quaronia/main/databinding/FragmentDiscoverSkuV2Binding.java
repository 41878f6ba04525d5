/*
 * Binds the fragment_discover_sku_v2 layout, whose root is a RelativeLayout, to an object whose
 * public final fields expose sixteen views found beneath that root plus rootLayout, the root
 * itself. Either inflate overload builds the tree and passes it to bind, and a view inflated
 * elsewhere can go to bind directly. bind checks the ids one after another and stops at the first
 * that is absent, throwing an exception that names it. Otherwise it hands every view to the
 * private constructor, so fields are never null once an instance exists.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.shop.discover.views.SkuDiscoverHeaderView_;
import com.quaronia.main.views.ScrollableTabLayout;
import com.quaronia.ui.DrawableCenterTextView;
import com.quaronia.ui.ScrollableViewPager;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentDiscoverSkuV2Binding implements ViewBinding {
  /**
   * Backs getRoot. It is the very object stored in rootLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout btnCategory;

  @NonNull
  public final SkuDiscoverHeaderView_ headerView;

  @NonNull
  public final ImageView ivCategory;

  @NonNull
  public final RemoteDraweeView ivLeft;

  @NonNull
  public final LinearLayout llLeftIcon;

  @NonNull
  public final CoordinatorLayout mainView;

  @NonNull
  public final MaterialHeader materialHeader;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlHeader;

  /**
   * Not searched for: bind fills it by casting the root, so it equals getRoot().
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ScrollableTabLayout tabLayout;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final DrawableCenterTextView tvSearch;

  @NonNull
  public final ScrollableViewPager viewPager;

  /**
   * Sits outside the alphabetical order of the other fields: it is declared, searched and passed
   * last, so a missing container is reported only after every other view was found.
   */
  @NonNull
  public final RelativeLayout container;

  /**
   * Argument order must match the call at the end of bind, with container last. All arguments have
   * been checked for null there.
   */
  private FragmentDiscoverSkuV2Binding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull LinearLayout btnCategory,
      @NonNull SkuDiscoverHeaderView_ headerView, @NonNull ImageView ivCategory,
      @NonNull RemoteDraweeView ivLeft, @NonNull LinearLayout llLeftIcon,
      @NonNull CoordinatorLayout mainView, @NonNull MaterialHeader materialHeader,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout rlHeader,
      @NonNull RelativeLayout rootLayout, @NonNull ScrollableTabLayout tabLayout,
      @NonNull TextView tvCategory, @NonNull TextView tvLeft,
      @NonNull DrawableCenterTextView tvSearch, @NonNull ScrollableViewPager viewPager, @NonNull RelativeLayout container) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnCategory = btnCategory;
    this.headerView = headerView;
    this.ivCategory = ivCategory;
    this.ivLeft = ivLeft;
    this.llLeftIcon = llLeftIcon;
    this.mainView = mainView;
    this.materialHeader = materialHeader;
    this.refreshLayout = refreshLayout;
    this.rlHeader = rlHeader;
    this.rootLayout = rootLayout;
    this.tabLayout = tabLayout;
    this.tvCategory = tvCategory;
    this.tvLeft = tvLeft;
    this.tvSearch = tvSearch;
    this.viewPager = viewPager;
    this.container = container;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscoverSkuV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscoverSkuV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_discover_sku_v2, parent, false);
    // Needs a non-null parent when true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscoverSkuV2Binding bind(@NonNull View rootView) {
    // Each id is stored before its lookup so a missing view can be named in the exception.
    int id;
    // A break from any check jumps past the return to the throw, carrying the id of the view that
    // was not found. If header_view is missing, for instance, app_bar_layout and btn_category have
    // already been found, the exception names header_view, and iv_category onward are never looked
    // up.
    missingId: {
      id = R.id.app_bar_layout;
      // The search covers descendants of rootView, not rootView itself. A found view of the wrong
      // class fails the implicit cast on assignment with ClassCastException.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btn_category;
      LinearLayout btnCategory = ViewBindings.findChildViewById(rootView, id);
      if (btnCategory == null) {
        break missingId;
      }

      id = R.id.header_view;
      SkuDiscoverHeaderView_ headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.iv_category;
      ImageView ivCategory = ViewBindings.findChildViewById(rootView, id);
      if (ivCategory == null) {
        break missingId;
      }

      id = R.id.iv_left;
      RemoteDraweeView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.ll_left_icon;
      LinearLayout llLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (llLeftIcon == null) {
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

      // This id is written in camel case, unlike the snake_case ids around it, so the layout must
      // use that exact spelling.
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_header;
      RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      // Cast rather than found, since the child search skips the root. A root that is not a
      // RelativeLayout throws ClassCastException here.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.tab_layout;
      ScrollableTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_category;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tv_left;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_search;
      DrawableCenterTextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ScrollableViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Checked last, so its absence is reported only when every earlier view exists.
      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // Only reached when all sixteen lookups succeeded.
      return new FragmentDiscoverSkuV2Binding((RelativeLayout) rootView, appBarLayout, btnCategory,
          headerView, ivCategory, ivLeft, llLeftIcon, mainView, materialHeader, refreshLayout,
          rlHeader, rootLayout, tabLayout, tvCategory, tvLeft, tvSearch, viewPager, container);
    }
    // Converts the failed id into its resource name for the message. An id unknown to these
    // resources makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so nothing forces callers of bind or inflate to handle it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

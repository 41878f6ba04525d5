/*
 * Binds the own detail layout, whose root is a NiceSwipeRefreshLayout, to typed fields for its app
 * bar, coordinator, two lists, arrow, apply row, bottom tip and title view. Inflating always ends
 * in bind. bind resolves eight children by id, takes the refresh layout from the root itself, and
 * throws for the first child it cannot find. As a result, rootView and refreshLayout refer to the
 * same object, and getRoot returns that object too.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.views.horizontal.refresh.NiceSwipeRefreshLayout;
import com.quaronia.main.R;
import com.quaronia.main.shop.discover.views.SkuDiscoverAppBarLayout;
import com.quaronia.main.shop.owndetail.views.OwnDetailTitleView_;

public final class FragmentUserOwnDetailBinding implements ViewBinding {
  /**
   * Same object as refreshLayout; both are set from the root passed to bind.
   */
  @NonNull
  private final NiceSwipeRefreshLayout rootView;

  @NonNull
  public final SkuDiscoverAppBarLayout appBarLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ImageView ivArrow;

  /**
   * Found under the platform id android.R.id.list, not an id from this module's R class.
   */
  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final LinearLayout llQuickResellApply;

  /**
   * Never looked up as a child, so it is present whenever the root casts successfully.
   */
  @NonNull
  public final NiceSwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvRank;

  @NonNull
  public final TextView tvBottomTip;

  @NonNull
  public final OwnDetailTitleView_ viewSkuTitle;

  private FragmentUserOwnDetailBinding(@NonNull NiceSwipeRefreshLayout rootView,
      @NonNull SkuDiscoverAppBarLayout appBarLayout, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull ImageView ivArrow, @NonNull RecyclerView listView,
      @NonNull LinearLayout llQuickResellApply, @NonNull NiceSwipeRefreshLayout refreshLayout,
      @NonNull RecyclerView rvRank, @NonNull TextView tvBottomTip,
      @NonNull OwnDetailTitleView_ viewSkuTitle) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.ivArrow = ivArrow;
    this.listView = listView;
    this.llQuickResellApply = llQuickResellApply;
    this.refreshLayout = refreshLayout;
    this.rvRank = rvRank;
    this.tvBottomTip = tvBottomTip;
    this.viewSkuTitle = viewSkuTitle;
  }

  @Override
  @NonNull
  public NiceSwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserOwnDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserOwnDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflation from attaching; the optional addView below does that and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_user_own_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a NiceSwipeRefreshLayout root containing all eight child ids; a root of another class
   * throws ClassCastException once the lookups reach the refresh layout step.
   */
  @NonNull
  public static FragmentUserOwnDetailBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the exception below with its id.
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      SkuDiscoverAppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      // Because this is the platform list id, the exception message for a missing list shows the
      // android:id/list name rather than an app resource name.
      id = android.R.id.list;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.ll_quick_resell_apply;
      LinearLayout llQuickResellApply = ViewBindings.findChildViewById(rootView, id);
      if (llQuickResellApply == null) {
        break missingId;
      }

      // findChildViewById does not match the root itself, so the refresh layout, which is the
      // root, is taken by a cast; id still holds R.id.ll_quick_resell_apply, but no break can
      // happen at this step, so that value is not reported from here.
      NiceSwipeRefreshLayout refreshLayout = (NiceSwipeRefreshLayout) rootView;

      id = R.id.rv_rank;
      RecyclerView rvRank = ViewBindings.findChildViewById(rootView, id);
      if (rvRank == null) {
        break missingId;
      }

      id = R.id.tv_bottom_tip;
      TextView tvBottomTip = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomTip == null) {
        break missingId;
      }

      id = R.id.view_sku_title;
      OwnDetailTitleView_ viewSkuTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewSkuTitle == null) {
        break missingId;
      }

      // rootView is cast a second time for the constructor; refreshLayout already holds the same
      // reference.
      return new FragmentUserOwnDetailBinding((NiceSwipeRefreshLayout) rootView, appBarLayout,
          coordinatorLayout, ivArrow, listView, llQuickResellApply, refreshLayout, rvRank,
          tvBottomTip, viewSkuTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

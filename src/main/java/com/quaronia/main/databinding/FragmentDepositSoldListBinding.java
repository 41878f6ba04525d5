/*
 * Binds the deposit sold list layout, rooted at a RelativeLayout, to typed references. These cover
 * the app bar, a CoordinatorLayout, a SmartRefreshLayout with its MaterialHeader and
 * ClassicsFooter, two RecyclerViews, an empty view, a storage-apply row with an arrow, a bottom
 * tip text and two divider views. bind looks up thirteen views in a fixed order. The constructor
 * stores them and fills three extra fields with the same objects, so callers may use either name.
 * inflate creates the tree from R.layout.fragment_deposit_sold_list and delegates to bind.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.quaronia.main.R;
import com.quaronia.main.shop.views.SimpleNoResultView_;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentDepositSoldListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Looked up from bottom_divider_line; it is a different view from dividerLine, which comes from
   * divider_line.
   */
  @NonNull
  public final View bottomDividerLine;

  @NonNull
  public final ClassicsFooter classicsFooter;

  @NonNull
  public final SimpleNoResultView_ emptyView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final LinearLayout llStorageApply;

  @NonNull
  public final CoordinatorLayout mainView;

  @NonNull
  public final MaterialHeader materialHeader;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView tagsRv;

  @NonNull
  public final TextView tvBottomTip;

  /** The view of llStorageApply, under the name its users give. */
  @NonNull
  public final LinearLayout storageApplyLayout;

  /** The view of tvBottomTip, under the name its users give. */
  @NonNull
  public final TextView bottomTipView;

  /** The view of ivArrow, under the name its users give. */
  @NonNull
  public final ImageView arrowIcon;

  /**
   * Bound from divider_line, the last ID bind searches; unlike the three fields above it, it is
   * its own view and not a second name for another field.
   */
  @NonNull
  public final View dividerLine;

  /**
   * There are fourteen parameters for seventeen fields, because the three alias fields reuse
   * llStorageApply, tvBottomTip and ivArrow.
   */
  private FragmentDepositSoldListBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull View bottomDividerLine,
      @NonNull ClassicsFooter classicsFooter, @NonNull SimpleNoResultView_ emptyView,
      @NonNull ImageView ivArrow, @NonNull LinearLayout llStorageApply,
      @NonNull CoordinatorLayout mainView, @NonNull MaterialHeader materialHeader,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView tagsRv, @NonNull TextView tvBottomTip, @NonNull View dividerLine) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bottomDividerLine = bottomDividerLine;
    this.classicsFooter = classicsFooter;
    this.emptyView = emptyView;
    this.ivArrow = ivArrow;
    this.llStorageApply = llStorageApply;
    this.mainView = mainView;
    this.materialHeader = materialHeader;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tagsRv = tagsRv;
    this.tvBottomTip = tvBottomTip;
    // These reuse arguments already stored above, so storageApplyLayout is llStorageApply,
    // bottomTipView is tvBottomTip and arrowIcon is ivArrow by identity. Setting text or
    // visibility through one name changes what the other name shows.
    this.storageApplyLayout = llStorageApply;
    this.bottomTipView = tvBottomTip;
    this.arrowIcon = ivArrow;
    this.dividerLine = dividerLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDepositSoldListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the root must later be added to a hierarchy by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDepositSoldListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_deposit_sold_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDepositSoldListBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bottom_divider_line;
      View bottomDividerLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomDividerLine == null) {
        break missingId;
      }

      // classicsFooter, materialHeader, recyclerView, refreshLayout and tagsRv use camelCase
      // resource IDs, unlike their neighbours. Renaming one in the layout means changing it here
      // too.
      id = R.id.classicsFooter;
      ClassicsFooter classicsFooter = ViewBindings.findChildViewById(rootView, id);
      if (classicsFooter == null) {
        break missingId;
      }

      id = R.id.empty_view;
      SimpleNoResultView_ emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      // ll_storage_apply is looked up after iv_arrow. If both were absent, the message would name
      // iv_arrow, since the first failure ends the search.
      id = R.id.ll_storage_apply;
      LinearLayout llStorageApply = ViewBindings.findChildViewById(rootView, id);
      if (llStorageApply == null) {
        break missingId;
      }

      id = R.id.main_view;
      CoordinatorLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.materialHeader;
      MaterialHeader materialHeader = ViewBindings.findChildViewById(rootView, id);
      if (materialHeader == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tagsRv;
      RecyclerView tagsRv = ViewBindings.findChildViewById(rootView, id);
      if (tagsRv == null) {
        break missingId;
      }

      id = R.id.tv_bottom_tip;
      TextView tvBottomTip = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomTip == null) {
        break missingId;
      }

      // Checked after tv_bottom_tip. A layout that lacks only divider_line still fails here after
      // all twelve earlier lookups succeeded.
      id = R.id.divider_line;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      // Argument order must match the constructor, with tvBottomTip before dividerLine. The cast
      // throws if the root is not a RelativeLayout.
      return new FragmentDepositSoldListBinding((RelativeLayout) rootView, appBarLayout,
          bottomDividerLine, classicsFooter, emptyView, ivArrow, llStorageApply, mainView,
          materialHeader, recyclerView, refreshLayout, tagsRv, tvBottomTip, dividerLine);
    }
    // id holds the ID of the first view that was not found, in the order above, and
    // getResourceName gives its readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

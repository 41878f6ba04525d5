/*
 * Gives typed, non-null access to the views of the fragment_storage_list_item layout, whose root
 * is a RelativeLayout and whose required views include a CoordinatorLayout, an AppBarLayout, a
 * SmartRefreshLayout with a MaterialHeader and ClassicsFooter, two RecyclerViews and several
 * TextViews. Either inflate overload creates the layout and calls bind, which finds 15 views by id
 * in field order and passes them with the root to the private constructor. A missing view stops
 * binding with a NullPointerException naming its id, so no instance ever holds a null reference.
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

public final class FragmentStorageListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final View bottomDividerLine;

  @NonNull
  public final ClassicsFooter classicsFooter;

  /**
   * Typed by the class SimpleNoResultView_; a view with this id of any other class fails the
   * assignment in bind with ClassCastException.
   */
  @NonNull
  public final SimpleNoResultView_ emptyView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final LinearLayout llStorageApply;

  /**
   * A CoordinatorLayout found by id among the root's descendants, separate from the RelativeLayout
   * returned by getRoot.
   */
  @NonNull
  public final CoordinatorLayout mainView;

  @NonNull
  public final MaterialHeader materialHeader;

  /**
   * Two RecyclerViews are bound, this one and tagsRv, each found by its own id, so code must use
   * the field that matches the list it means to fill.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * materialHeader and classicsFooter are bound as fields of their own, so they can be reached
   * directly rather than through this layout.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlOrderSf;

  @NonNull
  public final RecyclerView tagsRv;

  @NonNull
  public final TextView tvBottomTip;

  @NonNull
  public final TextView tvTopTipsContent;

  @NonNull
  public final TextView tvTopTipsOrder;

  private FragmentStorageListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull View bottomDividerLine,
      @NonNull ClassicsFooter classicsFooter, @NonNull SimpleNoResultView_ emptyView,
      @NonNull ImageView ivArrow, @NonNull LinearLayout llStorageApply,
      @NonNull CoordinatorLayout mainView, @NonNull MaterialHeader materialHeader,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RelativeLayout rlOrderSf, @NonNull RecyclerView tagsRv, @NonNull TextView tvBottomTip,
      @NonNull TextView tvTopTipsContent, @NonNull TextView tvTopTipsOrder) {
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
    this.rlOrderSf = rlOrderSf;
    this.tagsRv = tagsRv;
    this.tvBottomTip = tvBottomTip;
    this.tvTopTipsContent = tvTopTipsContent;
    this.tvTopTipsOrder = tvTopTipsOrder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStorageListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent, so its layout_ attributes have no container to be
    // resolved against and are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStorageListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so inflate returns the layout root
    // rather than parent, and bind searches the right tree.
    View root = inflater.inflate(R.layout.fragment_storage_list_item, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The argument must be a RelativeLayout with all 15 ids among its descendants; a wrong root type
   * fails the cast at construction, only after every lookup has succeeded.
   */
  @NonNull
  public static FragmentStorageListItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to the error thrown below.
    int id;
    // Because id is set before each lookup, the error below reports the first absent id in field
    // order; with app_bar_layout and bottom_divider_line present but classicsFooter absent, the
    // message ends in id/classicsFooter.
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

      id = R.id.rl_order_sf;
      RelativeLayout rlOrderSf = ViewBindings.findChildViewById(rootView, id);
      if (rlOrderSf == null) {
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

      id = R.id.tv_top_tips_content;
      TextView tvTopTipsContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTipsContent == null) {
        break missingId;
      }

      id = R.id.tv_top_tips_order;
      TextView tvTopTipsOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTipsOrder == null) {
        break missingId;
      }

      return new FragmentStorageListItemBinding((RelativeLayout) rootView, appBarLayout,
          bottomDividerLine, classicsFooter, emptyView, ivArrow, llStorageApply, mainView,
          materialHeader, recyclerView, refreshLayout, rlOrderSf, tagsRv, tvBottomTip,
          tvTopTipsContent, tvTopTipsOrder);
    }
    // getResourceName maps the int back to its full resource name, which is needed only on this
    // failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_in_deposit_list layout, rooted in a RelativeLayout, to twelve child views.
 * These include an app bar and coordinator, a refresh layout with its header and footer, two
 * RecyclerViews and several plain views. inflate creates the tree and passes the root to bind.
 * bind looks up each id in turn and either returns an instance holding all of them or throws a
 * NullPointerException naming the first id it could not find. The fields are final and public, so
 * callers read views straight from the binding.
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

public final class FragmentInDepositListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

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

  /**
   * Arguments are matched by position with the call in bind. recyclerView and tagsRv share a type,
   * so swapping them would compile yet bind the wrong views.
   */
  private FragmentInDepositListBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull View bottomDividerLine,
      @NonNull ClassicsFooter classicsFooter, @NonNull SimpleNoResultView_ emptyView,
      @NonNull ImageView ivArrow, @NonNull LinearLayout llStorageApply,
      @NonNull CoordinatorLayout mainView, @NonNull MaterialHeader materialHeader,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView tagsRv, @NonNull TextView tvBottomTip) {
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
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInDepositListBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree with no parent, so the caller attaches getRoot() itself and the root's
    // layout params from the layout file are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInDepositListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns this layout's root. The addView below
    // attaches it only on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_in_deposit_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInDepositListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Twelve lookups run in field order, and each sets id before searching, so a break leaves id
    // at the failed lookup. For example, it holds R.id.materialHeader if the header is missing
    // while the seven views before it were found.
    missingId: {
      id = R.id.app_bar_layout;
      // findChildViewById returns the match cast to the variable's type. A view with this id but
      // another class therefore fails with ClassCastException rather than yielding null.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bottom_divider_line;
      // Declared as View, so any view class under bottom_divider_line passes.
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

      // Argument order follows the constructor; the root is cast to RelativeLayout, which throws
      // ClassCastException for another root type.
      return new FragmentInDepositListBinding((RelativeLayout) rootView, appBarLayout,
          bottomDividerLine, classicsFooter, emptyView, ivArrow, llStorageApply, mainView,
          materialHeader, recyclerView, refreshLayout, tagsRv, tvBottomTip);
    }
    // getResourceName converts the failed id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of a list screen with a title bar, a pull-to-refresh container and a sticky
 * header. bind finds eight required ids under the inflated root and keeps each view in a final
 * field; it stops at the first absent id and throws with its name. SmartRefreshLayout and
 * MaterialHeader come from the SmartRefresh library and StickyHeadContainer from the app's views
 * package. Each view in the layout must be the declared class or a subclass.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quaronia.main.views.sticky.StickyHeadContainer;

/**
 * Binds R.layout.activity_ensure_list for PreSellDetailListActivity.
 */
public final class ActivityEnsureListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final MaterialHeader materialHeader;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlTitleBar;

  @NonNull
  public final StickyHeadContainer stickyHeadContainer;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleRight;

  /**
   * Private; bind is the only caller, and it passes views only after each was found.
   */
  private ActivityEnsureListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull MaterialHeader materialHeader, @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout rlTitleBar, @NonNull StickyHeadContainer stickyHeadContainer, @NonNull TextView tvTitle, @NonNull TextView tvTitleRight) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.materialHeader = materialHeader;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.rlTitleBar = rlTitleBar;
    this.stickyHeadContainer = stickyHeadContainer;
    this.tvTitle = tvTitle;
    this.tvTitleRight = tvTitleRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEnsureListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEnsureListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent if one is given. Adding is left to the next lines, so the
    // returned binding always wraps the inflated root, not the parent.
    View root = inflater.inflate(R.layout.activity_ensure_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id that is missing from rootView.
   */
  @NonNull
  public static ActivityEnsureListBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress. The order iv_back, material_header, recycler_view,
    // refresh_layout, rl_title_bar, sticky_head_container, tv_title, tv_title_right decides which
    // id the error names when several are absent.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.material_header;
      // The generic lookup casts at this assignment. A view under material_header of another class
      // throws ClassCastException here, before later ids are checked.
      MaterialHeader materialHeader = ViewBindings.findChildViewById(rootView, id);
      if (materialHeader == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_title_bar;
      RelativeLayout rlTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleBar == null) {
        break missingId;
      }

      id = R.id.sticky_head_container;
      // The view with this id must be a StickyHeadContainer or a subclass of it.
      StickyHeadContainer stickyHeadContainer = ViewBindings.findChildViewById(rootView, id);
      if (stickyHeadContainer == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_right;
      TextView tvTitleRight = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleRight == null) {
        break missingId;
      }

      // The root must be a LinearLayout; this cast is the last check and runs only with all eight
      // views in hand.
      return new ActivityEnsureListBinding((LinearLayout) rootView, ivBack, materialHeader, recyclerView, refreshLayout, rlTitleBar, stickyHeadContainer, tvTitle, tvTitleRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

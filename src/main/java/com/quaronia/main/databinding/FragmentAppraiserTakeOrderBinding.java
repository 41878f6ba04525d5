/*
 * Binds the fragment_app_raiser_take_order layout, which has a back icon, title bar, order
 * RecyclerView, bottom button text and loading view, all reachable through final fields of one
 * object. inflate builds the tree and passes its root to bind. bind looks up each child by id,
 * stops at the first absent one, and otherwise calls the private constructor. The root must be a
 * RelativeLayout and is returned both by getRoot and as rootContainer.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;
import com.quaronia.main.shop.appraiser.views.AppraiserTakeOrderLoadingView_;

public final class FragmentAppraiserTakeOrderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * Same object as the private rootView, not a separate child view.
   */
  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final RelativeLayout rlTitleBarContainer;

  @NonNull
  public final RecyclerView rvOrder;

  @NonNull
  public final TextView tvBottomBtn;

  @NonNull
  public final AppraiserTakeOrderLoadingView_ viewLoading;

  private FragmentAppraiserTakeOrderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBack, @NonNull RelativeLayout rootContainer,
      @NonNull RelativeLayout rlTitleBarContainer, @NonNull RecyclerView rvOrder,
      @NonNull TextView tvBottomBtn, @NonNull AppraiserTakeOrderLoadingView_ viewLoading) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.rootContainer = rootContainer;
    this.rlTitleBarContainer = rlTitleBarContainer;
    this.rvOrder = rvOrder;
    this.tvBottomBtn = tvBottomBtn;
    this.viewLoading = viewLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppraiserTakeOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppraiserTakeOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the parent only supplies layout params and the call returns the new
    // root. Attaching is done below when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_appraiser_take_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppraiserTakeOrderBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // findChildViewById skips the root itself, so rootContainer is taken by casting rootView
      // rather than by lookup. That cast throws ClassCastException at once if the root is not a
      // RelativeLayout.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // The root view itself serves as the container.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = R.id.rl_title_bar_container;
      RelativeLayout rlTitleBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleBarContainer == null) {
        break missingId;
      }

      id = R.id.rv_order;
      RecyclerView rvOrder = ViewBindings.findChildViewById(rootView, id);
      if (rvOrder == null) {
        break missingId;
      }

      id = R.id.tv_bottom_btn;
      TextView tvBottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomBtn == null) {
        break missingId;
      }

      // This is the last lookup; the block stops at the first null, so any earlier missing view is
      // the one reported.
      id = R.id.view_loading;
      AppraiserTakeOrderLoadingView_ viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }

      return new FragmentAppraiserTakeOrderBinding((RelativeLayout) rootView, ivBack, rootContainer,
          rlTitleBarContainer, rvOrder, tvBottomBtn, viewLoading);
    }
    // id is the first unresolved id. For example, if iv_back resolves but rl_title_bar_container
    // does not, the message ends with the package:id/rl_title_bar_container name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

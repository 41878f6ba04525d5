/*
 * Holds typed references to the root RelativeLayout of R.layout.fragment_coupon_list and six child
 * views: a RecyclerView, a SmartRefreshLayout, a MaterialHeader, a ClassicsFooter, an empty-state
 * view and a TextView. inflate inflates the layout and defers to bind. bind resolves every child
 * by ID before constructing, so all public fields are non-null once an instance exists.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;
import com.quaronia.main.shop.views.SimpleNoResultView_;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentCouponListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ClassicsFooter classicsFooter;

  @NonNull
  public final SimpleNoResultView_ emptyView;

  @NonNull
  public final MaterialHeader materialHeader;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvGetStamp;

  private FragmentCouponListBinding(@NonNull RelativeLayout rootView,
      @NonNull ClassicsFooter classicsFooter, @NonNull SimpleNoResultView_ emptyView,
      @NonNull MaterialHeader materialHeader, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView tvGetStamp) {
    this.rootView = rootView;
    this.classicsFooter = classicsFooter;
    this.emptyView = emptyView;
    this.materialHeader = materialHeader;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvGetStamp = tvGetStamp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCouponListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout params are not resolved
    // against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCouponListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only to build the root's layout params; attaching is done
    // separately below so that this call returns the layout root.
    View root = inflater.inflate(R.layout.fragment_coupon_list, parent, false);
    if (attachToParent) {
      // parent must be non-null here, as addView is called on it without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCouponListBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported.
    int id;
    // Labeled block used as a single exit for every failed lookup: a break skips the constructor
    // call and falls through to the throw, leaving id on the view that was not found.
    missingId: {
      id = R.id.classicsFooter;
      ClassicsFooter classicsFooter = ViewBindings.findChildViewById(rootView, id);
      if (classicsFooter == null) {
        break missingId;
      }

      // IDs are resolved in a fixed order, so with several views absent the error names the
      // earliest one, e.g. classicsFooter before empty_view.
      id = R.id.empty_view;
      SimpleNoResultView_ emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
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

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_get_stamp;
      TextView tvGetStamp = ViewBindings.findChildViewById(rootView, id);
      if (tvGetStamp == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the root cast throws ClassCastException if the
      // layout root is not a RelativeLayout.
      return new FragmentCouponListBinding((RelativeLayout) rootView, classicsFooter, emptyView,
          materialHeader, recyclerView, refreshLayout, tvGetStamp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

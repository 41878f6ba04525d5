/*
 * Binds the view_detail_collapse_post layout, a RelativeLayout root holding a LinearLayout and a
 * RecyclerView, to a holder with final typed fields. inflate builds the layout, optionally adds it
 * to a parent, and passes its root to bind. bind accepts only a root that has both ids among its
 * children and is itself a RelativeLayout; otherwise it throws.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class ViewDetailCollapsePostBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llViewAll;

  @NonNull
  public final RecyclerView rvList;

  private ViewDetailCollapsePostBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llViewAll, @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.llViewAll = llViewAll;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDetailCollapsePostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDetailCollapsePostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then adding by hand keeps the binding rooted at the inflated view,
    // while parent still supplies the layout params.
    View root = inflater.inflate(R.layout.view_detail_collapse_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDetailCollapsePostBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.ll_view_all;
      LinearLayout llViewAll = ViewBindings.findChildViewById(rootView, id);
      if (llViewAll == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if bind is given a root of another type, even when
      // both children were found.
      return new ViewDetailCollapsePostBinding((RelativeLayout) rootView, llViewAll, rvList);
    }
    // getResourceName gives the full package:id/name form, so when only the list is absent the
    // message ends in id/rv_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

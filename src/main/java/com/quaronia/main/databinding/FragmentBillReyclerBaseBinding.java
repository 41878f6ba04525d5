/*
 * Maps the views of the fragment_bill_reycler_base layout onto typed fields, using a
 * RelativeLayout root. inflate creates the tree and delegates to bind. bind requires five children
 * and throws a NullPointerException naming the first missing id. The list view uses the platform's
 * android.R.id.list id rather than an id from the app's own resources.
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

import com.quaronia.common.views.horizontal.refresh.NiceSwipeRefreshLayout;
import com.quaronia.main.R;

public final class FragmentBillReyclerBaseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView billTitle;

  @NonNull
  public final TextView blankTv;

  @NonNull
  public final TextView classInfo;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final NiceSwipeRefreshLayout refreshLayout;

  private FragmentBillReyclerBaseBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView billTitle, @NonNull TextView blankTv, @NonNull TextView classInfo,
      @NonNull RecyclerView list, @NonNull NiceSwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.billTitle = billTitle;
    this.blankTv = blankTv;
    this.classInfo = classInfo;
    this.list = list;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBillReyclerBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBillReyclerBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_bill_reycler_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBillReyclerBaseBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.bill_title;
      TextView billTitle = ViewBindings.findChildViewById(rootView, id);
      if (billTitle == null) {
        break missingId;
      }

      id = R.id.blank_tv;
      TextView blankTv = ViewBindings.findChildViewById(rootView, id);
      if (blankTv == null) {
        break missingId;
      }

      id = R.id.class_info;
      TextView classInfo = ViewBindings.findChildViewById(rootView, id);
      if (classInfo == null) {
        break missingId;
      }

      // A platform id, so the layout must declare this RecyclerView with the android namespace id,
      // not an app-defined list id.
      id = android.R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      NiceSwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all five children are found, so a wrong root
      // class surfaces as ClassCastException.
      return new FragmentBillReyclerBaseBinding((RelativeLayout) rootView, billTitle, blankTv,
          classInfo, list, refreshLayout);
    }
    // For the platform id the resolved name is "android:id/list", not one under the app's package.
    // An id that neither the app nor the platform knows throws Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

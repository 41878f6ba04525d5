/*
 * Binds the fragment_order_receive_common_list layout, whose root is a RelativeLayout, to typed
 * references for its header, list, refresh layout and empty-state views. Both inflate methods go
 * through bind, which looks up each child by id once and passes the results to the private
 * constructor, so every public field is set before any caller sees the object. A missing child
 * stops construction with a NullPointerException naming that id. emptyRootLayout is the same
 * object as rlEmptyRoot, so changes made through either name act on one view.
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
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentOrderReceiveCommonListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialHeader materialHeader;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlEmptyRoot;

  @NonNull
  public final TextView tvEmpty;

  /** The view of rlEmptyRoot, under the name its users give. */
  @NonNull
  public final RelativeLayout emptyRootLayout;

  /**
   * Assigns each looked-up view once; the fields are final, so the binding never points at a
   * different view later.
   */
  private FragmentOrderReceiveCommonListBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialHeader materialHeader, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout rlEmptyRoot,
      @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.materialHeader = materialHeader;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.rlEmptyRoot = rlEmptyRoot;
    this.tvEmpty = tvEmpty;
    this.emptyRootLayout = rlEmptyRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderReceiveCommonListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderReceiveCommonListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToParent false lets the parent supply layout params
    // without adding the view. The addView call below does the attaching, so a true flag with a
    // null parent throws there.
    View root = inflater.inflate(R.layout.fragment_order_receive_common_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderReceiveCommonListBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // Lookups run in a fixed order, so if both material_header and tv_empty were absent, the error
    // names material_header.
    missingId: {
      id = R.id.material_header;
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

      id = R.id.rl_empty_root;
      RelativeLayout rlEmptyRoot = ViewBindings.findChildViewById(rootView, id);
      if (rlEmptyRoot == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      return new FragmentOrderReceiveCommonListBinding((RelativeLayout) rootView, materialHeader,
          recyclerView, refreshLayout, rlEmptyRoot, tvEmpty);
    }
    // getResourceName turns the int id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

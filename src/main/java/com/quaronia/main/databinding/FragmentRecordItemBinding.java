/*
 * Binds the fragment_record_item layout, rooted in a FrameLayout, to a SmartRefreshLayout, a
 * MaterialHeader, a RecyclerView and a TextView. inflate hands the root to bind, which requires
 * all four children. bind returns a binding holding references to them, or otherwise throws,
 * naming the first absent id.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentRecordItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialHeader materialHeader;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvEmpty;

  private FragmentRecordItemBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialHeader materialHeader, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.materialHeader = materialHeader;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same attach rule as the other bindings: inflation itself never attaches, and addView below
    // does so only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_record_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecordItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById searches each child's whole subtree, so the header is found even if it
      // sits inside refresh_layout rather than directly under the root.
      id = R.id.material_header;
      MaterialHeader materialHeader = ViewBindings.findChildViewById(rootView, id);
      if (materialHeader == null) {
        break missingId;
      }

      // This id is spelled recyclerView, unlike the snake_case ids around it, so the layout and
      // this lookup must use that same spelling.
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

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // Reached only when all four lookups returned a view, so no field of the result is null.
      return new FragmentRecordItemBinding((FrameLayout) rootView, materialHeader, recyclerView,
          refreshLayout, tvEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

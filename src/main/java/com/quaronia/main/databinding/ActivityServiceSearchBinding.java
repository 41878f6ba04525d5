/*
 * Binds the activity_service_search layout under a RelativeLayout root. It exposes an included
 * search bar as a nested SearchSkuLayoutBinding, plus a RecyclerView and the TextView tvEmpty.
 * inflate creates the tree and calls bind, which resolves the three children in order and throws
 * on the first absent ID.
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

public final class ActivityServiceSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  /**
   * This is a nested binding for the included search layout, and the views inside that include are
   * reached through this object.
   */
  @NonNull
  public final SearchSkuLayoutBinding layoutSearch;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvEmpty;

  private ActivityServiceSearchBinding(@NonNull RelativeLayout root,
      @NonNull SearchSkuLayoutBinding layoutSearch, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvEmpty) {
    this.root = root;
    this.layoutSearch = layoutSearch;
    this.recyclerView = recyclerView;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityServiceSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServiceSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching happens afterwards through
    // addView when requested.
    View root = inflater.inflate(R.layout.activity_service_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServiceSearchBinding bind(@NonNull View rootView) {
    int id;
    // The three lookups run in a fixed order inside this block, and a null on any of them breaks
    // out, skipping the rest and the constructor.
    missingId: {
      id = R.id.layout_search;
      View layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }
      // The include is wrapped only after its null check, so a missing include is reported under
      // layout_search rather than failing inside the nested bind.
      SearchSkuLayoutBinding binding_layoutSearch = SearchSkuLayoutBinding.bind(layoutSearch);

      // The ID rv feeds the field recyclerView.
      id = R.id.rv;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      return new ActivityServiceSearchBinding((RelativeLayout) rootView, binding_layoutSearch,
          recyclerView, tvEmpty);
    }
    // For a missing tv_empty, the message reads Missing required view with ID: followed by
    // <package>:id/tv_empty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

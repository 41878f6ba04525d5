/*
 * Binds the view_sku_discover_hotkeys layout, a RelativeLayout root with a RecyclerView and a
 * label TextView, to typed fields. Inflation leads into bind, which must find both ids before the
 * private constructor runs, so neither field is ever null in a built binding. If either view is
 * absent, bind throws a NullPointerException naming its resource.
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

public final class ViewSkuDiscoverHotkeysBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvLabel;

  private ViewSkuDiscoverHotkeysBinding(@NonNull RelativeLayout root,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvLabel) {
    this.root = root;
    this.recyclerView = recyclerView;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewSkuDiscoverHotkeysBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build the root's LayoutParams from, so the root
    // comes back unattached and without them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSkuDiscoverHotkeysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_sku_discover_hotkeys, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSkuDiscoverHotkeysBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      // The recyclerView id is searched first, then tv_label; with both absent, recyclerView is
      // the one reported.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      return new ViewSkuDiscoverHotkeysBinding((RelativeLayout) rootView, recyclerView, tvLabel);
    }
    // id still holds the id that failed, because each break comes right after that id's assignment
    // and lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates a layout with a LinearLayout root and keeps a typed reference to its single required
 * child, llContainer. Both inflate overloads end in bind, which can also be called on a root
 * inflated elsewhere. bind finds the child by id and constructs the object only if the child
 * exists, so an instance never holds a null view.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

/**
 * Binds R.layout.view_batch_sell_now_detail_select_size_list for BatchSellNowDetailSelectSizeListView.
 */
public final class ViewBatchSellNowDetailSelectSizeListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContainer;

  private ViewBatchSellNowDetailSelectSizeListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llContainer) {
    this.rootView = rootView;
    this.llContainer = llContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBatchSellNowDetailSelectSizeListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root comes back detached and the layout params on its XML root
    // are not applied; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBatchSellNowDetailSelectSizeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout root itself; parent only
    // supplies layout params, and attaching happens below.
    View root = inflater.inflate(R.layout.view_batch_sell_now_detail_select_size_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id that is missing from rootView.
   */
  @NonNull
  public static ViewBatchSellNowDetailSelectSizeListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      return new ViewBatchSellNowDetailSelectSizeListBinding((LinearLayout) rootView, llContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

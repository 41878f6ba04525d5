/*
 * Binds the hot-search title layout. No child views are looked up by id, so the binding carries
 * only its RelativeLayout root. inflate still goes through bind, which keeps the same entry points
 * as the bindings that do look children up.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaronia.main.R;

public final class ViewSkuSearchHotTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ViewSkuSearchHotTitleBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSkuSearchHotTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSkuSearchHotTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens through addView below and requires a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.view_sku_search_hot_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSkuSearchHotTitleBinding bind(@NonNull View rootView) {
    // With nothing to search, this check is the only validation before the cast. A root that is
    // not a RelativeLayout then fails with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewSkuSearchHotTitleBinding((RelativeLayout) rootView);
  }
}

/*
 * Binds the activity_sku_category layout: a RelativeLayout root holding a FrameLayout named
 * fragment, a back ImageButton, a category RecyclerView and a DrawableCenterTextView for search.
 * inflate creates the tree unattached, adds it to the parent when asked, then calls bind. bind
 * resolves the four children by ID in declaration order. The first missing child aborts with a
 * NullPointerException naming its resource, so a returned binding never holds a null field.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;
import com.quaronia.ui.DrawableCenterTextView;

public final class ActivitySkuCategoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout fragment;

  /**
   * If the view with ID iv_back is not an ImageButton, the typed assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final ImageButton ivBack;

  @NonNull
  public final RecyclerView rvCategory;

  @NonNull
  public final DrawableCenterTextView tvSearch;

  private ActivitySkuCategoryBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout fragment, @NonNull ImageButton ivBack,
      @NonNull RecyclerView rvCategory, @NonNull DrawableCenterTextView tvSearch) {
    this.rootView = rootView;
    this.fragment = fragment;
    this.ivBack = ivBack;
    this.rvCategory = rvCategory;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySkuCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySkuCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; addView below does the attaching and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_sku_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySkuCategoryBinding bind(@NonNull View rootView) {
    int id;
    // break missingId skips the return and falls to the error path, with id still holding the
    // failed lookup.
    missingId: {
      id = R.id.fragment;
      FrameLayout fragment = ViewBindings.findChildViewById(rootView, id);
      if (fragment == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageButton ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rv_category;
      RecyclerView rvCategory = ViewBindings.findChildViewById(rootView, id);
      if (rvCategory == null) {
        break missingId;
      }

      id = R.id.tv_search;
      DrawableCenterTextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      return new ActivitySkuCategoryBinding((RelativeLayout) rootView, fragment, ivBack, rvCategory,
          tvSearch);
    }
    // Resource names take the form package:type/entry, so a missing tv_search is reported as
    // ...:id/tv_search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

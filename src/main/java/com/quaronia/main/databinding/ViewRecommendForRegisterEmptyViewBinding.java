/*
 * Binds a layout that has no views referenced by id. inflate adds the layout's contents straight
 * into the given parent and then binds that parent as the root.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.quaronia.main.R;

public final class ViewRecommendForRegisterEmptyViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ViewRecommendForRegisterEmptyViewBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRecommendForRegisterEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parameter is annotated NonNull, but a null caller is still rejected early with the
    // message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing a parent with no attach flag attaches the inflated content to it, so the parent
    // becomes the root returned by getRoot.
    inflater.inflate(R.layout.view_recommend_for_register_empty_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewRecommendForRegisterEmptyViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewRecommendForRegisterEmptyViewBinding(rootView);
  }
}

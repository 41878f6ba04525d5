/*
 * Wraps the view_detail_empty layout without child references. inflate adds the layout's content
 * straight into the given parent, and bind records that parent as the root, so getRoot returns the
 * container rather than a new view.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.quaronia.main.R;

public final class ViewDetailEmptyBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ViewDetailEmptyBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDetailEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null parent and returns it, which is why parent
    // is what gets bound.
    inflater.inflate(R.layout.view_detail_empty, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewDetailEmptyBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ViewDetailEmptyBinding(rootView);
  }
}

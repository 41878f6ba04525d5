/*
 * Binds a layout whose only view is its root and exposes it through both getRoot and the public
 * view field. Because the root is typed as a plain View, bind does no cast and accepts any view.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaronia.main.R;

public final class ViewstubTranslateViewBinding implements ViewBinding {
  @NonNull
  private final View root;

  @NonNull
  public final View view;

  private ViewstubTranslateViewBinding(@NonNull View root, @NonNull View view) {
    this.root = root;
    this.view = view;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ViewstubTranslateViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewstubTranslateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the new root. When attachToParent is true, the root
    // is added afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.viewstub_translate_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewstubTranslateViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout's single view is the root itself, so view and root refer to the same object.
    View view = rootView;

    return new ViewstubTranslateViewBinding(rootView, view);
  }
}

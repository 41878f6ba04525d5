/*
 * Wraps the titlebar_center_icon_layout layout, whose root is itself an ImageView with no children
 * to look up.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaronia.main.R;

public final class TitlebarCenterIconLayoutBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private TitlebarCenterIconLayoutBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static TitlebarCenterIconLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitlebarCenterIconLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, with parent used only for layout parameters; attaching happens
    // afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.titlebar_center_icon_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitlebarCenterIconLayoutBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast below and give a binding whose root is
    // null; a root that is not an ImageView throws ClassCastException at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TitlebarCenterIconLayoutBinding((ImageView) rootView);
  }
}

/*
 * Holds the header_imme_realization layout, whose root is a LinearLayout with no child views
 * looked up. The inflate overloads create the tree and call bind. bind only checks for null and
 * casts, storing the same LinearLayout both as the root and as the layout field.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaronia.main.R;

public final class HeaderImmeRealizationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layout;

  private HeaderImmeRealizationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layout) {
    this.rootView = rootView;
    this.layout = layout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderImmeRealizationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderImmeRealizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_imme_realization, parent, false);
    // Attaching is separate from inflation, so a true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderImmeRealizationBinding bind(@NonNull View rootView) {
    // This explicit check gives a null argument a NullPointerException named rootView, despite the
    // non-null annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Same object as the root, so any view that is not a LinearLayout fails at this cast.
    LinearLayout layout = (LinearLayout) rootView;

    return new HeaderImmeRealizationBinding((LinearLayout) rootView, layout);
  }
}

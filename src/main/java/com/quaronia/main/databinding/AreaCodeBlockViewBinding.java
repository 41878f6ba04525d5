/*
 * Binds the area_code_block_view layout, whose root is the single TextView. bind does no child
 * lookups: it checks for null and uses the root itself as areaCodeText.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaronia.main.R;

/**
 * getRoot and areaCodeText return the same TextView object.
 */
public final class AreaCodeBlockViewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView areaCodeText;

  /**
   * Private; callers get instances through bind or inflate.
   */
  private AreaCodeBlockViewBinding(@NonNull TextView rootView, @NonNull TextView areaCodeText) {
    this.rootView = rootView;
    this.areaCodeText = areaCodeText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  /**
   * No parent, so the TextView is not attached and gets no layout params from a container.
   */
  @NonNull
  public static AreaCodeBlockViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AreaCodeBlockViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the result is the TextView itself and can be handed straight to
    // bind.
    View root = inflater.inflate(R.layout.area_code_block_view, parent, false);
    // Only this branch uses parent, so passing true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AreaCodeBlockViewBinding bind(@NonNull View rootView) {
    // An explicit null check, because without one a null root would pass the cast below and yield
    // a binding holding null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView fails here with ClassCastException.
    TextView areaCodeText = (TextView) rootView;

    return new AreaCodeBlockViewBinding((TextView) rootView, areaCodeText);
  }
}

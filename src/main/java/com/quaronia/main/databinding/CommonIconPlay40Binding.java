/*
 * Gives typed access to the root RelativeLayout of common_icon_play_40; it has no child fields, so
 * bind only checks for null and casts.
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

public final class CommonIconPlay40Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private CommonIconPlay40Binding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonIconPlay40Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonIconPlay40Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters; attaching goes through addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.common_icon_play_40, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonIconPlay40Binding bind(@NonNull View rootView) {
    // A cast of null would succeed, so this check is what stops a null root from yielding a
    // binding whose getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CommonIconPlay40Binding((RelativeLayout) rootView);
  }
}

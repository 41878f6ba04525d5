/*
 * Wraps the profile_living layout, whose root is a RelativeLayout, and gives typed access to that
 * root only. No children are looked up. inflate creates the tree from the resource and calls bind,
 * which rejects null and casts the root.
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

public final class ProfileLivingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ProfileLivingBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileLivingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileLivingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_living, parent, false);
    // Adds the root to parent only when asked, so parent must then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileLivingBinding bind(@NonNull View rootView) {
    // Checks for null explicitly, since there is no child lookup that would otherwise run into the
    // null argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class fails here with ClassCastException.
    return new ProfileLivingBinding((RelativeLayout) rootView);
  }
}

/*
 * Binds the viewstub_btn_follow_for_ad layout, which is a single ImageButton. bind checks the root
 * for null, casts it, and exposes it both through getRoot and as followButton.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaronia.main.R;

public final class ViewstubBtnFollowForAdBinding implements ViewBinding {
  @NonNull
  private final ImageButton rootView;

  @NonNull
  public final ImageButton followButton;

  private ViewstubBtnFollowForAdBinding(@NonNull ImageButton rootView,
      @NonNull ImageButton followButton) {
    this.rootView = rootView;
    this.followButton = followButton;
  }

  @Override
  @NonNull
  public ImageButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewstubBtnFollowForAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewstubBtnFollowForAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true with a null parent, the call fails at addView.
    View root = inflater.inflate(R.layout.viewstub_btn_follow_for_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewstubBtnFollowForAdBinding bind(@NonNull View rootView) {
    // The explicit check makes a null root fail with a NullPointerException named rootView.
    // Otherwise it would pass through the cast, which accepts null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not an ImageButton.
    ImageButton followButton = (ImageButton) rootView;

    return new ViewstubBtnFollowForAdBinding((ImageButton) rootView, followButton);
  }
}

/*
 * Binds the viewstub_img_avatar_for_ad_user layout, which is one SquareDraweeView. bind checks the
 * root for null, casts it, and stores it as both rootView and avatarImage.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;

public final class ViewstubImgAvatarForAdUserBinding implements ViewBinding {
  @NonNull
  private final SquareDraweeView rootView;

  /**
   * The same object as rootView, exposed under this name for callers.
   */
  @NonNull
  public final SquareDraweeView avatarImage;

  private ViewstubImgAvatarForAdUserBinding(@NonNull SquareDraweeView rootView,
      @NonNull SquareDraweeView avatarImage) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
  }

  @Override
  @NonNull
  public SquareDraweeView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewstubImgAvatarForAdUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewstubImgAvatarForAdUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.viewstub_img_avatar_for_ad_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewstubImgAvatarForAdUserBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type makes this cast throw ClassCastException.
    SquareDraweeView avatarImage = (SquareDraweeView) rootView;

    return new ViewstubImgAvatarForAdUserBinding((SquareDraweeView) rootView, avatarImage);
  }
}

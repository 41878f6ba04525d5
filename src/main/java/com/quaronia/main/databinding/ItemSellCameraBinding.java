/*
 * Binds the item_sell_camera layout, a LinearLayout root holding a plain View and a
 * SquareDraweeView. The inflate overloads create the tree and defer to bind. bind resolves
 * dot_black, then img_pic, and builds the holder, or throws naming the first missing id.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;

public final class ItemSellCameraBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so any view class carrying dot_black satisfies this lookup.
   */
  @NonNull
  public final View dotBlack;

  @NonNull
  public final SquareDraweeView imgPic;

  private ItemSellCameraBinding(@NonNull LinearLayout rootView, @NonNull View dotBlack,
      @NonNull SquareDraweeView imgPic) {
    this.rootView = rootView;
    this.dotBlack = dotBlack;
    this.imgPic = imgPic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSellCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSellCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed for layout params only; the explicit flag below decides whether the root is
    // added.
    View root = inflater.inflate(R.layout.item_sell_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSellCameraBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so the exception can name the missing view.
    int id;
    missingId: {
      id = R.id.dot_black;
      // If dot_black is missing, img_pic is never looked up, and the message names dot_black even
      // when both views are absent.
      View dotBlack = ViewBindings.findChildViewById(rootView, id);
      if (dotBlack == null) {
        break missingId;
      }

      id = R.id.img_pic;
      SquareDraweeView imgPic = ViewBindings.findChildViewById(rootView, id);
      if (imgPic == null) {
        break missingId;
      }

      // Throws ClassCastException here if the layout root is not a LinearLayout.
      return new ItemSellCameraBinding((LinearLayout) rootView, dotBlack, imgPic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_sticker_view layout: a RelativeLayout root with a sticker picture view and a mark
 * icon. bind checks pic_sticker first, then scene_mark_icon, and the inflate overloads delegate to
 * it. No instance exists unless both children are found.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;

public final class ItemStickerViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SquareDraweeView picSticker;

  @NonNull
  public final ImageView sceneMarkIcon;

  private ItemStickerViewBinding(@NonNull RelativeLayout rootView,
      @NonNull SquareDraweeView picSticker, @NonNull ImageView sceneMarkIcon) {
    this.rootView = rootView;
    this.picSticker = picSticker;
    this.sceneMarkIcon = sceneMarkIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStickerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStickerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps layout params correct for that parent. The
    // explicit addView below runs only on request and needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_sticker_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStickerViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.pic_sticker;
      SquareDraweeView picSticker = ViewBindings.findChildViewById(rootView, id);
      if (picSticker == null) {
        break missingId;
      }

      // Reassigning id before each lookup is what lets the error path name the right view. If
      // pic_sticker is found but scene_mark_icon is not, id equals R.id.scene_mark_icon at the
      // break.
      id = R.id.scene_mark_icon;
      ImageView sceneMarkIcon = ViewBindings.findChildViewById(rootView, id);
      if (sceneMarkIcon == null) {
        break missingId;
      }

      return new ItemStickerViewBinding((RelativeLayout) rootView, picSticker, sceneMarkIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

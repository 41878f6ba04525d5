/*
 * Binds the item_paster_view layout: a square picture inside its container, three status icons and
 * a name text. Creation goes through inflate or bind. bind finds each of the six children by id
 * and builds the immutable holder only when none is missing; otherwise it throws an exception
 * naming the first absent id.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;

public final class ItemPasterViewBinding implements ViewBinding {
  /**
   * Outer layout of the item; getRoot hands it out unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView labelIcon;

  @NonNull
  public final SquareDraweeView pic;

  /**
   * picContainer and pic are looked up independently by id, so bind does not check that pic sits
   * inside the container.
   */
  @NonNull
  public final FrameLayout picContainer;

  @NonNull
  public final ImageView selectedStickerIcon;

  @NonNull
  public final ImageView sgLockIcon;

  @NonNull
  public final TextView nameText;

  private ItemPasterViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView labelIcon,
      @NonNull SquareDraweeView pic, @NonNull FrameLayout picContainer,
      @NonNull ImageView selectedStickerIcon, @NonNull ImageView sgLockIcon,
      @NonNull TextView nameText) {
    this.rootView = rootView;
    this.labelIcon = labelIcon;
    this.pic = pic;
    this.picContainer = picContainer;
    this.selectedStickerIcon = selectedStickerIcon;
    this.sgLockIcon = sgLockIcon;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and false, leaving the root detached.
   */
  @NonNull
  public static ItemPasterViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is never attached by the inflater itself. When attachToParent is true the root is
   * appended with addView, which needs a non-null parent.
   */
  @NonNull
  public static ItemPasterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_paster_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPasterViewBinding bind(@NonNull View rootView) {
    // Written before each lookup so that, after a break, it identifies the view that was not
    // found.
    int id;
    // Any null result jumps past the return straight to the throw below, and later lookups are
    // skipped. Missing pic and tv_name therefore reports only pic.
    missingId: {
      id = R.id.iv_label;
      ImageView labelIcon = ViewBindings.findChildViewById(rootView, id);
      if (labelIcon == null) {
        break missingId;
      }

      id = R.id.pic;
      SquareDraweeView pic = ViewBindings.findChildViewById(rootView, id);
      if (pic == null) {
        break missingId;
      }

      id = R.id.pic_container;
      FrameLayout picContainer = ViewBindings.findChildViewById(rootView, id);
      if (picContainer == null) {
        break missingId;
      }

      id = R.id.selected_sticker_icon;
      ImageView selectedStickerIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectedStickerIcon == null) {
        break missingId;
      }

      id = R.id.sg_lock_icon;
      ImageView sgLockIcon = ViewBindings.findChildViewById(rootView, id);
      if (sgLockIcon == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // All six children are non-null here. Casting the root to RelativeLayout throws if the
      // inflated layout used another root type.
      return new ItemPasterViewBinding((RelativeLayout) rootView, labelIcon, pic, picContainer,
          selectedStickerIcon, sgLockIcon, nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Provides typed access to the six views of the item_video_color_filter layout beneath a
 * RelativeLayout root: three image views, a name label, a square remote picture and the frame that
 * holds it. The inflate overloads create the tree and hand it to bind. bind resolves each child in
 * turn and returns a fully populated binding. If any view is absent, it throws at the first gap
 * instead of returning a binding with null fields.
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

public final class ItemVideoColorFilterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView filterTip;

  @NonNull
  public final ImageView mask;

  @NonNull
  public final ImageView maskOriginalOk;

  @NonNull
  public final TextView name;

  @NonNull
  public final SquareDraweeView pic;

  @NonNull
  public final FrameLayout picContainer;

  private ItemVideoColorFilterBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView filterTip, @NonNull ImageView mask, @NonNull ImageView maskOriginalOk,
      @NonNull TextView name, @NonNull SquareDraweeView pic,
      @NonNull FrameLayout picContainer) {
    this.rootView = rootView;
    this.filterTip = filterTip;
    this.mask = mask;
    this.maskOriginalOk = maskOriginalOk;
    this.name = name;
    this.pic = pic;
    this.picContainer = picContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoColorFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoColorFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the parent's layout params while leaving the attach to the
    // addView call below, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_video_color_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoColorFilterBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing required view.
    int id;
    missingId: {
      // The lookup order is filter_tip, mask, mask_original_ok, name, pic, pic_container, and id
      // is reassigned before each lookup so the catch-all below can report whichever one failed.
      id = R.id.filter_tip;
      ImageView filterTip = ViewBindings.findChildViewById(rootView, id);
      if (filterTip == null) {
        break missingId;
      }

      id = R.id.mask;
      ImageView mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.mask_original_ok;
      ImageView maskOriginalOk = ViewBindings.findChildViewById(rootView, id);
      if (maskOriginalOk == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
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

      // The cast requires the layout's root to be a RelativeLayout; the six children found above
      // become the binding's final fields.
      return new ItemVideoColorFilterBinding((RelativeLayout) rootView, filterTip, mask,
          maskOriginalOk, name, pic, picContainer);
    }
    // For example, if mask_original_ok is missing, filter_tip and mask were already found and id
    // was last set at the third step, so the message names mask_original_ok.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

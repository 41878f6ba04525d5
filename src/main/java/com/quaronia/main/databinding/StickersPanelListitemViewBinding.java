/*
 * Binds a sticker-panel list item: a RelativeLayout root holding a picture, a name label, a
 * picture container and several indicator icons, each exposed as a typed field. Callers either
 * inflate a new item, optionally attached to a parent, or bind a view that is already inflated;
 * both paths end in bind. bind looks up the twelve children by id in the order the fields are
 * declared. It builds the binding only when every child is present, and otherwise throws a
 * NullPointerException naming the first missing id. The root is cast to RelativeLayout, so bind
 * needs a root of that type.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;

public final class StickersPanelListitemViewBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, so getRoot hands callers the layout type without a cast on their
   * side.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView iconFilter;

  @NonNull
  public final ImageView limitStickerIcon;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView newStickerIcon;

  @NonNull
  public final SquareDraweeView pic;

  @NonNull
  public final RelativeLayout picContainer;

  @NonNull
  public final ImageView prizeStickerIcon;

  @NonNull
  public final ImageView recStickerIcon;

  @NonNull
  public final ImageView sceneStickerIcon;

  @NonNull
  public final ImageView selectedStickerIcon;

  @NonNull
  public final ImageView sgLockIcon;

  @NonNull
  public final ImageView watermark;

  private StickersPanelListitemViewBinding(@NonNull RelativeLayout root,
      @NonNull ImageView iconFilter, @NonNull ImageView limitStickerIcon, @NonNull TextView name,
      @NonNull ImageView newStickerIcon, @NonNull SquareDraweeView pic,
      @NonNull RelativeLayout picContainer, @NonNull ImageView prizeStickerIcon,
      @NonNull ImageView recStickerIcon, @NonNull ImageView sceneStickerIcon,
      @NonNull ImageView selectedStickerIcon, @NonNull ImageView sgLockIcon,
      @NonNull ImageView watermark) {
    this.root = root;
    this.iconFilter = iconFilter;
    this.limitStickerIcon = limitStickerIcon;
    this.name = name;
    this.newStickerIcon = newStickerIcon;
    this.pic = pic;
    this.picContainer = picContainer;
    this.prizeStickerIcon = prizeStickerIcon;
    this.recStickerIcon = recStickerIcon;
    this.sceneStickerIcon = sceneStickerIcon;
    this.selectedStickerIcon = selectedStickerIcon;
    this.sgLockIcon = sgLockIcon;
    this.watermark = watermark;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static StickersPanelListitemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view gets no layout params from a container and stays detached; the
    // caller must add it somewhere before it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StickersPanelListitemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent here while passing false keeps the parent's layout params on the new root
    // without attaching it yet. The addView below does the attaching only when asked, and needs
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.stickers_panel_listitem_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StickersPanelListitemViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported below.
    int id;
    // Each lookup either breaks out with id pointing at the view that failed, or falls through to
    // the next lookup. The return at the end of the block is reached only after all twelve lookups
    // succeed.
    missingId: {
      id = R.id.icon_filter;
      ImageView iconFilter = ViewBindings.findChildViewById(rootView, id);
      if (iconFilter == null) {
        break missingId;
      }

      id = R.id.limit_sticker_icon;
      ImageView limitStickerIcon = ViewBindings.findChildViewById(rootView, id);
      if (limitStickerIcon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.new_sticker_icon;
      ImageView newStickerIcon = ViewBindings.findChildViewById(rootView, id);
      if (newStickerIcon == null) {
        break missingId;
      }

      id = R.id.pic;
      SquareDraweeView pic = ViewBindings.findChildViewById(rootView, id);
      if (pic == null) {
        break missingId;
      }

      id = R.id.pic_container;
      RelativeLayout picContainer = ViewBindings.findChildViewById(rootView, id);
      if (picContainer == null) {
        break missingId;
      }

      id = R.id.prize_sticker_icon;
      ImageView prizeStickerIcon = ViewBindings.findChildViewById(rootView, id);
      if (prizeStickerIcon == null) {
        break missingId;
      }

      id = R.id.rec_sticker_icon;
      ImageView recStickerIcon = ViewBindings.findChildViewById(rootView, id);
      if (recStickerIcon == null) {
        break missingId;
      }

      id = R.id.scene_sticker_icon;
      ImageView sceneStickerIcon = ViewBindings.findChildViewById(rootView, id);
      if (sceneStickerIcon == null) {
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

      id = R.id.watermark;
      ImageView watermark = ViewBindings.findChildViewById(rootView, id);
      if (watermark == null) {
        break missingId;
      }

      // The root is cast only after every lookup has succeeded. A root of the wrong type that also
      // lacks a child therefore reports the missing id, not a ClassCastException.
      return new StickersPanelListitemViewBinding((RelativeLayout) rootView, iconFilter,
          limitStickerIcon, name, newStickerIcon, pic, picContainer, prizeStickerIcon, recStickerIcon,
          sceneStickerIcon, selectedStickerIcon, sgLockIcon, watermark);
    }
    // Example: if the first eleven views are found but watermark is not, id holds R.id.watermark.
    // The exception message then ends with the package-qualified id/watermark name from
    // getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

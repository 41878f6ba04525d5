/*
 * Binds the panel list item layout, rooted in a RelativeLayout, to typed fields for its thirteen
 * required descendants: a TextView, a nested RelativeLayout and eleven other views, nine of them
 * plain ImageViews. Both inflate overloads end in bind, which resolves the ids in a fixed order.
 * It either hands all thirteen views to the private constructor or throws naming the first absent
 * one. The fields are final, so a binding keeps the same views for its whole life.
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
import com.quaronia.main.editor.view.RoundCornerImageView;

public final class ListitemMainPannelViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundCornerImageView filterPic;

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

  /**
   * A nested RelativeLayout found by R.id.pic_container, distinct from the root returned by
   * getRoot.
   */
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

  /**
   * Only bind calls this, after every lookup succeeded. The argument order must match the field
   * order of the call in bind, since nine neighbouring parameters share the ImageView type and a
   * swap would still compile.
   */
  private ListitemMainPannelViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundCornerImageView filterPic, @NonNull ImageView iconFilter,
      @NonNull ImageView limitStickerIcon, @NonNull TextView name,
      @NonNull ImageView newStickerIcon, @NonNull SquareDraweeView pic,
      @NonNull RelativeLayout picContainer, @NonNull ImageView prizeStickerIcon,
      @NonNull ImageView recStickerIcon, @NonNull ImageView sceneStickerIcon,
      @NonNull ImageView selectedStickerIcon, @NonNull ImageView sgLockIcon,
      @NonNull ImageView watermark) {
    this.rootView = rootView;
    this.filterPic = filterPic;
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
    return rootView;
  }

  @NonNull
  public static ListitemMainPannelViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemMainPannelViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params during inflation; attaching is
    // the separate step below and needs a non-null parent.
    View root = inflater.inflate(R.layout.listitem_main_pannel_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemMainPannelViewBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the exception below names the missing view.
    int id;
    // Any failed check breaks here with id holding that lookup's id. The lookups follow field
    // order, so a layout lacking only R.id.watermark passes the first twelve and then reports
    // watermark, while one lacking both pic and watermark reports pic.
    missingId: {
      id = R.id.filter_pic;
      // findChildViewById is generic, so if the view under R.id.filter_pic is some other class,
      // the assignment throws ClassCastException rather than reaching the missing-view path.
      RoundCornerImageView filterPic = ViewBindings.findChildViewById(rootView, id);
      if (filterPic == null) {
        break missingId;
      }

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

      // All thirteen lookups returned non-null by this point; the root itself is cast rather than
      // looked up, so a root that is not a RelativeLayout throws ClassCastException here.
      return new ListitemMainPannelViewBinding((RelativeLayout) rootView, filterPic, iconFilter,
          limitStickerIcon, name, newStickerIcon, pic, picContainer, prizeStickerIcon, recStickerIcon,
          sceneStickerIcon, selectedStickerIcon, sgLockIcon, watermark);
    }
    // getResourceName expands the int id into its full package:type/entry name, so the message
    // identifies which layout entry is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

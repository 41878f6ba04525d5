/*
 * Inflates layout view_edit_edit_crop, whose root must be a RelativeLayout, and exposes a CropView
 * together with the panels, icons, confirm and close controls around it as typed final fields. The
 * two inflate overloads inflate the layout without attaching it, add it to a parent only when
 * asked, and then call bind. bind resolves all eleven children by id in declaration order. It
 * returns a binding only if every one is found, and otherwise throws, naming the first id missing.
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

import com.quaronia.imageprocessor.scissors.CropView;
import com.quaronia.main.R;

public final class ViewEditEditCropBinding implements ViewBinding {
  /**
   * The layout's own RelativeLayout root, returned by getRoot; it is never the inflate parent.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * The one view of type CropView. Every other field is a stock RelativeLayout, ImageView or
   * TextView.
   */
  @NonNull
  public final CropView cropView;

  @NonNull
  public final RelativeLayout editPanelBorder;

  @NonNull
  public final RelativeLayout editPanelCrop;

  @NonNull
  public final RelativeLayout editPanelRotate;

  @NonNull
  public final ImageView iconBorder;

  @NonNull
  public final ImageView iconCrop;

  @NonNull
  public final RelativeLayout layoutConfirm;

  @NonNull
  public final RelativeLayout layoutCropWrapper;

  @NonNull
  public final TextView layoutEditPanelClose;

  @NonNull
  public final TextView layoutEditPanelConfirm;

  @NonNull
  public final RelativeLayout layoutMenu;

  /**
   * Six parameters share the RelativeLayout type, and the ImageView and TextView ones come in
   * pairs. Reordering them here or in the call in bind would still compile but swap views, so both
   * must change together.
   */
  private ViewEditEditCropBinding(@NonNull RelativeLayout rootLayout, @NonNull CropView cropView,
      @NonNull RelativeLayout editPanelBorder, @NonNull RelativeLayout editPanelCrop,
      @NonNull RelativeLayout editPanelRotate, @NonNull ImageView iconBorder,
      @NonNull ImageView iconCrop, @NonNull RelativeLayout layoutConfirm,
      @NonNull RelativeLayout layoutCropWrapper, @NonNull TextView layoutEditPanelClose,
      @NonNull TextView layoutEditPanelConfirm, @NonNull RelativeLayout layoutMenu) {
    this.rootLayout = rootLayout;
    this.cropView = cropView;
    this.editPanelBorder = editPanelBorder;
    this.editPanelCrop = editPanelCrop;
    this.editPanelRotate = editPanelRotate;
    this.iconBorder = iconBorder;
    this.iconCrop = iconCrop;
    this.layoutConfirm = layoutConfirm;
    this.layoutCropWrapper = layoutCropWrapper;
    this.layoutEditPanelClose = layoutEditPanelClose;
    this.layoutEditPanelConfirm = layoutEditPanelConfirm;
    this.layoutMenu = layoutMenu;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ViewEditEditCropBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached and parentless, so the root's XML layout params are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEditEditCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the return value as this layout's root. The parent only
    // provides layout params.
    View root = inflater.inflate(R.layout.view_edit_edit_crop, parent, false);
    // attachToParent true requires a non-null parent, because addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEditEditCropBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup, so the labelled break leaves the id of the missing
    // view. If icon_crop is missing, the first five views were found and layout_confirm onward is
    // skipped.
    missingId: {
      id = R.id.crop_view;
      CropView cropView = ViewBindings.findChildViewById(rootView, id);
      if (cropView == null) {
        break missingId;
      }

      id = R.id.edit_panel_border;
      RelativeLayout editPanelBorder = ViewBindings.findChildViewById(rootView, id);
      if (editPanelBorder == null) {
        break missingId;
      }

      id = R.id.edit_panel_crop;
      RelativeLayout editPanelCrop = ViewBindings.findChildViewById(rootView, id);
      if (editPanelCrop == null) {
        break missingId;
      }

      id = R.id.edit_panel_rotate;
      RelativeLayout editPanelRotate = ViewBindings.findChildViewById(rootView, id);
      if (editPanelRotate == null) {
        break missingId;
      }

      id = R.id.icon_border;
      ImageView iconBorder = ViewBindings.findChildViewById(rootView, id);
      if (iconBorder == null) {
        break missingId;
      }

      id = R.id.icon_crop;
      ImageView iconCrop = ViewBindings.findChildViewById(rootView, id);
      if (iconCrop == null) {
        break missingId;
      }

      id = R.id.layout_confirm;
      RelativeLayout layoutConfirm = ViewBindings.findChildViewById(rootView, id);
      if (layoutConfirm == null) {
        break missingId;
      }

      id = R.id.layout_crop_wrapper;
      RelativeLayout layoutCropWrapper = ViewBindings.findChildViewById(rootView, id);
      if (layoutCropWrapper == null) {
        break missingId;
      }

      id = R.id.layout_edit_panel_close;
      TextView layoutEditPanelClose = ViewBindings.findChildViewById(rootView, id);
      if (layoutEditPanelClose == null) {
        break missingId;
      }

      id = R.id.layout_edit_panel_confirm;
      TextView layoutEditPanelConfirm = ViewBindings.findChildViewById(rootView, id);
      if (layoutEditPanelConfirm == null) {
        break missingId;
      }

      id = R.id.layout_menu;
      RelativeLayout layoutMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenu == null) {
        break missingId;
      }

      // The cast to RelativeLayout throws ClassCastException for any other root type, even after
      // every child was found.
      return new ViewEditEditCropBinding((RelativeLayout) rootView, cropView, editPanelBorder,
          editPanelCrop, editPanelRotate, iconBorder, iconCrop, layoutConfirm, layoutCropWrapper,
          layoutEditPanelClose, layoutEditPanelConfirm, layoutMenu);
    }
    // The message carries the full resource name, for example one ending in ":id/layout_menu".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

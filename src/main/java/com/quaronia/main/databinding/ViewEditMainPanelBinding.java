/*
 * Gives typed access to the nine controls of the view_edit_main_panel layout, so callers need no
 * lookups of their own. Both inflate methods end in bind, and a tree inflated elsewhere can go
 * straight to bind. bind looks up each required view by id in a fixed order and stops at the first
 * one it cannot find, naming that id in a NullPointerException. A binding is built only when all
 * nine are present, and all fields are final and set once in the private constructor.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.views.NiceTintImageView;
import com.quaronia.main.R;

/**
 * Crop, filter, sticker and tag each come as a tint image view paired with a RelativeLayout
 * container, plus the separate filterTip image.
 */
public final class ViewEditMainPanelBinding implements ViewBinding {
  /**
   * Reached only through getRoot; typed LinearLayout because bind casts the given root to that
   * type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NiceTintImageView btnPanelCrop;

  @NonNull
  public final RelativeLayout btnPanelCropContainer;

  @NonNull
  public final NiceTintImageView btnPanelFilter;

  @NonNull
  public final RelativeLayout btnPanelFilterContainer;

  @NonNull
  public final NiceTintImageView btnPanelSticker;

  @NonNull
  public final RelativeLayout btnPanelStickerContainer;

  @NonNull
  public final NiceTintImageView btnPanelTag;

  @NonNull
  public final RelativeLayout btnPanelTagContainer;

  @NonNull
  public final ImageView filterTip;

  /**
   * Private so that instances come only from bind, after every argument has been checked for null.
   */
  private ViewEditMainPanelBinding(@NonNull LinearLayout rootView,
      @NonNull NiceTintImageView btnPanelCrop, @NonNull RelativeLayout btnPanelCropContainer,
      @NonNull NiceTintImageView btnPanelFilter, @NonNull RelativeLayout btnPanelFilterContainer,
      @NonNull NiceTintImageView btnPanelSticker,
      @NonNull RelativeLayout btnPanelStickerContainer, @NonNull NiceTintImageView btnPanelTag,
      @NonNull RelativeLayout btnPanelTagContainer, @NonNull ImageView filterTip) {
    this.rootView = rootView;
    this.btnPanelCrop = btnPanelCrop;
    this.btnPanelCropContainer = btnPanelCropContainer;
    this.btnPanelFilter = btnPanelFilter;
    this.btnPanelFilterContainer = btnPanelFilterContainer;
    this.btnPanelSticker = btnPanelSticker;
    this.btnPanelStickerContainer = btnPanelStickerContainer;
    this.btnPanelTag = btnPanelTag;
    this.btnPanelTagContainer = btnPanelTagContainer;
    this.filterTip = filterTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEditMainPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root is returned on its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEditMainPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false whatever the caller asked, so inflate returns the layout's own root rather than
    // parent; attaching, when wanted, is done by hand below.
    View root = inflater.inflate(R.layout.view_edit_main_panel, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEditMainPanelBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // Each failed lookup breaks out of this block with id still naming the missing view and falls
    // through to the throw; the return inside runs only when all nine lookups succeed. When
    // several views are missing, only the first in this order is reported, e.g. btn_panel_crop
    // before filter_tip.
    missingId: {
      id = R.id.btn_panel_crop;
      NiceTintImageView btnPanelCrop = ViewBindings.findChildViewById(rootView, id);
      if (btnPanelCrop == null) {
        break missingId;
      }

      id = R.id.btn_panel_crop_container;
      RelativeLayout btnPanelCropContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnPanelCropContainer == null) {
        break missingId;
      }

      id = R.id.btn_panel_filter;
      NiceTintImageView btnPanelFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnPanelFilter == null) {
        break missingId;
      }

      id = R.id.btn_panel_filter_container;
      RelativeLayout btnPanelFilterContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnPanelFilterContainer == null) {
        break missingId;
      }

      id = R.id.btn_panel_sticker;
      NiceTintImageView btnPanelSticker = ViewBindings.findChildViewById(rootView, id);
      if (btnPanelSticker == null) {
        break missingId;
      }

      id = R.id.btn_panel_sticker_container;
      RelativeLayout btnPanelStickerContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnPanelStickerContainer == null) {
        break missingId;
      }

      id = R.id.btn_panel_tag;
      NiceTintImageView btnPanelTag = ViewBindings.findChildViewById(rootView, id);
      if (btnPanelTag == null) {
        break missingId;
      }

      id = R.id.btn_panel_tag_container;
      RelativeLayout btnPanelTagContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnPanelTagContainer == null) {
        break missingId;
      }

      id = R.id.filter_tip;
      ImageView filterTip = ViewBindings.findChildViewById(rootView, id);
      if (filterTip == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the given root is not a LinearLayout.
      return new ViewEditMainPanelBinding((LinearLayout) rootView, btnPanelCrop,
          btnPanelCropContainer, btnPanelFilter, btnPanelFilterContainer, btnPanelSticker,
          btnPanelStickerContainer, btnPanelTag, btnPanelTagContainer, filterTip);
    }
    // Turns the integer left in id into its resource name, so the message says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

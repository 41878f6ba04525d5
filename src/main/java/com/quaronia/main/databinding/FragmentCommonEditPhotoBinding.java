/*
 * Binds a photo-editing layout whose RelativeLayout root holds a title bar with back, next and
 * title views, an AspectFrameLayout, a CropView, three ImageButton panels with three
 * RelativeLayouts, a mask LinearLayout, a loading container with a ContentLoadingProgressBar, and
 * a plain divider View. inflate builds the tree and always ends in bind. bind resolves sixteen
 * children in field order and passes them with the cast root to the private constructor. The
 * result is a binding whose public final fields are all non-null, or a NullPointerException that
 * names the first child that could not be found.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.imageprocessor.scissors.CropView;
import com.quaronia.main.R;
import com.quaronia.media.widget.AspectFrameLayout;

public final class FragmentCommonEditPhotoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The field name drops the afl_ prefix of its view id afl_crop_container, so a search for the
   * field name will not find the layout id.
   */
  @NonNull
  public final AspectFrameLayout cropContainer;

  @NonNull
  public final RelativeLayout contentLoadingContainer;

  /**
   * ContentLoadingProgressBar applies a minimum delay before show() and a minimum visible time
   * before hide(), so the bar can lag behind calls made on it.
   */
  @NonNull
  public final ContentLoadingProgressBar contentLoadingProgressbar;

  @NonNull
  public final CropView cropView;

  /**
   * The three panel buttons are looked up separately from the rl_border, rl_crop and rl_rotate
   * layouts, and each must exist on its own for bind to succeed.
   */
  @NonNull
  public final ImageButton editPhotoPanelBorder;

  @NonNull
  public final ImageButton editPhotoPanelCrop;

  @NonNull
  public final ImageButton editPhotoPanelRotate;

  @NonNull
  public final LinearLayout maskContainer;

  @NonNull
  public final RelativeLayout rlBorder;

  @NonNull
  public final RelativeLayout rlCrop;

  @NonNull
  public final RelativeLayout rlRotate;

  @NonNull
  public final ImageView titleBarBack;

  @NonNull
  public final TextView titleBarNext;

  @NonNull
  public final RelativeLayout titlebar;

  @NonNull
  public final TextView titlebarTitle;

  /**
   * Typed only as View, so a caller must cast it to use anything beyond the base View API.
   */
  @NonNull
  public final View vLine;

  private FragmentCommonEditPhotoBinding(@NonNull RelativeLayout rootView,
      @NonNull AspectFrameLayout cropContainer, @NonNull RelativeLayout contentLoadingContainer,
      @NonNull ContentLoadingProgressBar contentLoadingProgressbar, @NonNull CropView cropView,
      @NonNull ImageButton editPhotoPanelBorder, @NonNull ImageButton editPhotoPanelCrop,
      @NonNull ImageButton editPhotoPanelRotate, @NonNull LinearLayout maskContainer,
      @NonNull RelativeLayout rlBorder, @NonNull RelativeLayout rlCrop,
      @NonNull RelativeLayout rlRotate, @NonNull ImageView titleBarBack,
      @NonNull TextView titleBarNext, @NonNull RelativeLayout titlebar,
      @NonNull TextView titlebarTitle, @NonNull View vLine) {
    this.rootView = rootView;
    this.cropContainer = cropContainer;
    this.contentLoadingContainer = contentLoadingContainer;
    this.contentLoadingProgressbar = contentLoadingProgressbar;
    this.cropView = cropView;
    this.editPhotoPanelBorder = editPhotoPanelBorder;
    this.editPhotoPanelCrop = editPhotoPanelCrop;
    this.editPhotoPanelRotate = editPhotoPanelRotate;
    this.maskContainer = maskContainer;
    this.rlBorder = rlBorder;
    this.rlCrop = rlCrop;
    this.rlRotate = rlRotate;
    this.titleBarBack = titleBarBack;
    this.titleBarNext = titleBarNext;
    this.titlebar = titlebar;
    this.titlebarTitle = titlebarTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommonEditPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root with no layout params taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommonEditPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false; the branch below attaches by hand, so bind always gets the inflated
    // root and never the parent.
    View root = inflater.inflate(R.layout.fragment_common_edit_photo, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommonEditPhotoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Sixteen lookups run in field order, and the first null leaves the block. For example, if
      // crop_view is absent, the first three children are found, the message names crop_view, and
      // the twelve later ids are never checked.
      id = R.id.afl_crop_container;
      AspectFrameLayout cropContainer = ViewBindings.findChildViewById(rootView, id);
      if (cropContainer == null) {
        break missingId;
      }

      id = R.id.content_loading_container;
      RelativeLayout contentLoadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentLoadingContainer == null) {
        break missingId;
      }

      id = R.id.content_loading_progressbar;
      ContentLoadingProgressBar contentLoadingProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (contentLoadingProgressbar == null) {
        break missingId;
      }

      id = R.id.crop_view;
      CropView cropView = ViewBindings.findChildViewById(rootView, id);
      if (cropView == null) {
        break missingId;
      }

      id = R.id.edit_photo_panel_border;
      ImageButton editPhotoPanelBorder = ViewBindings.findChildViewById(rootView, id);
      if (editPhotoPanelBorder == null) {
        break missingId;
      }

      id = R.id.edit_photo_panel_crop;
      ImageButton editPhotoPanelCrop = ViewBindings.findChildViewById(rootView, id);
      if (editPhotoPanelCrop == null) {
        break missingId;
      }

      id = R.id.edit_photo_panel_rotate;
      ImageButton editPhotoPanelRotate = ViewBindings.findChildViewById(rootView, id);
      if (editPhotoPanelRotate == null) {
        break missingId;
      }

      id = R.id.mask_container;
      LinearLayout maskContainer = ViewBindings.findChildViewById(rootView, id);
      if (maskContainer == null) {
        break missingId;
      }

      id = R.id.rl_border;
      RelativeLayout rlBorder = ViewBindings.findChildViewById(rootView, id);
      if (rlBorder == null) {
        break missingId;
      }

      id = R.id.rl_crop;
      RelativeLayout rlCrop = ViewBindings.findChildViewById(rootView, id);
      if (rlCrop == null) {
        break missingId;
      }

      id = R.id.rl_rotate;
      RelativeLayout rlRotate = ViewBindings.findChildViewById(rootView, id);
      if (rlRotate == null) {
        break missingId;
      }

      id = R.id.title_bar_back;
      ImageView titleBarBack = ViewBindings.findChildViewById(rootView, id);
      if (titleBarBack == null) {
        break missingId;
      }

      id = R.id.title_bar_next;
      TextView titleBarNext = ViewBindings.findChildViewById(rootView, id);
      if (titleBarNext == null) {
        break missingId;
      }

      // titlebar and titlebar_title are ids separate from title_bar_back and title_bar_next. All
      // four must be present, each under its own spelling.
      id = R.id.titlebar;
      RelativeLayout titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.titlebar_title;
      TextView titlebarTitle = ViewBindings.findChildViewById(rootView, id);
      if (titlebarTitle == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs only after all sixteen children were found; any other root
      // type throws ClassCastException.
      return new FragmentCommonEditPhotoBinding((RelativeLayout) rootView, cropContainer,
          contentLoadingContainer, contentLoadingProgressbar, cropView, editPhotoPanelBorder,
          editPhotoPanelCrop, editPhotoPanelRotate, maskContainer, rlBorder, rlCrop, rlRotate,
          titleBarBack, titleBarNext, titlebar, titlebarTitle, vLine);
    }
    // id holds the failing id, which is turned into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

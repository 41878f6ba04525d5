/*
 * Binds the fragment_edit_photo layout, a RelativeLayout root holding a crop button, a crop panel,
 * a photo edit view, a title bar, filter and sticker panels, a filter manager view and three
 * container views. inflate creates the tree and passes it to bind, which resolves eleven required
 * children in a fixed order before building the holder in one constructor call. Most fields are
 * typed with custom view classes, so bind also depends on the layout declaring those classes for
 * these ids.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;
import com.quaronia.main.editor.view.EditCropView_;
import com.quaronia.main.editor.view.EditFilterPanel_;
import com.quaronia.main.editor.view.editview.EditPhotoView;
import com.quaronia.main.editor.view.titlebar.EditTitleBar;
import com.quaronia.main.photoeditor.views.CustomFilterManagerView;
import com.quaronia.main.photoeditor.views.PhotoEditorStickerPanelView_;
import com.quaronia.main.videoeditor.views.StickersPanelListView_;
import com.quaronia.main.views.CommonCroutonContainer_;

/**
 * Holds only view references and keeps no other state. Each bind call yields a new binding, even
 * over a tree that was bound before.
 */
public final class FragmentEditPhotoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnPanelCrop;

  @NonNull
  public final CommonCroutonContainer_ croutonContainer;

  /**
   * Bound from the id cv_edit_edit_crop_panel, whose name differs from the field's, so a search
   * for the field name will not find the id.
   */
  @NonNull
  public final EditCropView_ cvEdit;

  @NonNull
  public final EditPhotoView cvEditPhoto;

  @NonNull
  public final EditTitleBar cvTitleBar;

  @NonNull
  public final EditFilterPanel_ editFilterview;

  @NonNull
  public final StickersPanelListView_ editStickersPanelListView;

  @NonNull
  public final CustomFilterManagerView fitlterManageView;

  @NonNull
  public final FrameLayout layoutExtraContainer;

  @NonNull
  public final RelativeLayout panelContainer;

  @NonNull
  public final PhotoEditorStickerPanelView_ stickerPanelview;

  /**
   * Argument order must match the call at the end of bind. The two RelativeLayout parameters,
   * rootView and panelContainer, can be swapped without a compile error.
   */
  private FragmentEditPhotoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnPanelCrop,
      @NonNull CommonCroutonContainer_ croutonContainer, @NonNull EditCropView_ cvEdit,
      @NonNull EditPhotoView cvEditPhoto, @NonNull EditTitleBar cvTitleBar,
      @NonNull EditFilterPanel_ editFilterview,
      @NonNull StickersPanelListView_ editStickersPanelListView,
      @NonNull CustomFilterManagerView fitlterManageView, @NonNull FrameLayout layoutExtraContainer,
      @NonNull RelativeLayout panelContainer,
      @NonNull PhotoEditorStickerPanelView_ stickerPanelview) {
    this.rootView = rootView;
    this.btnPanelCrop = btnPanelCrop;
    this.croutonContainer = croutonContainer;
    this.cvEdit = cvEdit;
    this.cvEditPhoto = cvEditPhoto;
    this.cvTitleBar = cvTitleBar;
    this.editFilterview = editFilterview;
    this.editStickersPanelListView = editStickersPanelListView;
    this.fitlterManageView = fitlterManageView;
    this.layoutExtraContainer = layoutExtraContainer;
    this.panelContainer = panelContainer;
    this.stickerPanelview = stickerPanelview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not resolved against a container
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attachment is done by hand next, which requires
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_edit_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditPhotoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_panel_crop;
      ImageView btnPanelCrop = ViewBindings.findChildViewById(rootView, id);
      if (btnPanelCrop == null) {
        break missingId;
      }

      id = R.id.crouton_container;
      CommonCroutonContainer_ croutonContainer = ViewBindings.findChildViewById(rootView, id);
      if (croutonContainer == null) {
        break missingId;
      }

      // Example: if crouton_container exists but cv_edit_edit_crop_panel does not, this third
      // lookup breaks and the exception names cv_edit_edit_crop_panel; later ids are not checked.
      id = R.id.cv_edit_edit_crop_panel;
      EditCropView_ cvEdit = ViewBindings.findChildViewById(rootView, id);
      if (cvEdit == null) {
        break missingId;
      }

      id = R.id.cv_edit_photo;
      // A view with this id that is not an EditPhotoView fails the assignment's cast with
      // ClassCastException rather than producing the missing-view message. The same holds for
      // every typed lookup here.
      EditPhotoView cvEditPhoto = ViewBindings.findChildViewById(rootView, id);
      if (cvEditPhoto == null) {
        break missingId;
      }

      id = R.id.cv_title_bar;
      EditTitleBar cvTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (cvTitleBar == null) {
        break missingId;
      }

      id = R.id.edit_filterview;
      EditFilterPanel_ editFilterview = ViewBindings.findChildViewById(rootView, id);
      if (editFilterview == null) {
        break missingId;
      }

      id = R.id.edit_stickers_panel_list_view;
      StickersPanelListView_ editStickersPanelListView = ViewBindings.findChildViewById(rootView, id);
      if (editStickersPanelListView == null) {
        break missingId;
      }

      id = R.id.fitlter_manage_view;
      CustomFilterManagerView fitlterManageView = ViewBindings.findChildViewById(rootView, id);
      if (fitlterManageView == null) {
        break missingId;
      }

      id = R.id.layout_extra_container;
      FrameLayout layoutExtraContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutExtraContainer == null) {
        break missingId;
      }

      id = R.id.panel_container;
      RelativeLayout panelContainer = ViewBindings.findChildViewById(rootView, id);
      if (panelContainer == null) {
        break missingId;
      }

      id = R.id.sticker_panelview;
      PhotoEditorStickerPanelView_ stickerPanelview = ViewBindings.findChildViewById(rootView, id);
      if (stickerPanelview == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new FragmentEditPhotoBinding((RelativeLayout) rootView, btnPanelCrop, croutonContainer,
          cvEdit, cvEditPhoto, cvTitleBar, editFilterview, editStickersPanelListView,
          fitlterManageView, layoutExtraContainer, panelContainer, stickerPanelview);
    }
    // Only reached after a break, so id is always the id of a failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds one item row of the photo editor filter manager. The row has an icon, a filter name and a
 * description text, and a checkbox inside its own container. inflate builds the row and passes the
 * root to bind. bind resolves all five children by id before creating the binding, so a binding
 * made here always has every field set. Because rows can be inflated many times, each row gets its
 * own independent binding instance.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

public final class PhotoEditorFilterManagerItemViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox editPhotoFilterManageCk;

  @NonNull
  public final RelativeLayout editPhotoFilterManageCkContainer;

  @NonNull
  public final TextView editPhotoFilterManageFilterdes;

  @NonNull
  public final TextView editPhotoFilterManageFiltername;

  @NonNull
  public final RemoteDraweeView editPhotoFilterManageIcon;

  private PhotoEditorFilterManagerItemViewBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox editPhotoFilterManageCk,
      @NonNull RelativeLayout editPhotoFilterManageCkContainer,
      @NonNull TextView editPhotoFilterManageFilterdes,
      @NonNull TextView editPhotoFilterManageFiltername,
      @NonNull RemoteDraweeView editPhotoFilterManageIcon) {
    this.rootView = rootView;
    this.editPhotoFilterManageCk = editPhotoFilterManageCk;
    this.editPhotoFilterManageCkContainer = editPhotoFilterManageCkContainer;
    this.editPhotoFilterManageFilterdes = editPhotoFilterManageFilterdes;
    this.editPhotoFilterManageFiltername = editPhotoFilterManageFiltername;
    this.editPhotoFilterManageIcon = editPhotoFilterManageIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoEditorFilterManagerItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates a detached row; a list adapter or other caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoEditorFilterManagerItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the row layout params that match parent
    // without adding it yet. When attachToParent is true, the addView below attaches it, and that
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.photo_editor_filter_manager_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoEditorFilterManagerItemViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // Lookup order is the checkbox, its container, the description, the name, then the icon. The
    // first null breaks out with id pointing at that view.
    missingId: {
      id = R.id.edit_photo_filter_manage_ck;
      CheckBox editPhotoFilterManageCk = ViewBindings.findChildViewById(rootView, id);
      if (editPhotoFilterManageCk == null) {
        break missingId;
      }

      id = R.id.edit_photo_filter_manage_ck_container;
      RelativeLayout editPhotoFilterManageCkContainer = ViewBindings.findChildViewById(rootView, id);
      if (editPhotoFilterManageCkContainer == null) {
        break missingId;
      }

      id = R.id.edit_photo_filter_manage_filterdes;
      TextView editPhotoFilterManageFilterdes = ViewBindings.findChildViewById(rootView, id);
      if (editPhotoFilterManageFilterdes == null) {
        break missingId;
      }

      id = R.id.edit_photo_filter_manage_filtername;
      TextView editPhotoFilterManageFiltername = ViewBindings.findChildViewById(rootView, id);
      if (editPhotoFilterManageFiltername == null) {
        break missingId;
      }

      id = R.id.edit_photo_filter_manage_icon;
      RemoteDraweeView editPhotoFilterManageIcon = ViewBindings.findChildViewById(rootView, id);
      if (editPhotoFilterManageIcon == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed; otherwise a ClassCastException
      // is thrown after all five lookups have passed.
      return new PhotoEditorFilterManagerItemViewBinding((RelativeLayout) rootView,
          editPhotoFilterManageCk, editPhotoFilterManageCkContainer, editPhotoFilterManageFilterdes,
          editPhotoFilterManageFiltername, editPhotoFilterManageIcon);
    }
    // Only the first missing id is reported, even if later ones are also absent, because the block
    // stops at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

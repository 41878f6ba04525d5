/*
 * Binds the photo editor filter manager screen: a title bar with an OK text view, a long-press
 * hint, and a RecyclerView that lists the filters. inflate creates the layout and passes its root
 * to bind. bind exposes the root both as rootView and as the public layout field, then resolves
 * the four named children. A binding exists only when all four are found.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class PhotoEditorFilterManagerViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final RecyclerView editPhotoFilterManageListView;

  @NonNull
  public final TextView longpressHint;

  @NonNull
  public final TextView ok;

  @NonNull
  public final RelativeLayout titlebar;

  private PhotoEditorFilterManagerViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layout, @NonNull RecyclerView editPhotoFilterManageListView,
      @NonNull TextView longpressHint, @NonNull TextView ok, @NonNull RelativeLayout titlebar) {
    this.rootView = rootView;
    this.layout = layout;
    this.editPhotoFilterManageListView = editPhotoFilterManageListView;
    this.longpressHint = longpressHint;
    this.ok = ok;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoEditorFilterManagerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without attaching; getRoot() is returned with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoEditorFilterManagerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so parent only provides layout params. The addView below attaches the view
    // when attachToParent is true, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.photo_editor_filter_manager_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoEditorFilterManagerViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // The root is cast before any lookup, so a non-RelativeLayout root throws ClassCastException
      // before any missing-view check. The root cannot be found by findChildViewById, which
      // searches only children, so it is taken directly.
      RelativeLayout layout = (RelativeLayout) rootView;

      // Children are checked as list view, longpress hint, ok, then titlebar. The Java field names
      // differ from their ids (for example ok for edit_photo_filter_manage_ok).
      id = R.id.edit_photo_filter_manage_list_view;
      RecyclerView editPhotoFilterManageListView = ViewBindings.findChildViewById(rootView, id);
      if (editPhotoFilterManageListView == null) {
        break missingId;
      }

      id = R.id.edit_photo_filter_manage_longpress_hint;
      TextView longpressHint = ViewBindings.findChildViewById(rootView, id);
      if (longpressHint == null) {
        break missingId;
      }

      id = R.id.edit_photo_filter_manage_ok;
      TextView ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.edit_photo_filter_manage_titlebar;
      RelativeLayout titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      return new PhotoEditorFilterManagerViewBinding((RelativeLayout) rootView, layout,
          editPhotoFilterManageListView, longpressHint, ok, titlebar);
    }
    // The message names only the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

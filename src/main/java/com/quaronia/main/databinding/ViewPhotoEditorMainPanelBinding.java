/*
 * Binds the photo editor's main panel layout, whose single required child is a RecyclerView. The
 * inflate overloads build the tree and pass it to bind, which looks up that child and builds the
 * instance; if the child is absent, bind throws a NullPointerException naming the missing id.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class ViewPhotoEditorMainPanelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView mainPanelRecyclerView;

  private ViewPhotoEditorMainPanelBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView mainPanelRecyclerView) {
    this.rootView = rootView;
    this.mainPanelRecyclerView = mainPanelRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPhotoEditorMainPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPhotoEditorMainPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params for the root. Attaching happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_photo_editor_main_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPhotoEditorMainPanelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup uses the layout's id main_pannel_rv, which the layout must keep for bind to
      // succeed.
      id = R.id.main_pannel_rv;
      RecyclerView mainPanelRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mainPanelRecyclerView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type fails with
      // ClassCastException.
      return new ViewPhotoEditorMainPanelBinding((RelativeLayout) rootView, mainPanelRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

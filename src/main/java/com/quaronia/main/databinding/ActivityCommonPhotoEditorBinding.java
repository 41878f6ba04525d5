/*
 * Inflates R.layout.activity_common_photo_editor and exposes its single required child, a
 * FrameLayout under fragment_container, with the RelativeLayout root behind getRoot. Both inflate
 * overloads end in bind, which throws a NullPointerException naming that id when the child is
 * absent.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class ActivityCommonPhotoEditorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  private ActivityCommonPhotoEditorBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommonPhotoEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommonPhotoEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself. The manual addView below
    // then needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_common_photo_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommonPhotoEditorBinding bind(@NonNull View rootView) {
    int id;
    // A labelled block with one lookup: a failed find breaks to the throw with id still set to
    // fragment_container.
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // If the layout root is not a RelativeLayout, this cast throws ClassCastException even
      // though the child was found.
      return new ActivityCommonPhotoEditorBinding((RelativeLayout) rootView, fragmentContainer);
    }
    // getResourceName turns the id into its package:type/entry name, so the message ends in
    // id/fragment_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

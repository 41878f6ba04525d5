/*
 * Binds one picture cell holding a single RemoteDraweeView: inflate builds the layout and hands it
 * to bind, which finds the image and wraps it with the root. A missing or wrongly typed image view
 * makes bind fail with an exception instead of returning a binding.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

/**
 * Binds R.layout.item_old_problem_pic for OldProblemPicAdapter.
 */
public final class ItemOldProblemPicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RemoteDraweeView image;

  /**
   * Private; instances come only from bind.
   */
  private ItemOldProblemPicBinding(@NonNull LinearLayout rootView, @NonNull RemoteDraweeView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOldProblemPicBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the caller gets a detached cell without parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOldProblemPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed to false so this returns the cell root; the parent only determines its
    // LayoutParams.
    View root = inflater.inflate(R.layout.item_old_problem_pic, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id that is missing from rootView.
   */
  @NonNull
  public static ItemOldProblemPicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image;
      // The lookup result is cast to RemoteDraweeView on assignment, so a child with this id of
      // another type throws ClassCastException.
      RemoteDraweeView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Reached only when the image was found; a non-LinearLayout root fails the cast.
      return new ItemOldProblemPicBinding((LinearLayout) rootView, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the view_guide_task layout, a RelativeLayout holding a go button, a cancel image and a
 * task image. inflate builds the tree and hands it to bind, and bind resolves the three children
 * by id in order. A missing child stops binding with a NullPointerException that names its id, so
 * a returned binding always has all three views set.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;

public final class ViewGuideTaskBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button goButton;

  @NonNull
  public final ImageView cancelImage;

  @NonNull
  public final SquareDraweeView taskImage;

  private ViewGuideTaskBinding(@NonNull RelativeLayout rootView, @NonNull Button goButton,
      @NonNull ImageView cancelImage, @NonNull SquareDraweeView taskImage) {
    this.rootView = rootView;
    this.goButton = goButton;
    this.cancelImage = cancelImage;
    this.taskImage = taskImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGuideTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGuideTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent only for layout params and attaches with addView below when asked. If
    // attachToParent is true with a null parent, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.view_guide_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGuideTaskBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.btn_go;
      Button goButton = ViewBindings.findChildViewById(rootView, id);
      if (goButton == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView cancelImage = ViewBindings.findChildViewById(rootView, id);
      if (cancelImage == null) {
        break missingId;
      }

      id = R.id.iv_task;
      SquareDraweeView taskImage = ViewBindings.findChildViewById(rootView, id);
      if (taskImage == null) {
        break missingId;
      }

      // Reached only after btn_go, iv_cancel and iv_task were all found. The root must be a
      // RelativeLayout, or the cast throws.
      return new ViewGuideTaskBinding((RelativeLayout) rootView, goButton, cancelImage, taskImage);
    }
    // For example, if btn_go is found but iv_cancel is not, id holds R.id.iv_cancel here and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the drag_item_view_layout layout, whose root must be a FrameLayout, to its three required
 * child views: inflate builds the tree and passes the root to bind, which looks up delete,
 * image_view_bg and img_pic1 in that order and either returns a binding holding them or throws a
 * NullPointerException naming the first id not found.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;
import com.quaronia.main.photoeditor.views.dragviews.CropperImageView;

public final class DragItemViewLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final ImageView imageViewBg;

  @NonNull
  public final CropperImageView imgPic1;

  private DragItemViewLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView delete,
      @NonNull ImageView imageViewBg, @NonNull CropperImageView imgPic1) {
    this.rootView = rootView;
    this.delete = delete;
    this.imageViewBg = imageViewBg;
    this.imgPic1 = imgPic1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DragItemViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DragItemViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching yields layout params suited to parent while
    // returning the root itself; addView below attaches it only on request, and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.drag_item_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DragItemViewLayoutBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    // Example: if delete and image_view_bg are found but img_pic1 is not, id is R.id.img_pic1 when
    // the block is left, and that name goes into the message.
    missingId: {
      id = R.id.delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.image_view_bg;
      ImageView imageViewBg = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBg == null) {
        break missingId;
      }

      id = R.id.img_pic1;
      CropperImageView imgPic1 = ViewBindings.findChildViewById(rootView, id);
      if (imgPic1 == null) {
        break missingId;
      }

      // The FrameLayout cast is checked only after all three lookups succeed.
      return new DragItemViewLayoutBinding((FrameLayout) rootView, delete, imageViewBg, imgPic1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

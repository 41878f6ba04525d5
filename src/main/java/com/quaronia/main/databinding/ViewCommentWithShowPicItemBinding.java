/*
 * Binds the view_comment_with_show_pic_item layout: a RelativeLayout root holding a
 * SquareDraweeView and an ImageView with the id iv_delete. The inflate overloads create the root
 * without attaching it, add it to the parent when asked, and bind resolves both children before
 * returning.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;

public final class ViewCommentWithShowPicItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SquareDraweeView ivCommentPic;

  @NonNull
  public final ImageView ivDelete;

  private ViewCommentWithShowPicItemBinding(@NonNull RelativeLayout rootView,
      @NonNull SquareDraweeView ivCommentPic, @NonNull ImageView ivDelete) {
    this.rootView = rootView;
    this.ivCommentPic = ivCommentPic;
    this.ivDelete = ivDelete;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommentWithShowPicItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, the combination that never reaches
    // parent.addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCommentWithShowPicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_comment_with_show_pic_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCommentWithShowPicItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The picture view is checked first. If iv_comment_pic is missing, iv_delete is never searched
    // and the exception names iv_comment_pic.
    missingId: {
      id = R.id.iv_comment_pic;
      SquareDraweeView ivCommentPic = ViewBindings.findChildViewById(rootView, id);
      if (ivCommentPic == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      return new ViewCommentWithShowPicItemBinding((RelativeLayout) rootView, ivCommentPic,
          ivDelete);
    }
    // getResourceName turns the failing int id back into its full package:type/name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

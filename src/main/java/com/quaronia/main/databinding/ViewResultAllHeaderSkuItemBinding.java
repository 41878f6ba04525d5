/*
 * Binds the view_result_all_header_sku_item layout, a RelativeLayout holding a cover image, a
 * label image and label text, a name, a description and an arrow icon. Either inflate overload
 * produces a detached root, adds it to parent on request, then defers to bind. bind resolves the
 * six ids in order, and the first missing one becomes a NullPointerException naming it. Otherwise
 * all six views and the cast root go into the constructor.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

public final class ViewResultAllHeaderSkuItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  /**
   * Both ivLabel and sdvCover are SquareDraweeView, so the layout must declare that class or a
   * subclass for iv_label and sdv_cover.
   */
  @NonNull
  public final SquareDraweeView ivLabel;

  @NonNull
  public final SquareDraweeView sdvCover;

  @NonNull
  public final TextView tvDesc;

  /**
   * tvLabel is a NiceEmojiTextView while tvName and tvDesc are plain TextView fields.
   */
  @NonNull
  public final NiceEmojiTextView tvLabel;

  @NonNull
  public final TextView tvName;

  private ViewResultAllHeaderSkuItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivArrow, @NonNull SquareDraweeView ivLabel,
      @NonNull SquareDraweeView sdvCover, @NonNull TextView tvDesc,
      @NonNull NiceEmojiTextView tvLabel, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivLabel = ivLabel;
    this.sdvCover = sdvCover;
    this.tvDesc = tvDesc;
    this.tvLabel = tvLabel;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewResultAllHeaderSkuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewResultAllHeaderSkuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from parent without
    // adding it; the addView below does the attaching.
    View root = inflater.inflate(R.layout.view_result_all_header_sku_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewResultAllHeaderSkuItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Checks run in declaration order, so with iv_arrow and tv_name both absent the error names
      // iv_arrow.
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_label;
      SquareDraweeView ivLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivLabel == null) {
        break missingId;
      }

      id = R.id.sdv_cover;
      SquareDraweeView sdvCover = ViewBindings.findChildViewById(rootView, id);
      if (sdvCover == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_label;
      NiceEmojiTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The RelativeLayout cast comes last, after every child lookup has succeeded.
      return new ViewResultAllHeaderSkuItemBinding((RelativeLayout) rootView, ivArrow, ivLabel,
          sdvCover, tvDesc, tvLabel, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

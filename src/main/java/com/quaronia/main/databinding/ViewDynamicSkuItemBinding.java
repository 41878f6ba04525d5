/*
 * Inflates layout view_dynamic_sku_item, whose root must be a RelativeLayout, and holds its five
 * named children in typed final fields. Both inflate overloads inflate the layout without
 * attaching it, add it to the parent only on request, and pass the root to bind. bind looks up
 * each child in a fixed order and either builds the binding or throws, naming the first child it
 * could not find.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

public final class ViewDynamicSkuItemBinding implements ViewBinding {
  /**
   * The layout's own root, which getRoot returns; it is never the parent passed to inflate.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final SquareDraweeView ivLabel;

  @NonNull
  public final SquareDraweeView sdvCover;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final NiceEmojiTextView tvLabel;

  @NonNull
  public final AppCompatTextView tvName;

  /**
   * Private, so every instance comes from bind, which has already checked each view for null.
   */
  private ViewDynamicSkuItemBinding(@NonNull RelativeLayout rootLayout,
      @NonNull SquareDraweeView ivLabel, @NonNull SquareDraweeView sdvCover,
      @NonNull TextView tvDesc, @NonNull NiceEmojiTextView tvLabel,
      @NonNull AppCompatTextView tvName) {
    this.rootLayout = rootLayout;
    this.ivLabel = ivLabel;
    this.sdvCover = sdvCover;
    this.tvDesc = tvDesc;
    this.tvLabel = tvLabel;
    this.tvName = tvName;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ViewDynamicSkuItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params from the XML are not resolved against any
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDynamicSkuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, so parent only supplies layout params and the returned
    // view is the layout's root rather than the parent.
    View root = inflater.inflate(R.layout.view_dynamic_sku_item, parent, false);
    // A true flag needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDynamicSkuItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the missing view's id. If tv_desc
    // is absent, tv_label and tv_name are never checked.
    missingId: {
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
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout.
      return new ViewDynamicSkuItemBinding((RelativeLayout) rootView, ivLabel, sdvCover, tvDesc,
          tvLabel, tvName);
    }
    // getResourceName returns the package:type/entry form, so a missing tv_name gives a message
    // ending in ":id/tv_name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

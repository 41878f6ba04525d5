/*
 * Gives typed handles to a selectable row with a check image, a square cover picture, a name and a
 * price. inflate builds the row, attaching it to a parent only when asked, and passes its root to
 * bind. bind looks up the four ids in order and throws, naming the first one absent. The root must
 * be a RelativeLayout, which getRoot() returns.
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
import com.quaronia.main.R;

public final class ViewRegisterSelectSkuItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView checkBox;

  @NonNull
  public final SquareDraweeView ivCover;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  private ViewRegisterSelectSkuItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView checkBox, @NonNull SquareDraweeView ivCover, @NonNull TextView tvName,
      @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.ivCover = ivCover;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRegisterSelectSkuItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the row with no parent, so it has no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRegisterSelectSkuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so parent only supplies layout params here. If
    // attachToParent is true and parent is null, addView throws.
    View root = inflater.inflate(R.layout.view_register_select_sku_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRegisterSelectSkuItemBinding bind(@NonNull View rootView) {
    int id;
    // id is written before each search, so after a break it names the missing view; for example,
    // id/tv_name when the check image and cover are found but the name label is not.
    missingId: {
      id = R.id.checkBox;
      ImageView checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      SquareDraweeView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // The cast happens only after all four lookups succeed, so a root that is not a
      // RelativeLayout but has every child present fails here with a ClassCastException.
      return new ViewRegisterSelectSkuItemBinding((RelativeLayout) rootView, checkBox, ivCover,
          tvName, tvPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

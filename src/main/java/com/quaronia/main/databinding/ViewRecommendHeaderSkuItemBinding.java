/*
 * Gives typed access to four child views of the view_recommend_header_sku_item layout, whose root
 * is a RelativeLayout. The inflate overloads pass the new root to bind. bind fills the fields in
 * the order cornerIcon, cover, desc, name and throws with the resource name of the first id it
 * cannot find.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;

public final class ViewRecommendHeaderSkuItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Field names drop the id prefixes: cornerIcon comes from iv_corner_icon, cover from sdv_cover,
   * desc from tv_desc and name from tv_name.
   */
  @NonNull
  public final RemoteDraweeView cornerIcon;

  @NonNull
  public final SquareDraweeView cover;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView name;

  private ViewRecommendHeaderSkuItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RemoteDraweeView cornerIcon, @NonNull SquareDraweeView cover,
      @NonNull TextView desc, @NonNull TextView name) {
    this.rootView = rootView;
    this.cornerIcon = cornerIcon;
    this.cover = cover;
    this.desc = desc;
    this.name = name;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRecommendHeaderSkuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only shapes the root's layout params during inflation; adding the root happens
   * here, and only when attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static ViewRecommendHeaderSkuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_recommend_header_sku_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRecommendHeaderSkuItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    // Each lookup sets id first, so leaving the block early keeps the missing child's id for the
    // message. A child whose class differs from the declared type throws ClassCastException on
    // assignment instead.
    missingId: {
      id = R.id.iv_corner_icon;
      RemoteDraweeView cornerIcon = ViewBindings.findChildViewById(rootView, id);
      if (cornerIcon == null) {
        break missingId;
      }

      id = R.id.sdv_cover;
      SquareDraweeView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Reached only when all four children exist; the cast requires the root element to be a
      // RelativeLayout.
      return new ViewRecommendHeaderSkuItemBinding((RelativeLayout) rootView, cornerIcon, cover,
          desc, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

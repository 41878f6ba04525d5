/*
 * Binds layout_segmentcontrollerwithreddot_view, a RelativeLayout root holding a title TextView
 * and a red-dot ImageView. The inflate overloads create the tree and route it through bind, which
 * requires both children and casts the root to RelativeLayout.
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

import com.quaronia.main.R;

public final class LayoutSegmentcontrollerwithreddotViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgRedDot;

  @NonNull
  public final TextView txtTitle;

  private LayoutSegmentcontrollerwithreddotViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgRedDot, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.imgRedDot = imgRedDot;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSegmentcontrollerwithreddotViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSegmentcontrollerwithreddotViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens on the next lines, so the
    // inflated root and not the parent is returned and bound.
    View root = inflater.inflate(R.layout.layout_segmentcontrollerwithreddot_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSegmentcontrollerwithreddotViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run img_red_dot first, then txt_title; because id is set before each, a missing
    // title leaves id as R.id.txt_title for the message below.
    missingId: {
      id = R.id.img_red_dot;
      ImageView imgRedDot = ViewBindings.findChildViewById(rootView, id);
      if (imgRedDot == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, even when both
      // children were found.
      return new LayoutSegmentcontrollerwithreddotViewBinding((RelativeLayout) rootView, imgRedDot,
          txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the item_specifications_view layout, taking either a new inflation or an existing root,
 * and resolves the image view and the number text view by id into final fields. Both inflate
 * overloads end in bind, the only path that builds an instance. As a result, every binding holds
 * non-null children, or construction throws.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;

public final class ItemSpecificationsViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SquareDraweeView imgView;

  @NonNull
  public final TextView tvNum;

  private ItemSpecificationsViewBinding(@NonNull LinearLayout rootView,
      @NonNull SquareDraweeView imgView, @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.imgView = imgView;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpecificationsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpecificationsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params that fit that
    // parent without attaching the view. The view is added by hand below only when asked, so a
    // true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.item_specifications_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpecificationsViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.imgView;
      SquareDraweeView imgView = ViewBindings.findChildViewById(rootView, id);
      if (imgView == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view whose root is another type throws
      // ClassCastException instead of returning.
      return new ItemSpecificationsViewBinding((LinearLayout) rootView, imgView, tvNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

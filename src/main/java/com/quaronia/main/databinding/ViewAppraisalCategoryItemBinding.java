/*
 * Binds the view_appraisal_category_item layout, a LinearLayout with a square image and a name
 * label, to typed fields. inflate inflates the layout and binds its root, while bind alone can
 * wrap a tree inflated elsewhere; either way both children must exist.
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

public final class ViewAppraisalCategoryItemBinding implements ViewBinding {
  /**
   * getRoot is declared to return LinearLayout, so callers get layout-specific methods without a
   * cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SquareDraweeView ivCategory;

  @NonNull
  public final TextView tvCategoryName;

  private ViewAppraisalCategoryItemBinding(@NonNull LinearLayout rootView,
      @NonNull SquareDraweeView ivCategory, @NonNull TextView tvCategoryName) {
    this.rootView = rootView;
    this.ivCategory = ivCategory;
    this.tvCategoryName = tvCategoryName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAppraisalCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout parameters are generated for the root and the item stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAppraisalCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent only controls the later addView; the inflater returns the layout root, and
    // that root is what gets bound.
    View root = inflater.inflate(R.layout.view_appraisal_category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAppraisalCategoryItemBinding bind(@NonNull View rootView) {
    // On a missing child view, break out and report its resource ID.
    int id;
    missingId: {
      // iv_category is checked first, so when neither child exists the message names iv_category.
      id = R.id.iv_category;
      SquareDraweeView ivCategory = ViewBindings.findChildViewById(rootView, id);
      if (ivCategory == null) {
        break missingId;
      }

      id = R.id.tv_category_name;
      TextView tvCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryName == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException after both
      // lookups succeed.
      return new ViewAppraisalCategoryItemBinding((LinearLayout) rootView, ivCategory,
          tvCategoryName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

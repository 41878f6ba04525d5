/*
 * Wraps the item_classify_filter layout, an arrow ImageView and a name TextView inside a
 * LinearLayout root. inflate produces the view tree and bind looks up iv_arrow and then tv_name. A
 * binding is constructed only if both exist; otherwise a NullPointerException reports the first
 * one missing.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

/**
 * Binds R.layout.item_classify_filter for ClassificationFilterView.
 */
public final class ItemClassifyFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tvName;

  /**
   * Private, so every instance reaches the fields only through bind's checks.
   */
  private ItemClassifyFilterBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivArrow, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClassifyFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root. Adding it to the view hierarchy is up to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClassifyFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs layout parameters here. Attaching is done afterwards with addView, which
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_classify_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id that is missing from rootView.
   */
  @NonNull
  public static ItemClassifyFilterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // iv_arrow is checked first. If both ids were absent, only iv_arrow would be named, because
      // the search stops at the first miss.
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. Throws ClassCastException if the root is not a
      // LinearLayout.
      return new ItemClassifyFilterBinding((LinearLayout) rootView, ivArrow, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view by its resource name rather than its numeric id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

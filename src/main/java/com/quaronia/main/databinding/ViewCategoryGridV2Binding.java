/*
 * Binds the view_category_grid_v2 layout, a LinearLayout holding a line view and a RecyclerView,
 * to typed fields. The inflate overloads create the tree and defer to bind. bind resolves the two
 * children by id in order and throws a NullPointerException naming the first one it cannot find.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class ViewCategoryGridV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView recyclerView;

  private ViewCategoryGridV2Binding(@NonNull LinearLayout root, @NonNull View line,
      @NonNull RecyclerView recyclerView) {
    this.root = root;
    this.line = line;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewCategoryGridV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCategoryGridV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets parent provide layout parameters without adding the
    // view. When attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.view_category_grid_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCategoryGridV2Binding bind(@NonNull View rootView) {
    int id;
    // If line is missing, the block is left before recycler_view is searched, so only the line id
    // is reported.
    missingId: {
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ViewCategoryGridV2Binding((LinearLayout) rootView, line, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

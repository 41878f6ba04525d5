/*
 * Binds the fragment_sh_sort_list layout. inflate delegates to bind, which resolves an
 * emptyViewHolder RelativeLayout, a SkuSortItem_ view and a RecyclerView by id. bind throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;
import com.quaronia.main.shop.views.SkuSortItem_;

public final class FragmentShSortListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout emptyViewHolder;

  @NonNull
  public final SkuSortItem_ layoutSort;

  @NonNull
  public final RecyclerView list;

  private FragmentShSortListBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout emptyViewHolder, @NonNull SkuSortItem_ layoutSort,
      @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.emptyViewHolder = emptyViewHolder;
    this.layoutSort = layoutSort;
    this.list = list;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShSortListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShSortListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the result is the layout root. The parent only supplies
    // LayoutParams, and the addView below, which needs a non-null parent, does the attaching.
    View root = inflater.inflate(R.layout.fragment_sh_sort_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShSortListBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so a break leaves it naming the missing view. For example,
    // if empty_view_holder exists but the SkuSortItem_ does not, the message names layout_sort.
    missingId: {
      id = R.id.empty_view_holder;
      RelativeLayout emptyViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewHolder == null) {
        break missingId;
      }

      id = R.id.layout_sort;
      SkuSortItem_ layoutSort = ViewBindings.findChildViewById(rootView, id);
      if (layoutSort == null) {
        break missingId;
      }

      // A platform id, so the RecyclerView must be tagged @android:id/list in the layout.
      id = android.R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // Runs only when all three lookups succeed. The root must be a RelativeLayout, or the cast
      // throws.
      return new FragmentShSortListBinding((RelativeLayout) rootView, emptyViewHolder, layoutSort,
          list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

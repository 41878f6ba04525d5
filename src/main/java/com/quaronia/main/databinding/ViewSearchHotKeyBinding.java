/*
 * Binds the hot search keywords panel: a RowLayout that holds the keyword items and a title text
 * view under a RelativeLayout root. The inflate overloads create the tree and pass it to bind,
 * which resolves the two children and throws naming the first missing id. bind can also be called
 * directly on a tree inflated elsewhere.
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

import com.quaronia.common.layouts.RowLayout;
import com.quaronia.main.R;

public final class ViewSearchHotKeyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RowLayout layoutRow;

  @NonNull
  public final TextView tvTitle;

  private ViewSearchHotKeyBinding(@NonNull RelativeLayout rootView,
      @NonNull RowLayout layoutRow, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.layoutRow = layoutRow;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchHotKeyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchHotKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so parent only shapes layout params; addView attaches it when
    // asked.
    View root = inflater.inflate(R.layout.view_search_hot_key, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchHotKeyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // layout_row is checked before tv_title. For example, if both are absent, the message names
    // only layout_row, because the break fires on the first failure.
    missingId: {
      id = R.id.layout_row;
      RowLayout layoutRow = ViewBindings.findChildViewById(rootView, id);
      if (layoutRow == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new ViewSearchHotKeyBinding((RelativeLayout) rootView, layoutRow, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

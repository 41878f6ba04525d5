/*
 * Binds a selectable row: a RelativeLayout root that also serves as the container field, plus an
 * ImageView and a TextView found by id. inflate creates the layout detached and optionally adds it
 * to parent. bind checks the two child ids and throws, naming the first missing one.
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

public final class ItemSortSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView selectIcon;

  /**
   * Always the same object as rootView and getRoot's result, not a separate child view.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView contentText;

  private ItemSortSelectBinding(@NonNull RelativeLayout rootView, @NonNull ImageView selectIcon,
      @NonNull RelativeLayout container, @NonNull TextView contentText) {
    this.rootView = rootView;
    this.selectIcon = selectIcon;
    this.container = container;
    this.contentText = contentText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSortSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSortSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sort_select, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSortSelectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.img_select;
      ImageView selectIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectIcon == null) {
        break missingId;
      }

      // The root serves as the container directly, with no lookup or null check. A root that is
      // not a RelativeLayout throws ClassCastException here, after img_select is found but before
      // tv_content is checked.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.tv_content;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      return new ItemSortSelectBinding((RelativeLayout) rootView, selectIcon, container,
          contentText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

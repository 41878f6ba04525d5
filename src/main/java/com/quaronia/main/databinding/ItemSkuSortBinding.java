/*
 * Binds six views that a layout adds directly into a caller-given parent: two ImageViews, two
 * LinearLayouts and two TextViews. The binding wraps that parent, so getRoot returns the container
 * passed to inflate rather than a freshly inflated view. bind checks the six required ids in order
 * and throws, naming the first one absent.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class ItemSkuSortBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate, or whatever view bind received; no cast is made, so any
   * View type is accepted as root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView filterIcon;

  @NonNull
  public final ImageView leastSortIcon;

  @NonNull
  public final LinearLayout filterLayout;

  @NonNull
  public final LinearLayout leastSortLayout;

  @NonNull
  public final TextView filterText;

  @NonNull
  public final TextView leastSortText;

  private ItemSkuSortBinding(@NonNull View rootView, @NonNull ImageView filterIcon,
      @NonNull ImageView leastSortIcon, @NonNull LinearLayout filterLayout,
      @NonNull LinearLayout leastSortLayout, @NonNull TextView filterText,
      @NonNull TextView leastSortText) {
    this.rootView = rootView;
    this.filterIcon = filterIcon;
    this.leastSortIcon = leastSortIcon;
    this.filterLayout = filterLayout;
    this.leastSortLayout = leastSortLayout;
    this.filterText = filterText;
    this.leastSortText = leastSortText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSkuSortBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent throws NullPointerException with the message "parent" before anything is
    // inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Adds the layout's views to parent; the return value is parent itself and is not needed,
    // since parent is bound directly next.
    inflater.inflate(R.layout.item_sku_sort, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemSkuSortBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each id is set before its lookup, so a null result leaves the failing id in place for the
      // message after the block.
      id = R.id.img_filter;
      ImageView filterIcon = ViewBindings.findChildViewById(rootView, id);
      if (filterIcon == null) {
        break missingId;
      }

      id = R.id.img_least_sort;
      ImageView leastSortIcon = ViewBindings.findChildViewById(rootView, id);
      if (leastSortIcon == null) {
        break missingId;
      }

      id = R.id.linear_filter;
      LinearLayout filterLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterLayout == null) {
        break missingId;
      }

      id = R.id.linear_least_sort;
      LinearLayout leastSortLayout = ViewBindings.findChildViewById(rootView, id);
      if (leastSortLayout == null) {
        break missingId;
      }

      id = R.id.tv_filter;
      TextView filterText = ViewBindings.findChildViewById(rootView, id);
      if (filterText == null) {
        break missingId;
      }

      id = R.id.tv_least_sort;
      TextView leastSortText = ViewBindings.findChildViewById(rootView, id);
      if (leastSortText == null) {
        break missingId;
      }

      // rootView is passed uncast, so bind works on any container type that holds these six ids.
      return new ItemSkuSortBinding(rootView, filterIcon, leastSortIcon, filterLayout,
          leastSortLayout, filterText, leastSortText);
    }
    // For example, if linear_filter is missing but both icons were found, id holds
    // R.id.linear_filter here and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

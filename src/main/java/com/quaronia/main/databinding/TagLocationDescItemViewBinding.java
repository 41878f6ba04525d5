/*
 * Holds a three-TextView row (colon, key, value) found under one root view. bind looks up each
 * child by id and returns the binding only if all three exist; otherwise it throws a
 * NullPointerException naming the first id it failed to find. inflate adds the layout's views
 * straight into the given parent and then binds that parent, so getRoot returns the parent itself.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class TagLocationDescItemViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView colonText;

  @NonNull
  public final TextView keyText;

  @NonNull
  public final TextView valueText;

  private TagLocationDescItemViewBinding(@NonNull View rootView, @NonNull TextView colonText,
      @NonNull TextView keyText, @NonNull TextView valueText) {
    this.rootView = rootView;
    this.colonText = colonText;
    this.keyText = keyText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TagLocationDescItemViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // id is reassigned before each lookup, so after a break it still holds the id that failed. For
    // example, if txt_key is absent, id equals R.id.txt_key and that resource name goes into the
    // message.
    missingId: {
      id = R.id.txt_colon;
      TextView colonText = ViewBindings.findChildViewById(rootView, id);
      if (colonText == null) {
        break missingId;
      }

      id = R.id.txt_key;
      TextView keyText = ViewBindings.findChildViewById(rootView, id);
      if (keyText == null) {
        break missingId;
      }

      id = R.id.txt_value;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      return new TagLocationDescItemViewBinding(rootView, colonText, keyText, valueText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TagLocationDescItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the layout to parent, which is why
    // bind is given parent and not the returned view.
    inflater.inflate(R.layout.tag_location_desc_item_view, parent);
    return bind(parent);
  }
}

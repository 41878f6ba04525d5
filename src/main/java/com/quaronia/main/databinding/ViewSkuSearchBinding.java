/*
 * Binds the sku search layout. It is inflated straight into a container the caller supplies, not
 * as a standalone tree, so this binding's root is that container itself. There is no parentless
 * inflate. bind finds the picture, name and sku views under the container and throws, naming the
 * first absent id, if one is missing.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

public final class ViewSkuSearchBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SquareDraweeView picture;

  @NonNull
  public final NiceEmojiTextView name;

  @NonNull
  public final NiceEmojiTextView sku;

  private ViewSkuSearchBinding(@NonNull View rootView, @NonNull SquareDraweeView picture,
      @NonNull NiceEmojiTextView name, @NonNull NiceEmojiTextView sku) {
    this.rootView = rootView;
    this.picture = picture;
    this.name = name;
    this.sku = sku;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSkuSearchBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation alone does not stop a null at runtime. This check fails fast, with a message
    // naming the parameter, before the inflater runs.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent. That is why bind receives
    // parent rather than a separately returned root, and why there is no attach flag.
    inflater.inflate(R.layout.view_sku_search, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSkuSearchBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.sdv_pic;
      SquareDraweeView picture = ViewBindings.findChildViewById(rootView, id);
      if (picture == null) {
        break missingId;
      }

      id = R.id.tv_name;
      NiceEmojiTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.tv_sku;
      NiceEmojiTextView sku = ViewBindings.findChildViewById(rootView, id);
      if (sku == null) {
        break missingId;
      }

      // The root stays an uncast View, so any container type passed to inflate or bind is
      // accepted.
      return new ViewSkuSearchBinding(rootView, picture, name, sku);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Turns the id left by the break into its resource name, such as the name for tv_sku when only
    // that lookup failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

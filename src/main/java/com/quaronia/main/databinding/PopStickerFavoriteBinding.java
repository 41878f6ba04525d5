/*
 * Binds a layout with a FrameLayout root that holds one image view. Both inflate overloads inflate
 * the layout, attach it to a parent only when asked, and then call bind. bind looks up the image
 * by id and returns the binding, or throws an exception naming the missing id.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class PopStickerFavoriteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivAnim;

  /**
   * Only bind creates instances, and it does so only after ivAnim was found.
   */
  private PopStickerFavoriteBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivAnim) {
    this.rootView = rootView;
    this.ivAnim = ivAnim;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopStickerFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the result is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopStickerFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView instead of by inflate, so passing true with a null parent
    // throws.
    View root = inflater.inflate(R.layout.pop_sticker_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopStickerFavoriteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // A single lookup, so a break always carries R.id.iv_anim.
    missingId: {
      id = R.id.iv_anim;
      ImageView ivAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivAnim == null) {
        break missingId;
      }

      // The cast makes bind accept only FrameLayout roots.
      return new PopStickerFavoriteBinding((FrameLayout) rootView, ivAnim);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_sticker_favorite layout: it resolves three required children of a
 * RelativeLayout root and keeps them in final fields. emptyImage is a second field for the same
 * view as ivEmpty, assigned in the constructor rather than looked up. Instances come only from
 * bind, called directly or through either inflate overload, and bind throws when any child is
 * missing.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

public final class FragmentStickerFavoriteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RemoteDraweeView stickerWatermark;

  /** The view of ivEmpty, under the name its users give. */
  @NonNull
  public final ImageView emptyImage;

  private FragmentStickerFavoriteBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivEmpty, @NonNull RecyclerView recyclerView,
      @NonNull RemoteDraweeView stickerWatermark) {
    this.rootView = rootView;
    this.ivEmpty = ivEmpty;
    this.recyclerView = recyclerView;
    this.stickerWatermark = stickerWatermark;
    // Shares the ivEmpty object rather than finding it again, so both fields always refer to one
    // view.
    this.emptyImage = ivEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStickerFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStickerFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent is used twice, for layout params here and for addView
    // below, so it must not be null in that case.
    View root = inflater.inflate(R.layout.fragment_sticker_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStickerFavoriteBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.iv_empty;
      // Each lookup searches the root's descendants by id; the first one that is absent leaves its
      // id in place for the message below.
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sticker_watermark;
      RemoteDraweeView stickerWatermark = ViewBindings.findChildViewById(rootView, id);
      if (stickerWatermark == null) {
        break missingId;
      }

      return new FragmentStickerFavoriteBinding((RelativeLayout) rootView, ivEmpty, recyclerView,
          stickerWatermark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the view_sticker_item layout onto a container the caller supplies. inflate adds the
 * layout's views to that container, and bind then treats the container itself as the root when it
 * finds the scene mark icon and the sticker image.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

public final class ViewStickerItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView sceneMarkIcon;

  @NonNull
  public final RemoteDraweeView stickerImg;

  private ViewStickerItemBinding(@NonNull View rootView, @NonNull ImageView sceneMarkIcon,
      @NonNull RemoteDraweeView stickerImg) {
    this.rootView = rootView;
    this.sceneMarkIcon = sceneMarkIcon;
    this.stickerImg = stickerImg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStickerItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull final ViewGroup target) {
    // Despite the @NonNull annotation, a null target is rejected at runtime with a
    // NullPointerException whose message is parent, before any inflation.
    if (target == null) {
      throw new NullPointerException("parent");
    }

    // This overload attaches the inflated views to target, so there is no attach flag and bind
    // must be given target rather than a separate root.
    inflater.inflate(R.layout.view_sticker_item, target);
    return bind(target);
  }

  @NonNull
  public static ViewStickerItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the lookup in progress, so if only sticker_img is missing, the exception names
    // sticker_img.
    missingId: {
      id = R.id.scene_mark_icon;
      ImageView sceneMarkIcon = ViewBindings.findChildViewById(rootView, id);
      if (sceneMarkIcon == null) {
        break missingId;
      }

      id = R.id.sticker_img;
      RemoteDraweeView stickerImg = ViewBindings.findChildViewById(rootView, id);
      if (stickerImg == null) {
        break missingId;
      }

      // No cast is needed because the root is kept as a plain View.
      return new ViewStickerItemBinding(rootView, sceneMarkIcon, stickerImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

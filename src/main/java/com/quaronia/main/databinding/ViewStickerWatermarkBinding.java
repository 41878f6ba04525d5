/*
 * Binds the view_sticker_watermark layout to its single RemoteDraweeView. inflate builds the tree
 * and bind looks up sticker_watermark under the root, returning an object that holds both
 * references.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

public final class ViewStickerWatermarkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RemoteDraweeView stickerWatermark;

  private ViewStickerWatermarkBinding(@NonNull RelativeLayout rootView,
      @NonNull RemoteDraweeView stickerWatermark) {
    this.rootView = rootView;
    this.stickerWatermark = stickerWatermark;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStickerWatermarkBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStickerWatermarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.view_sticker_watermark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStickerWatermarkBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With a single lookup, any failure reports sticker_watermark. A root without it throws a
    // NullPointerException naming that id, and no partial binding is returned.
    missingId: {
      id = R.id.sticker_watermark;
      RemoteDraweeView stickerWatermark = ViewBindings.findChildViewById(rootView, id);
      if (stickerWatermark == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with ClassCastException.
      return new ViewStickerWatermarkBinding((RelativeLayout) rootView, stickerWatermark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_sticker_library layout, which holds two RecyclerViews, categories and
 * recyclerView, plus a watermark image, all children of a RelativeLayout root. Either inflate
 * overload builds the view tree and hands it to bind, which looks up the three children by id and
 * returns a binding only when all are found.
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

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

public final class FragmentStickerLibraryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView categories;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RemoteDraweeView stickerWatermark;

  private FragmentStickerLibraryBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView categories, @NonNull RecyclerView recyclerView,
      @NonNull RemoteDraweeView stickerWatermark) {
    this.rootView = rootView;
    this.categories = categories;
    this.recyclerView = recyclerView;
    this.stickerWatermark = stickerWatermark;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStickerLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStickerLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent even though the view is not attached here; attachToParent
    // true requires a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.fragment_sticker_library, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStickerLibraryBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      // If a lookup fails, for example sticker_watermark, control leaves the block with id set to
      // that id, skips construction and reaches the throw.
      id = R.id.categories;
      RecyclerView categories = ViewBindings.findChildViewById(rootView, id);
      if (categories == null) {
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

      // The root cast follows the lookups, so a root that is not a RelativeLayout is caught only
      // once all three children exist, as a ClassCastException.
      return new FragmentStickerLibraryBinding((RelativeLayout) rootView, categories, recyclerView,
          stickerWatermark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_sticker_list layout, giving typed access to a RecyclerView, a LinearLayout
 * container and two remote images under a RelativeLayout root. The constructor is private, so the
 * only way to get an instance is bind, which the inflate overloads call after building the tree.
 * bind checks the four children in field order and throws on the first one absent, so it never
 * returns a partly filled binding.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

public final class FragmentStickerListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout singlePasterContainer;

  /**
   * Shares the RemoteDraweeView type with stickerWatermark; each is cast from its own id, so
   * swapping the two ids in the layout would not be caught by the type checks.
   */
  @NonNull
  public final RemoteDraweeView singleStickerImg;

  @NonNull
  public final RemoteDraweeView stickerWatermark;

  private FragmentStickerListBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout singlePasterContainer,
      @NonNull RemoteDraweeView singleStickerImg, @NonNull RemoteDraweeView stickerWatermark) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.singlePasterContainer = singlePasterContainer;
    this.singleStickerImg = singleStickerImg;
    this.stickerWatermark = stickerWatermark;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStickerListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStickerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent controls only the manual addView below; inflation itself never attaches, so
    // the view is added at most once.
    View root = inflater.inflate(R.layout.fragment_sticker_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStickerListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.single_paster_container;
      LinearLayout singlePasterContainer = ViewBindings.findChildViewById(rootView, id);
      if (singlePasterContainer == null) {
        break missingId;
      }

      id = R.id.single_sticker_img;
      RemoteDraweeView singleStickerImg = ViewBindings.findChildViewById(rootView, id);
      if (singleStickerImg == null) {
        break missingId;
      }

      id = R.id.sticker_watermark;
      RemoteDraweeView stickerWatermark = ViewBindings.findChildViewById(rootView, id);
      if (stickerWatermark == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout after the four lookups; a root of another type passes
      // them and then throws ClassCastException.
      return new FragmentStickerListBinding((RelativeLayout) rootView, recyclerView,
          singlePasterContainer, singleStickerImg, stickerWatermark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a list item layout rooted in a RelativeLayout to its one required child. Either inflate
 * overload ends in bind, which checks for that child and either returns a filled instance or
 * throws naming the absent id.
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

import com.quaronia.main.R;
import com.quaronia.main.views.CarouselImagesView_;

public final class ListitemChatEmoticonInShopListCarouselImageViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CarouselImagesView_ carouselImages;

  private ListitemChatEmoticonInShopListCarouselImageViewBinding(
      @NonNull RelativeLayout rootView, @NonNull CarouselImagesView_ carouselImages) {
    this.rootView = rootView;
    this.carouselImages = carouselImages;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemChatEmoticonInShopListCarouselImageViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemChatEmoticonInShopListCarouselImageViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params from that
    // parent; attaching is a separate step below and requires parent to be non-null.
    View root = inflater.inflate(R.layout.listitem_chat_emoticon_in_shop_list_carousel_image_view,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemChatEmoticonInShopListCarouselImageViewBinding bind(
      @NonNull View rootView) {
    // Each lookup sets id first so the exception below names the missing view.
    int id;
    missingId: {
      id = R.id.carouselImages;
      CarouselImagesView_ carouselImages = ViewBindings.findChildViewById(rootView, id);
      if (carouselImages == null) {
        break missingId;
      }

      // The root is cast, not looked up: a root that is not a RelativeLayout raises
      // ClassCastException here instead of the missing-view error.
      return new ListitemChatEmoticonInShopListCarouselImageViewBinding((RelativeLayout) rootView,
          carouselImages);
    }
    // Only reached by the break above, so id is always R.id.carouselImages at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
